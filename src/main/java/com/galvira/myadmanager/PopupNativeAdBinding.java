/*
 * A plain holder with no constructor logic; each public field starts null until code outside this
 * class assigns it.
 */
package com.galvira.myadmanager;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of R.layout.popup_native_ad that PopNativeAd.init finds.
 */
public final class PopupNativeAdBinding {
    public ImageView back;
    public ImageView close;
    public NativeTemplateView nativeAdLargeView;
    public ImageView quit;
    public NestedScrollView scroll;
}
