// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump), which is not
// served here: only what the app calls. No consent form exists; the state is a test switch.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    /**
     * Test switch: what canRequestAds() answers. True by default, as for a user for whom no consent
     * is required.
     */
    public static boolean canRequestAds = true;

    private static final ConsentInformation CONSENT_INFORMATION = () -> canRequestAds;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }
}
