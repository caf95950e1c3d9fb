/*
 * Tests ads and analytics on real screens. A Flurry shadow records each logged event as a string,
 * so tests can look for exact entries. The tests check banner slots, page views, the launch event
 * and the end of a session, and they take a test double of the interstitial helper through the
 * four action states. The recorded list is static, so it is cleared before every test.
 */
package com.mivorio.dev677622.app723280;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Flurry lies outside the android packages, so it must be listed as instrumented before
 * Robolectric can apply the shadow to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.flurry.android", shadows = AdsAnalyticsTest.FlurryEvents.class)
public class AdsAnalyticsTest {
    /** Records the events the app hands to Flurry, whose own upload has no server here. */
    @Implements(FlurryAgent.class)
    public static class FlurryEvents {
        /**
         * This is static because the shadowed Flurry methods are static and have no instance to
         * record into.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String name, Map<String, String> params) {
            // The TreeMap sorts parameters by key, which makes the string stable; for example
            // activity_type always precedes package_name in a page_view entry.
            events.add(name + " " + new TreeMap<>(params));
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }

        @Implementation
        protected static void onEndSession(Context context) {
            // The package name is recorded to prove the call received a real context.
            events.add("end_session " + context.getPackageName());
        }
    }

    @Before
    public void clearEvents() {
        FlurryEvents.events.clear();
    }

    /**
     * Every logged event carries the package name as a parameter, so expected strings end with
     * this.
     */
    private static final String PACKAGE = "package_name=com.mivorio.dev677622.app723280";

    @Test
    public void theIndexHidesItsSlotAndTheDetailScreenShowsABanner() {
        Gallery119723 index = Robolectric.buildActivity(Gallery119723.class).setup().get();
        ViewGroup indexSlot = (ViewGroup) index.findViewById(R.id.contentAdLayout);
        // The index has ads off, so its slot stays hidden and empty, and no banner event is logged
        // for it.
        assertEquals(View.GONE, indexSlot.getVisibility());
        assertEquals(0, indexSlot.getChildCount());
        assertFalse(FlurryEvents.events.contains("banner_ad {" + PACKAGE + "}"));

        Gallery119723_Content detail = Robolectric.buildActivity(Gallery119723_Content.class).setup().get();
        ViewGroup detailSlot = (ViewGroup) detail.findViewById(R.id.contentAdLayout);
        // The detail screen has ads on, so its slot holds exactly one banner and a banner_ad event
        // appears.
        assertEquals(View.VISIBLE, detailSlot.getVisibility());
        assertEquals(1, detailSlot.getChildCount());
        assertTrue(FlurryEvents.events.contains("banner_ad {" + PACKAGE + "}"));
    }

    @Test
    public void eachScreenSendsAPageViewWithItsName() {
        Robolectric.buildActivity(Gallery119723.class).setup();
        Robolectric.buildActivity(Gallery119723_Content.class).setup();
        // Each screen's name reaches Flurry as activity_type: "Photo Index" for the index and
        // "Photo" for the detail screen.
        assertTrue(FlurryEvents.events.contains("page_view {activity_type=Photo Index, " + PACKAGE + "}"));
        assertTrue(FlurryEvents.events.contains("page_view {activity_type=Photo, " + PACKAGE + "}"));
    }

    @Test
    public void theSessionStartLogsTheLaunchAndEndSessionHandsOnAContext() {
        Activity index = Robolectric.buildActivity(Gallery119723.class).setup().get();
        assertTrue(Analytics.isEnabled());
        // The listener is called directly, so the test does not wait for a real Flurry session to
        // begin.
        new AnalyticsListener().onSessionStarted();
        assertTrue(FlurryEvents.events.contains("app_launch {" + PACKAGE + "}"));

        Analytics.endSession(index);
        // The context handed to endSession reaches Flurry, which the shadow shows by recording its
        // package name.
        assertTrue(FlurryEvents.events.contains("end_session com.mivorio.dev677622.app723280"));
    }

    @Test
    public void everyPageGetsTheScreensAdsSettings() {
        Gallery119723_Content detail = Robolectric.buildActivity(Gallery119723_Content.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // The first two pages are checked; each must carry the screen's AdsSettings in its
            // arguments.
            assertNotNull(((PhotoViewerFragment) detail.pagerAdapter.instantiateItem(detail.viewPager, i)).getArguments().getSerializable("adsSettings"));
        }
    }

    /** An interstitial whose state and readiness the test sets. */
    private static final class Interstitial extends InterstitialHelperBase {
        /**
         * The test sets this value before each show call to pick the action timing.
         */
        int state;
        /**
         * This is true by default, so show sees an ad ready until the last step of the test.
         */
        boolean ready = true;

        @Override
        protected boolean tryShowAd(Activity activity) {
            // Showing always succeeds, so only the state and readiness decide when the action
            // runs.
            return true;
        }

        @Override
        protected boolean isLoaded() {
            return ready;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected boolean isReady() {
            return ready;
        }
    }

    /**
     * Traces the four timings. BEFORE_AD runs "before" at once. Under AFTER_AD a second show
     * replaces the waiting action, a failure leaves it waiting with one entry, and onAdShown runs
     * only "after". Under AFTER_AD_OR_FAILURE the failure itself runs "failure". With no ad ready,
     * show returns false yet still runs the action, giving four entries.
     */
    @Test
    public void theInterstitialRunsItsActionWhenTheStateSays() {
        List<String> ran = new ArrayList<>();
        Interstitial ad = new Interstitial();

        ad.state = InterstitialState.BEFORE_AD;
        ad.show(() -> ran.add("before"));
        assertEquals(List.of("before"), ran);

        ad.state = InterstitialState.AFTER_AD;
        ad.show(() -> ran.add("replaced"));
        ad.show(() -> ran.add("after"));
        ad.onAdFailed();
        assertEquals(1, ran.size());
        ad.onAdShown();
        assertEquals(List.of("before", "after"), ran);

        ad.state = InterstitialState.AFTER_AD_OR_FAILURE;
        ad.show(() -> ran.add("failure"));
        ad.onAdFailed();
        assertEquals(List.of("before", "after", "failure"), ran);

        ad.ready = false;
        ad.state = InterstitialState.AFTER_AD;
        assertFalse(ad.show(() -> ran.add("no ad")));
        assertEquals(4, ran.size());
    }
}
