package com.galvira.myadmanager;

import android.view.View;

/**
 * The popup's back button click (id 0, the only one): dismiss the popup, fetch a fresh ad for the
 * next show, then tell the back listener, as PopNativeAd.init does for a listener set before it.
 */
public final /* synthetic */ class PopNativeAd$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final /* synthetic */ PopNativeAd f$0;
    public final /* synthetic */ PopNativeAd$DialogInterface f$1;
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ PopNativeAd$$ExternalSyntheticLambda0(PopNativeAd popNativeAd, PopNativeAd$DialogInterface listener, int i) {
        this.f$0 = popNativeAd;
        this.f$1 = listener;
        this.$r8$classId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopNativeAd popNativeAd = this.f$0;
        popNativeAd.dismiss();
        // loadAd itself returns early when the popup has no nativeId.
        popNativeAd.loadAd();
        this.f$1.OnClickListener();
    }
}
