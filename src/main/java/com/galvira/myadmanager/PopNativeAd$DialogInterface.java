package com.galvira.myadmanager;

/**
 * Click callback of the native-ad popup's quit and back buttons (PopNativeAd.setQuitListner,
 * PopNativeAd.onBackListener); the game activities implement it.
 */
public interface PopNativeAd$DialogInterface {
    void OnClickListener();
}
