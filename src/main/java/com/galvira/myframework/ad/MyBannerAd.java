/*
 * Wraps a Google Mobile Ads AdView in a centred LinearLayout and sizes it from a size name. The
 * size name and ad unit id come from XML attributes, from the second constructor or from the
 * setters. initialize then builds the AdView and maps the name to a fixed AdSize, or falls back to
 * an anchored adaptive banner. It adds the view with layout params given in pixels. An AdListener
 * reloads an ad with the stored adRequest each time an ad is closed.
 */
package com.galvira.myframework.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import okio.SegmentPool;

public class MyBannerAd extends LinearLayout {
    public Context context;
    public AdView adView;
    public AdRequest adRequest;
    public String adUnitId;
    public String adSize;
    /**
     * Used only by the adaptive branch: zero or less means take the full screen width, while a
     * positive value is read as pixels.
     */
    public int width=0;

    /**
     * XML path: index 0 of the styled attributes is the size name and index 1 is the ad unit id.
     */
    public MyBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setTypeArray(getContext().obtainStyledAttributes(attrs, SegmentPool.MyAdView));
    }

    /**
     * Programmatic path; nothing is built until initialize is called.
     */
    public MyBannerAd(Context context, String adSize, String adunitId){
        super(context);
        this.context = context;
        this.adSize = adSize;
        this.adUnitId= adunitId;
    }
    /**
     * Both values are read before recycle, because the TypedArray must not be used after it is
     * recycled.
     */
    private void setTypeArray(TypedArray ta){
        adSize = ta.getString(0);
        adUnitId = ta.getString(1);
        ta.recycle();
    }



    /**
     * Needs adSize and adUnitId set first; a null adSize makes the string switch throw
     * NullPointerException. Each call creates and adds another AdView.
     */
    public final void initialize() {
        setGravity(Gravity.CENTER);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        adView = new AdView(context);

        adView.setAdUnitId(adUnitId);
        switch(adSize) {
            case "BANNER": {
                adView.setAdSize(AdSize.BANNER);
                // BANNER spans the full screen width in pixels, with a fixed 50 dp height.
                this.addView(adView, new ViewGroup.LayoutParams(dm.widthPixels,
                    (int) (convertDpToPx(50)))); }
                    break;
            case "LARGE_BANNER": {
                adView.setAdSize(AdSize.LARGE_BANNER);
                this.addView(adView, new ViewGroup.LayoutParams(
                    (int) (convertDpToPx(320)), (int) (convertDpToPx(100)))); }
                    break;
            case "MEDIUM_RECTANGLE": {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                this.addView(adView, new ViewGroup.LayoutParams(
                    (int) (convertDpToPx(300)), (int) (convertDpToPx(250)))); }
                    break;
            case "FULL_BANNER": {
                adView.setAdSize(AdSize.FULL_BANNER);
                this.addView(adView, new ViewGroup.LayoutParams(
                     (int) (convertDpToPx(468)), (int) (convertDpToPx(60)))); }
                     break;
            case "LEADERBOARD": {
                adView.setAdSize(AdSize.LEADERBOARD);
                this.addView(adView, new ViewGroup.LayoutParams(
                     (int) (convertDpToPx(728)), (int) (convertDpToPx(90)))); }
                     break;
            default : {
                // 적응형 배너: 너비(dp)로 크기를 구하고 높이는 다시 px로 바꾼다.
                if(width<=0){
                    // Pixels are turned into dp for the adaptive size query, e.g. 1080 px at
                    // density 2.625 gives 411 dp after truncation.
                    width = (int) ((dm.widthPixels / density));

                    AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);

                    adView.setAdSize(size);
                    this.addView(adView, new ViewGroup.LayoutParams(
                        dm.widthPixels, (int) (convertDpToPx(size.getHeight()))));
                }

                else {
                    // A preset width in pixels is divided by density, e.g. 720 px at density 2
                    // gives 360 dp. The layout keeps 720 px wide, with the returned dp height
                    // converted back to px.
                    AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) ((width / density)));

                    adView.setAdSize(size);
                    this.addView(adView, new ViewGroup.LayoutParams(
                        width, (int) (convertDpToPx(size.getHeight()))));
                }
                break;
            }
        }

        // The reload uses whatever adRequest holds when the ad closes; this class does not assign
        // that field.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                super.onAdClosed();
                adView.loadAd(adRequest);
            }
        });
    }

    public  String getAdSize() { return adSize; }



   /**
    * Returns dp times the display density, e.g. 50 dp at density 3 gives 150 px; callers cast the
    * result to int, which truncates.
    */
   public float convertDpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * Only affects a later initialize call; an AdView that already exists is not changed.
     */
    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
