// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members the app calls, with plain local behaviour (no network).
package com.google.android.gms.ads.nativead;

/** An empty placeholder native ad: it has no content, and records whether it was destroyed. */
public class NativeAd {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
