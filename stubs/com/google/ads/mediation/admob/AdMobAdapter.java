// Stand-in for the Google Mobile Ads SDK's AdMob adapter (com.google.ads.mediation.admob), which is
// not served here: the app uses it only as the key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
