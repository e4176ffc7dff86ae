package com.galvira.myadmanager;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of R.layout.popup_native_ad that PopNativeAd.init finds. The field names are the ones the
 * popup's callers use: url = back, method = close, headers = native_ad_large_view, body = quit,
 * tags = scroll.
 */
public final class PopupNativeAdBinding {
    public ImageView url;
    public ImageView method;
    public NativeTemplateView headers;
    public ImageView body;
    public NestedScrollView tags;
}
