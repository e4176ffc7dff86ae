/*
 * Checks, under Robolectric, how AdManager serves the two solitaire games. Each test opens a game
 * from the launcher through open(), then inspects the banner (MyBannerAd), the quit popup
 * (PopNativeAd) and the native ad held process-wide in AdManager.mNativeAd. Static fields on the
 * ad classes (noFill, initializeCount, appVolume, appMuted) set how loads answer and record what
 * the SDK was told. reset() clears them and restores the default locale around each test. Most
 * tests loop over row 0 (Klondike) and row 1 (Double), so both games' wiring is checked the same
 * way.
 */
package com.galvira.myadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.zalnetix.Solitaire.GameTestSupport;
import com.zalnetix.Solitaire.Klondike.KlondikeGame;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Default locale captured when the test instance is built; reset() puts it back because tests
     * switch to US or KOREA.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Runs both before and after each test, so flags, counters and the locale set by one test
     * never reach the next one or leave this class.
     */
    @Before
    @After
    public void reset() {
        Locale.setDefault(locale);
        BaseAdView.noFill = false;
        BannerAdView.noFill = false;
        AdLoader.noFill = false;
        MobileAds.initializeCount = 0;
        // Cleared together with initializeCount, so each test sees the SDK started afresh and can
        // count that start again.
        AdManager.isMobileAdsInitializeCalled.set(false);
        MobileAds.appVolume = 1f;
        MobileAds.appMuted = false;
        // With no shared native ad, the next game starts as it would in a new process.
        AdManager.mNativeAd = null;
    }

    /** Opens row's game (0 Klondike, 1 Double) from the launcher, in a process with no native ad yet. */
    @SuppressWarnings("unchecked")
    static ActivityController<AppCompatActivity> open(int row) throws Exception {
        AdManager.mNativeAd = null;
        Intent intent = GameTestSupport.launch(row, 0);
        // The launcher's intent names the game's class, so one helper can open either Klondike or
        // Double by loading that class by name.
        Class<AppCompatActivity> game = (Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume. Idling the main looper afterwards lets posted
        // work run, such as the first native ad load, before the test looks.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(game, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static AdManager ads(Activity game) {
        // Any activity that is not a KlondikeGame is cast to KlondikeDoubleGame, so only these two
        // game classes may be passed.
        return game instanceof KlondikeGame ? ((KlondikeGame) game).adManager : ((KlondikeDoubleGame) game).adManager;
    }

    /**
     * Idling after the press lets anything it posts, such as showing the popup or finishing,
     * happen before the caller asserts.
     */
    private static void back(AppCompatActivity game) {
        game.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherStartsTheMobileAdsSdkOnce() throws Exception {
        // Two games opened one after the other still count a single SDK start. With the ringer in
        // normal mode, the app volume is set to 0.1 and ads are not muted.
        open(0);
        open(1);
        assertEquals(1, MobileAds.initializeCount);
        assertEquals(0.1f, MobileAds.appVolume, 0f);
        assertFalse(MobileAds.appMuted);
    }

    @Test
    public void bannerLoadsAdMobAndInKoreaFallsBackToAdFit() throws Exception {
        // For each game: with a US locale and AdMob filling, only the AdMob view exists. With a
        // Korean locale and AdMob unfilled, AdMob is hidden and a visible AdFit view is added as a
        // child of the banner.
        for (int row = 0; row < 2; row++) {
            Locale.setDefault(Locale.US);
            BaseAdView.noFill = false;
            Activity game = open(row).get();
            MyBannerAd banner = game.findViewById(R.id.ad_view);
            assertEquals(game.getString(R.string.banner_admob_id), banner.admobAdView.getAdUnitId());
            assertEquals(1, banner.admobAdView.loadedCount);
            assertSame(banner, banner.admobAdView.getParent());
            // Outside Korea no AdFit view is created, even though AdMob filled here.
            assertNull(banner.adfitAdView);

            Locale.setDefault(Locale.KOREA);
            BaseAdView.noFill = true;
            game = open(row).get();
            banner = game.findViewById(R.id.ad_view);
            assertEquals(View.GONE, banner.admobAdView.getVisibility());
            assertEquals(game.getString(R.string.banner_adfit_id), banner.adfitAdView.getClientId());
            assertEquals(1, banner.adfitAdView.loadedCount);
            assertEquals(View.VISIBLE, banner.adfitAdView.getVisibility());
            assertSame(banner, banner.adfitAdView.getParent());
        }
    }

    @Test
    public void bannersPauseResumeAndAreDestroyedWithTheGame() throws Exception {
        // Korea plus an unfilled AdMob banner makes both views exist, so pause, resume and destroy
        // can be checked on each of them.
        Locale.setDefault(Locale.KOREA);
        BaseAdView.noFill = true;
        for (int row = 0; row < 2; row++) {
            ActivityController<AppCompatActivity> controller = open(row);
            MyBannerAd banner = controller.get().findViewById(R.id.ad_view);
            AdView admob = banner.admobAdView;
            BannerAdView adfit = banner.adfitAdView;
            controller.pause();
            assertTrue(admob.paused && adfit.paused);
            controller.resume();
            assertFalse(admob.paused || adfit.paused);
            controller.pause().stop().destroy();
            assertTrue(admob.destroyed && adfit.destroyed);
            // On destroy the banner removes its children, and AdManager drops its banner
            // reference.
            assertEquals(0, banner.getChildCount());
            assertNull(ads(controller.get()).myBannerAd);
        }
    }

    @Test
    public void backShowsThePopupWhoseBackButtonClosesTheGame() throws Exception {
        for (int row = 0; row < 2; row++) {
            AppCompatActivity game = open(row).get();
            PopNativeAd popup = ads(game).popNativeAd;
            // The first ad arrives after the game's first resume, so nothing pops up at the start.
            assertFalse(popup.isShowing());
            // The popup's template is already bound to the shared native ad before the popup is
            // ever shown.
            assertSame(AdManager.mNativeAd, popup.binding.nativeAdLargeView.getNativeAd());

            // Back with an ad loaded shows the popup instead of finishing. Its back and quit
            // buttons are visible in this back-pressed state, unlike the resume case further down.
            back(game);
            assertTrue(popup.isShowing());
            assertFalse(game.isFinishing());
            assertEquals(View.VISIBLE, popup.binding.back.getVisibility());
            assertEquals(View.VISIBLE, popup.binding.quit.getVisibility());

            // The popup's back button dismisses it and finishes the game.
            click(popup.binding.back);
            assertFalse(popup.isShowing());
            assertTrue(game.isFinishing());
        }
    }

    @Test
    public void popupQuitDestroysTheAdAndEndsTheApp() throws Exception {
        for (int row = 0; row < 2; row++) {
            AppCompatActivity game = open(row).get();
            PopNativeAd popup = ads(game).popNativeAd;
            // Held so the test can check that quitting destroyed this very ad.
            NativeAd ad = AdManager.mNativeAd;
            back(game);
            click(popup.binding.quit);
            assertFalse(popup.isShowing());
            // Quit destroys the ad and clears the shared field, so no later game reuses it.
            assertTrue(ad.destroyed);
            assertNull(AdManager.mNativeAd);
            assertTrue(game.isFinishing());
        }
    }

    @Test
    public void popupCloseDismissesItAndLoadsAnotherAd() throws Exception {
        for (int row = 0; row < 2; row++) {
            AppCompatActivity game = open(row).get();
            PopNativeAd popup = ads(game).popNativeAd;
            NativeAd ad = AdManager.mNativeAd;
            back(game);
            click(popup.binding.close);
            assertFalse(popup.isShowing());
            assertFalse(game.isFinishing());
            assertTrue(ad.destroyed);
            // Close destroys the old ad, loads a new one and binds it to the same popup, without
            // finishing the game.
            assertNotSame(ad, AdManager.mNativeAd);
            assertSame(AdManager.mNativeAd, popup.binding.nativeAdLargeView.getNativeAd());
        }
    }

    @Test
    public void popupShowsOnResumeAndIsRebuiltOnAConfigurationChange() throws Exception {
        for (int row = 0; row < 2; row++) {
            ActivityController<AppCompatActivity> controller = open(row);
            PopNativeAd popup = ads(controller.get()).popNativeAd;
            // A second resume shows the popup with back and quit hidden, because back did not open
            // it.
            controller.pause().resume();
            assertTrue(popup.isShowing());
            assertEquals(View.GONE, popup.binding.back.getVisibility());
            assertEquals(View.GONE, popup.binding.quit.getVisibility());

            // Back re-shows the popup in its back state. A rotation to landscape must then rebuild
            // the template view, bind the same ad to it and keep the popup up with its back
            // button.
            back(controller.get());
            NativeTemplateView before = popup.binding.nativeAdLargeView;
            RuntimeEnvironment.setQualifiers("+land");
            controller.configurationChange();
            ShadowLooper.idleMainLooper();
            assertNotSame(before, popup.binding.nativeAdLargeView);
            assertSame(AdManager.mNativeAd, popup.binding.nativeAdLargeView.getNativeAd());
            assertTrue(popup.isShowing());
            assertEquals(View.VISIBLE, popup.binding.back.getVisibility());
            click(popup.binding.back);
            assertTrue(controller.get().isFinishing());
            // Restores portrait so the next row's game opens like the others.
            RuntimeEnvironment.setQualifiers("port");
        }
    }

    @Test
    public void sdkStartMutesAdsOutsideTheNormalRingerMode() throws Exception {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService("audio")).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // With the ringer set to silent beforehand, starting the SDK sets the app volume to 0 and
        // mutes ads.
        open(0);
        assertEquals(0f, MobileAds.appVolume, 0f);
        assertTrue(MobileAds.appMuted);
    }

    @Test
    public void adFitIsTriedOnlyInKoreaForBannersOfItsHeightAndItsFailureHidesIt() throws Exception {
        // In the US with AdMob never filling, the AdMob view hides and AdFit is not tried.
        BaseAdView.noFill = true;
        Locale.setDefault(Locale.US);
        MyBannerAd banner = open(0).get().findViewById(R.id.ad_view);
        assertEquals(View.GONE, banner.admobAdView.getVisibility());
        assertNull(banner.adfitAdView);

        Locale.setDefault(Locale.KOREA);
        // In Korea, an AdFit failure also hides its view and sets isAdfitFailedToLoad.
        BannerAdView.noFill = true;
        banner = open(0).get().findViewById(R.id.ad_view);
        assertEquals(View.GONE, banner.adfitAdView.getVisibility());
        assertTrue(banner.isAdfitFailedToLoad);

        // A banner laid out without a size attribute keeps the adaptive size.
        MyBannerAd plain = new MyBannerAd(banner.getContext(), Robolectric.buildAttributeSet().build());
        // initialize() is called by hand because no activity lays this banner out. The adaptive
        // height it gets here is 50 dp.
        plain.initialize();
        assertEquals(50, plain.adSize.getHeight());

        // A landscape banner is 32 dp high, too low for AdFit.
        BannerAdView.noFill = false;
        // Landscape gives the game's banner a 32 dp size, so AdFit is skipped even in Korea with
        // fills allowed.
        RuntimeEnvironment.setQualifiers("+land");
        banner = open(0).get().findViewById(R.id.ad_view);
        assertEquals(32, banner.adSize.getHeight());
        assertNull(banner.adfitAdView);
    }

    @Test
    public void withoutANativeAdBackClosesTheGameAndAConfigurationChangeLoadsOne() throws Exception {
        for (int row = 0; row < 2; row++) {
            // With native loads unfilled, a later resume finds no ad and shows no popup.
            AdLoader.noFill = true;
            ActivityController<AppCompatActivity> controller = open(row);
            PopNativeAd popup = ads(controller.get()).popNativeAd;
            controller.pause().resume();
            assertFalse(popup.isShowing());

            // Once fills are allowed again, a configuration change must load an ad and bind it to
            // the rebuilt popup.
            AdLoader.noFill = false;
            RuntimeEnvironment.setQualifiers("+land");
            controller.configurationChange();
            ShadowLooper.idleMainLooper();
            assertNotNull(AdManager.mNativeAd);
            assertSame(AdManager.mNativeAd, popup.binding.nativeAdLargeView.getNativeAd());
            RuntimeEnvironment.setQualifiers("port");

            // A new game that has no ad: back finishes it at once, and the popup never shows.
            AdLoader.noFill = true;
            AppCompatActivity game = open(row).get();
            back(game);
            assertFalse(ads(game).popNativeAd.isShowing());
            assertTrue(game.isFinishing());
        }
    }
}
