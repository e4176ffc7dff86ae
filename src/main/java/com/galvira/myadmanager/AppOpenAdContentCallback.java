package com.galvira.myadmanager;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen events of the app-open ad shown by MyApplication.onStart. Once the ad is gone
 * (dismissed or failed to show) it is dropped, the manager may show again, the show-complete
 * callback is told, and a new ad is requested if consent allows.
 */
public final class AppOpenAdContentCallback extends FullScreenContentCallback {
    private final MyApplication.AppOpenAdManager appOpenAdManager;
    private final Activity activity;
    private final OnShowAdCompleteListener onShowAdCompleteListener;

    public AppOpenAdContentCallback(MyApplication.AppOpenAdManager appOpenAdManager, Activity activity,
                                    OnShowAdCompleteListener onShowAdCompleteListener) {
        this.appOpenAdManager = appOpenAdManager;
        this.activity = activity;
        this.onShowAdCompleteListener = onShowAdCompleteListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        showComplete();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        showComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    private void showComplete() {
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        onShowAdCompleteListener.onShowAdComplete();
        if (GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds()) {
            appOpenAdManager.loadAd(activity);
        }
    }
}
