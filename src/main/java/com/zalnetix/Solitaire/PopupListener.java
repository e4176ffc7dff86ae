package com.zalnetix.Solitaire;

import android.app.Activity;

import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.PopNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native ad popup's button listeners for both game activities: type 0 is the quit button,
 * type 1 the back button.
 */
public final class PopupListener implements PopNativeAd.DialogInterface {
    private final Activity activity;
    private final int type;

    public PopupListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void OnClickListener() {
        switch (this.type) {
            case 0: {
                // Quit: the shared static ad is destroyed and cleared, so a later call does not
                // destroy it again. The popup exists only after the game has made its adManager.
                // finishAffinity then closes this activity and those below it in the task.
                NativeAd nativeAd = AdManager.mNativeAd;
                if (nativeAd != null) {
                    nativeAd.destroy();
                    AdManager.mNativeAd = null;
                }
                this.activity.finishAffinity();
                return;
            }
            default:
                // Back: only this game closes.
                this.activity.finish();
                return;
        }
    }
}
