package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.HashSet;
import java.util.Set;

import app.listeners.VideoPlayerFragment;
import app.nativeads.VideoListFragment;
import app.nativeads.VideoListFragment2;
import app.status.media.StatusImageFragment;
import app.status.media.StatusVideoFragment;
import app.status.media.WhatsupFragment;

/** The WhatsApp statuses page (MainActivity page 1), its image pager and its status video player. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    private HttpServer server;
    private Application app;
    private File statuses;
    private File saved;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = TestHost.setUp();
        server = TestHost.startApi();
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        saved = new File(Environment.getExternalStorageDirectory(), "Download/" + app.getString(R.string.app_name));
        statuses.mkdirs();
        copy("thumb.jpg", "a.jpg");
        copy("thumb2.jpg", "b.png");
        copy("sample.mp4", "c.mp4");
        copy("sample2.mp4", "d.mp4");
        copy("thumb.jpg", "e.jpeg");
        copy("sample.mp4", "f.MP4");
    }

    @After
    public void tearDown() {
        for (com.google.android.exoplayer2.Player p : new com.google.android.exoplayer2.Player[]{Whatsup_VideoPlayActivity.currentPlayer, VideoPlayerFragment.player}) {
            if (p != null) {
                p.release();
            }
        }
        Whatsup_VideoPlayActivity.currentPlayer = null;
        VideoPlayerFragment.player = null;
        server.stop(0);
    }

    private void copy(String media, String name) throws Exception {
        Files.copy(new File("stubs/api/media", media).toPath(), new File(statuses, name).toPath());
    }

    /** Starts the app's main screen and opens the WhatsApp tab. */
    private WhatsupFragment openStatusPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.image2).performClick();
        idle();
        return child(main.get().getSupportFragmentManager().getFragments(), WhatsupFragment.class);
    }

    private static <T> T child(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView imageGrid() {
        return child(openStatusPage().getChildFragmentManager().getFragments(), StatusImageFragment.class).recyclerView;
    }

    private RecyclerView videoGrid() {
        return child(openStatusPage().getChildFragmentManager().getFragments(), StatusVideoFragment.class).recyclerView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Set<String> titles(RecyclerView grid) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(title(grid, i));
        }
        return names;
    }

    private static String title(RecyclerView grid, int row) {
        return ((TextView) grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** Opens the row's popup menu and picks the item with the given id (1 Save, 2 Share, 3 Open/Play). */
    private static void menu(RecyclerView grid, int row, int item) {
        grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The intent the grid row sends when tapped. */
    private Intent tap(RecyclerView grid, int row) {
        grid.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private void assertSaved(String name) throws Exception {
        assertArrayEquals(Files.readAllBytes(new File(statuses, name).toPath()), Files.readAllBytes(new File(saved, name).toPath()));
    }

    @Test
    public void pageListsTheFolderImagesAndVideosInTheirTabs() {
        WhatsupFragment page = openStatusPage();
        assertEquals(1, main.get().viewPager.getCurrentItem());
        assertEquals("VIDEO", ((TextView) page.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt)).getText());
        assertEquals("IMAGE", ((TextView) page.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtxt)).getText());
        page.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, page.viewPager.getCurrentItem());
        RecyclerView videos = child(page.getChildFragmentManager().getFragments(), StatusVideoFragment.class).recyclerView;
        RecyclerView images = child(page.getChildFragmentManager().getFragments(), StatusImageFragment.class).recyclerView;
        assertEquals(Set.of("c.mp4", "d.mp4"), titles(videos));
        assertEquals(Set.of("a.jpg", "b.png"), titles(images));
    }

    @Test
    public void gridSaveCopiesIntoTheDownloadsFolderOnce() throws Exception {
        RecyclerView images = imageGrid();
        String image = title(images, 0);
        menu(images, 0, 1);
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(image);
        menu(images, 0, 1);
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());

        RecyclerView videos = child(child(main.get().getSupportFragmentManager().getFragments(), WhatsupFragment.class)
                .getChildFragmentManager().getFragments(), StatusVideoFragment.class).recyclerView;
        String video = title(videos, 1);
        menu(videos, 1, 1);
        assertEquals("Save Video Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(video);
        menu(videos, 1, 1);
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());

        // the Downloads page lists both once it shows again
        main.pause().resume();
        idle();
        assertEquals(new File(saved, image), VideoListFragment.downloadedFiles.get(0));
        assertEquals(new File(saved, video), VideoListFragment2.videoFiles.get(0));
    }

    @Test
    public void imagePagerOpensAtTheTappedImageFollowsSwipesAndSavesTheCurrentOne() throws Exception {
        RecyclerView images = imageGrid();
        Intent intent = tap(images, 1);
        Whatsup_FullImage pager = Robolectric.buildActivity(Whatsup_FullImage.class, intent).setup().get();
        idle();
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(title(images, 1), ((TextView) pager.findViewById(R.id.name)).getText());
        pager.viewPager.setCurrentItem(0);
        idle();
        assertEquals(title(images, 0), ((TextView) pager.findViewById(R.id.name)).getText());
        pager.findViewById(R.id.dooownlode).performClick();
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(title(images, 0));
        assertFalse(new File(saved, title(images, 1)).exists());
        pager.findViewById(R.id.dooownlode).performClick();
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());
        pager.findViewById(R.id.back).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void videoPlayerPlaysTheTappedVideoPausesResumesAndSaves() throws Exception {
        RecyclerView videos = videoGrid();
        String name = title(videos, 1);
        Whatsup_VideoPlayActivity player = Robolectric.buildActivity(Whatsup_VideoPlayActivity.class, tap(videos, 1)).setup().get();
        idle();
        assertEquals(1, player.currentIndex);
        assertNotNull(Whatsup_VideoPlayActivity.currentPlayer);
        assertEquals(Uri.parse(new File(statuses, name).getPath()), Whatsup_VideoPlayActivity.currentPlayer.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(Whatsup_VideoPlayActivity.currentPlayer.getPlayWhenReady());
        View row = player.layoutManager.findViewByPosition(1);
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText());

        row.findViewById(R.id.mainlayout).performClick();
        assertFalse(Whatsup_VideoPlayActivity.currentPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.findViewById(R.id.play).getVisibility());
        player.findViewById(R.id.play).performClick();
        assertTrue(Whatsup_VideoPlayActivity.currentPlayer.getPlayWhenReady());
        assertEquals(View.GONE, player.findViewById(R.id.play).getVisibility());

        row.findViewById(R.id.downloadbtn).performClick();
        assertEquals("Save Video Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(name);
        row.findViewById(R.id.downloadbtn).performClick();
        assertEquals("Already Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPlayerAdvancesAtTheEndAndClosesAfterTheLast() {
        RecyclerView videos = videoGrid();
        Whatsup_VideoPlayActivity player = Robolectric.buildActivity(Whatsup_VideoPlayActivity.class, tap(videos, 0)).setup().get();
        idle();
        com.google.android.exoplayer2.Player first = Whatsup_VideoPlayActivity.currentPlayer;
        for (int i = 0; i < 100 && player.currentIndex == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            System.out.println("STATE " + Whatsup_VideoPlayActivity.currentPlayer.getPlaybackState() + " pos " + Whatsup_VideoPlayActivity.currentPlayer.getCurrentPosition()+ " idx "+player.currentIndex);
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        assertEquals(1, player.currentIndex);
        assertEquals(Uri.parse(new File(statuses, title(videos, 1)).getPath()), Whatsup_VideoPlayActivity.currentPlayer.getCurrentMediaItem().playbackProperties.uri);
        for (int i = 0; i < 100 && !player.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        assertTrue(player.isFinishing());
    }

    /** The chooser the activity just started sends the named status through the app's FileProvider. */
    private void assertChooser(Activity from, String name) throws Exception {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obvavex.fullscreenvideostatus.fileProvider", uri.getAuthority());
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(name, c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(statuses, name).length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void shareSendsTheChooserWithAFileProviderUri() throws Exception {
        RecyclerView images = imageGrid();
        menu(images, 1, 2);
        assertChooser(main.get(), title(images, 1));
        Whatsup_FullImage pager = Robolectric.buildActivity(Whatsup_FullImage.class, tap(images, 1)).setup().get();
        pager.viewPager.setCurrentItem(0);
        pager.findViewById(R.id.shareimage).performClick();
        assertChooser(pager, title(images, 0));

        RecyclerView videos = child(child(main.get().getSupportFragmentManager().getFragments(), WhatsupFragment.class)
                .getChildFragmentManager().getFragments(), StatusVideoFragment.class).recyclerView;
        menu(videos, 0, 2);
        assertChooser(main.get(), title(videos, 0));
        Whatsup_VideoPlayActivity player = Robolectric.buildActivity(Whatsup_VideoPlayActivity.class, tap(videos, 1)).setup().get();
        idle();
        player.layoutManager.findViewByPosition(1).findViewById(R.id.share_btn).performClick();
        assertChooser(player, title(videos, 1));
    }

    @Test
    public void whatsAppSendsToWhatsAppOrSaysItIsNotInstalled() {
        RecyclerView images = imageGrid();
        Whatsup_FullImage pager = Robolectric.buildActivity(Whatsup_FullImage.class, tap(images, 1)).setup().get();
        pager.findViewById(R.id.whatsup).performClick();
        Intent sent = shadowOf(pager).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.parse(new File(statuses, title(images, 1)).getPath()), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        RecyclerView videos = child(child(main.get().getSupportFragmentManager().getFragments(), WhatsupFragment.class)
                .getChildFragmentManager().getFragments(), StatusVideoFragment.class).recyclerView;
        Whatsup_VideoPlayActivity player = Robolectric.buildActivity(Whatsup_VideoPlayActivity.class, tap(videos, 0)).setup().get();
        idle();
        View whatsApp = player.layoutManager.findViewByPosition(0).findViewById(R.id.whatsup);
        whatsApp.performClick();
        sent = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.parse(new File(statuses, title(videos, 0)).getPath()), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(app).checkActivities(true);
        whatsApp.performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pager.findViewById(R.id.whatsup).performClick();
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
