package com.galvira.myadmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the native ad shown in the popup (the layout's native_ad_large_view). The popup opens only
 * while this view has an ad.
 */
public class NativeTemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeTemplateView(Context context) {
        super(context);
    }

    public NativeTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
