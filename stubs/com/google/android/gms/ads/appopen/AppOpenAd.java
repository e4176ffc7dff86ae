// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members the app calls, with plain local behaviour (no network).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An app-open ad. load gives the callback an empty placeholder ad at once, or a no-fill error while
 * {@link #noFill} is set. show opens no screen: it reports the ad as shown and then at once as
 * dismissed (the placeholder has nothing to look at).
 */
public abstract class AppOpenAd {
    /** Test switch: while true, every app-open ad load fails with a no-fill error. */
    public static boolean noFill = false;
    /** Number of show calls, for tests to read. */
    public static int showCount = 0;

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        if (noFill) {
            loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            return;
        }
        loadCallback.onAdLoaded(new PlaceholderAppOpenAd());
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private static final class PlaceholderAppOpenAd extends AppOpenAd {
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            showCount++;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        }
    }
}
