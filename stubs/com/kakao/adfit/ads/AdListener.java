// Stand-in for the Kakao AdFit SDK (com.kakao.adfit.ads), which is not served here: only the members
// the app calls, with plain local behaviour (no network).
package com.kakao.adfit.ads;

/** Events of an AdFit banner. */
public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);
}
