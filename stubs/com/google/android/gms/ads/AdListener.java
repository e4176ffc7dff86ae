// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members the app calls, with plain local behaviour (no network).
package com.google.android.gms.ads;

/** Ad events of a banner or an ad loader; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
