/*
 * Tests the WhatsApp statuses page of MainActivity, the image pager Whatsup_FullImage and the
 * video player Whatsup_VideoPlayActivity against real files under Robolectric. setUp copies six
 * media files into the .Statuses folder in external storage. openStatusPage opens MainActivity on
 * that page and finds WhatsupFragment, whose child fragments hold the image and video grids. Every
 * screen started through start() is recorded so tearDown can destroy it, and the static ExoPlayer
 * fields are released there too. Saves are checked by comparing bytes with the copy in the app's
 * Download folder. Shares are checked by querying the FileProvider URI they carry.
 */
package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_FullImage;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_VideoPlayActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.listeners.VideoPlayerFragment;
import app.nativeads.DownloadedImagesFragment;
import app.nativeads.DownloadedVideosFragment;
import app.status.media.StatusImageFragment;
import app.status.media.StatusVideoFragment;
import app.status.media.WhatsupFragment;

/** The WhatsApp statuses page (MainActivity page 1), its image pager and its status video player. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    private HttpServer server;
    private Application app;
    /**
     * Folder the page lists. setUp creates it and fills it.
     */
    private File statuses;
    /**
     * Folder that saves copy into, named after the app_name string.
     */
    private File saved;
    /**
     * The MainActivity controller from the latest openStatusPage call; tap reads started intents
     * from it.
     */
    private ActivityController<MainActivity> main;
    private WhatsupFragment page;
    /**
     * Every controller started through start(), so tearDown can destroy those still alive.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = TestHost.setUp();
        server = TestHost.startApi();
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        saved = new File(Environment.getExternalStorageDirectory(), "Download/" + app.getString(R.string.app_name));
        statuses.mkdirs();
        // The grids are expected to list only a.jpg, b.png, c.mp4 and d.mp4. e.jpeg and f.MP4
        // check which names the page leaves out.
        copy("thumb.jpg", "a.jpg");
        copy("thumb2.jpg", "b.png");
        copy("sample.mp4", "c.mp4");
        copy("sample2.mp4", "d.mp4");
        copy("thumb.jpg", "e.jpeg");
        copy("sample.mp4", "f.MP4");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            // Screens a test has already destroyed are skipped, so destroy is never run twice.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        // Both player fields are static and would keep a player alive into the next test, so each
        // is released and then nulled.
        for (Player p : new Player[]{Whatsup_VideoPlayActivity.currentPlayer, VideoPlayerFragment.player}) {
            if (p != null) {
                p.release();
            }
        }
        Whatsup_VideoPlayActivity.currentPlayer = null;
        VideoPlayerFragment.player = null;
        server.stop(0);
    }

    private void copy(String media, String name) throws Exception {
        // The source path is relative, so it resolves against the working directory; the tests
        // need to run from the project root.
        Files.copy(new File("stubs/api/media", media).toPath(), new File(statuses, name).toPath());
    }

    /** Starts the app's main screen and opens the WhatsApp tab. */
    private void openStatusPage() {
        main = start(MainActivity.class, null);
        // The image2 button moves MainActivity's pager to page 1, which holds the WhatsApp page.
        main.get().findViewById(R.id.image2).performClick();
        idle();
        // Throws an AssertionError if MainActivity holds no WhatsupFragment.
        page = child(main.get().getSupportFragmentManager().getFragments(), WhatsupFragment.class);
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /**
     * Returns the first fragment of the type in list order, so a second instance would be ignored.
     */
    private static <T> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView imageGrid() {
        return child(page.getChildFragmentManager().getFragments(), StatusImageFragment.class).recyclerView;
    }

    private RecyclerView videoGrid() {
        return child(page.getChildFragmentManager().getFragments(), StatusVideoFragment.class).recyclerView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gathered into a set, so the check ignores the order in which the grid lists files.
     */
    private static Set<String> titles(RecyclerView grid) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(title(grid, i));
        }
        return names;
    }

    /** The grid's row, scrolled into view. */
    private static View row(RecyclerView grid, int row) {
        grid.scrollToPosition(row);
        // The 50 ms idle lets the RecyclerView lay out the scrolled row.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return grid.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String title(RecyclerView grid, int row) {
        return ((TextView) row(grid, row).findViewById(R.id.title)).getText().toString();
    }

    /** Opens the row's popup menu and picks the item with the given id (1 Save, 2 Share, 3 Open/Play). */
    private static void menu(RecyclerView grid, int row, int item) {
        row(grid, row).findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction runs the popup's item handler for that id without showing the
        // menu.
        popup.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The intent the grid row sends when tapped. */
    private Intent tap(RecyclerView grid, int row) {
        row(grid, row).performClick();
        // The grids live in fragments of MainActivity, so the started intent is read from main's
        // shadow.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private void assertSaved(String name) throws Exception {
        // Same file name in both folders, and the copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(statuses, name).toPath()), Files.readAllBytes(new File(saved, name).toPath()));
    }

    @Test
    public void pageListsTheFolderImagesAndVideosInTheirTabs() {
        openStatusPage();
        assertEquals(1, main.get().viewPager.getCurrentItem());
        // Online, the page shows its ad strip. The offline test expects it gone.
        assertEquals(View.VISIBLE, page.adBottomLayout.getVisibility());
        assertEquals("VIDEO", ((TextView) page.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt)).getText());
        assertEquals("IMAGE", ((TextView) page.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtxt)).getText());
        page.tabLayout.getTabAt(1).select();
        idle();
        // Selecting the IMAGE tab moves the inner pager to item 1.
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals(Set.of("c.mp4", "d.mp4"), titles(videoGrid()));
        assertEquals(Set.of("a.jpg", "b.png"), titles(imageGrid()));
        for (RecyclerView grid : new RecyclerView[]{imageGrid(), videoGrid()}) {
            ImageView thumb = row(grid, 1).findViewById(R.id.thumb);
            // Glide replaces the small placeholder with the status's picture fitted to the view
            TestHost.idleUntil(() -> thumb.getDrawable().getIntrinsicWidth() == thumb.getWidth());
        }
    }

    @Test
    public void gridSaveCopiesIntoTheDownloadsFolderOnce() throws Exception {
        openStatusPage();
        RecyclerView images = imageGrid();
        String image = title(images, 0);
        // Item 1 is Save. Saving the same file again must report that it is already there.
        menu(images, 0, 1);
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(image);
        menu(images, 0, 1);
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());

        RecyclerView videos = videoGrid();
        String video = title(videos, 1);
        menu(videos, 1, 1);
        assertEquals("Save Video Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(video);
        menu(videos, 1, 1);
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());

        // the Downloads page lists both once it shows again
        main.pause().resume();
        idle();
        // Each saved file is expected first in the static lists the Downloads fragments fill when
        // MainActivity resumes.
        assertEquals(new File(saved, image), DownloadedImagesFragment.downloadedFiles.get(0));
        assertEquals(new File(saved, video), DownloadedVideosFragment.videoFiles.get(0));
    }

    @Test
    public void imagePagerOpensAtTheTappedImageFollowsSwipesAndSavesTheCurrentOne() throws Exception {
        openStatusPage();
        RecyclerView images = imageGrid();
        // Tapping image row 1 gives an intent that opens the pager at item 1, with that file's
        // name shown.
        Whatsup_FullImage pager = start(Whatsup_FullImage.class, tap(images, 1)).get();
        idle();
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(title(images, 1), ((TextView) pager.findViewById(R.id.name)).getText());
        pager.findViewById(R.id.dooownlode).performClick();
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(title(images, 1));
        // Only the current image is saved; the other one is not copied along with it.
        assertFalse(new File(saved, title(images, 0)).exists());

        // Swiping to item 0 changes the shown name and the file the save button copies.
        pager.viewPager.setCurrentItem(0);
        idle();
        assertEquals(title(images, 0), ((TextView) pager.findViewById(R.id.name)).getText());
        pager.findViewById(R.id.dooownlode).performClick();
        assertSaved(title(images, 0));
        pager.findViewById(R.id.dooownlode).performClick();
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());
        // No native ad loads in these tests, so the placeholder has no children.
        assertEquals(0, ((ViewGroup) pager.findViewById(R.id.fl_adplaceholder)).getChildCount());
        pager.findViewById(R.id.back).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void videoPlayerPlaysTheTappedVideoPausesResumesAndSaves() throws Exception {
        openStatusPage();
        RecyclerView videos = videoGrid();
        String name = title(videos, 1);
        Whatsup_VideoPlayActivity player = start(Whatsup_VideoPlayActivity.class, tap(videos, 1)).get();
        idle();
        // The player starts at the tapped row and plays that file's plain file-path URI.
        assertEquals(1, player.currentIndex);
        assertNotNull(Whatsup_VideoPlayActivity.currentPlayer);
        assertEquals(Uri.parse(new File(statuses, name).getPath()), Whatsup_VideoPlayActivity.currentPlayer.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(Whatsup_VideoPlayActivity.currentPlayer.getPlayWhenReady());
        assertEquals(0, ((ViewGroup) player.findViewById(R.id.fl_adplaceholder)).getChildCount());
        View row = player.layoutManager.findViewByPosition(1);
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText());

        // Tapping the row pauses playback and shows the play button. The play button resumes
        // playback and hides itself.
        row.findViewById(R.id.mainlayout).performClick();
        assertFalse(Whatsup_VideoPlayActivity.currentPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.findViewById(R.id.play).getVisibility());
        player.findViewById(R.id.play).performClick();
        assertTrue(Whatsup_VideoPlayActivity.currentPlayer.getPlayWhenReady());
        assertEquals(View.GONE, player.findViewById(R.id.play).getVisibility());

        // Saving from the player copies the playing file, and a second save finds it already
        // there.
        row.findViewById(R.id.downloadbtn).performClick();
        assertEquals("Save Video Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(name);
        row.findViewById(R.id.downloadbtn).performClick();
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());
    }

    /** Lets the player's clock run until the condition holds. */
    private static void play(java.util.function.BooleanSupplier until) {
        TestHost.idleUntil(() -> {
            // Each check first advances the main looper by 100 ms, which moves the Robolectric
            // clock the player runs on, so playback can reach the end of a file.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return until.getAsBoolean();
        });
    }

    @Test
    public void videoPlayerAdvancesAtTheEndAndClosesAfterTheLast() {
        openStatusPage();
        RecyclerView videos = videoGrid();
        Whatsup_VideoPlayActivity player = start(Whatsup_VideoPlayActivity.class, tap(videos, 0)).get();
        idle();
        assertEquals(0, player.currentIndex);
        // When video 0 ends, the player moves to index 1 and plays that file. When the last one
        // ends, the activity finishes.
        play(() -> player.currentIndex == 1);
        assertEquals(Uri.parse(new File(statuses, title(videos, 1)).getPath()), Whatsup_VideoPlayActivity.currentPlayer.getCurrentMediaItem().playbackProperties.uri);
        play(player::isFinishing);
    }

    /** The chooser the activity just started sends the named status through the app's FileProvider. */
    private void assertChooser(Activity from, String name) throws Exception {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertStream(send, name);
    }

    /** The intent's stream is the named status, as a FileProvider content Uri. */
    private void assertStream(Intent send, String name) {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the app's own FileProvider authority.
        assertEquals("com.obvavex.fullscreenvideostatus.fileProvider", uri.getAuthority());
        // Querying the URI returns its display name and size. Matching the size to the status file
        // confirms the URI points at that file.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(name, c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(statuses, name).length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void shareSendsTheChooserWithAFileProviderUri() throws Exception {
        openStatusPage();
        RecyclerView images = imageGrid();
        // Item 2 is Share. It is checked from the grid menu, the pager's share button and the
        // player row's share button, each time through a chooser.
        menu(images, 1, 2);
        assertChooser(main.get(), title(images, 1));
        // The pager's share button works without the looper being idled first.
        Whatsup_FullImage pager = start(Whatsup_FullImage.class, tap(images, 1)).get();
        pager.findViewById(R.id.shareimage).performClick();
        assertChooser(pager, title(images, 1));

        RecyclerView videos = videoGrid();
        menu(videos, 0, 2);
        assertChooser(main.get(), title(videos, 0));
        Whatsup_VideoPlayActivity player = start(Whatsup_VideoPlayActivity.class, tap(videos, 1)).get();
        idle();
        player.layoutManager.findViewByPosition(1).findViewById(R.id.share_btn).performClick();
        assertChooser(player, title(videos, 1));
    }

    @Test
    public void whatsAppSendsToWhatsAppOrSaysItIsNotInstalled() throws Exception {
        openStatusPage();
        RecyclerView images = imageGrid();
        Whatsup_FullImage pager = start(Whatsup_FullImage.class, tap(images, 1)).get();
        pager.findViewById(R.id.whatsup).performClick();
        Intent sent = shadowOf(pager).getNextStartedActivity();
        // The pager's WhatsApp button targets the com.whatsapp package directly, with a JPEG type
        // and read permission on the URI.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/jpeg", sent.getType());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertStream(sent, title(images, 1));

        RecyclerView videos = videoGrid();
        Whatsup_VideoPlayActivity player = start(Whatsup_VideoPlayActivity.class, tap(videos, 0)).get();
        idle();
        // In the video player, the WhatsApp button lives on the list row and sends with a video
        // type.
        View whatsApp = player.layoutManager.findViewByPosition(0).findViewById(R.id.whatsup);
        whatsApp.performClick();
        sent = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/*", sent.getType());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertStream(sent, title(videos, 0));

        // From here on, intents no activity resolves fail to start, and no com.whatsapp activity
        // is registered, so both buttons fall back to the same toast.
        shadowOf(app).checkActivities(true);
        whatsApp.performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
        // The toast log is reset so that the second check can only pass on a toast from the pager.
        ShadowToast.reset();
        pager.findViewById(R.id.whatsup).performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageRefillsItsListsAndListsNothingWithoutTheFolder() {
        openStatusPage();
        // The folder is emptied and removed, then the page is opened on a new MainActivity, so the
        // lists are rebuilt from a missing folder and come out empty.
        for (File f : statuses.listFiles()) {
            f.delete();
        }
        statuses.delete();
        openStatusPage();
        assertEquals(0, videoGrid().getAdapter().getItemCount());
        assertEquals(0, imageGrid().getAdapter().getItemCount());
    }

    @Test
    public void offlineThePageStillListsWithoutItsAdStripAndThePlayerSaysSo() {
        // With no active network, the page still lists both videos but hides its ad strip. The
        // player reports the missing connection and loads no native ad.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openStatusPage();
        assertEquals(View.GONE, page.adBottomLayout.getVisibility());
        assertEquals(2, videoGrid().getAdapter().getItemCount());
        ShadowToast.reset();
        Whatsup_VideoPlayActivity player = start(Whatsup_VideoPlayActivity.class, tap(videoGrid(), 0)).get();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(player.nativeAd);
    }

    @Test
    public void everySaveButtonChecksTheSameDownloadsFolder() {
        openStatusPage();
        RecyclerView videos = videoGrid();
        // Saving from the grid, the player or the pager must see a file saved from any other,
        // because all of them check the one saved folder.
        menu(videos, 0, 1);
        Whatsup_VideoPlayActivity player = start(Whatsup_VideoPlayActivity.class, tap(videos, 0)).get();
        idle();
        player.layoutManager.findViewByPosition(0).findViewById(R.id.downloadbtn).performClick();
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());

        RecyclerView images = imageGrid();
        start(Whatsup_FullImage.class, tap(images, 0)).get().findViewById(R.id.dooownlode).performClick();
        menu(images, 0, 1);
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveOfAVanishedStatusCopiesNothingAndClaimsNothing() {
        openStatusPage();
        RecyclerView images = imageGrid();
        RecyclerView videos = videoGrid();
        Whatsup_FullImage pager = start(Whatsup_FullImage.class, tap(images, 0)).get();
        // The files are removed after the grids are listed and the pager is open. Every save then
        // has no source and must not toast, copy anything or ask the media scanner to scan.
        for (File f : statuses.listFiles()) {
            f.delete();
        }
        menu(images, 0, 1);
        menu(videos, 0, 1);
        pager.findViewById(R.id.dooownlode).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[0], saved.list());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())));
    }

    @Test
    public void playerPausesWhenLeftResumesOnReturnAndIsReleasedOnDestroy() {
        openStatusPage();
        ActivityController<Whatsup_VideoPlayActivity> screen = start(Whatsup_VideoPlayActivity.class, tap(videoGrid(), 0));
        idle();
        SimpleExoPlayer playing = Whatsup_VideoPlayActivity.currentPlayer;
        // Stopping the player screen pauses playback, restarting resumes it, and destroying it
        // releases the player to the idle state and clears the static field.
        screen.pause().stop();
        assertFalse(playing.getPlayWhenReady());
        screen.restart().resume();
        assertTrue(playing.getPlayWhenReady());
        screen.pause().stop().destroy();
        assertNull(Whatsup_VideoPlayActivity.currentPlayer);
        assertEquals(Player.STATE_IDLE, playing.getPlaybackState());
    }

    @Test
    public void imageGridWithItsInsertedSlotOpensTheImageOfTheTappedSlot() throws Exception {
        // Ten extra images bring the image files to twelve. The adapter's count of 13 includes one
        // inserted slot, whose adapter index is spePossition.
        for (int i = 0; i < 10; i++) {
            copy("thumb.jpg", "g" + i + ".jpg");
        }
        openStatusPage();
        RecyclerView images = imageGrid();
        assertEquals(13, images.getAdapter().getItemCount());
        int slot = child(page.getChildFragmentManager().getFragments(), StatusImageFragment.class).spePossition;
        // the inserted slot spans both columns; the row after it takes one
        View wide = row(images, slot);
        // The inserted slot straddles the grid's middle, so it spans both columns, while the next
        // row stays in the left half.
        assertTrue(wide.getLeft() < images.getWidth() / 2 && wide.getRight() > images.getWidth() / 2);
        assertTrue(row(images, slot + 1).getRight() <= images.getWidth() / 2);
        String last = title(images, 12);
        Intent intent = tap(images, 12);
        // Example: adapter position 12 sends pos 11, because the inserted slot before it holds no
        // image. The pager then shows the last image.
        assertEquals(11, intent.getIntExtra("pos", -1));
        Whatsup_FullImage pager = start(Whatsup_FullImage.class, intent).get();
        assertEquals(last, ((TextView) pager.findViewById(R.id.name)).getText());
    }

    @Test
    public void imageWithoutAUriShowsTheCameraIcon() {
        openStatusPage();
        // The first image's uri is cleared and its row rebound, so the thumbnail falls back to the
        // camera icon while the title still shows the file name.
        WhatsupFragment.imageStories.get(0).uri = null;
        RecyclerView images = imageGrid();
        images.getAdapter().notifyItemChanged(0);
        ImageView thumb = row(images, 0).findViewById(R.id.thumb);
        assertEquals(R.drawable.ic_video_camera, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        assertEquals(WhatsupFragment.imageStories.get(0).fileName, title(images, 0));
    }

    @Test
    public void menuOpenAndPlayStartTheViewersAtTheirRow() {
        openStatusPage();
        for (RecyclerView grid : new RecyclerView[]{imageGrid(), videoGrid()}) {
            // Item 3 starts the grid's viewer at that row, passing the row index as pos and the
            // file path as image_path.
            menu(grid, 1, 3);
            Intent open = shadowOf(main.get()).getNextStartedActivity();
            // imageGrid() returns the same RecyclerView each time, so the identity check tells
            // which viewer class to expect.
            assertEquals(grid == imageGrid() ? Whatsup_FullImage.class.getName() : Whatsup_VideoPlayActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(1, open.getIntExtra("pos", -1));
            assertEquals(new File(statuses, title(grid, 1)).getPath(), open.getStringExtra("image_path"));
        }
    }
}
