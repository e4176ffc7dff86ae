// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members the app calls, with plain local behaviour (no network).
package com.google.android.gms.ads;

/** The error given to a load callback; the stand-ins use it only for "no fill". */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every stand-in loader reports while its noFill switch is set. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
    }
}
