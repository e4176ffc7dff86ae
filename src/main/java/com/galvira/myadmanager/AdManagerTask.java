/*
 * Runs one of two ad steps chosen by taskId. Id 0 starts Mobile Ads SDK initialization with a
 * callback that sets the app volume, then posts a task with id 1 to the UI thread. Any other id
 * loads the banner and either binds the static native ad to the pop-up view or asks the pop-up to
 * load one. The posted task does not wait for the initialization callback, so the two may finish
 * in either order.
 */
package com.galvira.myadmanager;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdManagerTask implements Runnable {
    /**
     * 0 starts SDK initialization; any other value loads and shows ads.
     */
    public final int taskId;
    public final AdManager manager;

    public AdManagerTask(AdManager adManager, int taskId) {
        this.taskId = taskId;
        this.manager = adManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Initializes the Mobile Ads SDK, then loads the ads on the UI thread.
                final Activity activity = manager.activity;
                MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
                    public final void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Runs once the SDK reports completion; 0.1 is the volume kept when the
                        // ringer is normal, otherwise it is lowered to 0 and muted below.
                        MobileAds.setAppVolume(0.1f);
                        // Ads stay audible only in the normal ringer mode.
                        if (((AudioManager) manager.activity.getSystemService(Context.AUDIO_SERVICE)).getRingerMode()
                                == AudioManager.RINGER_MODE_NORMAL) {
                            return;
                        }
                        MobileAds.setAppVolume(0.0f);
                        MobileAds.setAppMuted(true);
                    }
                });
                // Posted right after initialize returns, without waiting for its completion
                // callback, so ad loading is queued on the UI thread independently of
                // initialization finishing.
                activity.runOnUiThread(new AdManagerTask(manager, 1));
                return;
            // Every id other than 0 lands here, including the 1 posted above.
            default:
                MyBannerAd myBannerAd = manager.myBannerAd;
                if (myBannerAd != null) {
                    myBannerAd.admobLoadAd(false);
                }
                PopNativeAd popNativeAd = manager.popNativeAd;
                // Pop-up work needs both the pop-up object and its ad unit id; the banner above
                // loads regardless.
                if (popNativeAd != null && popNativeAd.nativeId != null) {
                    NativeAd nativeAd = AdManager.mNativeAd;
                    // A native ad already held in the static field is reused rather than requested
                    // again; otherwise the pop-up starts its own load.
                    if (nativeAd != null) {
                        popNativeAd.binding.nativeAdLargeView.setNativeAd(nativeAd);
                        return;
                    } else {
                        popNativeAd.loadAd();
                        return;
                    }
                }
                return;
        }
    }
}
