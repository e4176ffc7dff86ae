package com.galvira.myadmanager;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;

/**
 * AdMob banner events of a MyBannerAd; classId 0 (the only one in use) acts on adView, the
 * MyBannerAd, and the other ids only call super.
 */
public final class MyBannerAdListener extends AdListener {
     private final int classId;
     private final MyBannerAd adView;

    public MyBannerAdListener(MyBannerAd adView, int classId) {
        super();
        this.classId = classId;
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
        switch (classId) {
            // Every id only calls super here.
            default:
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (classId) {
            case 0:
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                super.onAdClosed();
                Log.d("ADMOB", "onAdClosed: ");
                // After an ad is closed, the AdMob view reloads using the request cached by
                // createAdRequest().
                BaseAdView admobAdView = adView.admobAdView;
                if(admobAdView != null)
                    admobAdView.loadAd(adView.createAdRequest());
                break;
            default:
                super.onAdClosed();
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (classId) {
            case 0:
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
                Log.d("ADMOB", "onAdFailedToLoad: " + adError);

                // Both banners are hidden before any fallback, so a failed AdMob load leaves
                // nothing visible unless AdFit succeeds.
                View adfitView = adView.adfitAdView;
                if(adfitView != null)
                    adfitView.setVisibility(View.GONE);
                View admobView = adView.admobAdView;
                if(admobView != null)
                    admobView.setVisibility(View.GONE);

                // AdFit fallback is tried only when the default locale country matches Korea's and
                // the AdFit-failed flag is false.
                if(!adView.isAdfitFailedToLoad && Locale.getDefault().getCountry().equals(Locale.KOREA.getCountry()))
                    adView.adfitLoadAd();

                break;
            default:
                super.onAdFailedToLoad(adError);
                break;
        }
    }

    @Override
    public void onAdImpression() {
        switch (classId) {
            default:
                // Code to be executed when an impression is recorded
                // for an ad.
                super.onAdImpression();
                break;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (classId) {
            case 0:
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                Log.d("ADMOB", "admobLoadAd onAdLoaded: ");

                // On success AdMob wins: any AdFit view is hidden and the AdMob view shown.
                View adfitView = adView.adfitAdView;
                if(adfitView != null)
                    adfitView.setVisibility(View.GONE);
                View admobView = adView.admobAdView;
                if(admobView != null)
                    admobView.setVisibility(View.VISIBLE);
                break;
            default:
                super.onAdLoaded();
                break;
        }
    }

    @Override
    public void onAdOpened() {
        switch (classId) {
            default:
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
                break;
        }
    }
}
