/*
 * Tests the category screen opened from its own intent: a tabbed VideoCategoryFragment whose pages
 * are OnlineVideoFragment grids fed by the local API server. Static helpers here open the screen,
 * find a grid by category index once its first page is on screen, and read cell titles and
 * download icons. They also give the path where a title's video is saved, and CategoryPlayerTest
 * reuses them. Tests cover the tabs, grid paging, search, downloads and their icons, the offline
 * panel and retry, and what a tap hands to the player. They also cover failed, empty, repeated and
 * abandoned loads.
 */
package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.other.catagary_video;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.onlinevideo.fragment.OnlineVideoFragment;
import app.onlinevideo.fragment.VideoCategoryFragment;

/** The category screen as MainActivity's category button starts it, against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Relative to external storage; saved() appends a title and ".mp4", so grid and item downloads
     * are located by title, not by server file name.
     */
    static final String FOLDER = "/Download/Full Screen Video Status/";

    HttpServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startApi();
        app = TestHost.setUp();
        // mAlbumList is static; clearing it keeps an earlier test's items out of this one.
        OnlineVideoFragment.mAlbumList.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static catagary_video open(Context context) {
        // setup() takes the activity through create, start and resume, so the screen is visible
        // when this returns.
        return Robolectric.buildActivity(catagary_video.class, new Intent(context, catagary_video.class)).setup().get();
    }

    static VideoCategoryFragment categories(catagary_video activity) {
        // Page 0 of the view pager is the tab fragment; grids are looked up in the fragment
        // manager instead.
        return (VideoCategoryFragment) ((catagary_video.FragmentTabAdapter) activity.viewPager.getAdapter()).getItem(0);
    }

    /** The grid page of the category with this index number, once its first page has loaded. */
    static OnlineVideoFragment grid(catagary_video activity, String index) {
        // A one-element array lets the lambda hand the match back out.
        OnlineVideoFragment[] found = new OnlineVideoFragment[1];
        TestHost.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // mParam2 holds the category index the grid was created for, and a grid counts
                // only once its adapter has items.
                if (f instanceof OnlineVideoFragment && index.equals(((OnlineVideoFragment) f).mParam2)
                        && ((OnlineVideoFragment) f).mVideoAdapter.getItemCount() > 0) {
                    found[0] = (OnlineVideoFragment) f;
                }
            }
            // Also waits for child views, because adapter items alone do not mean rows have been
            // laid out.
            return found[0] != null && found[0].mVideoRecyclerView.getChildCount() > 0;
        });
        // Then waits out any follow-up page load, so callers see a settled page count.
        TestHost.idleUntil(() -> !found[0].isLoading);
        return found[0];
    }

    /** The titles the grid shows, in order. */
    static List<String> titles(OnlineVideoFragment grid) {
        List<String> titles = new ArrayList<>();
        // Walks only attached children, so the result is what is on screen rather than the whole
        // adapter; rows with no title view are skipped.
        for (int i = 0; i < grid.mVideoRecyclerView.getChildCount(); i++) {
            TextView title = grid.mVideoRecyclerView.getChildAt(i).findViewById(R.id.tv_musicname);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    static View cell(OnlineVideoFragment grid, int position) {
        RecyclerView.ViewHolder holder = grid.mVideoRecyclerView.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition returns null for a position that has no holder yet, so
        // callers must scroll or wait before calling this.
        return holder.itemView;
    }

    static int icon(View cell) {
        Drawable d = ((ImageView) cell.findViewById(R.id.dow)).getDrawable();
        // Robolectric records the resource id each drawable was created from, so the icon is
        // identified without comparing bitmaps.
        return shadowOf(d).getCreatedFromResId();
    }

    static File saved(String title) {
        return new File(Environment.getExternalStorageDirectory() + FOLDER + title + ".mp4");
    }

    @Test
    public void showsTheServersCategoriesAsTabsWithAllFirst() {
        VideoCategoryFragment screen = categories(open(app));
        // Five tabs: All, followed by the four server categories in server order.
        TestHost.idleUntil(() -> screen.tabLayout.getTabCount() == 5);
        String[] tabs = new String[5];
        for (int i = 0; i < 5; i++) {
            tabs[i] = ((TextView) screen.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tabtxt)).getText().toString();
        }
        assertArrayEquals(new String[] {"All", "Love", "Sad", "Funny", "Festival"}, tabs);
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
        screen.tabLayout.getTabAt(2).select();
        // The selected tab 2 gets the tab_selected background, while unselected tab 0 keeps the
        // plain background colour.
        assertEquals(R.drawable.tab_selected, shadowOf(tabLook(screen, 2)).getCreatedFromResId());
        assertEquals(app.getColor(R.color.back_groung), ((ColorDrawable) tabLook(screen, 0)).getColor());
    }

    static Drawable tabLook(VideoCategoryFragment screen, int tab) {
        return screen.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.lin).getBackground();
    }

    @Test
    public void aCategoryGridShowsItsRecordsWithGlideThumbnails() {
        OnlineVideoFragment love = grid(open(app), "1");
        assertEquals(Arrays.asList("Sunset Together", "Forever Yours", "Café Nights", "Heartbeat"), titles(love));
        ImageView thumb = cell(love, 0).findViewById(R.id.thumb);
        // Waits until a loaded bitmap has replaced the round_drawable placeholder.
        TestHost.idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
                && shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.round_drawable);
    }

    @Test
    public void allLoadsItsNextPageAtTheEnd() {
        OnlineVideoFragment all = grid(open(app), "0");
        // Two pages of four records give 9 adapter items, so one position holds a non-record
        // entry; the check below shows position 7 has view type 7.
        assertEquals(2, all.currentPage);
        assertEquals(9, all.mVideoAdapter.getItemCount());
        // Scrolling to the last position fetches page 3, and its four records raise the count from
        // 9 to 13.
        all.mVideoRecyclerView.scrollToPosition(8);
        TestHost.idleUntil(() -> all.mVideoAdapter.getItemCount() == 13);
        assertEquals(7, all.mVideoAdapter.getItemViewType(7));
        assertEquals("New Year Wishes", all.mVideoAdapter.getlist.get(11).getTitle());
    }

    @Test
    public void typingInTheSearchBoxFiltersByTitle() {
        catagary_video activity = open(app);
        VideoCategoryFragment screen = categories(activity);
        OnlineVideoFragment love = grid(activity, "1");
        screen.searchButton.performClick();
        // searchBox is a static field, so every grid reads the same box.
        assertEquals(View.VISIBLE, VideoCategoryFragment.searchBox.getVisibility());
        assertEquals(View.GONE, screen.titleText.getVisibility());
        VideoCategoryFragment.searchBox.setText("heart");
        // Matching ignores case, so "heart" finds Heartbeat.
        TestHost.idleUntil(() -> titles(love).equals(Arrays.asList("Heartbeat")));
        // Closing hides and empties the box, and the grid goes back to its four titles.
        screen.closeButton.performClick();
        assertEquals(View.GONE, VideoCategoryFragment.searchBox.getVisibility());
        assertEquals("", VideoCategoryFragment.searchBox.getText().toString());
        TestHost.idleUntil(() -> titles(love).size() == 4);
        screen.searchButton.performClick();
        VideoCategoryFragment.searchBox.setText("heart");
        // Switching pages also closes an open search and clears its text.
        screen.viewPager.setCurrentItem(2, false);
        assertEquals(View.GONE, VideoCategoryFragment.searchBox.getVisibility());
        assertEquals("", VideoCategoryFragment.searchBox.getText().toString());
    }

    @Test
    public void aGridDownloadWritesTheFileAndMarksTheCell() throws Exception {
        saved("Heartbeat").getParentFile().mkdirs();
        // A file already saved under a title makes that cell show the checkmark from the start,
        // while the other cells show the download icon.
        Files.write(saved("Heartbeat").toPath(), new byte[] {1});
        OnlineVideoFragment love = grid(open(app), "1");
        assertEquals(R.drawable.checkmark, icon(cell(love, 3)));
        assertEquals(R.drawable.downlode, icon(cell(love, 0)));
        cell(love, 0).findViewById(R.id.dow).performClick();
        TestHost.idleUntil(() -> "Download sucessfully".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/api/media/sample.mp4")), Files.readAllBytes(saved("Sunset Together").toPath()));
        // The icon changes to the checkmark once the file is written, and a second tap only shows
        // a toast.
        TestHost.idleUntil(() -> icon(cell(love, 0)) == R.drawable.checkmark);
        cell(love, 0).findViewById(R.id.dow).performClick();
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsThePanelAndRetryLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // There is no active network and the server is stopped, so nothing can load while the
        // screen opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop(0);
        VideoCategoryFragment screen = categories(open(app));
        assertEquals(View.VISIBLE, screen.noInternetLayout.getVisibility());
        assertEquals(View.GONE, screen.tabLayout.getVisibility());
        screen.retryButton.performClick();
        // Retrying while still offline only shows a toast, and the panel stays up.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        server = TestHost.startApi();
        screen.retryButton.performClick();
        // Once online again with a new server, retry hides the panel at once, and the tabs follow
        // when the reply arrives.
        assertEquals(View.GONE, screen.noInternetLayout.getVisibility());
        TestHost.idleUntil(() -> screen.tabLayout.getTabCount() == 5);
    }

    @Test
    public void backFinishes() {
        catagary_video activity = open(app);
        categories(activity).backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapStoresTheListAndOpensThePlayerAtThatItem() {
        catagary_video activity = open(app);
        cell(grid(activity, "1"), 2).findViewById(R.id.thumb).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineData_VideoPlay.class.getName(), intent.getComponent().getClassName());
        // Tapping cell 2 of the one-page Love grid sends its video address, position 2, index "1",
        // page 1 of 1, 4 records, and downloadshow false.
        assertEquals(System.getProperty("api.server") + "media/sample.mp4", intent.getStringExtra("video_uri"));
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals("1", intent.getStringExtra("index"));
        assertEquals(1, intent.getIntExtra("page", -1));
        assertEquals(1, intent.getIntExtra("Totalpage", -1));
        assertEquals(4, intent.getIntExtra("getrecord", -1));
        assertFalse(intent.getBooleanExtra("downloadshow", true));
        // The category's whole list is stored as a Gson array in the galleryvideo preferences
        // under product_list_data.
        String json = app.getSharedPreferences("galleryvideo", Context.MODE_PRIVATE).getString("product_list_data", "");
        onlinedata[] list = new Gson().fromJson(json, onlinedata[].class);
        assertEquals(4, list.length);
        assertEquals("Café Nights", list[2].getTitle());
    }

    // Rules the jobs rest on.

    @Test
    public void aOnePageCategoryAsksForNoSecondPage() {
        OnlineVideoFragment love = grid(open(app), "1");
        // Reaching the last of four records must not fetch page 2: currentPage stays 1 and
        // isLastPage is set.
        love.mVideoRecyclerView.scrollToPosition(3);
        TestHost.idleUntil(() -> !love.isLoading);
        // Idles one more second so that any delayed load would already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, love.currentPage);
        assertTrue(love.isLastPage);
    }

    @Test
    public void searchCoversEveryLoadedPageAndClearingKeepsThem() {
        catagary_video activity = open(app);
        OnlineVideoFragment all = grid(activity, "0");
        assertEquals(9, all.mVideoAdapter.getItemCount());
        // Upper-case STREETS still finds Empty Streets among all eight loaded records.
        VideoCategoryFragment.searchBox.setText("STREETS");
        TestHost.idleUntil(() -> all.mVideoAdapter.getItemCount() != 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("Empty Streets"), titles(all));
        VideoCategoryFragment.searchBox.setText("");
        // Clearing the text restores all 9 adapter items without any new page being counted.
        TestHost.idleUntil(() -> all.mVideoAdapter.getItemCount() != 1);
        assertEquals(9, all.mVideoAdapter.getItemCount());
    }

    // Failed, empty and repeated loads.

    static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    @Test
    public void aFailedCategoryLoadEndsInTheRetryPanel() {
        server.stop(0);
        VideoCategoryFragment screen = categories(open(app));
        // A failed category request stops the spinner and shows the retry panel instead of tabs.
        TestHost.idleUntil(() -> screen.progressLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.noInternetLayout.getVisibility());
        assertEquals(View.GONE, screen.tabLayout.getVisibility());
    }

    @Test
    public void anEmptyCategoryListEndsTheLoadWithNoTabs() {
        // An empty Data array is a successful reply with nothing in it: the spinner still stops
        // and no tab is added.
        server.createContext("/catlist", ex -> reply(ex, 200, "{\"Data\":[]}"));
        VideoCategoryFragment screen = categories(open(app));
        TestHost.idleUntil(() -> screen.progressLayout.getVisibility() == View.GONE);
        assertEquals(0, screen.tabLayout.getTabCount());
    }

    @Test
    public void aRetryAfterAnEarlierLoadKeepsOneTabPerCategory() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The tabs arrive even though the screen saw no network, so the retry below follows a
        // completed load and must rebuild the tabs rather than add to them, keeping 5 instead of
        // 10.
        shadowOf(cm).setActiveNetworkInfo(null);
        VideoCategoryFragment screen = categories(open(app));
        TestHost.idleUntil(() -> screen.tabLayout.getTabCount() == 5);
        shadowOf(cm).setActiveNetworkInfo(network);
        screen.retryButton.performClick();
        TestHost.idleUntil(() -> screen.progressLayout.getVisibility() == View.GONE);
        assertEquals(5, screen.tabLayout.getTabCount());
    }

    static void scrollToEnd(OnlineVideoFragment grid) {
        // Goes to the top and idles first, so the jump to the end that follows counts as a new
        // scroll for the grid's end-of-list check.
        grid.mVideoRecyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        grid.mVideoRecyclerView.scrollToPosition(grid.mVideoAdapter.getItemCount() - 1);
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() {
        OnlineVideoFragment all = grid(open(app), "0");
        AtomicInteger links = new AtomicInteger();
        AtomicInteger tokens = new AtomicInteger();
        // First failure: the links step answers 500.
        server.createContext("/videostatusprovider", ex -> {
            links.incrementAndGet();
            reply(ex, 500, "");
        });
        scrollToEnd(all);
        TestHost.idleUntil(() -> links.get() > 0 && !all.isLoading);
        // The page stays at 2 and the footer spinner is hidden, so the failed page is not counted
        // as loaded.
        assertEquals(2, all.currentPage);
        assertEquals(View.GONE, all.ProgressBar.getVisibility());
        server.removeContext("/videostatusprovider");
        // Second failure: the token handler throws, which drops the exchange without a reply.
        server.createContext("/token", ex -> {
            tokens.incrementAndGet();
            throw new IOException("connection dropped");
        });
        scrollToEnd(all);
        TestHost.idleUntil(() -> tokens.get() > 0 && !all.isLoading);
        assertEquals(2, all.currentPage);
        // With both endpoints restored, the third scroll fetches page 3 and the count reaches 13.
        server.removeContext("/token");
        scrollToEnd(all);
        TestHost.idleUntil(() -> all.mVideoAdapter.getItemCount() == 13);
    }

    @Test
    public void aBrokenDownloadLeavesNoFileAndTheCellDownloadable() {
        // Starts a chunked 200 reply, writes 4096 bytes, then drops the connection.
        server.createContext("/media/sample.mp4", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[4096]);
            ex.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        OnlineVideoFragment love = grid(open(app), "1");
        cell(love, 0).findViewById(R.id.dow).performClick();
        TestHost.idleUntil(() -> "Can't Download".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved("Sunset Together").exists());
        // The cell goes back to the download icon, so the download can be tried again.
        TestHost.idleUntil(() -> icon(cell(love, 0)) == R.drawable.downlode);
    }

    @Test
    public void leavingBeforeTheCategoriesArriveIsQuiet() {
        AtomicInteger asked = new AtomicInteger();
        server.createContext("/catlist", ex -> {
            asked.incrementAndGet();
            reply(ex, 200, "{\"Data\":[{\"Category\":\"All\",\"Index Number\":0}]}");
        });
        // The activity is destroyed straight after setup, before the category reply has been
        // handled.
        Robolectric.buildActivity(catagary_video.class, new Intent(app, catagary_video.class)).setup().pause().stop().destroy();
        long settled = System.currentTimeMillis() + 1000;
        // Keeps idling for a second after the request was served; the test passes if the late
        // reply reaching a destroyed screen throws nothing.
        TestHost.idleUntil(() -> asked.get() > 0 && System.currentTimeMillis() > settled);
    }
}
