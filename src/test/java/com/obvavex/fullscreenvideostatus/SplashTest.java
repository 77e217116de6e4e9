/*
 * Tests the launcher splash, its storage permission dialogs and the remote config that sets the ad
 * ids. Each test sets up the splash, answers its permission request by hand, then reads the
 * intents the shadow recorded and advances the main looper clock to reach the timed move to
 * startactivity. Remote config is given as a JSON file whose path is passed in a system property.
 * setUp resets the splash statics and that property, and tearDown clears the properties, because
 * statics and system properties persist from one test to the next in the same JVM. The static
 * helpers at the end are package-visible.
 */
package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.obvavex.fullscreenvideostatus.other.startactivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.shared.ads.util.AdUtils;

/** The launcher splash, its permission dialogs and the remote config. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The shadow records each permission request as a started activity with this action, so the
     * helpers skip past those intents to reach the real next screen.
     */
    static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * JUnit deletes this folder after each test, so each test writes a fresh config file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startApi();
        app = TestHost.setUp();
        // Without this, a config file named by an earlier test would still be read.
        System.clearProperty("remoteconfig.file");
        // These are the default ids that noRemoteConfigLeavesDefaults expects to find unchanged;
        // both native ids start from the same placeholder.
        AdUtils.interstitialAd = null;
        SplashStartBtnActivity.launchCount = 0;
        SplashStartBtnActivity.openAppAdUnitId = "YOUR_OPEN_APP_AD_UNIT_ID";
        SplashStartBtnActivity.interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        SplashStartBtnActivity.nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
        SplashStartBtnActivity.nativeAdUnitIdAlt = "YOUR_NATIVE_AD_UNIT_ID";
        SplashStartBtnActivity.carouselAdPlacementId = "CAROUSEL_IMG_SQUARE_klyuiyu8iyuiAPP_INSTALL#YOUR_PLACEMENT_ID--";
        SplashStartBtnActivity.installAdPlacementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Removes both properties so neither carries into later tests.
        System.clearProperty("api.server");
        System.clearProperty("remoteconfig.file");
    }

    @Test
    public void grantedPermissionGoesOnAfterSixSeconds() {
        SplashStartBtnActivity splash = Robolectric.setupActivity(SplashStartBtnActivity.class);
        answerPermissions(splash, true);
        // Once permission is granted, the circular button must be visible.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.circularButton1).getVisibility());
        // At 5900 ms nothing has started, and by 6100 ms startactivity has, so the move happens
        // between 5.9 and 6.1 seconds of looper time.
        idleFor(5900);
        assertNull(nextStarted(splash));
        idleFor(200);
        assertStarted(splash, startactivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startGoesOnAtOnce() {
        SplashStartBtnActivity splash = Robolectric.setupActivity(SplashStartBtnActivity.class);
        // No permission answer and no looper idle: the Start click alone must start the next
        // screen at once.
        splash.findViewById(R.id.start).performClick();
        assertStarted(splash, startactivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startAfterGrantGoesOnOnlyOnce() {
        SplashStartBtnActivity splash = Robolectric.setupActivity(SplashStartBtnActivity.class);
        answerPermissions(splash, true);
        // Start is pressed after the grant has begun the timer; the 6100 ms that follow must bring
        // no second start.
        click(splash.findViewById(R.id.start));
        assertStarted(splash, startactivity.class);
        idleFor(6100);
        assertNull(nextStarted(splash));
    }

    @Test
    public void deniedWithRationaleShowsDialogWhoseOkAsksAgain() {
        // With a rationale to show for the write permission, a denial takes the dialog path that
        // asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        SplashStartBtnActivity splash = Robolectric.setupActivity(SplashStartBtnActivity.class);
        ShadowActivity.PermissionsRequest first = answerPermissions(splash, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // texts ends each text with "|", so "Required Permission|" matches only a text that is
        // exactly that, and not the "Required Permissions" title of the settings dialog.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Required Permission|"));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        // Pressing OK must make a new request, with request code 1, and no screen may start.
        assertNotSame(first, again);
        assertEquals(1, again.requestCode);
        assertNull(nextStarted(splash));
    }

    /**
     * The rationale flag is left at its default false, so a denial leads to the dialog that offers
     * the settings screen.
     */
    @Test
    public void deniedWithoutRationaleOffersSettingsAndGoesOnWhenGrantedThere() {
        SplashStartBtnActivity splash = Robolectric.setupActivity(SplashStartBtnActivity.class);
        answerPermissions(splash, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Required Permissions|"));
        assertEquals("Take Me To SETTINGS", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Permission requests also arrive in the for-result queue, so the loop skips them; if only
        // those are queued, settings ends up null and the test fails with a NullPointerException.
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        while (PERMISSIONS.equals(settings.intent.getAction())) {
            settings = shadowOf(splash).getNextStartedActivityForResult();
        }
        // The settings screen is opened for result with code 101, as the app's details page for
        // this package.
        assertEquals(101, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // The same start also appears in the plain started-activity queue.
        assertEquals(settings.intent, nextStarted(splash));

        // back from settings still denied: asked again
        ShadowActivity.PermissionsRequest before = shadowOf(splash).getLastRequestedPermission();
        // The shadow matches the intent to the pending request and delivers a canceled result, as
        // when the user comes back from settings.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotSame(before, shadowOf(splash).getLastRequestedPermission());
        assertNull(nextStarted(splash));

        // granted there: goes on after 6 s
        shadowOf(app).grantPermissions(WRITE, READ);
        // The second return from settings comes after the grant, so the splash must show the
        // button and go on after the usual six seconds.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.circularButton1).getVisibility());
        idleFor(6100);
        assertStarted(splash, startactivity.class);
    }

    @Test
    public void settingsDialogCancelFinishesSplash() {
        SplashStartBtnActivity splash = Robolectric.setupActivity(SplashStartBtnActivity.class);
        answerPermissions(splash, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button text is checked exactly as the app shows it.
        assertEquals("Cancle", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
    }

    @Test
    public void remoteConfigIdsReachTheStatics() throws Exception {
        // The keys map like this: google_native goes to nativeAdUnitIdAlt, google_small_native to
        // nativeAdUnitId, FB_Interstitial to statusText, FB_NATIVE to carouselAdPlacementId and
        // FB_SMALL_NATIVE to installAdPlacementId.
        useRemoteConfig("{\"AdmobAdsShow\":\"1\",\"Online_Ads_ID\":\"1\",\"AppOpen_Ad\":\"open-1\","
                + "\"google_intrestial\":\"inter-1\",\"google_native\":\"native-1\",\"google_small_native\":\"small-1\","
                + "\"FB_Interstitial\":\"fb-inter-1\",\"FB_NATIVE\":\"fb-native-1\",\"FB_SMALL_NATIVE\":\"fb-small-1\"}");
        Robolectric.setupActivity(SplashStartBtnActivity.class);
        // The config may be applied by posted work, so the main looper is drained before the
        // statics are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open-1", SplashStartBtnActivity.openAppAdUnitId);
        assertEquals("inter-1", SplashStartBtnActivity.interstitialAdUnitId);
        assertEquals("native-1", SplashStartBtnActivity.nativeAdUnitIdAlt);
        assertEquals("small-1", SplashStartBtnActivity.nativeAdUnitId);
        assertEquals("fb-inter-1", SplashStartBtnActivity.statusText);
        assertEquals("fb-native-1", SplashStartBtnActivity.carouselAdPlacementId);
        assertEquals("fb-small-1", SplashStartBtnActivity.installAdPlacementId);
        // The string "1" must be stored as a true boolean under AdmobAdsShow, and the interstitial
        // must be loaded.
        assertTrue(prefs().getBoolean("AdmobAdsShow", false));
        assertNotNull(AdUtils.interstitialAd);
    }

    @Test
    public void remoteConfigOffKeepsIdsAndStopsTheInterstitial() throws Exception {
        // With AdmobAdsShow at "0", the ids in the file must not replace the defaults, even though
        // AppOpen_Ad and google_native are given.
        useRemoteConfig("{\"AdmobAdsShow\":\"0\",\"Online_Ads_ID\":\"2\",\"AppOpen_Ad\":\"open-2\",\"google_native\":\"native-2\"}");
        Robolectric.setupActivity(SplashStartBtnActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("AdmobAdsShow", true));
        // launchCount, reset to 0 in setUp, must read 2 after this start.
        assertEquals(2, SplashStartBtnActivity.launchCount);
        assertEquals("YOUR_OPEN_APP_AD_UNIT_ID", SplashStartBtnActivity.openAppAdUnitId);
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", SplashStartBtnActivity.nativeAdUnitIdAlt);

        // the next start reads the flag and loads no interstitial
        AdUtils.interstitialAd = null;
        Robolectric.setupActivity(SplashStartBtnActivity.class);
        assertNull(AdUtils.interstitialAd);
    }

    @Test
    public void noRemoteConfigLeavesDefaults() {
        Robolectric.setupActivity(SplashStartBtnActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // With no config file, the flag key must never be written and every default must stay, yet
        // the interstitial still loads.
        assertFalse(prefs().contains("AdmobAdsShow"));
        assertEquals("YOUR_OPEN_APP_AD_UNIT_ID", SplashStartBtnActivity.openAppAdUnitId);
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", SplashStartBtnActivity.interstitialAdUnitId);
        assertEquals("CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--", SplashStartBtnActivity.installAdPlacementId);
        assertNotNull(AdUtils.interstitialAd);
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the name must match the one the splash writes, or these reads
        // see an empty store.
        return app.getSharedPreferences("MY_PREFS_NAME", 0);
    }

    private void useRemoteConfig(String json) throws Exception {
        // newFile throws if the file already exists, so each test can call this only once.
        File file = folder.newFile("remote-config.json");
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("remoteconfig.file", file.getPath());
    }

    /** Answers the last permission request as the system does: the grant state, then the result. */
    static ShadowActivity.PermissionsRequest answerPermissions(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, all with the same grant state, in request order.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The grant state is set in the shadow application before the result arrives, so a
        // permission check the activity makes while handling it sees the new state.
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
        }
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The "@android:requestPermissions:" who string is the prefix the framework uses for
        // permission results, so Activity passes this result to onRequestPermissionsResult instead
        // of onActivityResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        return request;
    }

    /** The next activity started, past the requests to the system's permission screen. */
    static Intent nextStarted(Activity from) {
        // Returns null once the queue is empty; each call removes the intents it reads, so a
        // skipped intent is gone for later calls.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    static void assertStarted(Activity from, Class<?> type) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    static void click(View view) {
        // performClick returns true only if a click listener ran, so a view with no listener fails
        // here and is not silently ignored.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the main looper clock forward by millis and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible texts under a view, each followed by "|". */
    static String texts(View view) {
        // Walks the tree depth first, and a hidden or gone view is skipped along with all of its
        // children. Buttons are TextViews too, so their labels appear; a dialog with a visible
        // title "A" and message "B" gives "A|B|".
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
