/*
 * Drives the video player screen the way the category grid opens it. play() opens the category
 * screen, taps a grid cell, and builds the player from the intent that tap started, so the player
 * also sees the list the tap stored. Static state is reset around each test: the album list and
 * the rating flag in setUp, and MainActivity.currentActivity in tearDown, which also ends the
 * player's lifecycle and stops the server. The tests check playback controls, moving on at the end
 * of an item, fetching further pages, downloads, sharing and the rating dialog. They also cover
 * failures: a missing links reply, a transfer cut off partway, and a stopped server.
 */
package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;


import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obvavex.fullscreenvideostatus.Modal.RetrofitClient;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.catagary_video;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;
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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import app.ads.DownloadFileHelper;
import app.onlinevideo.fragment.OnlineVideoFragment;
import app.onlinevideo.fragment.VideoTokenCallback;

/** The player of a category, opened with the intent and stored list that a grid tap gives. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPlayerTest {
    HttpServer server;
    Application app;
    ActivityController<OnlineData_VideoPlay> controller;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startApi();
        app = TestHost.setUp();
        // mAlbumList is static, so without this clear, entries from an earlier test would still be
        // there.
        OnlineVideoFragment.mAlbumList.clear();
        // showRating is static; it is kept off so the rating dialog does not open during the
        // download tests, and the rating test turns it on itself.
        OnlineData_VideoPlay.showRating = false;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the player through pause, stop and destroy so its lifecycle has ended before
            // the next test starts.
            controller.pause().stop().destroy();
        }
        // currentActivity is static and was set by play(); clearing it keeps this test's screen
        // out of the next one.
        MainActivity.currentActivity = null;
        server.stop(0);
    }

    /** Opens the category screen from the main screen's state, taps a cell and opens the player it asks for. */
    OnlineData_VideoPlay play(String index, int position) {
        catagary_video categories = CategoryTest.open(app);
        // Set before the tap, so the category screen is the current activity while the tap is
        // handled.
        MainActivity.currentActivity = categories;
        CategoryTest.cell(CategoryTest.grid(categories, index), position).findViewById(R.id.thumb).performClick();
        // getNextStartedActivity hands back the intent the tap recorded, so the player receives
        // the same extras (video_uri, position, index, page counts) that CategoryTest checks.
        controller = Robolectric.buildActivity(OnlineData_VideoPlay.class, shadowOf(categories).getNextStartedActivity()).setup();
        OnlineData_VideoPlay player = controller.get();
        // The player screen sets up asynchronously; waiting for both a player instance and the
        // tapped index keeps tests from reading the screen before it has reached the tapped item.
        TestHost.idleUntil(() -> player.player != null && player.currentIndex == position);
        return player;
    }

    static String playing(OnlineData_VideoPlay player) {
        // The URI the ExoPlayer has loaded, which tests compare with the list item's video
        // address.
        return player.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    static View item(OnlineData_VideoPlay player, int id) {
        // The layout manager returns null for a row that is not laid out, so call this only after
        // the wait in play() or after a wait on currentIndex.
        return player.linearLayoutManager.findViewByPosition(player.currentIndex).findViewById(id);
    }

    @Test
    public void playsTheTappedItem() {
        OnlineData_VideoPlay player = play("1", 1);
        assertEquals("Forever Yours", player.titleText.getText().toString());
        assertEquals(player.videoList.get(1).getVideo(), playing(player));
        assertTrue(player.player.getPlayWhenReady());
        // The row's PlayerView must be attached to the screen's own player, not to a separate
        // instance.
        assertEquals(player.player, ((PlayerView) item(player, R.id.exoplayerView)).getPlayer());
    }

    @Test
    public void tapPausesAndThePlayButtonResumes() {
        OnlineData_VideoPlay player = play("1", 0);
        // A tap on the row body turns playWhenReady off and reveals the play button; the button
        // reverses both.
        item(player, R.id.mainlayout).performClick();
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        player.playButton.performClick();
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.GONE, player.playButton.getVisibility());
    }

    @Test
    public void showsTheSpinnerWhileBufferingAndPlaysTheNextItemAtTheEnd() {
        OnlineData_VideoPlay player = play("1", 0);
        // The state callbacks are called directly rather than through real buffering, so each
        // state's effect on the spinner is checked on its own.
        player.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, player.loadingAnimation.getVisibility());
        player.onPlayerStateChanged(true, Player.STATE_READY);
        assertEquals(View.GONE, player.loadingAnimation.getVisibility());
        // STATE_ENDED on item 0 of category 1 moves to index 1, Forever Yours, and loads its
        // video.
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        TestHost.idleUntil(() -> player.currentIndex == 1);
        assertEquals(player.videoList.get(1).getVideo(), playing(player));
        assertEquals("Forever Yours", player.titleText.getText().toString());
    }

    @Test
    public void pagesOnThroughTheTokenCallbackAtTheEndOfItsList() {
        // Category 0 arrives with 8 items, two pages of four, because the grid had already fetched
        // page 2 before the tap.
        OnlineData_VideoPlay player = play("0", 0);
        assertEquals(8, player.videoList.size());
        player.recyclerView.scrollToPosition(6);
        TestHost.idleUntil(() -> player.currentIndex == 6);
        // Ending item 6 near the end of the 8-item list makes the player fetch page 3; 8 plus 4
        // gives 12, the total record count, so isFinished becomes true and currentPage reads 3.
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        TestHost.idleUntil(() -> player.adapter.getItemCount() == 12);
        assertEquals(3, player.currentPage);
        assertTrue(player.isFinished);
        assertEquals("New Year Wishes", player.videoList.get(11).getTitle());
    }

    @Test
    public void aShuffledPageIsInsertedOnceAfterTheLoadedItems() {
        OnlineData_VideoPlay player = play("0", 0);
        int[] inserted = new int[2];
        player.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        // Repeats by hand the steps taken before a page load: raise the page, mark loading, then
        // request a token with VideoTokenCallback using the true variant this test checks.
        player.currentPage++;
        player.isLoading = true;
        RetrofitClient.getRetrofitClient().getTokan().enqueue(new VideoTokenCallback(player, true));
        TestHost.idleUntil(() -> !player.isLoading);
        assertEquals(12, player.adapter.getItemCount());
        assertEquals("New Year Wishes", player.adapter.videos.get(11).getTitle());
        // Exactly one insert of 4 items at position 8, right after the 8 loaded items; a repeated
        // insert would have left start 12 in the array.
        assertArrayEquals(new int[]{8, 4}, inserted);
    }

    @Test
    public void aMissingLinksAnswerLeavesTheListAsItWas() {
        OnlineData_VideoPlay player = play("0", 0);
        // Answering the links request with 404 breaks the chain before any page data is requested.
        server.createContext("/videostatusprovider", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        player.recyclerView.scrollToPosition(6);
        TestHost.idleUntil(() -> player.currentIndex == 6);
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        TestHost.idleUntil(() -> "data not found".equals(ShadowToast.getTextOfLatestToast()));
        // The failure is reported only by the toast; the adapter keeps its 8 items.
        assertEquals(8, player.adapter.getItemCount());
    }

    @Test
    public void itemDownloadWritesTheFile() throws Exception {
        OnlineData_VideoPlay player = play("1", 1);
        // The item is saved under its title, and a second tap finds that file and only shows a
        // toast.
        item(player, R.id.downloadbutton).performClick();
        TestHost.idleUntil(() -> "Download sucessfully".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(media("sample2.mp4"), Files.readAllBytes(CategoryTest.saved("Forever Yours").toPath()));
        item(player, R.id.downloadbutton).performClick();
        assertEquals("Already Dowbload", ShadowToast.getTextOfLatestToast());
    }

    static byte[] media(String name) throws Exception {
        // Expected bytes come from the stubs/api/media folder.
        return Files.readAllBytes(Path.of("stubs/api/media", name));
    }

    @Test
    public void itemShareAndWhatsAppSendTheFile() {
        OnlineData_VideoPlay player = play("1", 0);
        // Share downloads the item and then opens a chooser whose wrapped EXTRA_INTENT is an
        // ACTION_SEND carrying a content URI for the saved file.
        item(player, R.id.share_btn).performClick();
        TestHost.idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("Sunset Together.mp4"));
        assertTrue(CategoryTest.saved("Sunset Together").exists());
        // The file already exists, so this tap starts the com.whatsapp send at once; in
        // withoutWhatsAppNothingIsDownloaded, with no file and no such package, the tap only shows
        // a toast.
        item(player, R.id.whatsup).performClick();
        Intent whatsapp = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertTrue(((Uri) whatsapp.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Sunset Together.mp4"));
        assertEquals("content", ((Uri) whatsapp.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals("video/*", whatsapp.getType());
    }

    @Test
    public void topLevelShareAndWhatsAppDownloadTheVideoThenSendIt() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers a com.whatsapp package so the top-level WhatsApp button proceeds rather than
        // reporting that it is missing.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        OnlineData_VideoPlay player = play("1", 1);
        // An item action first leaves its own dialog, content set, in the field the top buttons reuse.
        item(player, R.id.downloadbutton).performClick();
        TestHost.idleUntil(() -> "Download sucessfully".equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(DownloadFileHelper.getDownloadFilePath("sample2.mp4"));
        // The top share button saves videoUri under its server file name in the downloads folder
        // before opening a chooser.
        player.shareBtn.performClick();
        TestHost.idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());
        assertArrayEquals(media("sample2.mp4"), Files.readAllBytes(file.toPath()));
        // Deleting the file means the final exists check can only pass if the WhatsApp button
        // downloads it again.
        file.delete();
        player.whatsappButton.performClick();
        TestHost.idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertEquals("com.whatsapp", shadowOf(player).getNextStartedActivity().getPackage());
        assertTrue(file.exists());
    }

    @Test
    public void theRatingDialogsRateOpensTheStore() {
        OnlineData_VideoPlay.showRating = true;
        OnlineData_VideoPlay player = play("1", 0);
        File file = CategoryTest.saved("Sunset Together");
        // Each pass deletes the saved file so that the next tap downloads again; the loop ends
        // once the player clears showRating, after at most 30 downloads.
        for (int i = 0; i < 30 && OnlineData_VideoPlay.showRating; i++) {
            file.delete();
            // Clearing toasts lets the wait below detect this pass's toast instead of the previous
            // one.
            ShadowToast.reset();
            item(player, R.id.downloadbutton).performClick();
            TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.iv_rat)).setRating(5);
        dialog.findViewById(R.id.Rate).performClick();
        Intent store = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // With a rating of 5, Rate opens the store page by market URI and stores 1 under the
        // rating key in rating_pref.
        assertEquals(1, app.getSharedPreferences("rating_pref", 0).getInt("rating", 0));
    }

    // Rules the jobs rest on.

    @Test
    public void aOnePageListAsksForNoMorePagesAndItsLastEndCloses() {
        // Category 1 has 4 records on one page: ending item 2 moves to index 3, and even after a
        // second of idle time no page 2 has been fetched.
        OnlineData_VideoPlay player = play("1", 2);
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        TestHost.idleUntil(() -> player.currentIndex == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, player.currentPage);
        assertEquals(4, player.adapter.getItemCount());
        // Ending the last item of a list with no further pages closes the player screen.
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        assertTrue(player.isFinishing());
    }

    @Test
    public void withoutWhatsAppNothingIsDownloaded() {
        OnlineData_VideoPlay player = play("1", 0);
        item(player, R.id.whatsup).performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(CategoryTest.saved("Sunset Together").exists());
    }

    @Test
    public void anInterruptedDownloadLeavesNoFile() throws Exception {
        // A raw socket server announces 200 with Content-Length 100000, sends only 5000 zero
        // bytes, then closes with SO_LINGER 0, which resets the connection partway through the
        // body.
        try (ServerSocket cut = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread sender = new Thread(() -> {
                while (true) {
                    try (Socket s = cut.accept()) {
                        s.getInputStream().read(new byte[4096]);
                        s.setSoLinger(true, 0);
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
                        s.getOutputStream().write(new byte[5000]);
                        // Pauses before the try block closes the socket.
                        Thread.sleep(300);
                    } catch (IOException | InterruptedException e) {
                        return;
                    }
                }
            });
            // Daemon, so a thread still blocked in accept cannot keep the JVM running.
            sender.setDaemon(true);
            sender.start();
            OnlineData_VideoPlay player = play("1", 0);
            // videoUri is replaced after the screen opens, so the top download button fetches from
            // the cutting server.
            player.videoUri = "http://127.0.0.1:" + cut.getLocalPort() + "/cut.mp4";
            player.downloadButton.performClick();
            TestHost.idleUntil(() -> "Can't download".equals(ShadowToast.getTextOfLatestToast()));
            // A transfer that stops short of its declared length must leave no partial file.
            assertFalse(new File(DownloadFileHelper.getDownloadFilePath("cut.mp4")).exists());
        }
    }

    @Test
    public void aFailedDownloadSharesNothing() {
        OnlineData_VideoPlay player = play("1", 0);
        // With the server stopped, the share tap's download fails, so neither a chooser nor a send
        // intent is started.
        server.stop(0);
        item(player, R.id.share_btn).performClick();
        TestHost.idleUntil(() -> "Can't download".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
