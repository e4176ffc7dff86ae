// Stand-in for the Kakao AdFit SDK (com.kakao.adfit.ads), which is not served here: only the members
// the app calls, with plain local behaviour (no network).
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

/**
 * An AdFit banner: a plain empty FrameLayout. loadAd "loads" an empty placeholder ad and calls
 * onAdLoaded at once, or onAdFailed with {@link #ERROR_CODE_NO_AD} while {@link #noFill} is set.
 */
public class BannerAdView extends FrameLayout {
    /** The error code AdFit gives when it has no ad to show. */
    public static final int ERROR_CODE_NO_AD = 302;
    /** Test switch: while true, every AdFit banner load fails with ERROR_CODE_NO_AD. */
    public static boolean noFill = false;

    private String clientId;
    private AdListener adListener;
    /** Number of loads that ended in onAdLoaded. */
    public int loadedCount;
    public boolean paused;
    public boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (noFill) {
            if (adListener != null) {
                adListener.onAdFailed(ERROR_CODE_NO_AD);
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
