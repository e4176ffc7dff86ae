// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members the app calls, with plain local behaviour (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads. As the SDK does, loadAd answers later on the main thread: the native-ad
 * listener gets a new empty placeholder NativeAd (then the AdListener's onAdLoaded), or the
 * AdListener gets onAdFailedToLoad with a no-fill error while {@link #noFill} is set.
 */
public class AdLoader {
    /** Test switch: while true, every native ad load fails with a no-fill error. */
    public static boolean noFill = false;

    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        boolean fill = !noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fill) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
                return;
            }
            nativeAdLoadedListener.onNativeAdLoaded(new NativeAd());
            adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
