/*
 * Holds the host activity and the banner and pop-up native ad objects, and passes activity
 * lifecycle events on to the banner. onPause and onResume forward to whichever of the two banner
 * views, Google or AdFit, is present. onBannerDestroy detaches each view from its parent, destroys
 * it and drops every reference, so later pause and resume calls do nothing until a new banner is
 * assigned. AdManagerTask reads the static native ad and binds it instead of loading a new one
 * when it is set.
 */
package com.galvira.myadmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdManager {
    /**
     * AdManagerTask uses this activity as the context for SDK setup and as the UI thread that runs
     * ad loading.
     */
    public final AppCompatActivity activity;
    /**
     * Static, so one loaded native ad is seen by every manager instance and survives a new manager
     * being created.
     */
    public static NativeAd mNativeAd;
    public MyBannerAd myBannerAd;
    public PopNativeAd popNativeAd;
    /** Static, so the Mobile Ads SDK starts once a process however often the launcher is created. */
    public static final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    public AdManager(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    public final void onBannerDestroy() {
        MyBannerAd myBannerAd = this.myBannerAd;
        if (myBannerAd != null) {
            if (myBannerAd.admobAdView != null) {
                // getParent is null for a view never added to a layout, which fails the instanceof
                // check and skips the removal.
                View view = (View) myBannerAd.admobAdView.getParent();
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).removeView(myBannerAd.admobAdView);
                }
                myBannerAd.admobAdView.destroy();
            }
            // Set to null even when it already was, so after this call the field never points at a
            // destroyed view.
            myBannerAd.admobAdView = null;
            if (myBannerAd.adfitAdView != null) {
                View view = (View) myBannerAd.adfitAdView.getParent();
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).removeView(myBannerAd.adfitAdView);
                }
                myBannerAd.adfitAdView.destroy();
            }
            myBannerAd.adfitAdView = null;
            // With the banner dropped, onPause and onResume return at their null check.
            this.myBannerAd = null;
        }
    }

    public final void onPause() {
        MyBannerAd myBannerAd = this.myBannerAd;
        if (myBannerAd != null) {
            BaseAdView baseAdView = myBannerAd.admobAdView;
            if (baseAdView != null) {
                baseAdView.pause();
            }
            BannerAdView adfitAdView = myBannerAd.adfitAdView;
            if (adfitAdView != null) {
                adfitAdView.pause();
            }
        }
    }

    public final void onResume() {
        MyBannerAd myBannerAd = this.myBannerAd;
        if (myBannerAd != null) {
            BaseAdView baseAdView = myBannerAd.admobAdView;
            if (baseAdView != null) {
                baseAdView.resume();
            }
            BannerAdView adfitAdView = myBannerAd.adfitAdView;
            if (adfitAdView != null) {
                adfitAdView.resume();
            }
        }
    }
}
