package com.galvira.myadmanager;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.scar.adapter.v2100.scarads.ScarBannerAd;
import com.unity3d.scar.adapter.v2100.scarads.ScarBannerAdListener;

import java.util.Locale;

/**
 * classId selects what outer is: 0 a MyBannerAd, 1 a v2100 ScarBannerAdListener, 2 a v2300 one. A
 * mismatched id makes the casts throw ClassCastException.
 */
public final class MyBannerAdListener extends AdListener {
     private final int classId;
     private final Object outer;

    public MyBannerAdListener(Object owner, int classId) {
        super();
        this.classId = classId;
        this.outer = owner;
    }

    @Override
    public void onAdClicked() {
        switch (classId) {
            case 1:
                super.onAdClicked();
                ((ScarBannerAdListener) outer)._adListenerWrapper.onAdClicked();
                break;
            case 2:
                super.onAdClicked();
                ((com.unity3d.scar.adapter.v2300.scarads.ScarBannerAdListener) outer)._adListenerWrapper.onAdClicked();
                break;
            // Ids 0 and any unknown id only call super here.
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
                MyBannerAd adView = (MyBannerAd) outer;
                BaseAdView admobAdView = adView.admobAdView;
                if(admobAdView != null)
                    admobAdView.loadAd(adView.createAdRequest());
                break;
            case 1:
                super.onAdClosed();
                ((ScarBannerAdListener) outer)._adListenerWrapper.onAdClosed();
                break;
            // Any id other than 0 or 1 is treated as a v2300 listener here.
            default:
                super.onAdClosed();
                ((com.unity3d.scar.adapter.v2300.scarads.ScarBannerAdListener) outer)._adListenerWrapper.onAdClosed();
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
                MyBannerAd adView = (MyBannerAd) outer;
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
            case 1:
                super.onAdFailedToLoad(adError);
                ScarBannerAd scarBannerAd = ((ScarBannerAdListener) outer)._scarBannerAd;
                // The failed view is detached from its container before the error code and message
                // are forwarded.
                if (scarBannerAd._bannerView != null && scarBannerAd._adView != null) {
                    scarBannerAd._bannerView.removeView(scarBannerAd._adView);
                }
                ((ScarBannerAdListener) outer)._adListenerWrapper.onAdFailedToLoad(adError.getCode(), adError.getMessage());
                break;
            default:
                super.onAdFailedToLoad(adError);
                com.unity3d.scar.adapter.v2300.scarads.ScarBannerAd scarBannerAd23 = ((com.unity3d.scar.adapter.v2300.scarads.ScarBannerAdListener) outer)._scarBannerAd;
                if (null != scarBannerAd23._bannerView && null != scarBannerAd23._adView) {
                    scarBannerAd23._bannerView.removeView(scarBannerAd23._adView);
                }
                ((com.unity3d.scar.adapter.v2300.scarads.ScarBannerAdListener) outer)._adListenerWrapper.onAdFailedToLoad(adError.getCode(), adError.getMessage());
                break;
        }
    }

    @Override
    public void onAdImpression() {
        switch (classId) {
            case 1:
                super.onAdImpression();
                ((ScarBannerAdListener) outer)._adListenerWrapper.onAdImpression();
                break;
            case 2:
                super.onAdImpression();
                ((com.unity3d.scar.adapter.v2300.scarads.ScarBannerAdListener) outer)._adListenerWrapper.onAdImpression();
                break;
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
                MyBannerAd adView = (MyBannerAd) outer;
                View adfitView = adView.adfitAdView;
                if(adfitView != null)
                    adfitView.setVisibility(View.GONE);
                View admobView = adView.admobAdView;
                if(admobView != null)
                    admobView.setVisibility(View.VISIBLE);
                break;
            case 1:
                super.onAdLoaded();
                ((ScarBannerAdListener) outer)._adListenerWrapper.onAdLoaded();
                break;
            default:
                super.onAdLoaded();
                ((com.unity3d.scar.adapter.v2300.scarads.ScarBannerAdListener) outer)._adListenerWrapper.onAdLoaded();
                break;
        }
    }

    @Override
    public void onAdOpened() {
        switch (classId) {
            case 1:
                super.onAdOpened();
                ((ScarBannerAdListener) outer)._adListenerWrapper.onAdOpened();
                break;
            case 2:
                super.onAdOpened();
                ((com.unity3d.scar.adapter.v2300.scarads.ScarBannerAdListener) outer)._adListenerWrapper.onAdOpened();
                break;
            default:
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
                break;
        }
    }
}
