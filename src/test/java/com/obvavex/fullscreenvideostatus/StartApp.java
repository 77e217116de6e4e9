/*
 * Drives the app from its launcher intent through up to two activity launches under Robolectric,
 * then prints the last screen's class name and the text of its visible views. TestHost supplies
 * both the API server and the application. Each pass builds the activity named by the current
 * intent and grants whatever permissions it last asked for. It then runs the main looper, and
 * takes the activity that screen started next as the intent for the following pass.
 */
package com.obvavex.fullscreenvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Runs the app under Robolectric as its host (TestHost): the stand-in API server, the manifest's
 * launcher activity with storage permission granted, then each activity it starts, printing the screen that
 * shows and its visible texts. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = TestHost.startApi();
        Application app = TestHost.setUp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The counter caps the walk at two screens. A null intent, meaning the previous screen
        // started nothing, ends it sooner.
        for (int screen = 0; screen < 2 && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Only the last request is answered, and every permission in it is granted, so the
            // activity's result handler sees a full grant.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // The 70 rounds advance the looper clock by 7 seconds in total. The 20 ms real sleeps
            // between them give work on other threads wall-clock time to finish and post back.
            for (int i = 0; i < 70; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Reading the next started intent also removes it from the shadow's queue. A null
            // result ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        server.stop(0);
    }

    /**
     * Depth-first walk. isShown is false when the view or any ancestor is not visible, so a hidden
     * subtree is skipped whole. TextViews with empty text are skipped, and Buttons count as
     * TextViews.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
