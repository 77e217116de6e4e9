/*
 * Plays WhatsApp story videos from the static WhatsupFragment.videoStories list in a vertical
 * RecyclerView that snaps to one item at a time. The scroll listener divides the scroll offset by
 * the RecyclerView height to find the page on screen; when that changes it releases the static
 * currentPlayer, builds a new SimpleExoPlayer for the page's file, binds it to that item's
 * PlayerView and starts it. The activity listens to each player it creates, and when playback ends
 * playNext scrolls to the following item or closes the screen after the last. onPause, onResume
 * and onDestroy pause, restart and release the shared player.
 */
package com.obvavex.fullscreenvideostatus.whatsup;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import app.shared.ads.util.AdUtils;
import app.status.media.FbNativeAdListener;
import app.status.media.GoogleAdFailureListener;
import app.status.media.GoogleNativeAdListener;
import app.status.media.StatusFile;
import app.status.media.VideoStoryAdapter;
import app.status.media.WhatsupFragment;

import java.util.ArrayList;

public class Whatsup_VideoPlayActivity extends AppCompatActivity implements Player.EventListener {
    /**
     * Static so the anonymous listeners and scroll callbacks can hide it; tapping it resumes
     * currentPlayer.
     */
    public static ImageView playButton;

    public static String videoUrl;

    /**
     * The single player for the page on screen, shared statically; it is replaced on every page
     * change and released and nulled in onDestroy.
     */
    public static SimpleExoPlayer currentPlayer;

    public NativeAd nativeAd;

    public NativeAdLayout nativeAdContainer;

    public UnifiedNativeAd unifiedNativeAd;

    public LinearLayout adLayout;

    public FrameLayout adPlaceholder;

    public RelativeLayout adBottom;

    public FrameLayout adFrame;

    public FrameLayout deleteButton;

    public FrameLayout tempLayout;

    public ArrayList<Object> stories = new ArrayList<>();

    public VideoStoryAdapter adapter;

    public PlayerView playerView;

    public LinearLayoutManager layoutManager;

    /**
     * Starts at -1 so the first onScrolled, whose page index is at least 0, always counts as a
     * page change and starts playback.
     */
    public int currentIndex = -1;

    public RecyclerView recyclerView;

    public int startPosition;

    public ImageView backButton;

    public TextView titleText;

    public ArrayList items = new ArrayList();

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    /**
     * Same Google native ad loading as the image screen, with listeners that receive this
     * activity.
     */
    public static void loadUnifiedNativeAd(Whatsup_VideoPlayActivity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.currentActivity, SplashStartBtnActivity.nativeAdUnitId);
        builder.forUnifiedNativeAd(new GoogleNativeAdListener(activity));
        builder.withAdListener(new GoogleAdFailureListener(activity)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Moves to the next row, or closes the screen after the last one. lastPosition is one less
     * than adapter.getItemCount(): 5 gives 4.
     */
    public void playNext() {
        int lastPosition = this.adapter.getItemCount() - 1;

        Log.e("vvvv.....", "......nextplay..........last_pos :: " + lastPosition);
        if (lastPosition != this.currentIndex) {
            // The smooth scroll fires onScrolled, which detects the new page and swaps in a player
            // for it.
            this.recyclerView.smoothScrollToPosition(this.currentIndex + 1);
        } else {
            finish();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean z, int i) {
        // Of ExoPlayer's states, only 4, Player.STATE_ENDED, passes this test, so the next video
        // starts only after the current one finishes.
        if (i != 2 && i != 3 && i == 4) {
            playNext();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fullvideo);
        AdUtils.showInterstitial(this);
        Context applicationContext = getApplicationContext();
        this.preferences = applicationContext.getSharedPreferences("status_saver_pref", 0);
        this.editor = this.preferences.edit();
        // Holds a reference to the static list rather than a new list, so indexes here match the
        // list the fragment built.
        this.stories = WhatsupFragment.videoStories;

        Log.e("kkk", "imageStoryArraylist1  :::  ...." + this.stories.size());

        playButton = findViewById(R.id.play);
        this.tempLayout = findViewById(R.id.lytTemp);
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.adPlaceholder = findViewById(R.id.fl_adplaceholder);
        this.adBottom = findViewById(R.id.ad_bottom);
        this.adFrame = findViewById(R.id.fram);
        boolean res = false;
        try {
            ConnectivityManager c = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo i = c.getActiveNetworkInfo();
            if (i != null && i.isAvailable() && i.isConnected()) {
                res = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        // Without a connection no ad is requested and a toast tells the user; the videos still
        // play because they are local files.
        if (res) {
            this.nativeAd = new NativeAd(MainActivity.currentActivity, SplashStartBtnActivity.installAdPlacementId);
            this.nativeAd.setAdListener(new FbNativeAdListener(this));
            this.nativeAd.loadAd();
        } else {
            Toast.makeText(MainActivity.currentActivity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Whatsup_VideoPlayActivity.playButton.setVisibility(View.GONE);
                SimpleExoPlayer player = Whatsup_VideoPlayActivity.currentPlayer;
                if (player != null) {
                    // setPlayWhenReady(true) resumes the existing player rather than creating a
                    // new one.
                    player.setPlayWhenReady(true);
                    Whatsup_VideoPlayActivity.currentPlayer.getPlaybackState();
                }
            }
        });
        this.deleteButton = findViewById(R.id.del);
        // The item the user tapped; scrolled to at the end of onCreate.
        this.startPosition = getIntent().getIntExtra("pos", 0);
        this.items.add(null);
        this.recyclerView = findViewById(R.id.recylerview1);
        this.playerView = findViewById(R.id.exoplayerView);
        this.backButton = findViewById(R.id.back);
        this.titleText = findViewById(R.id.text);
        this.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getString("image_path");
            extras.getString("image_filename");
        }
        // Alternates the image/video counter between 1 and 2 on every open
        SharedPreferences sharedPreferences = this.preferences;
        // The image screen toggles the same key, so opening either screen flips the shared value
        // between 1 and 2.
        if (sharedPreferences.getInt("image_video_count", 1) == 2) {
            this.editor.putInt("image_video_count", 1).apply();
        } else {
            this.editor.putInt("image_video_count", 2).apply();
        }

        this.layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(false);
        // PagerSnapHelper stops each fling on a single item, so one video fills the view and the
        // offset division below lands on whole pages.
        new PagerSnapHelper().attachToRecyclerView(this.recyclerView);

        this.adapter = new VideoStoryAdapter(this, this.stories) {

        };
        // Stable ids let RecyclerView keep item views matched across the notifyDataSetChanged call
        // made on each page change.
        this.adapter.setHasStableIds(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll hides the play button, so it appears only while the player is paused
                // by other means.
                Whatsup_VideoPlayActivity.playButton.setVisibility(View.GONE);

                /*Looks for absolute position*/
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                /*Calculates the index of the current page*/
                int scrolledY = verticalScrollOffset / recyclerView.getHeight();
                int temp_currentIndex = scrolledY;


                /*Checks if the current page has changed and if so plays the video at it*/
                if (temp_currentIndex != Whatsup_VideoPlayActivity.this.currentIndex) {
                    // Recorded before the player is built, so playNext and the next onScrolled
                    // compare against the new page.
                    Whatsup_VideoPlayActivity.this.currentIndex = temp_currentIndex;
                    if (Whatsup_VideoPlayActivity.currentPlayer != null) {
                        // The listener is removed first so the old player's end state cannot
                        // trigger playNext after the switch.
                        Whatsup_VideoPlayActivity.currentPlayer.removeListener(Whatsup_VideoPlayActivity.this);
                        Whatsup_VideoPlayActivity.currentPlayer.release();
                        SimpleExoPlayer player = Whatsup_VideoPlayActivity.currentPlayer;
                        player.release();
                    }

                    int position = Whatsup_VideoPlayActivity.this.currentIndex;
                    Log.e("KKKKKKKKKKK", "video_Set    ");
                    // The shared list holds Object, so each element is cast to StatusFile to reach
                    // its file path.
                    StatusFile whatsup_modal = (StatusFile) Whatsup_VideoPlayActivity.this.stories.get(position);
                    Whatsup_VideoPlayActivity.videoUrl = whatsup_modal.filePath;
                    Log.e("KKKKKKKKKKK", "urlvideoo    :::: " + Whatsup_VideoPlayActivity.videoUrl);
                    SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(Whatsup_VideoPlayActivity.this).setTrackSelector(new DefaultTrackSelector()).build();

                    // A DefaultDataSourceFactory reads the local file path parsed as a URI;
                    // ProgressiveMediaSource handles a plain single media file.
                    String userAgent = Util.getUserAgent(Whatsup_VideoPlayActivity.this, "Origin");
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(Whatsup_VideoPlayActivity.this, userAgent);
                    Uri uri = Uri.parse(whatsup_modal.filePath);
                    MediaItem.Builder builder = new MediaItem.Builder();
                    builder.setUri(uri);
                    MediaItem item = builder.build();

                    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);

                    Log.e("KKKKKKKKKKK", "text  ............" + Whatsup_VideoPlayActivity.this.titleText);
                    Log.e("KKKKKKKKKKK", "modal_whatsup.getFilename() ..........null");

                    newPlayer.prepare(mediaSource);
                    Whatsup_VideoPlayActivity.this.adapter.notifyDataSetChanged();
                    newPlayer.addListener(Whatsup_VideoPlayActivity.this);

                    // The player is attached to the PlayerView inside the row view now shown at
                    // this position, not to the activity's own playerView field.
                    PlayerView playerView = (PlayerView) Whatsup_VideoPlayActivity.this.layoutManager.findViewByPosition(position).findViewById(R.id.exoplayerView);
                    playerView.setPlayer(newPlayer);
                    newPlayer.setPlayWhenReady(true);
                    // Stored statically so the next page change, onPause, onResume and onDestroy
                    // all act on this player.
                    Whatsup_VideoPlayActivity.currentPlayer = newPlayer;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Whatsup_VideoPlayActivity.playButton.setVisibility(View.GONE);
            }
        });

        // RecyclerView reports onScrolled after the layout this causes, even with zero movement,
        // so the first video starts through the scroll listener.
        this.recyclerView.scrollToPosition(this.startPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees decoders and buffers; nulling the static field keeps the play button and
        // a later screen from using a released player.
        SimpleExoPlayer player = currentPlayer;
        if (player != null) {
            player.release();
            currentPlayer = null;
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (currentPlayer != null) {
            // Pauses playback while the screen is hidden without releasing the player, so onResume
            // can continue from the same point.
            currentPlayer.setPlayWhenReady(false);
            currentPlayer.getPlaybackState();
        }
    }

    /**
     * onResume follows every onPause, whether or not the activity was also stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentPlayer != null) {
            // Restarts only a player that still exists; after onDestroy the field is null and
            // nothing happens.
            currentPlayer.setPlayWhenReady(true);
            currentPlayer.getPlaybackState();
        }
    }
}
