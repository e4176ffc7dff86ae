// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members the app calls, with plain local behaviour (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view: a plain empty FrameLayout. loadAd "loads" an empty placeholder ad and calls
 * onAdLoaded at once, or onAdFailedToLoad with a no-fill error while {@link #noFill} is set.
 */
public abstract class BaseAdView extends FrameLayout {
    /** Test switch: while true, every banner load fails with a no-fill error. */
    public static boolean noFill = false;

    private String adUnitId;
    private AdListener adListener;
    /** Number of loads that ended in onAdLoaded. */
    public int loadedCount;
    public boolean paused;
    public boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (noFill) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
            return;
        }
        loadedCount++;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
