/*
 * Shows an app-open ad each time the whole app returns to the foreground, using the activity that
 * most recently started. onCreate registers the instance for per-activity callbacks and for
 * process lifecycle events, and creates the AppOpenAdManager that both callbacks read without a
 * null check. On each foreground, a held ad younger than four hours is shown with a content
 * callback built from the manager, the activity and a fresh completion listener; otherwise, if
 * consent allows requests, a new load begins. The manager's isLoadingAd and isShowingAd flags keep
 * loads and shows from overlapping.
 */
package com.galvira.myadmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalnetix.Solitaire.AppOpenAdCompleteListener;

import java.util.Date;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    /**
     * Last activity started while no app-open ad was showing; the ad is shown on it and loaded
     * with it as context.
     */
    public Activity currentActivity;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Not updated while an ad is showing, so an activity started during the ad does not
        // replace the one recorded before it.
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Process-level lifecycle: onStart below fires when the app as a whole comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created last in onCreate; onActivityStarted and onStart dereference it directly, so both
        // rely on this having run.
        this.appOpenAdManager = new AppOpenAdManager();
    }

    /**
     * Either shows the held ad, or starts a load that a later foreground can show; it never shows
     * and loads in the same call.
     */
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        Activity activity = this.currentActivity;
        // A new listener is built on every foreground and reaches the show path only through the
        // content callback.
        AppOpenAdCompleteListener callback = new AppOpenAdCompleteListener();
        if (appOpenAdManager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }
        // A loaded ad is shown only within four hours of loading.
        if (appOpenAdManager.appOpenAd != null && new Date().getTime() - appOpenAdManager.loadTime < 14400000L) {
            // 14400000 ms is 4 × 60 × 60 × 1000; an ad older than that falls through to a fresh
            // load, which replaces the held one on success.
            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAdManager.appOpenAd.setFullScreenContentCallback(new AppOpenAdContentCallback(appOpenAdManager, activity, callback));
            // Set before show so a repeat onStart while the ad is up returns at the first check.
            appOpenAdManager.isShowingAd = true;
            appOpenAdManager.appOpenAd.show(activity);
            return;
        }
        Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
        // The consent check guards only new requests; the show branch above returns before
        // reaching it.
        if (!GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds()) {
            return;
        }
        // The load is asynchronous; a successful result is shown on a later foreground, not in
        // this call.
        appOpenAdManager.loadAd(this.currentActivity);
    }

    /**
     * Loads and holds the app-open ad that MyApplication shows when the app comes to the foreground.
     * One load at a time; a new ad replaces the held one.
     */
    public final class AppOpenAdManager {
        public AppOpenAd appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        /** When the held ad was loaded, in milliseconds since the epoch. */
        public long loadTime = 0;

        /**
         * Returns at once while a load is in flight, so repeated foregrounds issue a single
         * request.
         */
        public void loadAd(Context context) {
            if (isLoadingAd) {
                return;
            }
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            // The ad unit id comes from the app's string resources; getString resolves on the
            // enclosing application.
            AppOpenAd.load(context, getString(R.string.app_open_id), request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                            // Replaces any held ad and restarts the four-hour window measured in
                            // onStart.
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = new Date().getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                            // Clearing the flag lets the next foreground retry; any ad held from
                            // an earlier load is kept.
                            isLoadingAd = false;
                        }
                    });
        }
    }
}
