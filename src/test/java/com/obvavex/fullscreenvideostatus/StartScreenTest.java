/*
 * Tests the start screen (startactivity), its back-press exit dialog, the Thankyou screen, its
 * permission dialogs and AppOpenManager's app-open ad under Robolectric. setUp resets the static
 * fields of SplashStartBtnActivity, AdUtils, AppOpenManager and startactivity before each test,
 * because statics outlive activities and would otherwise carry state between tests. Screens are
 * driven with clicks, back presses and lifecycle calls. Results are checked through the next
 * intent a screen starts, the latest dialog or toast, and view visibility. Shared helpers such as
 * click, nextStarted and texts come from SplashTest.
 */
package com.obvavex.fullscreenvideostatus;

import static com.obvavex.fullscreenvideostatus.SplashTest.answerPermissions;
import static com.obvavex.fullscreenvideostatus.SplashTest.assertStarted;
import static com.obvavex.fullscreenvideostatus.SplashTest.click;
import static com.obvavex.fullscreenvideostatus.SplashTest.idleFor;
import static com.obvavex.fullscreenvideostatus.SplashTest.nextStarted;
import static com.obvavex.fullscreenvideostatus.SplashTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.obvavex.fullscreenvideostatus.Modal.AppList;
import com.obvavex.fullscreenvideostatus.other.AppOpenManager;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.obvavex.fullscreenvideostatus.other.Thankyou;
import com.obvavex.fullscreenvideostatus.other.startactivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.shared.ads.util.AdUtils;

/** The start screen, its exit flow, the thank-you screen and the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Https prefix the store links fall back to; each test appends the package id to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private Application app;
    private HttpServer server;

    @Before
    public void setUp() {
        app = TestHost.setUp();
        // The list starts empty so grids show only the items a test adds, or those the API server
        // returns.
        SplashStartBtnActivity.appList = new ArrayList<>();
        SplashStartBtnActivity.isSplashStarted = false;
        SplashStartBtnActivity.showAds = true;
        AdUtils.interstitialAd = null;
        AppOpenManager.appOpenAd = null;
        AppOpenManager.adShowing = false;
        startactivity.thankyouPending = false;
    }

    @After
    public void tearDown() {
        // Only tests that start the API server set this field.
        if (server != null) {
            server.stop(0);
        }
        // Clearing api.server keeps the property from carrying into the next test.
        System.clearProperty("api.server");
        AppOpenManager.appOpenAd = null;
    }

    @Test
    public void startOpensMain() {
        startactivity start = start();
        click(start.findViewById(R.id.start));
        assertStarted(start, MainActivity.class);
    }

    @Test
    public void gridShowsServerAppsAndRowTapsOpenTheirStorePage() throws Exception {
        server = TestHost.startApi();
        SplashStartBtnActivity splash = Robolectric.setupActivity(SplashStartBtnActivity.class);
        // The server's apps reach SplashStartBtnActivity.appList on the main looper. Waiting for
        // the list to fill before pressing start means the start screen's grid reads the loaded
        // list.
        TestHost.idleUntil(() -> !SplashStartBtnActivity.appList.isEmpty());
        click(splash.findViewById(R.id.start));
        // The start screen is built from the intent the splash started, as a real launch would
        // build it.
        startactivity start = Robolectric.buildActivity(startactivity.class, nextStarted(splash)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = start.findViewById(R.id.recycler_view);
        // Each row gives its app name and then its button text, and each value is followed by a
        // bar; three rows give six values.
        assertEquals("Photo Frame Maker|Install|Lyrical Video Maker|Install|Status Saver|Install|", texts(grid));
        // The install button (row 1) and the row image (row 2) each open that row's app page with
        // a market: URI.
        click(grid.getChildAt(1).findViewById(R.id.btn_ins));
        assertView(start, "market://details?id=com.example.lyricalvideo");
        click(grid.getChildAt(2).findViewById(R.id.rv_imageView));
        assertView(start, "market://details?id=com.example.statussaver");
    }

    @Test
    public void storeLinksFallBackToHttpsWithoutAStoreApp() {
        SplashStartBtnActivity.appList.add(app("Photo Frame Maker", "com.example.photoframe"));
        // With checkActivities(true), an intent that no activity resolves makes startActivity
        // fail, so market: links have no handler. The browser registered below accepts https
        // ACTION_VIEW, so the https store link is the one that gets started.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        startactivity start = start();
        click(((RecyclerView) start.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.btn_ins));
        assertView(start, STORE + "com.example.photoframe");
        click(start.findViewById(R.id.Rateus));
        assertView(start, STORE + app.getPackageName());
    }

    @Test
    public void shareSendsTheAppTextThroughAChooser() {
        startactivity start = start();
        click(start.findViewById(R.id.share));
        Intent chooser = nextStarted(start);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String name = app.getString(R.string.app_name);
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The package id is written out here instead of read from app.getPackageName(), so the
        // share text is checked against this fixed id.
        assertTrue(text, text.startsWith(name) && text.contains(STORE + "com.obvavex.fullscreenvideostatus"));
    }

    @Test
    public void rateOpensTheStore() {
        startactivity start = start();
        click(start.findViewById(R.id.Rateus));
        assertView(start, "market://details?id=" + app.getPackageName());
    }

    @Test
    public void backOfflineShowsExitDialogWhoseExitLeaves() {
        // The network is removed before the screen starts, so its startup and back press both take
        // the offline path.
        offline();
        startactivity start = start();
        assertEquals(View.VISIBLE, start.findViewById(R.id.first).getVisibility());
        // Offline, the back press shows the exit dialog. The online test shows the same press
        // going straight to Thankyou instead.
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The three button labels are read from the dialog's root view.
        assertEquals("Cancel|Exit|Rate|", texts(dialog.findViewById(R.id.cancel).getRootView()));
        click(dialog.findViewById(R.id.exit));
        assertTrue(start.isFinishing());
        // Exit sets isSplashStarted and finishes the screen without starting anything else.
        assertTrue(SplashStartBtnActivity.isSplashStarted);
        assertNull(nextStarted(start));
    }

    @Test
    public void exitDialogCancelStaysAndRateOpensStore() {
        offline();
        startactivity start = start();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.cancel));
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // The second back press builds a new dialog instead of reshowing the dismissed one.
        assertNotSame(dialog, again);
        click(again.findViewById(R.id.rating));
        assertFalse(again.isShowing());
        assertView(start, "market://details?id=" + app.getPackageName());
    }

    @Test
    public void backOnlineWithoutInterstitialOpensThankyou() {
        // Here the shadow still reports a connection and setUp has cleared the interstitial, so
        // back opens Thankyou and the start screen keeps running.
        startactivity start = start();
        start.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertStarted(start, Thankyou.class);
        assertFalse(start.isFinishing());
    }

    @Test
    public void thankyouNoReturnsYesLeavesRateOpensStore() {
        SplashStartBtnActivity.appList.add(app("Photo Frame Maker", "com.example.photoframe"));
        Thankyou first = Robolectric.setupActivity(Thankyou.class);
        // The Thankyou grid is built from SplashStartBtnActivity.appList, which holds the one item
        // added above.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(first.findViewById(R.id.Rate));
        assertView(first, "market://details?id=" + app.getPackageName());
        // The flag is set first so the test can see that "no" clears it. "yes", pressed on a fresh
        // Thankyou, sets it again.
        SplashStartBtnActivity.isSplashStarted = true;
        click(first.findViewById(R.id.no));
        assertTrue(first.isFinishing());
        assertFalse(SplashStartBtnActivity.isSplashStarted);

        Thankyou second = Robolectric.setupActivity(Thankyou.class);
        click(second.findViewById(R.id.yes));
        assertTrue(second.isFinishing());
        assertTrue(SplashStartBtnActivity.isSplashStarted);
    }

    @Test
    public void nativeAdChainEndsWithThePlaceholder() {
        startactivity start = start();
        // No native ad loads here, so the loading layout and the first section stay visible, the
        // ad container and placeholder stay gone, and the start button still shows.
        assertEquals(View.VISIBLE, start.findViewById(R.id.lytTempBig).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.first).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void permissionDialogs() {
        // With both storage permissions denied, the screen asks for them, and each
        // answerPermissions call delivers a reply to that request.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        startactivity start = start();
        answerPermissions(start, false);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // A denial shows the Required Permissions dialog. Its positive button opens this package's
        // details page in settings.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Required Permissions|"));
        click(settings.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent details = nextStarted(start);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());

        // A second denial shows a new dialog. Its negative button finishes the screen.
        answerPermissions(start, false);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(start.isFinishing());

        // A granted answer is acknowledged with a toast.
        answerPermissions(start, true);
        assertEquals("Permission granted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appOpenManagerFollowsTheProcessAndTheStandInAdNeverLoads() {
        // This initializer must run for ProcessLifecycleOwner to report the process moving between
        // foreground and background, and AppOpenManager follows those reports.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<startactivity> controller = Robolectric.buildActivity(startactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping the only activity sends the process to the background only after a short delay,
        // which idleFor(1000) lets pass. After that, showAds has been cleared.
        controller.pause().stop();
        idleFor(1000);
        assertFalse(SplashStartBtnActivity.showAds);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // No ad ever loads, so there is nothing to show on return: no activity starts and the
        // screen keeps running.
        assertNull(AppOpenManager.appOpenAd);
        assertNull(nextStarted(controller.get()));
        assertFalse(controller.get().isFinishing());
        // Destroying the screen and idling lets the process-level stop settle before the next
        // test.
        controller.pause().stop().destroy();
        idleFor(1000);
    }

    @Test
    public void loadedAppOpenAdShowsOnReturnUnlessAnAdWasUp() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<startactivity> controller = Robolectric.buildActivity(startactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FakeAppOpenAd ad = new FakeAppOpenAd();
        // Placing the subclass in the static field lets the test see show calls without any ad
        // loading.
        AppOpenManager.appOpenAd = ad;

        // While isSplashStarted is true, returning to the foreground does not show the ad. Once it
        // is false, the ad is shown on the resumed activity.
        SplashStartBtnActivity.isSplashStarted = true;
        controller.pause().stop();
        idleFor(1000);
        controller.restart().resume();
        assertTrue(ad.shownOn.isEmpty());

        SplashStartBtnActivity.isSplashStarted = false;
        controller.pause().stop();
        idleFor(1000);
        controller.restart().resume();
        assertTrue(ad.shownOn.contains(controller.get()));
        // The test calls the captured callback itself. Showing sets adShowing, and dismissal,
        // after the looper runs, clears the flag and empties appOpenAd.
        ad.callback.onAdShowedFullScreenContent();
        assertTrue(AppOpenManager.adShowing);
        ad.callback.onAdDismissedFullScreenContent();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.adShowing);
        assertNull(AppOpenManager.appOpenAd);
        controller.pause().stop().destroy();
        idleFor(1000);
    }

    /**
     * Overrides show to record each activity it is shown on and keep the last callback, without
     * displaying anything.
     */
    private static class FakeAppOpenAd extends AppOpenAd {
        final List<Activity> shownOn = new ArrayList<>();
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity, FullScreenContentCallback callback) {
            shownOn.add(activity);
            this.callback = callback;
        }
    }

    /**
     * setupActivity runs create through resume. Idling the main looper then runs the work those
     * steps posted.
     */
    private startactivity start() {
        startactivity start = Robolectric.setupActivity(startactivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    /**
     * A null active network makes the app's connectivity checks report offline.
     */
    private void offline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Builds a list item with only its name and package id set, which is enough for the grids and
     * the store links.
     */
    private static AppList.DATum app(String name, String packageName) {
        AppList.DATum item = new AppList.DATum();
        item.name = name;
        item.packageName = packageName;
        return item;
    }

    /**
     * Consumes the next intent the activity started, and fails unless it is ACTION_VIEW with
     * exactly this data URI.
     */
    private static void assertView(Activity from, String uri) {
        Intent view = nextStarted(from);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getDataString());
    }
}
