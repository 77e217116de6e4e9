/*
 * Opens MainActivity, clicks the image4 tab to reach the settings page, and takes that page's view
 * from the SettingFragment in the support fragment manager. The tests then read the save folder
 * text and check the intents started by the share, privacy policy and rate buttons. Every check
 * goes through click, which presses a view on that page and returns the next intent the shadow
 * application recorded.
 */
package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.settings.SettingFragment;

/** The settings page (MainActivity page 3). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The web store prefix, used both for the expected share text and for the rate fallback URL.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private Application app;
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private View page;

    @Before
    public void setUp() throws Exception {
        app = TestHost.setUp();
        server = TestHost.startApi();
        SplashStartBtnActivity.isSplashDone = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab click may post the page change, so the main looper is drained before the
        // fragments are read.
        controller.get().findViewById(R.id.image4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If no SettingFragment is attached, page stays null and each test fails with a
        // NullPointerException at its first findViewById.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                page = f.getView();
            }
        }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop(0);
    }

    /**
     * Returns null when the click started nothing.
     */
    private Intent click(int id) {
        page.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheSaveFolder() {
        // Expected text is the external storage root, then "/Download/", then the app name, with a
        // trailing slash.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + app.getString(R.string.app_name) + "/",
                ((TextView) page.findViewById(R.id.pathstorage)).getText().toString());
    }

    @Test
    public void shareSendsTheAppLink() {
        // The share button starts a chooser, and the real ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Uses contains rather than equals, so any wording around the store link in the share text
        // is allowed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + app.getPackageName()));
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        Intent view = click(R.id.policy);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://policy.example/2021/06/privacy-policy-this-page-is-used-to.html"), view.getData());
    }

    @Test
    public void rateOpensTheStoreApp() {
        Intent view = click(R.id.Rateus);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The market: scheme is the first choice; with activity checks off, the shadow records the
        // intent even though nothing handles it.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), view.getData());
    }

    @Test
    public void rateFallsBackToTheStoreWebPageWithoutAStoreApp() {
        // Only the web store URL gets a handler, a made-up browser entry in the shadow package
        // manager.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, the shadow throws ActivityNotFoundException for an intent no
        // activity resolves, so the market intent fails and the test expects the rate button to
        // start the web URL instead.
        shadowOf(app).checkActivities(true);
        assertEquals(web.getData(), click(R.id.Rateus).getData());
    }
}
