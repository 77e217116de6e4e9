/*
 * Exercises the Downloads page of MainActivity under Robolectric. Each test first copies sample
 * files into the download folder with chosen modification times. It then opens the page and drives
 * its video and image tabs, the Download_video_play player and the Downlodefullimage pager through
 * clicks, popup menus and dialog buttons. The helpers share the fields main, dir and app, and any
 * tab lookup needs openDownloads to have set main first. Results are read from started intents,
 * toasts, log lines, files on disk and list contents.
 */
package com.obvavex.fullscreenvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;
import com.obvavex.fullscreenvideostatus.Download_folder.Downlodefullimage;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.DownloadFileHelper;
import app.nativeads.DownloadedImagesFragment;
import app.nativeads.DownloadedVideosFragment;
import app.nativeads.WhatsupFragment;

/** The Downloads tab of MainActivity, its video player and its full image pager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Started fresh for each test and stopped in tearDown.
     */
    private HttpServer server;
    private Application app;
    /**
     * Points at DownloadFileHelper.downloadDir and is created up front, because file() copies into
     * it.
     */
    private File dir;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startApi();
        app = TestHost.setUp();
        dir = new File(DownloadFileHelper.downloadDir);
        dir.mkdirs();
        // Static flag, so it is reset here; otherwise the one test that sets it to true would
        // carry the visible delete button into later tests.
        OnlineData_VideoPlay.downloadShow = false;
    }

    @After
    public void tearDown() {
        // The player is static and outlives each activity, so it is released and cleared here or
        // the next test would start with the previous test's player.
        if (Download_video_play.player != null) {
            Download_video_play.player.release();
            Download_video_play.player = null;
        }
        server.stop(0);
    }

    /** A file in the download folder, older by age minutes. */
    private File file(String name, int age) throws IOException {
        // Names ending in .mp4 get the sample video's bytes; every other name, .png included, gets
        // the jpg thumbnail's bytes. REPLACE_EXISTING lets a test write the same name twice.
        File f = new File(dir, name);
        Files.copy(new File("stubs/api/media/" + (name.endsWith(".mp4") ? "sample.mp4" : "thumb.jpg")).toPath(),
                f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Times count back from a fixed base by age minutes, so age 10 is 600,000 ms before the
        // base and age 30 is 1,800,000 ms before it. A smaller age is therefore newer and should
        // be listed first. The int age is widened by the long multiplier, so the product cannot
        // overflow. The assertion fails if the file system refuses the time.
        assertTrue(f.setLastModified(1_600_000_000_000L - age * 60_000L));
        return f;
    }

    private void openDownloads() {
        // setup() takes the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // R.id.image3 switches MainActivity to the Downloads page, which
        // tabsListTheirFilesNewestFirst checks is pager item 2.
        main.findViewById(R.id.image3).performClick();
        // Runs the posted main-looper work so the page's fragments and lists exist before any
        // lookup.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Searches only MainActivity's own fragments, and throws an AssertionError when the page has
     * not been attached yet.
     */
    private WhatsupFragment downloads() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WhatsupFragment) {
                return (WhatsupFragment) f;
            }
        }
        throw new AssertionError("no downloads page");
    }

    /**
     * Looks in the Downloads page's child fragments and returns the first instance of the
     * requested class.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : downloads().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private RecyclerView videos() {
        return tab(DownloadedVideosFragment.class).recyclerView;
    }

    private RecyclerView images() {
        return tab(DownloadedImagesFragment.class).videoList;
    }

    /**
     * Measuring and laying out at a fixed 1080 x 4000 size makes the RecyclerView bind view
     * holders. Without this layout pass, findViewHolderForAdapterPosition would return null. The
     * 4000 px height fits the handful of cells these tests create.
     */
    private static View cell(RecyclerView list, int i, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /**
     * Reads each cell's R.id.title text in adapter order, so the result shows the list's sort
     * order.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) cell(list, i, R.id.title)).getText().toString());
        }
        return names;
    }

    /** Taps a cell's thumbnail and returns the intent the list sends. */
    private Intent tap(RecyclerView list, int i) {
        cell(list, i, R.id.imagea).performClick();
        // Consumes the next started activity from MainActivity's shadow, or returns null when the
        // click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens a cell's popup menu and picks the item with the given id. */
    private void menu(RecyclerView list, int i, int id, String... titles) {
        cell(list, i, R.id.menu).performClick();
        // The click on R.id.menu shows the popup that is read back here.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Titles are optional; when given, they are checked in order against the first menu items.
        for (int k = 0; k < titles.length; k++) {
            assertEquals(titles[k], popup.getMenu().getItem(k).getTitle());
        }
        // The listener is called directly with the item found by id. The tests use ids 1, 2 and 3
        // for the first, second and third entries.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * which is a DialogInterface.BUTTON_ constant, applied to the most recently shown dialog.
     */
    private static void answer(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Expects a chooser wrapping an ACTION_SEND intent whose EXTRA_STREAM points at f.
     */
    private static void assertShared(Intent chooser, File f) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertProvided(send.getParcelableExtra(Intent.EXTRA_STREAM), f);
    }

    /**
     * The URI must come from the app's FileProvider authority and end in the file's name.
     */
    private static void assertProvided(Uri uri, File f) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.obvavex.fullscreenvideostatus.fileProvider", uri.getAuthority());
        assertEquals(f.getName(), uri.getLastPathSegment());
    }

    /**
     * Returns the controller rather than the activity so tests can step the lifecycle themselves.
     */
    private ActivityController<Download_video_play> player(Intent intent) {
        ActivityController<Download_video_play> c = Robolectric.buildActivity(Download_video_play.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return c;
    }

    private static View page(Download_video_play p, int id) {
        // Finds the view of the page at currentPosition, which is the item the player is showing.
        return p.layoutManager.findViewByPosition(p.currentPosition).findViewById(id);
    }

    private static String playing() {
        // Only the path of the current media URI is compared, against absolute file paths.
        return Download_video_play.player.getCurrentMediaItem().playbackProperties.uri.getPath();
    }

    private static boolean logged(String message) {
        // Matches whole log messages exactly, so the expected text must be copied verbatim.
        return ShadowLog.getLogs().stream().anyMatch(l -> message.equals(l.msg));
    }

    @Test
    public void tabsListTheirFilesNewestFirst() throws Exception {
        file("old.mp4", 30);
        file("new.mp4", 10);
        file("mid.png", 20);
        file("top.jpg", 5);
        file("low.jpg", 40);
        openDownloads();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals("VIDEO", ((TextView) downloads().tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt)).getText());
        assertEquals(Arrays.asList("new.mp4", "old.mp4"), names(videos()));
        downloads().tabLayout.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, downloads().viewPager.getCurrentItem());
        assertEquals("IMAGE", ((TextView) downloads().tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtxt)).getText());
        assertEquals(Arrays.asList("top.jpg", "mid.png", "low.jpg"), names(images()));
    }

    @Test
    public void pageRefreshesWhenShownAgain() throws Exception {
        file("first.mp4", 10);
        openDownloads();
        assertEquals(Arrays.asList("first.mp4"), names(videos()));
        file("later.mp4", 1);
        main.findViewById(R.id.image1).performClick();
        main.findViewById(R.id.image3).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("later.mp4", "first.mp4"), names(videos()));
    }

    @Test
    public void videoSavedFromStatusesIsListed() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        File status = new File(statuses, "status.mp4");
        Files.write(status.toPath(), new byte[] {1, 2, 3});
        DownloadFileHelper.saveToDownloads(app, status);
        openDownloads();
        assertEquals(Arrays.asList("status.mp4"), names(videos()));
    }

    @Test
    public void playerOpensAtTappedVideoPausesAndAdvances() throws Exception {
        file("a.mp4", 1);
        File b = file("b.mp4", 2);
        File c = file("c.mp4", 3);
        openDownloads();
        Intent intent = tap(videos(), 1);
        assertEquals(Download_video_play.class.getName(), intent.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), intent.getStringExtra("dow_path"));
        Download_video_play p = player(intent).get();
        assertEquals(1, p.currentPosition);
        assertEquals("b.mp4", ((TextView) page(p, R.id.name)).getText());
        assertEquals(b.getAbsolutePath(), playing());
        assertTrue(Download_video_play.player.getPlaybackState() != Player.STATE_IDLE);
        assertTrue(Download_video_play.player.getPlayWhenReady());
        assertTrue(logged("Downlode play act goggal nativ ad Faild to load"));
        assertEquals(0, ((ViewGroup) p.findViewById(R.id.fl_adplaceholder)).getChildCount());

        // A tap on the page's mainlayout pauses playback and shows the static playButton. Clicking
        // playButton resumes playback and hides the button again.
        page(p, R.id.mainlayout).performClick();
        assertFalse(Download_video_play.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, Download_video_play.playButton.getVisibility());
        Download_video_play.playButton.performClick();
        assertTrue(Download_video_play.player.getPlayWhenReady());
        assertEquals(View.GONE, Download_video_play.playButton.getVisibility());

        // STATE_ENDED is fed to the listener directly. After two seconds of looper time the player
        // has moved to position 2 and is playing c.mp4. An end at that last position finishes the
        // activity.
        p.onPlayerStateChanged(true, Player.STATE_ENDED);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, p.currentPosition);
        assertEquals(c.getAbsolutePath(), playing());
        p.onPlayerStateChanged(true, Player.STATE_ENDED);
        assertTrue(p.isFinishing());
    }

    @Test
    public void playerDeleteAsksAndRemovesOnYesOnly() throws Exception {
        File a = file("a.mp4", 1);
        openDownloads();
        Download_video_play p = player(tap(videos(), 0)).get();
        page(p, R.id.downloadbutton).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        assertFalse(p.isFinishing());
        page(p, R.id.downloadbutton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertTrue(p.isFinishing());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerDeleteButtonShownForDownloadedVideoDeletes() throws Exception {
        File a = file("a.mp4", 1);
        openDownloads();
        // Set after the list opens but before the player is built, so the player reads the flag as
        // true when it creates its pages.
        OnlineData_VideoPlay.downloadShow = true;
        Download_video_play p = player(tap(videos(), 0)).get();
        assertEquals(View.VISIBLE, page(p, R.id.deletebutton).getVisibility());
        page(p, R.id.deletebutton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertTrue(p.isFinishing());
    }

    @Test
    public void imageGridGivesFirstCellOneColumnAndLaterCellsTwo() throws Exception {
        file("a.jpg", 1);
        file("b.jpg", 2);
        openDownloads();
        // Called only to force measure and layout, so that both view holders have widths.
        cell(images(), 0, R.id.title);
        assertTrue(images().findViewHolderForAdapterPosition(0).itemView.getWidth() < 540);
        assertTrue(images().findViewHolderForAdapterPosition(1).itemView.getWidth() > 540);
    }

    @Test
    public void playerShareAndWhatsApp() throws Exception {
        File a = file("a.mp4", 1);
        openDownloads();
        Download_video_play p = player(tap(videos(), 0)).get();
        page(p, R.id.share_btn).performClick();
        assertFalse(Download_video_play.player.getPlayWhenReady());
        assertShared(shadowOf(p).getNextStartedActivity(), a);

        page(p, R.id.whatsup).performClick();
        Intent sent = shadowOf(p).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertProvided(sent.getParcelableExtra(Intent.EXTRA_STREAM), a);
        assertEquals("video/mp4", sent.getType());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // After this call, Robolectric lets no activity start unless the package manager can
        // resolve it. So the second click sees no target and shows the not-installed toast.
        shadowOf(app).checkActivities(true);
        page(p, R.id.whatsup).performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingLastVideoWhoseFileIsGoneRemovesOneEntry() throws Exception {
        file("a.mp4", 1);
        File b = file("b.mp4", 2);
        openDownloads();
        Download_video_play p = player(tap(videos(), 1)).get();
        assertTrue(b.delete());
        page(p, R.id.downloadbutton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, p.adapter.getItemCount());
        assertEquals("a.mp4", p.adapter.files.get(0).getName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void imagePagerFollowsSwipesSharesAndDeletesOnYesOnly() throws Exception {
        file("a.jpg", 1);
        file("b.png", 2);
        File c = file("c.jpg", 3);
        openDownloads();
        Intent intent = tap(images(), 1);
        assertEquals(Downlodefullimage.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pos", -1));
        Downlodefullimage d = Robolectric.buildActivity(Downlodefullimage.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, d.viewPager.getCurrentItem());
        assertEquals("b.png", d.nameText.getText());
        assertTrue(logged("Download Fullimage googal failed nitive fb banner"));
        d.viewPager.setCurrentItem(2);
        assertEquals("c.jpg", d.nameText.getText());

        d.findViewById(R.id.shareimage).performClick();
        assertEquals("Share Image", ShadowToast.getTextOfLatestToast());
        assertShared(shadowOf(d).getNextStartedActivity(), c);
        d.findViewById(R.id.whatsup).performClick();
        Intent sent = shadowOf(d).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertProvided(sent.getParcelableExtra(Intent.EXTRA_STREAM), c);

        d.findViewById(R.id.ivDownload).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(c.exists());
        assertFalse(d.isFinishing());
        d.findViewById(R.id.ivDownload).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(c.exists());
        assertTrue(d.isFinishing());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoMenuPlaysSharesAndDeletes() throws Exception {
        File a = file("a.mp4", 1);
        File b = file("b.mp4", 2);
        openDownloads();
        menu(videos(), 1, 1, "play", "Share", "Delete");
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Download_video_play.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("pos", -1));
        assertEquals(b.getAbsolutePath(), play.getStringExtra("dow_path"));
        menu(videos(), 1, 2);
        assertShared(shadowOf(main).getNextStartedActivity(), b);
        menu(videos(), 0, 3);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        menu(videos(), 0, 3);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        // Only the most recent broadcast is checked, and it must carry the deleted file's path as
        // its data.
        List<Intent> scans = shadowOf(app).getBroadcastIntents();
        assertEquals(a.getAbsolutePath(), scans.get(scans.size() - 1).getData().getPath());
        assertEquals(Arrays.asList("b.mp4"), names(videos()));
    }

    @Test
    public void imageMenuOpensSharesAndDeletes() throws Exception {
        File a = file("a.jpg", 1);
        File b = file("b.png", 2);
        openDownloads();
        menu(images(), 1, 1, "Open", "Share", "Delete");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Downlodefullimage.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("pos", -1));
        menu(images(), 1, 2);
        assertShared(shadowOf(main).getNextStartedActivity(), b);
        menu(images(), 0, 3);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        menu(images(), 0, 3);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b.png"), names(images()));
    }

    @Test
    public void playerAtFirstVideoPlaysItAndFollowsLifecycle() throws Exception {
        File a = file("a.mp4", 1);
        file("b.mp4", 2);
        openDownloads();
        ActivityController<Download_video_play> c = player(tap(videos(), 0));
        assertEquals(0, c.get().currentPosition);
        assertEquals(a.getAbsolutePath(), playing());
        c.pause().stop();
        assertFalse(Download_video_play.player.getPlayWhenReady());
        c.restart().resume();
        assertTrue(Download_video_play.player.getPlayWhenReady());
        c.pause().stop().destroy();
        assertNull(Download_video_play.player);
    }

    @Test
    public void pagerAtFirstImageNamesItAndFlipsTheCount() throws Exception {
        file("a.jpg", 1);
        file("b.jpg", 2);
        openDownloads();
        Intent intent = tap(images(), 0);
        assertEquals("a.jpg", Robolectric.buildActivity(Downlodefullimage.class, intent).setup().get().nameText.getText());
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = app.getSharedPreferences("status_saver_pref", 0);
        assertEquals(2, prefs.getInt("image_video_count", 0));
        Robolectric.buildActivity(Downlodefullimage.class, intent).setup();
        assertEquals(1, prefs.getInt("image_video_count", 0));
    }
}
