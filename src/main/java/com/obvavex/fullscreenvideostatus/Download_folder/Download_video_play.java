/*
 * Plays video files passed in through the intent, one per vertically snapping RecyclerView page,
 * with a single static SimpleExoPlayer shared by the whole screen. The scroll listener works out
 * the visible page from the scroll offset. Whenever that page changes, it releases the previous
 * player, builds a new one for the page's file and attaches it to that page's own PlayerView. When
 * a file ends, onPlayerStateChanged calls playNext to scroll one page on, while the lifecycle
 * callbacks and the static pausePlayer and playPlayer only switch play-when-ready on whichever
 * player is current. A native ad load is started only when a connected network is found.
 */
package com.obvavex.fullscreenvideostatus.Download_folder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import app.nativeads.FbNativeAdListener;
import app.nativeads.GoogleAdListener;
import app.nativeads.GoogleNativeAdLoader;
import app.nativeads.DownloadedVideoAdapter;
import app.shared.ads.util.AdUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the files from the "data" extra as a vertical list, one file per page, and plays the file
 * on the page in view. The activity listens to the player itself (Player.EventListener), so reaching the end of a
 * file can move to the next page.
 */
public class Download_video_play extends AppCompatActivity implements Player.EventListener{
    public RecyclerView recyclerView;
    public ArrayList<File> files = new ArrayList<>();
    /**
     * Static so the static pausePlayer and playPlayer helpers can reach it; it holds the one
     * player attached to a page, is replaced on every page change and is cleared in onDestroy.
     */
    public static SimpleExoPlayer player;
    /**
     * Page index the current player was built for; starting at -1 means page 0 still counts as a
     * change on the first scroll callback and gets a player.
     */
    public int currentPosition = -1;
    public LinearLayoutManager layoutManager;
    /**
     * Start page read from the "pos" extra (default 0); onCreate scrolls there only after the
     * scroll listener is installed.
     */
    public int position;
    /**
     * Static so the static helpers and later instances share it; onDestroy clears it only while it
     * still points at this activity's own view.
     */
    public static ImageView playButton;
    public PlayerView playerView;
    public ImageView backButton;
    public FrameLayout deleteContainer;
    public DownloadedVideoAdapter adapter;

    /**
     * Holds only the "dow_path" extra, added once in onCreate; in this class it is read only by
     * the log call there.
     */
    public ArrayList paths = new ArrayList();
    public String downloadPath;
    public NativeAd nativeAd;
    public FrameLayout tempLayout, adPlaceholder;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout bottomLayout;
    public RelativeLayout adBottomLayout;
    public FrameLayout frameLayout;
    public UnifiedNativeAd unifiedNativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downlode_play);
        AdUtils.showInterstitial(this);

        downloadPath = getIntent().getStringExtra("dow_path");
        // The "data" extra must be a serializable ArrayList of File; a missing extra leaves files
        // null, and both the adapter and the scroll listener index into it.
        files = (ArrayList<File>) getIntent().getSerializableExtra("data");
        paths.add(downloadPath);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview1);
        playerView = (PlayerView) findViewById(R.id.exoplayerView);
        backButton = (ImageView) findViewById(R.id.back);
        playButton = (ImageView) findViewById(R.id.play);
        tempLayout = (FrameLayout) findViewById(R.id.lytTemp);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        adBottomLayout = (RelativeLayout) findViewById(R.id.ad_bottom);
        frameLayout = (FrameLayout) findViewById(R.id.fram);
        // A connected active network enables the native ad request below; any exception while
        // querying is logged and treated as offline.
        boolean networkAvalable;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                networkAvalable = true;
            } else {
                networkAvalable = false;
            }
        } catch (Exception exception) {
            Log.e("Connectivity Exception", exception.getMessage());
            networkAvalable = false;
        }

        if (networkAvalable) {
            // The ad is built with MainActivity.currentActivity as its context rather than this
            // activity; only its listener is given this activity.
            nativeAd = new NativeAd(MainActivity.currentActivity, SplashStartBtnActivity.installAdPlacementId);
            nativeAd.setAdListener(new FbNativeAdListener(this));

            // Initiate a request to load an ad.
            nativeAd.loadAd();
        }

        // Tapping play hides the button and resumes the current player, if there is one.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playButton.setVisibility(View.GONE);
                playPlayer();
            }
        });
        deleteContainer = (FrameLayout) findViewById(R.id.del);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        position = getIntent().getIntExtra("pos", 0);
        Log.e("KKKKKKKKKK", "load data   ::::" + paths);

        // The vertical layout plus LinearSnapHelper makes each fling settle on a single item,
        // which the page arithmetic in onScrolled depends on.
        layoutManager = new LinearLayoutManager(Download_video_play.this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new DownloadedVideoAdapter(this, files);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll movement hides the play button.
                playButton.setVisibility(View.GONE);

                final int totalHeight = recyclerView.getHeight();
                final int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                // Integer division turns the scroll offset into a page index, assuming every item
                // is as tall as the RecyclerView. Example: height 1920 and offset 3900 give 3900 /
                // 1920 = 2, so page 2 stays current until the offset reaches 5760.
                final int pos = verticalScrollOffset / totalHeight;

                // a new page became visible: release the old player and start one for this file
                if (pos != currentPosition) {
                    currentPosition = pos;
                    // The old player stops notifying this activity before it is released, so no
                    // late state change from it reaches onPlayerStateChanged and triggers
                    // playNext.
                    if (player != null) {
                        player.removeListener(Download_video_play.this);
                        player.release();
                        player.release();
                    }
                    String uri = files.get(currentPosition).getAbsolutePath();
                    // The media source is assembled from a data source factory for reading the
                    // file, an extractor factory with constant-bitrate seeking enabled so files
                    // without a seek index can still seek, and a progressive source for the single
                    // file.
                    SimpleExoPlayer player_1 = new SimpleExoPlayer.Builder(Download_video_play.this).setTrackSelector(new DefaultTrackSelector()).build();

                    String userAgent = Util.getUserAgent(Download_video_play.this, "Origin");

                    DefaultDataSourceFactory factory = new DefaultDataSourceFactory(Download_video_play.this, userAgent);

                    DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    extractorsFactory.setConstantBitrateSeekingEnabled(true);


                    // The absolute path is parsed as the URI; a path with no scheme is read by
                    // DefaultDataSourceFactory as a local file.
                    Uri mp4VideoUri = Uri.parse(files.get(currentPosition).getAbsolutePath());
                    MediaItem media = new MediaItem.Builder().setUri(mp4VideoUri).build();
                    MediaSource videoSource1 = new ProgressiveMediaSource.Factory(factory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(media);
                    player_1.prepare(videoSource1);

                    adapter.notifyDataSetChanged();
                    player_1.addListener(Download_video_play.this);
                    // findViewByPosition returns the laid-out view for the page, so the page must
                    // be attached at this point for its PlayerView to be found.
                    View view = layoutManager.findViewByPosition(currentPosition);

                    // The PlayerView inside the page item receives the player, not the
                    // activity-level playerView field.
                    PlayerView playerView = view.findViewById(R.id.exoplayerView);

                    playerView.setPlayer(player_1);

                    // Playback starts as soon as the media is ready, and the new player becomes
                    // the shared static one that the pause and play helpers act on.
                    player_1.setPlayWhenReady(true);
                    player = player_1;

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every scroll state change, including settling, keeps the play button hidden.
                playButton.setVisibility(View.GONE);
            }
        });
        // Jumping to the start page makes RecyclerView call onScrolled, which builds the first
        // player for that page.
        recyclerView.scrollToPosition(position);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the static player stops the static helpers from acting on a
        // released player once this screen is gone.
        if (player != null) {
            player.release();
            player = null;
        }
        // A later instance may already have put its own button here.
        if (playButton == findViewById(R.id.play)) {
            playButton = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears play-when-ready, so the playback position is kept for onRestart to
        // resume from.
        pausePlayer();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resuming is done in onRestart rather than onResume, so the first start after onCreate is
        // left to the scroll listener.
        playPlayer();
    }

    /**
     * Both static helpers do nothing when no player has been built yet.
     */
    public static void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    public static void playPlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();

        }
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Only the ended state acts; the buffering (2) and ready (3) cases do nothing, and idle is not
     * handled.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        switch (playbackState) {
            // playback ended
            case 4: {

                // playNext only scrolls the list; the scroll listener then replaces this player
                // with one for the next file.
                playNext();

                break;
            }
            case 2:
            case 3:

                break;
        }

    }

    /**
     * Scrolls to the next page so the scroll listener swaps the player; on the last page the
     * activity finishes instead. Example: if adapter.getItemCount() is 5, last_pos is 4, so a file
     * ending on page 4 closes the screen.
     */
    public void playNext() {


        Log.e("vvvv.....", "......nextplay..........pos :: " + currentPosition);
        int last_pos = adapter.getItemCount() - 1;
        Log.e("vvvv.....", "......nextplay..........last_pos :: " + last_pos);

        if (last_pos != currentPosition) {
            // Smooth scrolling passes through onScrolled, so once the offset crosses into the next
            // page the index changes and a new player starts there.
            recyclerView.smoothScrollToPosition(currentPosition+1);
        }else {
            finish();
        }


    }


    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(int popup) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Playback errors are ignored, so a file that fails to load stays on its page without
     * advancing.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Requests a unified native ad using the unit id from SplashStartBtnActivity and
     * MainActivity.currentActivity as its context; both the ad callback and the listener are given
     * the activity passed in.
     */
    public static void loadUnifiedAd(Download_video_play activity) {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.currentActivity, SplashStartBtnActivity.nativeAdUnitId);
        builder.forUnifiedNativeAd(
                new GoogleNativeAdLoader(activity));
        AdLoader adLoader =
                builder.withAdListener(
                        new GoogleAdListener(activity)
                )
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
