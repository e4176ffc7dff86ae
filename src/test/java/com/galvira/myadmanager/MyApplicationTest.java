/*
 * Checks how MyApplication shows app-open ads when the process comes to the foreground. Each test
 * calls onStart itself with the process lifecycle owner, then reads the ad held by
 * appOpenAdManager. AppOpenAd's static noFill and showCount, and
 * UserMessagingPlatform.canRequestAds, decide whether loads succeed and count the shows; reset()
 * restores them around each test. startLauncher() first opens MainActivity, so the app has a
 * current activity before any foreground event.
 */
package com.galvira.myadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.UserMessagingPlatform;
import com.zalnetix.Solitaire.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app comes to the foreground: ProcessLifecycleOwner tells MyApplication.onStart. Robolectric
 * starts no manifest provider (so not androidx.startup's) and the owner is one per process, so the
 * tests tell it themselves, as the owner does when the app's first activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * There is one owner per process; it is passed to onStart as the source of the event.
     */
    private final LifecycleOwner process = ProcessLifecycleOwner.get();
    private MyApplication app;

    @Before
    @After
    public void reset() {
        AppOpenAd.noFill = false;
        AppOpenAd.showCount = 0;
        UserMessagingPlatform.canRequestAds = true;
    }

    @Before
    public void startLauncher() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher must already be the app's current activity before the tests send foreground
        // events.
        assertSame(main, app.currentActivity);
    }

    @Test
    public void foregroundShowsTheLoadedAppOpenAdOrLoadsOne() {
        // First foreground: no ad is loaded yet, so one is loaded and nothing is shown.
        app.onStart(process);
        AppOpenAd ad = app.appOpenAdManager.appOpenAd;
        assertNotNull(ad);
        assertEquals(0, AppOpenAd.showCount);

        // The second foreground shows the loaded ad once.
        app.onStart(process);
        assertEquals(1, AppOpenAd.showCount);
        // Once dismissed, the next ad is loaded.
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertNotNull(app.appOpenAdManager.appOpenAd);
        assertNotSame(ad, app.appOpenAdManager.appOpenAd);
    }

    @Test
    public void anAdOlderThanFourHoursIsReplacedAndNothingLoadsWithoutConsent() {
        // A failed load leaves no ad; the next foreground tries again and succeeds.
        AppOpenAd.noFill = true;
        app.onStart(process);
        assertNull(app.appOpenAdManager.appOpenAd);
        AppOpenAd.noFill = false;
        app.onStart(process);
        AppOpenAd ad = app.appOpenAdManager.appOpenAd;
        assertNotNull(ad);

        // Moving loadTime back by 4 h (4 × 60 × 60 × 1000 = 14,400,000 ms) makes the ad count as
        // expired. The next foreground then shows nothing and loads a new ad.
        app.appOpenAdManager.loadTime -= 4 * 60 * 60 * 1000L;
        app.onStart(process);
        assertEquals(0, AppOpenAd.showCount);
        assertNotSame(ad, app.appOpenAdManager.appOpenAd);

        // Without consent the loaded ad is still shown once, but no new ad is loaded, on that
        // foreground or the next.
        UserMessagingPlatform.canRequestAds = false;
        app.onStart(process);
        assertEquals(1, AppOpenAd.showCount);
        assertNull(app.appOpenAdManager.appOpenAd);
        app.onStart(process);
        assertNull(app.appOpenAdManager.appOpenAd);
    }
}
