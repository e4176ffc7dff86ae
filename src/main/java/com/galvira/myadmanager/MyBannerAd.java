/*
 * Hosts one AdMob or AdFit banner inside a FrameLayout and sizes itself to fit that banner. The
 * constructor reads the XML attributes, and later layout passes call initialize, which works out
 * adSize once and sets this view's height to it. admobLoadAd and adfitLoadAd each run initialize
 * if it has not run yet, then add their ad view. MyBannerAdListener reads admobAdView and
 * adfitAdView to switch their visibility, calls createAdRequest to reload, and calls adfitLoadAd
 * when an AdMob load fails. admobLoadAd falls back to adfitLoadAd when it has no AdMob id.
 */
package com.galvira.myadmanager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.util.UUID;

public class MyBannerAd extends FrameLayout {
    /**
     * A name that initialize maps to an AdSize. An unknown name gives a 0×0 size.
     */
    public String bannerSize = "ADAPTIVE";
    public String admobUnitId;
    public String adfitUnitId;
    public String collapsible;
    /**
     * When true, landscape orientation overrides bannerSize with a full-width strip.
     */
    public boolean isLandscape = true;
    public AdSize adSize;
    /**
     * Set by initialize on its first run. From then on initialize returns at once.
     */
    public boolean initialLayoutComplete = false;
    /**
     * MyBannerAdListener reads this before it falls back to AdFit.
     */
    public boolean isAdfitFailedToLoad = false;
    public AdView admobAdView;
    public BannerAdView adfitAdView;
    /**
     * Cached by createAdRequest and reused for every later load.
     */
    public AdRequest adRequest;

    public MyBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeArray(getContext().obtainStyledAttributes(attrs, R.styleable.MyAdView));
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Sizes the banner once the view has been laid out.
                    @Override
                    public void onGlobalLayout() {
                        // This listener is never removed, so it fires on every layout pass, but
                        // the flag makes every run after the first do nothing.
                        initialize();
                    }
                });
    }

    /**
     * Reads the attributes of the MyAdView styleable; the array is recycled here and
     * must not be read afterwards.
     */
    private void setTypeArray(TypedArray typeArray) {
        // Without the attribute the default size name stays.
        if (typeArray.hasValue(R.styleable.MyAdView_bannerSize))
            bannerSize = typeArray.getString(R.styleable.MyAdView_bannerSize);
        admobUnitId = typeArray.getString(R.styleable.MyAdView_admobUnitId);
        adfitUnitId = typeArray.getString(R.styleable.MyAdView_adfitUnitId);
        collapsible = typeArray.getString(R.styleable.MyAdView_collapsible);
        isLandscape = typeArray.getBoolean(R.styleable.MyAdView_isLandscape, true);
        typeArray.recycle();
    }

    public String getAdSize() {
        return bannerSize;
    }

    public AdSize getSize(){
        return adSize;
    }

    /**
     * initialize returns early once it has run, so a new name only changes the size if it is set
     * before the first layout or load.
     */
    public void setAdSize(String adSize) {
        bannerSize = adSize;
        initialize();
    }

    public void setAdmobUnitId(String admobUnitId) {
        this.admobUnitId = admobUnitId;
    }

    public void setAdfitUnitId(String adfitUnitId) {
        this.adfitUnitId = adfitUnitId;
    }

    public final void initialize() {
        if (initialLayoutComplete) {
            return;
        }
        initialLayoutComplete = true; // 초기 뷰들의 레이아웃이 완료되었으므로 플래그 설정
        // Drops any ad views added earlier before the size is worked out again.
        removeAllViews();
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE && isLandscape){
            int deviceWidth;
            // The width is in dp: the earlier adSize width if there is one, else screen pixels
            // divided by density. For example, 2400 px at density 3.0 gives 800.
            if (adSize != null)
                deviceWidth = this.adSize.getWidth();
            else
                deviceWidth = (int) (getResources()
                        .getDisplayMetrics()
                        .widthPixels
                        / getContext()
                        .getResources()
                        .getDisplayMetrics()
                        .density);
            // Update the size of the banner according to the size of the screen.
            int baseHeight = 32;
            int resizeHeight;
            // LARGE and XLARGE set 50, then fall through into default, so their height is 50 dp
            // and every other screen gets 32. A phone thus gets 800×32.
            switch (getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    baseHeight = 50;
                default:
                    resizeHeight = baseHeight;
                    break;

            }
            adSize = new AdSize(deviceWidth, resizeHeight);
        }
        else{
        AdSize size;
        // Any name not listed takes the default 0×0, which gives a zero-height view.
        switch (bannerSize) {
            case "LARGE_BANNER":
                size = AdSize.LARGE_BANNER;
                break;
            case "FULL_BANNER":
                size = AdSize.FULL_BANNER;
                break;
            case "MEDIUM_RECTANGLE":
                size = AdSize.MEDIUM_RECTANGLE;
                break;
            case "LEADERBOARD":
                size = AdSize.LEADERBOARD;
                break;
            case "BANNER":
                size = AdSize.BANNER;
                break;
            case "ADAPTIVE":
                // Display an anchored adaptive banner ad.
                size = getAdaptiveSize();
                break;
            default:
                size = new AdSize(0, 0);
        }
        adSize = size;
        }
        Log.d("ADMOB", "initialize: " + adSize.getWidth() + " " + adSize.getHeight());
        // The AdSize height is in dp and layout params need pixels. For example, 50 dp at density
        // 2.0 becomes 100 px.
        int adSizeHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                adSize.getHeight(),
                getResources().getDisplayMetrics());
        // The width fills the parent and the height matches the banner exactly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                adSizeHeight
        );
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    /**
     * Determine the width available to the banner, falling back to the device width
     * if the view has not been laid out yet.
     *
     * @return The AdSize to be used with the adaptive banner AdView.
     */
    private AdSize getAdaptiveSize() {
        AdSize adaptiveSize;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // getWidth is 0 until the view has been laid out.
        float viewWidth = getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (viewWidth == 0) {
            viewWidth = displayMetrics.widthPixels;
        }
        // The adaptive-size API takes dp, so pixels are divided by density. For example, 1080 px
        // at 2.75 gives 392.
        int adWidth = (int) (viewWidth / density);
        adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);

        return adaptiveSize;
    }

    public final void admobLoadAd(boolean isTest) {
        // This makes sure adSize is set before it is handed to the AdView.
        if (!initialLayoutComplete)
            initialize();
        // With no AdMob id, a non-test load goes straight to AdFit and a test load does nothing.
        if (admobUnitId == null || admobUnitId.isEmpty()) {
            if (!isTest)
                adfitLoadAd();
            return;
        }

        admobAdView = new AdView(this.getContext());
        admobAdView.setAdUnitId(admobUnitId);
        admobAdView.setAdSize(adSize);
        // classId 0 is the id whose callbacks switch visibility and fall back to AdFit.
        admobAdView.setAdListener(new MyBannerAdListener(this, 0));
        // This local shadows the field; createAdRequest still stores its result in the field.
        AdRequest adRequest = createAdRequest();
        admobAdView.loadAd(adRequest);
        addView(admobAdView);
    }

    public final AdRequest createAdRequest(){
        // Only "top" or "bottom" add the collapsible extras, with a fresh random request id. The
        // extras are used only while no request is cached, so later calls drop the new ones.
        if (collapsible != null && (collapsible.equals("top") || collapsible.equals("bottom"))){
            Bundle extras = new Bundle();
            extras.putString("collapsible", collapsible);
            extras.putString("collapsible_request_id", UUID.randomUUID().toString());
            if (adRequest == null) {
                adRequest =
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
            }
        }
        // Any other value gives a plain request. Either way the cached request comes back on every
        // call, including the reload after an ad closes.
        if (adRequest == null)
            adRequest = new AdRequest.Builder().build();
        return adRequest;
    }

    public final void adfitLoadAd() {
        if (!initialLayoutComplete)
            initialize();
        if (adfitUnitId == null || adfitUnitId.isEmpty())
            return;
        // AdFit loads only for heights of 50 to 100 dp inclusive. A 32-dp landscape phone strip or
        // a 0×0 size skips it.
        if (adSize.getHeight() < 50 || adSize.getHeight() > 100)
            return;
        //클라이언트 아이디 연동
        adfitAdView = new BannerAdView(this.getContext());
        adfitAdView.setClientId(adfitUnitId);
        adfitAdView.setAdListener(new MyBannerAdfitListener(this));
        adfitAdView.loadAd();
        // An AdMob view may already be a child, so both can be present; the listeners pick which
        // one shows.
        addView(adfitAdView);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change adds one listener, which removes itself after its first run.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Sizes the banner once the view has been laid out again.
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so that each configuration change
                        // resizes only once.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initialize();
                    }
                });
    }
}
