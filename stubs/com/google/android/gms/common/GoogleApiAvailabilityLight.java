// Stand-in for Google Play services base (com.google.android.gms.common), which is not served here:
// only the members the app calls.
package com.google.android.gms.common;

import android.content.Context;

/** Whether Google Play services are usable: ConnectionResult SUCCESS (0) or SERVICE_MISSING (1). */
public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    /** Test switch: whether Google Play services count as available. */
    public static boolean servicesAvailable = true;

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return servicesAvailable ? 0 : 1;
    }
}
