package com.galvira.myadmanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Loads and holds the app-open ad that MyApplication shows when the app comes to the foreground.
 * One load at a time; a new ad replaces the held one.
 */
public final class MyApplication$AppOpenAdManager {
    public final MyApplication this$0;
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    /** When the held ad was loaded, in milliseconds since the epoch. */
    public long loadTime = 0;

    public MyApplication$AppOpenAdManager(MyApplication myApplication) {
        this.this$0 = myApplication;
    }

    public void loadAd(Context context) {
        if (isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, this$0.getString(R.string.app_open_id), request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d("AppOpenAdManager", "onAdLoaded.");
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        isLoadingAd = false;
                    }
                });
    }
}
