// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members the app calls, with plain local behaviour (no network).
package com.google.android.gms.ads;

import android.content.Context;

/** The banner view; see {@link BaseAdView}. */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
