/*
 * Drives MainActivity under Robolectric, with a local API server started for each test. It checks
 * that tab clicks and page swipes move the view pager and switch each tab icon between its
 * selected and plain drawable. It also checks that leaving page 0 pauses the home video player and
 * returning resumes it, that the category button starts the category screen, and that a failed top
 * native ad leaves its area empty. Each test builds a fresh activity after setting two statics,
 * and tearDown runs the lifecycle down and stops the server; assertPage is the check the page
 * tests share.
 */
package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.obvavex.fullscreenvideostatus.other.catagary_video;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.listeners.VideoPlayerFragment;

/** MainActivity: its four pages, tab icons, the category button and the top native ad. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = TestHost.setUp();
        server = TestHost.startApi();
        // These are statics, so they keep whatever an earlier test left unless they are set here,
        // before the activity is built.
        SplashStartBtnActivity.isSplashDone = true;
        MainActivity.settingsClickCount = 0;
        // setup() carries the activity through create, start and resume, so its views and pager
        // exist when the test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Running the lifecycle down in order releases the activity; stop(0) shuts the server
        // without a grace delay.
        controller.pause().stop().destroy();
        server.stop(0);
    }

    /**
     * Compares by the resource id the shadow recorded when the drawable was inflated, because two
     * Drawable objects cannot be compared for the same image.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Checks the page shown and that only its tab icon is in the selected state. */
    private void assertPage(int page) {
        // For page 2, for example, home, WhatsApp and settings must show their plain drawables and
        // download its selected one.
        assertEquals(page, activity.viewPager.getCurrentItem());
        assertEquals(page == 0 ? R.drawable.selecthpme : R.drawable.home, icon(activity.homeIcon));
        assertEquals(page == 1 ? R.drawable.whatsupselected : R.drawable.ic_whatsapp_black_1_24dp, icon(activity.whatsappIcon));
        assertEquals(page == 2 ? R.drawable.downlodeselected : R.drawable.downlode, icon(activity.downloadIcon));
        assertEquals(page == 3 ? R.drawable.ic_baseline_settings_select : R.drawable.ic_baseline_settings_24, icon(activity.settingsIcon));
    }

    @Test
    public void eachTabSelectsItsPageAndIcon() {
        assertPage(0);
        // Clicks run from page 0 onward: image2 gives page 1, image3 page 2, image4 page 3, and
        // image1 wraps to (3 + 1) % 4 = 0, so the loop also proves the home tab returns to page 0.
        int[] tabs = {R.id.image2, R.id.image3, R.id.image4, R.id.image1};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Page-change callbacks may be posted to the main looper, so it is drained before the
            // icons are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertPage((i + 1) % 4);
        }
    }

    @Test
    public void swipeUpdatesIconsAndPausesHomePlayerOffPageZero() {
        // The home player is a static field that is filled only after the home page loads, so the
        // test waits until it is non-null before holding on to it.
        TestHost.idleUntil(() -> VideoPlayerFragment.player != null);
        SimpleExoPlayer player = VideoPlayerFragment.player;
        // Makes a round trip to each of pages 1, 2 and 3, so every other page must pause the
        // player and page 0 must resume it each time.
        for (int page = 1; page < 4; page++) {
            activity.viewPager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertPage(page);
            assertFalse(player.getPlayWhenReady());
            activity.viewPager.setCurrentItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertPage(0);
            assertTrue(player.getPlayWhenReady());
        }
    }

    @Test
    public void categoryButtonOpensCategories() {
        activity.findViewById(R.id.catagary).performClick();
        // The shadow application records each started intent, and the click starts it at once, so
        // no looper idle is needed before reading it.
        assertEquals(catagary_video.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topNativeAdFallsThroughToNoAdWithoutCrashing() {
        // Audience Network answers no fill, then AdMob does, whose listener logs the end of the chain.
        TestHost.idleUntil(() -> ShadowLog.getLogsForTag("KKKKKKKKKKKKKK").stream()
                .anyMatch(log -> log.msg.equals("Maa Fragment faild  native ad load")));
        // Once the chain has ended, the ad container must be hidden and empty, the placeholder
        // hidden and no ad object kept, while the fallback layout stays visible.
        assertEquals(View.GONE, activity.nativeAdContainer.getVisibility());
        assertEquals(0, activity.nativeAdContainer.getChildCount());
        assertEquals(View.GONE, activity.adPlaceholder.getVisibility());
        assertNull(activity.unifiedNativeAd);
        assertEquals(View.VISIBLE, activity.tempLayout.getVisibility());
    }
}
