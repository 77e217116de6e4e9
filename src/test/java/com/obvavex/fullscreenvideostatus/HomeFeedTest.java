/*
 * Drives MainActivity's home page, a VideoPlayerFragment, against the HTTP server from
 * TestHost.startApi, whose base URL is read from the api.server property. Most tests wait until
 * the static VideoPlayerFragment.player exists. They then scroll the RecyclerView, click item and
 * top-level buttons, and check titles, the playing URI, files under Download/<app name>, toasts,
 * started intents and the paging fields. Failures are produced by stopping the server, clearing
 * the active network in the shadow ConnectivityManager, or installing failing handlers on server
 * paths. The static flags isSplashDone and shouldShowRating are set before every test, and one
 * test turns shouldShowRating back on.
 */
package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpHandler;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.listeners.VideoPlayerFragment;

/** The home feed (MainActivity page 0) against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private Application app;
    private HttpServer server;
    /**
     * Prefix of every media URI; tests append paths such as media/sample.mp4 to it.
     */
    private String base;
    private ActivityController<MainActivity> controller;
    private VideoPlayerFragment home;

    @Before
    public void setUp() throws Exception {
        app = TestHost.setUp();
        server = TestHost.startApi();
        // Read only after startApi has run.
        base = System.getProperty("api.server");
        SplashStartBtnActivity.isSplashDone = true;
        VideoPlayerFragment.shouldShowRating = false;
    }

    @After
    public void tearDown() {
        // Stays null when a test never opens the activity; otherwise the activity is taken down so
        // the fragment tears down its own state.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
    }

    /**
     * Keeps the last VideoPlayerFragment found; home stays null if MainActivity attaches none.
     */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoPlayerFragment) {
                home = (VideoPlayerFragment) f;
            }
        }
    }

    /** Starts MainActivity and waits until the home feed plays its first item. */
    private void start() {
        open();
        TestHost.idleUntil(() -> VideoPlayerFragment.player != null);
    }

    private View item(int position, int id) {
        // The position must already be laid out, or findViewHolderForAdapterPosition returns null.
        return home.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    private void scrollTo(int position) {
        home.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        // R.id.text in the fragment's own view shows the title of the item currently on screen.
        return ((TextView) view(R.id.text)).getText().toString();
    }

    private String playing() {
        // Compares the full URI string, including the server base, unlike the path-only check in
        // the Downloads tests.
        return VideoPlayerFragment.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private File download(String name) {
        // Expected location is <external storage>/Download/<app_name>/<name>.
        return new File(Environment.getExternalStorageDirectory(), "Download/" + app.getString(R.string.app_name) + "/" + name);
    }

    private void untilToast(String text) {
        // Waits until a toast with exactly this text has been shown since the last reset.
        TestHost.idleUntil(() -> ShadowToast.showedToast(text));
    }

    private Intent sent() {
        // Consumes the application's next started activity, or returns null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void installWhatsapp() {
        // Registering the package with the shadow package manager lets intents aimed at
        // com.whatsapp resolve.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void showsFirstPagePlaysVisibleItemAndLoadsNextPageAtTheEnd() {
        start();
        assertEquals(4, home.videoAdapter.getItemCount());
        assertEquals("Sunset Together", title());
        assertEquals(base + "media/sample.mp4", playing());
        scrollTo(3);
        assertEquals("Heartbeat", title());
        assertEquals(base + "media/sample2.mp4", playing());
        TestHost.idleUntil(() -> home.videoAdapter.getItemCount() == 8);
        assertEquals("Rain \"Memories\"", home.videoAdapter.videoList.get(4).getTitle());
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        start();
        scrollTo(3);
        TestHost.idleUntil(() -> home.videoAdapter.getItemCount() == 8);
        scrollTo(7);
        TestHost.idleUntil(() -> home.videoAdapter.getItemCount() == 12);
        scrollTo(11);
        assertEquals("New Year Wishes", title());
        assertTrue(home.isLastPage);
        assertFalse(home.isLoadingMore);
        assertEquals(3, home.currentPage);
    }

    @Test
    public void tapPausesAndPlayButtonResumes() {
        start();
        SimpleExoPlayer player = VideoPlayerFragment.player;
        item(0, R.id.mainlayout).performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, view(R.id.play).getVisibility());
        view(R.id.play).performClick();
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.GONE, view(R.id.play).getVisibility());
    }

    @Test
    public void itemDownloadWritesIntoDownloadFolderThenSaysAlreadyThere() {
        start();
        item(0, R.id.downloadbutton).performClick();
        untilToast("Download sucessfully");
        File file = download("Sunset Together.mp4");
        assertEquals(new File("stubs/api/media/sample.mp4").length(), file.length());
        // Cleared so the next assertion sees only the toast from the second click.
        ShadowToast.reset();
        item(0, R.id.downloadbutton).performClick();
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemDownloadFailureSaysCantDownload() {
        start();
        // With the server stopped, the download request fails.
        server.stop(0);
        item(0, R.id.downloadbutton).performClick();
        untilToast("Can't download");
    }

    @Test
    public void offlineShowsPanelAndRetryLoadsFirstPageOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = openOffline(cm);
        assertEquals(View.VISIBLE, view(R.id.nointernet).getVisibility());
        view(R.id.net).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.nointernet).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // A new server instance replaces the stopped one, so tearDown stops the live one.
        server = TestHost.startApi();
        view(R.id.net).performClick();
        assertEquals(View.GONE, view(R.id.nointernet).getVisibility());
        TestHost.idleUntil(() -> VideoPlayerFragment.player != null);
        assertEquals("Sunset Together", title());
    }

    @Test
    public void rateInTheRatingDialogAfterADownloadOpensTheStore() {
        VideoPlayerFragment.shouldShowRating = true;
        start();
        File file = download("Sunset Together.mp4");
        item(0, R.id.downloadbutton).performClick();
        untilToast("Download sucessfully");
        // The fragment offers the dialog on about half of the downloads: download until it does.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog().findViewById(R.id.Rate) == null; i++) {
            // Deleting the file makes the next click download again instead of answering Already
            // Download.
            file.delete();
            ShadowToast.reset();
            item(0, R.id.downloadbutton).performClick();
            untilToast("Download sucessfully");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.iv_rat)).setRating(5);
        dialog.findViewById(R.id.Rate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = sent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
        assertEquals(1, app.getSharedPreferences("rating_pref", Context.MODE_PRIVATE).getInt("rating", 0));
    }

    @Test
    public void itemShareAndWhatsappSendTheVideo() {
        start();
        item(0, R.id.whatsup).performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(download("Sunset Together.mp4").exists());

        item(0, R.id.share_btn).performClick();
        // The share intent is started only after the download finishes, so this waits for it. peek
        // leaves the intent queued for sent() to consume.
        TestHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent share = chosen(sent());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getPackageName() + ".fileProvider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue(download("Sunset Together.mp4").exists());

        installWhatsapp();
        item(0, R.id.whatsup).performClick();
        Intent whatsapp = sent();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", download("Sunset Together.mp4")), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/*", whatsapp.getType());
        assertTrue((whatsapp.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFailedDownloadIsNeitherSharedNorSent() {
        start();
        installWhatsapp();
        server.stop(0);
        item(0, R.id.share_btn).performClick();
        untilToast("Can't download");
        ShadowToast.reset();
        item(0, R.id.whatsup).performClick();
        untilToast("Can't download");
        assertFalse(ShadowToast.showedToast("Download sucessfully"));
        assertNull(sent());
    }

    @Test
    public void twoDownloadsAtOnceEachWriteBroadcastAndShareTheirOwnFile() {
        start();
        File shared = download("Sunset Together.mp4");
        File plain = download("sample.mp4");
        item(0, R.id.share_btn).performClick();
        home.downloadButton.performClick();
        TestHost.idleUntil(() -> shadowOf(app).getBroadcastIntents().size() == 2);
        List<Uri> scanned = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            scanned.add(i.getData());
        }
        // The broadcasts must arrive in this order: the shared file, then the plain one.
        assertEquals(List.of(Uri.fromFile(shared), Uri.fromFile(plain)), scanned);
        long size = new File("stubs/api/media/sample.mp4").length();
        assertEquals(size, shared.length());
        assertEquals(size, plain.length());
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", shared), chosen(sent()).getParcelableExtra(Intent.EXTRA_STREAM));
        // A second intent here would mean the plain download also started a share.
        assertNull(sent());
    }

    @Test
    public void firstPageFetchedByRetryIsReportedAsInsertedAtTheTop() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = openOffline(cm);
        List<String> events = new ArrayList<>();
        home.videoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add("changed " + start + "+" + count);
            }
        });
        shadowOf(cm).setActiveNetworkInfo(online);
        server = TestHost.startApi();
        view(R.id.net).performClick();
        TestHost.idleUntil(() -> home.videoAdapter.getItemCount() == 4);
        assertEquals(List.of("inserted 0+4"), events);
    }

    @Test
    public void aRebuiltViewLoadsAndPlaysTheFirstPageAgain() {
        start();
        scrollTo(1);
        FragmentManager fm = controller.get().getSupportFragmentManager();
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        TestHost.idleUntil(() -> home.videoAdapter.getItemCount() == 4);
        scrollTo(2);
        assertEquals("Caf\u00e9 Nights", title());
        assertEquals(base + "media/sample.mp4", playing());
        assertEquals(1, home.currentPage);
    }

    /** Each step of a page request fails in turn, by status and by a dropped connection. */
    @Test
    public void aFailedPageRequestSaysSoAndTheNextScrollAsksAgain() {
        start();
        HttpHandler status = ex -> {
            // A 503 status with length -1 sends headers only, with no body.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        };
        HttpHandler dropped = ex -> {
            // The handler throws, so the exchange ends without any response.
            throw new IOException("dropped");
        };
        for (String path : new String[]{"/token", "/videostatusprovider", "/videodata"}) {
            for (HttpHandler handler : new HttpHandler[]{status, dropped}) {
                // Installed for one round only and removed at its end, so each of the six rounds
                // breaks a single step with a single handler.
                HttpContext broken = server.createContext(path, handler);
                ShadowToast.reset();
                // Scrolling to 2 and then 3 reaches the last item, which asks for page 2. Each
                // failed round must leave currentPage at 1 with loading cleared and the progress
                // bar hidden.
                scrollTo(2);
                scrollTo(3);
                untilToast("data not found");
                assertFalse(home.isLoadingMore);
                assertEquals(1, home.currentPage);
                assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
                server.removeContext(broken);
            }
        }
        // With the handlers gone, the same scroll now loads page 2.
        scrollTo(2);
        scrollTo(3);
        TestHost.idleUntil(() -> home.videoAdapter.getItemCount() == 8);
        assertEquals(2, home.currentPage);
    }

    @Test
    public void topLevelButtonsActOnTheVisibleItem() {
        start();
        scrollTo(1);
        File file = download("sample2.mp4");
        home.downloadButton.performClick();
        untilToast("Download sucessfully");
        assertTrue(file.exists());
        assertNull(sent());

        home.shareButton.performClick();
        assertEquals(Intent.ACTION_SEND, chosen(sent()).getAction());

        shadowOf(app).checkActivities(true);
        home.whatsappButton.performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the home feed with no network and no server; returns the network to bring back. */
    private NetworkInfo openOffline(ConnectivityManager cm) throws InterruptedException {
        // Saves the current network so the caller can restore it after the page opens offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop(0);
        open();
        // Twenty rounds of idling and 20 ms sleeps give the fragment's network work time to finish
        // and post its result to the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return online;
    }
}
