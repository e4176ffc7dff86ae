package com.galvira.myadmanager;

import android.util.Log;
import android.view.View;

import com.kakao.adfit.ads.AdListener;

/**
 * AdFit banner events of a MyBannerAd, the AdFit twin of MyBannerAdListener: a loaded AdFit banner
 * is shown in place of the AdMob one; a failed one is hidden and not tried again.
 */
public final class MyBannerAdfitListener implements AdListener {
    private final MyBannerAd adView;

    public MyBannerAdfitListener(MyBannerAd adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        Log.d("ADFIT", "onAdLoaded: ");
        View adfitView = adView.adfitAdView;
        if (adfitView != null)
            adfitView.setVisibility(View.VISIBLE);
        View admobView = adView.admobAdView;
        if (admobView != null)
            admobView.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailed(int errorCode) {
        Log.d("ADFIT", "onAdFailed: " + errorCode);
        View adfitView = adView.adfitAdView;
        if (adfitView != null)
            adfitView.setVisibility(View.GONE);
        adView.isAdfitFailedToLoad = true;
    }
}
