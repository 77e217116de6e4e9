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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import d.b.k.h_2;
import d.s.d.u;

import e.f.b.b.b1;
import e.f.b.b.b2.l0;
import e.f.b.b.b2.p;
import e.f.b.b.d1;
import e.f.b.b.d2.f_2;
import e.f.b.b.e1;
import e.f.b.b.f2.t;
import e.f.b.b.f2.w;
import e.f.b.b.g2.e0;
import e.f.b.b.k0;
import e.f.b.b.n1;
import e.f.b.b.p1;
import e.f.b.b.s0;
import e.f.b.b.g2.d_2;
import app.status.media.FbNativeAdListener;
import app.status.media.GoogleAdFailureListener;
import app.status.media.GoogleNativeAdListener;
import app.status.media.StatusFile;
import app.status.media.VideoStoryAdapter;
import app.status.media.WhatsupFragment;

import java.util.ArrayList;

/**
 * Vertical list of video stories. Only one player at a time is bound to the row at currentIndex,
 * and it is replaced whenever the computed page changes.
 */
public class Whatsup_VideoPlayActivity extends h_2 implements e1.a {
    /**
     * Static, so the click handler and the scroll listener reach it through the class. A later
     * instance reassigns it.
     */
    public static ImageView playButton;

    public static String videoUrl;

    /**
     * Static, so it outlives this activity and is shared by every instance. onDestroy releases it
     * and sets it to null.
     */
    public static n1 currentPlayer;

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
     * Starts at -1 so the first onScrolled call, which always computes 0 or more, counts as a page
     * change and binds a player.
     */
    public int currentIndex = -1;

    public RecyclerView recyclerView;

    public int startPosition;

    public ImageView backButton;

    public TextView titleText;

    public ArrayList items = new ArrayList();

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public static void loadUnifiedNativeAd(Whatsup_VideoPlayActivity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.currentActivity, SplashStartBtnActivity.nativeAdUnitId);
        builder.forUnifiedNativeAd(new GoogleNativeAdListener(activity));
        builder.withAdListener(new GoogleAdFailureListener(activity)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void D(int i) {
        d1.g(this, i);
    }

    @Override
    public void E(boolean z, int i) {
        d1.e(this, z, i);
    }

    @Override
    public void H(l0 groups, e.f.b.b.d2.k_2 selections) {
    }

    @Override
    public void K(boolean z) {
    }

    @Override
    public void M(b1 parameters) {
    }

    @Override
    public void U(boolean z) {
        d1.b(this, z);
    }

    @Override
    public void c() {
    }

    @Override
    public void f(int i) {
        d1.h(this, i);
    }

    /**
     * Moves to the next row, or closes the screen after the last one. lastPosition is one less
     * than adapter.a(): 5 gives 4.
     */
    public void playNext() {
        int lastPosition = this.adapter.a() - 1;

        Log.e("vvvv.....", "......nextplay..........last_pos :: " + lastPosition);
        if (lastPosition != this.currentIndex) {
            this.recyclerView.m0(this.currentIndex + 1);
        } else {
            finish();
        }
    }

    @Override
    public void g(boolean z, int i) {
        // Only state value 4 calls playNext. The values 2 and 3 and all others are ignored.
        if (i != 2 && i != 3 && i == 4) {
            playNext();
        }
    }

    @Override
    public void h(boolean z) {
    }

    @Override
    public void i(int i) {
    }

    @Override
    public void n(p1 timeline, Object o, int i) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fullvideo);
        e.f.b.c.b.l.h_2.k0(this);
        Context applicationContext = getApplicationContext();
        this.preferences = applicationContext.getSharedPreferences("status_saver_pref", 0);
        this.editor = this.preferences.edit();
        // Shares the list object with WhatsupFragment rather than a copy. Each element is cast to
        // StatusFile when its page becomes current.
        this.stories = WhatsupFragment.videoStories;

        Log.e("kkk", "imageStoryArraylist1  :::  ...." + this.stories.size());

        playButton = findViewById(R.id.play);
        this.tempLayout = findViewById(R.id.lytTemp);
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.adPlaceholder = findViewById(R.id.fl_adplaceholder);
        this.adBottom = findViewById(R.id.ad_bottom);
        this.adFrame = findViewById(R.id.fram);
        // Stays false on any exception, so a failed lookup counts as offline and the toast below
        // is shown.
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
        if (res) {
            this.nativeAd = new NativeAd(MainActivity.currentActivity, SplashStartBtnActivity.installAdPlacementId);
            this.nativeAd.setAdListener(new FbNativeAdListener(this));
            this.nativeAd.loadAd();
        } else {
            // The toast uses MainActivity.currentActivity, not this activity.
            Toast.makeText(MainActivity.currentActivity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button hides itself first. The player calls run only when a player exists.
                Whatsup_VideoPlayActivity.playButton.setVisibility(View.GONE);
                n1 player = Whatsup_VideoPlayActivity.currentPlayer;
                if (player != null) {
                    player.J(true);
                    Whatsup_VideoPlayActivity.currentPlayer.H();
                }
            }
        });
        this.deleteButton = findViewById(R.id.del);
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
        if (sharedPreferences.getInt("image_video_count", 1) == 2) {
            this.editor.putInt("image_video_count", 1).apply();
        } else {
            this.editor.putInt("image_video_count", 2).apply();
        }

        this.layoutManager = new LinearLayoutManager(1, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(false);
        new u().a(this.recyclerView);

        this.adapter = new VideoStoryAdapter(this, this.stories) {

        };
        this.adapter.f(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.h(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Whatsup_VideoPlayActivity.playButton.setVisibility(View.GONE);

                /*Looks for absolute position*/
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                /*Calculates the index of the current page*/
                int scrolledY = verticalScrollOffset / recyclerView.getHeight();
                // Integer division: with a height of 1920 px, offsets 0–1919 give 0 and 3840 gives
                // 2. This equals the row index only while every row is exactly as tall as the
                // RecyclerView.
                int temp_currentIndex = scrolledY;


                /*Checks if the current page has changed and if so plays the video at it*/
                if (temp_currentIndex != Whatsup_VideoPlayActivity.this.currentIndex) {
                    Whatsup_VideoPlayActivity.this.currentIndex = temp_currentIndex;
                    // The old player is handled before newPlayer is created, so at most one player
                    // stays tied to this activity.
                    if (Whatsup_VideoPlayActivity.currentPlayer != null) {
                        Whatsup_VideoPlayActivity.currentPlayer.c.f0(Whatsup_VideoPlayActivity.this);
                        Whatsup_VideoPlayActivity.currentPlayer.j();
                        n1 player = Whatsup_VideoPlayActivity.currentPlayer;
                        player.j();
                    }

                    int position = Whatsup_VideoPlayActivity.this.currentIndex;
                    Log.e("KKKKKKKKKKK", "video_Set    ");
                    // stories holds plain Objects, so any element that is not a StatusFile throws
                    // ClassCastException here.
                    StatusFile whatsup_modal = (StatusFile) Whatsup_VideoPlayActivity.this.stories.get(position);
                    Whatsup_VideoPlayActivity.videoUrl = whatsup_modal.filePath;
                    Log.e("KKKKKKKKKKK", "urlvideoo    :::: " + Whatsup_VideoPlayActivity.videoUrl);
                    // A new player is built on every page change instead of reusing the old one.
                    n1 newPlayer = d.u.u.i0(Whatsup_VideoPlayActivity.this, new f_2());

                    String userAgent = e0.M(Whatsup_VideoPlayActivity.this, "Origin");
                    t dataSourceFactory = new t(Whatsup_VideoPlayActivity.this, userAgent);
                    Object constant = e.f.b.b.y1.f_2.d_5;
                    w defaultExtractorsFactory = new w();
                    e.f.b.b.y1.f_2 defaultAllocator = new e.f.b.b.y1.f_2();
                    synchronized (defaultAllocator) {
                        defaultAllocator.a = 1;
                    }
                    Uri uri = Uri.parse(whatsup_modal.filePath);
                    s0.b builder = new s0.b();
                    builder.b = uri;
                    s0 item = builder.a();
                    d_2.m(item.b);
                    s0.e_2 itemInfo = item.b;
                    Uri uri2 = itemInfo.a;
                    Object itemTag = itemInfo.h;
                    Object sourceTag = itemTag != null ? itemTag : null;

                    p mediaSource = new p(uri2, dataSourceFactory, defaultAllocator, defaultExtractorsFactory, null, 1048576, sourceTag, null);

                    Log.e("KKKKKKKKKKK", "text  ............" + Whatsup_VideoPlayActivity.this.titleText);
                    Log.e("KKKKKKKKKKK", "modal_whatsup.getFilename() ..........null");

                    newPlayer.i(mediaSource);
                    Whatsup_VideoPlayActivity.this.adapter.c.b();
                    newPlayer.c.X(Whatsup_VideoPlayActivity.this);

                    // The view returned for position must be non-null and contain
                    // R.id.exoplayerView. Otherwise this line throws NullPointerException.
                    PlayerView playerView = (PlayerView) Whatsup_VideoPlayActivity.this.layoutManager.t(position).findViewById(R.id.exoplayerView);
                    playerView.setPlayer(newPlayer);
                    newPlayer.J(true);
                    // Stored only after binding, so the next page change handles exactly this
                    // player.
                    Whatsup_VideoPlayActivity.currentPlayer = newPlayer;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Whatsup_VideoPlayActivity.playButton.setVisibility(View.GONE);
            }
        });

        this.recyclerView.j0(this.startPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check and the release.
        n1 player = currentPlayer;
        if (player != null) {
            player.j();
            // Cleared so that the next instance finds no player left over from this one.
            currentPlayer = null;
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (currentPlayer != null) {
            currentPlayer.J(false);
            currentPlayer.H();
        }
    }

    /**
     * onRestart runs only after onStop. A pause that never reached onStop does not pass through
     * here.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (currentPlayer != null) {
            currentPlayer.J(true);
            currentPlayer.H();
        }
    }

    @Override
    public void o(int i) {
    }

    @Override
    public void p(k0 error) {
    }

    @Override
    public void s(boolean z) {
        d1.a(this, z);
    }

    @Override
    public void t(s0 item, int i) {
        d1.d(this, item, i);
    }

    @Override
    public void z(p1 timeline, int i) {
        d1.o(this, timeline, i);
    }
}
