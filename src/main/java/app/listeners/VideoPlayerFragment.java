/*
 * Shows a vertically paged feed of online videos, one full-screen item per page, and plays the one
 * in view with a single static ExoPlayer that the scroll listener rebuilds on each page change.
 * Pages arrive through three chained Retrofit calls and accumulate in allVideoList, which drives
 * both playback and further loads near the end. Share, send and download actions, from item views
 * via VideoAdapter or from the fragment's own buttons, reuse an existing local file or run a
 * DownloadTask that writes it and then acts on it. onCreateView must run before the static adapter
 * builds paths or resumePlayer touches the play button.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obvavex.fullscreenvideostatus.Modal.APIClient_data;
import com.obvavex.fullscreenvideostatus.Modal.Alldataexample;
import com.obvavex.fullscreenvideostatus.Modal.Api_onlinedata;
import com.obvavex.fullscreenvideostatus.Modal.RetrofitClient;
import com.obvavex.fullscreenvideostatus.Modal.Tokanmodal;
import com.obvavex.fullscreenvideostatus.Modal.apiLinkk;
import com.obvavex.fullscreenvideostatus.Modal.newexample;
import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.MyApplication;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import app.ads.DownloadFileHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VideoPlayerFragment extends Fragment implements Player.EventListener {
    /**
     * Root folder for title-based downloads, set in onCreateView from the external Downloads
     * folder plus the app name; static so the static VideoAdapter builds the same paths as the
     * fragment.
     */
    public static String downloadDirectory;
    public static boolean isOfflineMode;
    public boolean isFirstLoad = false;
    public TextView titleText;
    public com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory cacheDataSourceFactory;
    /**
     * Gate for the rating prompt after a finished download; DownloadTask clears it as soon as it
     * shows the prompt.
     */
    public static boolean shouldShowRating;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public String videoTitle;
    public String videoUrl;
    /**
     * Intent flags for the next DownloadTask; every click path that downloads sets all three, with
     * exactly one true, right before building the task.
     */
    public boolean shouldShare = false;
    public boolean shouldWhatsapp = false;
    public boolean shouldDownload = false;
    /**
     * Index of the list entry each DownloadTask reads a title from, and the position scrolled to
     * once the view is built; the shown code leaves it at 0.
     */
    public int startPosition = 0;
    /**
     * currentPosition is the page index of the item now playing; -1 means none, so the first
     * onScrolled call always builds a player.
     */
    public int initialPosition = 0, currentPosition = -1;
    public LinearLayoutManager layoutManager;
    public String param1;
    public String param2;
    /**
     * videoList holds only the latest page from the server and is replaced on each load, while
     * allVideoList accumulates every page and is what the scroll listener indexes to pick the
     * playing item.
     */
    public ArrayList<onlinedata> videoList = new ArrayList<>(), allVideoList = new ArrayList<>();
    public LottieAnimationView progressBar;
    public RecyclerView recyclerView;
    /**
     * Both come from the last page response: records per page and total page count; pageSize also
     * gates load-more until at least that many items exist.
     */
    public int pageSize, totalPages;
    public String apiUrl;
    /**
     * isLoadingMore blocks overlapping page requests; isLastPage stops them once the last page
     * number has been received.
     */
    public boolean isLoadingMore, isLastPage;
    /**
     * The page number last requested: raised before each request and rolled back by
     * pageLoadFailed.
     */
    public int currentPage;
    /**
     * Written by the DownloadTask constructor and by media-scanner callbacks that arrive
     * asynchronously; the shown code only logs it.
     */
    public String scannedFilePath;
    public VideoAdapter videoAdapter;
    /**
     * Static so the static pausePlayer and resumePlayer can toggle it; it refers to the button of
     * the most recently built view.
     */
    public static ImageView playButton;
    public FrameLayout whatsappButton, shareButton, downloadButton, deleteButton;
    public FrameLayout animationFrame;
    /**
     * The one player shared by all instances; the scroll listener releases it and installs a new
     * one each time the visible page changes.
     */
    public static SimpleExoPlayer player;
    public LinearLayout swipeLayout;
    /**
     * The most recent download dialog; each click that may download builds a new one and hands it
     * to its DownloadTask.
     */
    public Dialog progressDialog;
    /**
     * Label inside the newest dialog; onProgressUpdate of any running task writes here, so two
     * running tasks both update the newest dialog.
     */
    public TextView percentageText;
    public RelativeLayout noInternetLayout;
    public Button retryButton;
    /**
     * Read from the host activity's intent; when true the item share and send actions treat paths
     * as already local and skip downloading.
     */
    public static boolean isStorageDownload;
    public PlayerView playerView;

    /**
     * Stops playback without releasing the player, so resumePlayer continues from the same
     * position; with no player nothing happens, and the play button is shown only when a player
     * exists.
     */
    public static void pausePlayer() {
        Log.e("KKKKKKKK", "KKKK  pausePlayer .............");
        if (player != null) {
            player.setPlayWhenReady(false);
            playButton.setVisibility(View.VISIBLE);
            player.getPlaybackState();
        }
    }

    /**
     * Hides the play button before the null check, so playButton must already be set by
     * onCreateView; with no player only the button changes.
     */
    public static void resumePlayer() {
        Log.e("KKKKKKKK", "KKKK  resumePlayer .............");
        playButton.setVisibility(View.GONE);
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }


    /**
     * Builds downloadDirectory/<title>.mp4, creating the folder if needed. The exists branch
     * leaves the file as it is and nothing is created when it is absent, so later exists() checks
     * only see files a download wrote. Example: title "Rain" gives <Downloads>/<app
     * name>/Rain.mp4.
     */
    public final String getVideoFilePath(String fileName) {
        fileName = fileName + ".mp4";
        Log.e("kkk...", "...........fileName......." + fileName);
        File file = new File(downloadDirectory);
        Log.e("kkk...", "........file.getAbsolutePath()......." + file.getAbsolutePath());
        file.mkdirs();
        File file2 = resolveInDirectory(file, "" + fileName);
        if (file2.exists()) {
            try {
                file2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.e("kkk.....", "...file2.getAbsolutePath()....." + file2.getAbsolutePath());
        return file2.getAbsolutePath();
    }


    /**
     * Keeps the result inside dir: a target whose canonical path starts with dir's canonical path
     * plus a separator is returned as is; otherwise, or when canonicalisation throws, slashes and
     * backslashes become underscores. Example: "../x.mp4" resolves outside dir, so it becomes
     * ".._x.mp4" inside dir.
     */
    private static File resolveInDirectory(File dir, String fileName) {
        File target = new File(dir, fileName);
        try {
            String base = dir.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(base)) {
                return target;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String flatName = fileName.replace('/', '_').replace('\\', '_');
        // A bare "." or ".." would still name dir or its parent, so it gets a leading underscore:
        // ".." becomes "_..".
        if (flatName.equals(".") || flatName.equals("..")) {
            flatName = "_" + flatName;
        }
        return new File(dir, flatName);
    }

    /**
     * Pauses playback, then offers the file through the system chooser as a FileProvider content
     * URI with a fixed subject and text. Any exception, including one from building the URI, is
     * only printed and no chooser appears.
     */
    public void shareVideo(String fileName) {
        pausePlayer();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus" + "\n\n");
            Uri parse = FileProvider.getUriForFile(getActivity(), "com.obvavex.fullscreenvideostatus.fileProvider", new File(fileName));
            shareIntent.putExtra(Intent.EXTRA_STREAM, parse);
            startActivity(Intent.createChooser(shareIntent, "Share Using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads connectivity through the static MainActivity.currentActivity, not this fragment's
     * context. Returns true only when an active network exists and reports both available and
     * connected; no active network or any exception gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) MainActivity.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) ? false : true;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }



    /**
     * Sends the file straight to one target app via setPackage, granting it read access to the
     * content URI. The URI is built outside the try, so its exceptions reach the caller; only a
     * missing target activity becomes a toast.
     */
    public final void shareToWhatsapp(String path) {
        Uri parse = FileProvider.getUriForFile(getActivity(), "com.obvavex.fullscreenvideostatus.fileProvider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setAction(Intent.ACTION_SEND);
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_STREAM, parse);
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus" + "\n\n");
        share.setType("video/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * param1 and param2 stay null when there are no arguments. They are only logged later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_video_player_activity, container, false);
        Log.e("kkkkkkkkkkkkkkkk", ".....onCreateView....");
        RelativeLayout bottomAdsLayout = view.findViewById(R.id.ad_bottom);
        progressBar = view.findViewById(R.id.progressBar);
        noInternetLayout = view.findViewById(R.id.nointernet);
        playButton = view.findViewById(R.id.play);
        retryButton = view.findViewById(R.id.net);
        bottomAdsLayout.setVisibility(View.GONE);
        // Resumes the current player; the button is hidden again here as well as in resumePlayer.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumePlayer();
                playButton.setVisibility(View.GONE);
            }
        });
        // Retry proceeds only when online, showing the spinner and calling loadVideos(true); after
        // a failure pageLoadFailed has rolled currentPage back, so the same page is asked for
        // again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("kkkkkkkkkkkkkkkk", ".....onCreateView....");
                if (isNetworkAvailable()) {
                    noInternetLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadVideos(true);
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Fragment fields survive when only the view is rebuilt, so paging counters, both lists
        // and the playing index are reset here before the new adapter and scroll listener use
        // them.
        isLoadingMore = false;
        isLastPage = false;
        currentPage = 0;
        allVideoList = new ArrayList<>();
        videoList = new ArrayList<>();
        currentPosition = -1;
        isFirstLoad = false;
        playerView = view.findViewById(R.id.exoplayerView);
        recyclerView = view.findViewById(R.id.recylerview);
        swipeLayout = view.findViewById(R.id.swip_lin);
        animationFrame = view.findViewById(R.id.frameanim);
        whatsappButton = view.findViewById(R.id.whatsup);
        // Must be set before any path is built, including by the static adapter's getFilePath,
        // since File rejects a null path.
        downloadDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name);
        deleteButton = view.findViewById(R.id.del);
        videoTitle = new onlinedata().getTitle();
        getActivity().getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE);
        // The bouncing swipe hint runs only on the first online view built after start, guarded by
        // the static SplashStartBtnActivity.isSplashDone flag; offline, the retry layout is shown
        // instead and the spinner hidden.
        if (isNetworkAvailable()) {
            if (!SplashStartBtnActivity.isSplashDone) {
                SplashStartBtnActivity.isSplashDone = true;
                animationFrame.setVisibility(View.VISIBLE);
                // Moves swipeLayout's translationY from -100 to 0 with a bounce, 5000 ms per
                // cycle, repeating without end; the runnable posted for 5000 ms later hides the
                // frame that holds the hint.
                ObjectAnimator translation = ObjectAnimator.ofFloat(swipeLayout, "translationY", -100f, 0);
                translation.setDuration(5000);
                translation.setInterpolator(new BounceInterpolator());
                translation.setRepeatCount(ObjectAnimator.INFINITE);
                translation.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.clearAnimation();
                        animationFrame.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        } else {
            retryButton.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        downloadButton = view.findViewById(R.id.downloadbutton);
        titleText = view.findViewById(R.id.text);
        shareButton = view.findViewById(R.id.share_btn);
        getActivity().getIntent().getBooleanExtra("show", false);
        // Copied into the static isStorageDownload, which the item click handler reads on every
        // tap.
        isStorageDownload = getActivity().getIntent().getBooleanExtra("storagedownload", false);

        // Each branch sets the share/send/download flags before starting a DownloadTask, because
        // the task takes its own copy of them when it is created.
        VideoAdapter videoAdapter = new VideoAdapter(getActivity(), videoList,
                new VideoAdapter.OnItemClickListener() {
                    // Dispatches on the id of the clicked sub-view. Share, download and send pause
                    // playback, resolve the title-based path, reuse an existing file and otherwise
                    // show a non-cancelable progress dialog and start a DownloadTask; a tap on the
                    // main layout only pauses.
                    public void onItemClick(int position, onlinedata item, View view) {
                        if (view.getId() == R.id.share_btn) {
                            shouldShare = true;
                            shouldWhatsapp = false;
                            shouldDownload = false;
                            String videoUrl = item.getVideo();
                            String videoTitle = item.getTitle();
                            pausePlayer();
                            // For stored downloads the item's video field is handed straight to
                            // shareVideo as a local path, with no download.
                            if (isStorageDownload) {
                                shareVideo(videoUrl);
                            } else {
                                Log.e("KKKKKKKK", "elseelse  :::::");
                                progressDialog = new Dialog(getActivity());
                                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                progressDialog.setCancelable(false);
                                progressDialog.setContentView(R.layout.download_dialog);
                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // The dialog is sized to 60% of screen width and 40% of height; on
                                // a 1080 x 1920 screen that is 648 x 768 pixels.
                                double width = (double) getResources().getDisplayMetrics().widthPixels;
                                Double.isNaN(width);
                                double width2 = (double) getResources().getDisplayMetrics().heightPixels;
                                Double.isNaN(width2);
                                progressDialog.getWindow().setLayout((int) (width * 0.6d), (int) (width2 * 0.4d));
                                percentageText = progressDialog.findViewById(R.id.text_percentage);
                                String videoUri = getVideoFilePath(videoTitle);
                                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + videoUri);
                                // Scanning registers the path with the media store; its callback
                                // runs later, so the scannedFilePath logged on the next line may
                                // still hold an older value.
                                MediaScannerConnection.scanFile(getActivity(),
                                        new String[]{videoUri}, null, new ScanCompletedTracker(VideoPlayerFragment.this));
                                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::path1:::::::" + scannedFilePath);
                                File file3 = new File(videoUri);
                                // An existing file is shared at once; otherwise it is downloaded
                                // first, and DownloadTask.onPostExecute shares it because the
                                // share flag was set.
                                if (file3.exists()) {
                                    shareVideo(videoUri);
                                } else {
                                    shouldShare = true;
                                    shouldWhatsapp = false;
                                    shouldDownload = false;
                                    new DownloadTask(getActivity(), progressDialog, videoUrl,
                                            videoUri, videoList, startPosition).execute(new Void[0]);
                                }
                            }
                            Log.e("KKKKKKKK", "share_btn  getIdgetId");
                        } else if (view.getId() == R.id.downloadbutton) {
                            Log.e("KKKKKKKKKKK", "dow");
                            Log.e("KKKKKKKKKKK", "dowhome_Get_Set.getTitle()....." + item.getTitle());
                            shouldWhatsapp = false;
                            shouldDownload = true;
                            shouldShare = false;
                            String videoUrl = item.getVideo();
                            String videoTitle = item.getTitle();
                            pausePlayer();
                            Log.e("KKKKKKKKKKK", " else if dow.................." + videoTitle);
                            String file = getVideoFilePath(videoTitle);
                            Log.e("KKKKKKKKKKK", " else if dow.................." + file);
                            progressDialog = new Dialog(getActivity());
                            File file2 = new File(file);
                            // An existing title-based file only hides the fragment's download
                            // button and shows a toast; no second download starts.
                            if (file2.exists()) {
                                Log.e("KKKKKKKKKKK", " else.............");
                                downloadButton.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e("KKKKKKKKKKK", " else.............");
                                Log.e("KKKKKKKK", "elseelse  :::::");
                                progressDialog = new Dialog(getActivity());
                                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                progressDialog.setCancelable(false);
                                progressDialog.setContentView(R.layout.download_dialog);
                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                double width = (double) getResources().getDisplayMetrics().widthPixels;
                                Double.isNaN(width);
                                Double.isNaN(width);
                                double width2 = (double) getResources().getDisplayMetrics().heightPixels;
                                Double.isNaN(width2);
                                Double.isNaN(width2);
                                // Same 60% by 40% sizing as the share branch.
                                progressDialog.getWindow().setLayout((int) (width * 0.6d), (int) (width2 * 0.4d));
                                percentageText = progressDialog.findViewById(R.id.text_percentage);
                                String videoUri = file;
                                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + videoUri);
                                MediaScannerConnection.scanFile(getActivity(),
                                        new String[]{videoUri}, null, new ScanCompletedUpdater(VideoPlayerFragment.this));
                                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::path1:::::::" + scannedFilePath);
                                new DownloadTask(getActivity(), progressDialog, videoUrl, videoUri,
                                        videoList, startPosition).execute(new Void[0]);
                            }
                        } else if (view.getId() == R.id.whatsup) {
                            shouldShare = false;
                            shouldDownload = false;
                            shouldWhatsapp = true;
                            String uriStr = item.getVideo();
                            String videoTitle = item.getTitle();
                            String videoUri = getVideoFilePath(videoTitle);
                            // For stored downloads the title-based path is sent as is, whereas the
                            // share branch uses the item's video field as the path.
                            if (isStorageDownload) {
                                shareToWhatsapp(videoUri);
                            } else {
                                // Installation is detected by asking PackageManager for the
                                // package; NameNotFoundException means it is absent, and then
                                // nothing is downloaded or sent.
                                PackageManager pm = getActivity().getPackageManager();
                                boolean installed;
                                try {
                                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                    installed = true;
                                } catch (PackageManager.NameNotFoundException e) {
                                    installed = false;
                                }
                                if (!installed) {
                                    Toast.makeText(getActivity(), "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.e("KKKKKKKK", "elseelse  :::::");
                                    progressDialog = new Dialog(getActivity());
                                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setContentView(R.layout.download_dialog);
                                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    double width = (double) getResources().getDisplayMetrics().widthPixels;
                                    Double.isNaN(width);
                                    Double.isNaN(width);
                                    double width2 = (double) getResources().getDisplayMetrics().heightPixels;
                                    Double.isNaN(width2);
                                    Double.isNaN(width2);
                                    progressDialog.getWindow().setLayout((int) (width * 0.6d), (int) (width2 * 0.4d));
                                    percentageText = progressDialog.findViewById(R.id.text_percentage);
                                    Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + videoUri);
                                    MediaScannerConnection.scanFile(getActivity(),
                                            new String[]{videoUri}, null, new ScanCompletedListener(VideoPlayerFragment.this));
                                    Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::path1:::::::" + scannedFilePath);
                                    File file2 = new File(videoUri);
                                    if (file2.exists()) {
                                        shareToWhatsapp(videoUri);
                                    } else {
                                        DownloadTask downloadTask = new DownloadTask(getActivity(),
                                                progressDialog, uriStr, videoUri, videoList, startPosition);
                                        downloadTask.execute(new Void[0]);
                                    }
                                }
                            }
                            Log.e("KKKKKKKK", "share_btn  getIdgetId");
                        } else if (view.getId() == R.id.mainlayout) {
                            playButton.setVisibility(View.VISIBLE);
                            pausePlayer();
                        }
                    }
                });
        // With items that fill the RecyclerView, LinearSnapHelper settles each fling on one item,
        // which the offset-divided-by-height page index in onScrolled relies on.
        recyclerView.setHasFixedSize(false);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The first page is requested for each built view, from the state reset above.
        if (!isFirstLoad) {
            Log.e("llll1.....", "...isfirstpage_: " + isFirstLoad);
            isFirstLoad = true;
            loadVideos(true);
        }
        videoAdapter.setHasStableIds(true);
        // Kept in the field so loadVideos and onPlayerStateChanged reach the same adapter the
        // RecyclerView shows.
        this.videoAdapter = videoAdapter;
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state change hides the play button; a new or resumed item then plays
                // without it.
                playButton.setVisibility(View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                playButton.setVisibility(View.GONE);
                int pos;
                Log.e("KKKKKKK", "recyclerView.getHeight() ......" + recyclerView.getHeight());
                Log.e("KKKKKKK", "recyclerView.computeVerticalScrollOffset().... ......" + recyclerView.computeVerticalScrollOffset());
                // Page index of the item in view, from pixels scrolled divided by the
                // RecyclerView's height. Example: height 1920 and offset 3840 give 2, while offset
                // 3839 still gives 1, so the switch happens once the new item's top reaches the
                // top.
                pos = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                Log.e("KKKKKKK", "computeVerticalScrollOffset... ......" + pos);
                // Only a page change rebuilds the player; smaller scrolls within a page leave
                // playback alone.
                if (pos != currentPosition) {
                    currentPosition = pos;
                    // The old player is detached from this listener and released before a new one
                    // is built, so its state events no longer reach onPlayerStateChanged.
                    if (player != null) {
                        player.removeListener(VideoPlayerFragment.this);
                        player.release();
                        player.release();
                    }
                    pos = currentPosition;
                    // The playing item comes from allVideoList; its title fills titleText and its
                    // URL becomes videoUrl, which the fragment-level share, send and download
                    // buttons use.
                    onlinedata newPosition = allVideoList.get(pos);
                    titleText.setText(newPosition.getTitle());
                    videoUrl = newPosition.getVideo();
                    // Media is read through MyApplication.cache by a cache-backed data source over
                    // a default upstream source; the cast requires that cache to be a SimpleCache.
                    cacheDataSourceFactory = new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory((com.google.android.exoplayer2.upstream.cache.SimpleCache) MyApplication.cache,
                            new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "Hello India")),
                            2);
                    androidx.fragment.app.FragmentActivity activity = getActivity();
                    SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(activity, new DefaultRenderersFactory(activity), new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory());
                    SimpleExoPlayer newPlayer = builder.build();
                    Uri videoUri = Uri.parse(videoUrl);
                    newPlayer.prepare(
                            new ProgressiveMediaSource.Factory(cacheDataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).
                                    createMediaSource(videoUri));
                    // Rebinds every item before the player is attached to the view found next.
                    videoAdapter.notifyDataSetChanged();
                    newPlayer.addListener(VideoPlayerFragment.this);
                    // The new player goes into the PlayerView inside the item at pos, which must
                    // be laid out for findViewByPosition to return it.
                    PlayerView exoplayerView = layoutManager.findViewByPosition(pos).findViewById(R.id.exoplayerView);
                    exoplayerView.setPlayer(newPlayer);
                    exoplayerView.setResizeMode(4);
                    newPlayer.setPlayWhenReady(true);
                    // Stored in the static field so pausePlayer, resumePlayer, onPause and
                    // onDestroy act on this player.
                    player = newPlayer;
                }
                // Despite its name, firstVisibleItemPosition holds the number of attached
                // children; pos is reused below for the first visible index.
                int firstVisibleItemPosition = layoutManager.getChildCount();
                int pos3 = layoutManager.getItemCount();
                pos = layoutManager.findFirstVisibleItemPosition();
                Log.e("llll.....", ".........2222....firstVisibleItemPosition :: " + pos);
                // -1 is RecyclerView's no-position value, so this check passes for any returned
                // index.
                boolean isValidFirstItem = pos >= -1;
                boolean isNotLoadingAndNotLastPage = !isLoadingMore && !isLastPage;
                // Load-more needs visible children plus first visible index to reach the item
                // count. Example: 1 child, first visible 9, 10 items, pageSize 10: 1 + 9 >= 10 and
                // 10 >= 10, so with no load running and not on the last page, the next page is
                // requested while totalPages >= currentPage.
                boolean isAtLastItem = firstVisibleItemPosition + pos >= pos3;
                boolean totalIsMoreThanVisible = pos3 >= pageSize;
                Log.e("llll.....", ".........2222....totalItemCount :: " + pos3);
                Log.e("llll.....", ".........2222....pageSize :: " + pageSize);
                Log.e("llll.....", ".........2222....isValidFirstItem :: " + isValidFirstItem);
                Log.e("llll.....", ".........2222....isAtLastItem :: " + isAtLastItem);
                Log.e("llll.....", ".........2222....isNotLoadingAndNotLastPage :: " + isNotLoadingAndNotLastPage);
                Log.e("llll1.....", "...@@@@.....totalpage111 :: " + totalPages);
                Log.e("llll1.....", "...@@@@.....mCurrentPage :: " + currentPage);
                Log.e("llll.....", ".........2222....totalIsMoreThanVisible :: " + totalIsMoreThanVisible);
                boolean shouldLoadMore = isValidFirstItem && isAtLastItem && totalIsMoreThanVisible && isNotLoadingAndNotLastPage;
                Log.e("llll1.....", "...@@@@.....shouldLoadMore :: " + shouldLoadMore);
                if (shouldLoadMore) {
                    if (totalPages >= currentPage) {
                        Log.e("jjjjjjjjjj", ". ...........load more data....................: ");
                        // Scroll-triggered loads pass false, which makes loadVideos swap the
                        // adapter's list for the accumulated one.
                        loadVideos(false);
                    }
                }
            }

        });
        recyclerView.scrollToPosition(startPosition);
        // The fragment's own share button works on videoUrl, the item last made current by
        // onScrolled, and names the file after the URL's last path segment through
        // DownloadFileHelper rather than after the title. Example: ".../v/abc.mp4" gives
        // "abc.mp4"; a URL without a slash is used whole, since lastIndexOf returns -1 and the
        // substring starts at 0.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
                Log.e("KKKKKKKK", "setOnClickListener  :::::");
                String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                String filePath = DownloadFileHelper.getDownloadFilePath(fileName);
                File videoFile = new File(filePath);
                if (videoFile.exists()) {
                    shareVideo(filePath);
                } else {
                    // A missing file gets a non-cancelable progress dialog and a DownloadTask that
                    // shares the file once written.
                    progressDialog = new Dialog(getActivity());
                    progressDialog = new Dialog(getActivity());
                    Log.e("KKKKKKKK", "elseelse  :::::");
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setCancelable(false);
                    progressDialog.setContentView(R.layout.download_dialog);
                    progressDialog.getWindow().
                            setBackgroundDrawable(new ColorDrawable(
                                    Color.TRANSPARENT));
                    getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    double widthD = (double) getResources().getDisplayMetrics().widthPixels;
                    Double.isNaN(widthD);
                    double heightD = (double) getResources().getDisplayMetrics().heightPixels;
                    Double.isNaN(heightD);
                    // 60% of width and 40% of height, truncated to whole pixels: 648 x 768 on a
                    // 1080 x 1920 screen.
                    int width = (int) (widthD * 0.6);
                    int height = (int) (heightD * 0.4);
                    progressDialog.getWindow().setLayout(width, height);
                    percentageText = progressDialog.findViewById(R.id.text_percentage);
                    String videoUri = filePath;
                    Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + videoUri);
                    // Scan the video file
                    MediaScannerConnection.scanFile(getActivity(),
                            new String[]{videoUri},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    scannedFilePath = path;
                                }
                            });
                    videoFile = new File(videoUri);
                    if (videoFile.exists()) {
                        shareVideo(videoUri);
                    } else {
                        shouldShare = true;
                        shouldWhatsapp = false;
                        shouldDownload = false;
                        Log.e("KKKKKKKKKKKKKKKK", "Ff....................." + videoUri);
                        Log.e("KKKKKKKKKKKKKKKK", "videoUri................" + videoUrl);
                        DownloadTask downloadTask = new DownloadTask(getActivity(), progressDialog,
                                videoUrl, videoUri, videoList, startPosition);
                        downloadTask.execute(new Void[0]);
                    }
                }
            }
        });
        // Same URL-based lookup as the share button; a missing file first requires the target app
        // to be installed before any download starts.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
                Log.e("KKKKKKKK", "setOnClickListener  :::::");
                String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                String filePath = DownloadFileHelper.getDownloadFilePath(fileName);
                File videoFile = new File(filePath);
                if (videoFile.exists()) {
                    shareToWhatsapp(filePath);
                } else {
                    PackageManager pm = getActivity().getPackageManager();
                    boolean installed;
                    try {
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                        installed = false;
                    }
                    if (!installed) {
                        Toast.makeText(getActivity(), "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("KKKKKKKK", "elseelse  :::::");
                        progressDialog = new Dialog(getActivity());
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setCancelable(false);
                        progressDialog.setContentView(R.layout.download_dialog);
                        Window window = getActivity().getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        double width = (double) getResources().getDisplayMetrics().widthPixels;
                        Double.isNaN(width);
                        Double.isNaN(width);
                        double height = (double) getResources().getDisplayMetrics().heightPixels;
                        Double.isNaN(height);
                        Double.isNaN(height);
                        // This dialog is 65% by 35%: 702 x 672 pixels on a 1080 x 1920 screen.
                        progressDialog.getWindow().setLayout((int) (width * 0.65d), (int) (height * 0.35d));
                        percentageText = progressDialog.findViewById(R.id.text_percentage);
                        String videoUri = filePath;
                        Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + videoUri);
                        MediaScannerConnection.scanFile(getActivity(),
                                new String[]{videoUri},
                                null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        scannedFilePath = path;
                                    }
                                });
                        videoFile = new File(videoUri);
                        if (videoFile.exists()) {
                            shareToWhatsapp(videoUri);
                        } else {
                            shouldShare = false;
                            shouldDownload = false;
                            shouldWhatsapp = true;
                            Log.e("KKKKKKKKKKKKKKKK", "Ff....................." + videoUri);
                            Log.e("KKKKKKKKKKKKKKKK", "videoUri................" + videoUrl);
                            DownloadTask downloadTask = new DownloadTask(getActivity(), progressDialog,
                                    videoUrl, videoUri, videoList, startPosition);
                            downloadTask.execute(new Void[0]);
                        }
                    }
                }

            }
        });
        // Always starts a download with the download flag, without checking for an existing file;
        // DownloadTask's FileOutputStream then overwrites any file already at that path.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayer();
                progressDialog = new Dialog(getActivity());
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setCancelable(false);
                progressDialog.setContentView(R.layout.download_dialog);
                Window window = getActivity().getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                double width = (double) getResources().getDisplayMetrics().widthPixels;
                Double.isNaN(width);
                Double.isNaN(width);
                double height = (double) getResources().getDisplayMetrics().heightPixels;
                Double.isNaN(height);
                Double.isNaN(height);
                progressDialog.getWindow().setLayout((int) (width * 0.6d), (int) (height * 0.4d));
                percentageText = progressDialog.findViewById(R.id.text_percentage);
                String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                // Same URL-segment naming as the share and send buttons, so these three buttons
                // read and write one file per URL.
                String videoUri = DownloadFileHelper.getDownloadFilePath(fileName);
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + videoUri);
                MediaScannerConnection.scanFile(getActivity(),
                        new String[]{videoUri},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                scannedFilePath = path;
                            }
                        });
                shouldShare = false;
                shouldWhatsapp = false;
                shouldDownload = true;
                new DownloadTask(getActivity(), progressDialog, videoUrl,
                        videoUri, videoList, startPosition).execute(new Void[0]);
                // A process-wide AppCompat switch, set again on every click of this button.
                androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


            }
        });
        return view;
    }


    /**
     * Downloads videoUrl to fileName on a background thread, showing percent progress, then on the
     * main thread reports the result, may ask for a rating, and shares or sends the file according
     * to the flags copied at construction. As an AsyncTask, each instance can be executed once.
     */
    public class DownloadTask extends AsyncTask {
        public String noneName;
        public boolean isSuccess = true;
        public Dialog progressDialog;
        public String videoUrl;
        public Context context;
        public String fileName;
        public ArrayList<onlinedata> itemList;
        public int position;
        public boolean share = shouldShare, whatsapp = shouldWhatsapp, download = shouldDownload;

        /**
         * Also overwrites the fragment's scannedFilePath with the target path, so that field
         * tracks the newest task until a scan callback replaces it.
         */
        public DownloadTask(Context context, Dialog progressDialog, String videoUrl, String fileName, ArrayList<onlinedata> list, int position) {
            this.progressDialog = progressDialog;
            this.videoUrl = videoUrl;
            this.context = context;
            this.fileName = fileName;
            scannedFilePath = fileName;
            this.itemList = list;
            this.position = position;
        }

        /**
         * Returns null in every case; the outcome is carried by isSuccess, which onPreExecute set
         * to true and which is cleared on any failure.
         */
        public Object doInBackground(Object... voids) {
            int lengthOfFile;
            BufferedInputStream input;
            FileOutputStream output;
            byte[] data;
            long total;
            try {
                // Any exception while reading the title, opening the connection or creating the
                // output stream marks failure and returns before anything is written.
                URL url = new URL(this.videoUrl);
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var2::c:::::" + url);
                this.noneName = this.itemList.get(this.position).getTitle();
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var2:nameurl::::::" + this.noneName);
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::name:::::::" + this.fileName);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The length comes from this first connection, while the bytes come from a second
                // one opened by openStream; -1 means unknown and turns off progress updates.
                lengthOfFile = connection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                // The file is written to this task's fileName, never to scannedFilePath. That
                // field is set by the media scanner callback of whichever click started the
                // download.
                String path = this.fileName;
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var19:::::::" + path);
                File outputFile = new File(path);
                if (outputFile.exists()) {
                    outputFile.createNewFile();
                }
                // Opening the stream creates the file or truncates an existing one.
                output = new FileOutputStream(path);
                data = new byte[1024];
                total = 0L;
            } catch (Exception e) {
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var15:::::::" + e);
                this.isSuccess = false;
                return null;
            }
            try {
                while (true) {
                    // read returns -1 only at end of stream; that path flushes, closes both
                    // streams and returns with isSuccess still true.
                    int count = input.read(data);
                    if (count == -1) {
                        output.flush();
                        output.close();
                        input.close();
                        return null;
                    }
                    total += (long) count;
                    // The percentage is computed in long so 100 * total cannot overflow int on
                    // large files. Example: 512000 of 1024000 bytes gives 50, passed as a String
                    // to onProgressUpdate.
                    if (lengthOfFile != -1) publishProgress(new String[]{"" + ((int) ((100 * total) / ((long) lengthOfFile)))});
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // a failed copy is reported as a failed download below
                // Its partial file is removed, so no later click takes it for a finished download.
                try {
                    output.close();
                    input.close();
                } catch (IOException ignored) {
                }
                new File(this.fileName).delete();
            }
            // Reached only after a copy exception, so success is never reported for a partial
            // file.
            this.isSuccess = false;
            return null;
        }

        /**
         * Runs on the main thread after doInBackground. The success toast and media-scan broadcast
         * happen only on success; the dialog is dismissed in either case, and the finally drops
         * the reference even if dismiss throws.
         */
        public void onPostExecute(Object result) {
            if (!this.isSuccess) {
                Toast.makeText(this.context, "Can't download", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Download sucessfully", Toast.LENGTH_SHORT).show();
                Uri contentUri = Uri.fromFile(new File(this.fileName));
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                getActivity().sendBroadcast(mediaScanIntent);
                Log.e("path1111", ".............." + scannedFilePath);
            }
            try {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } finally {
                this.progressDialog = null;
            }
            // The rating prompt needs the download flag and shouldShowRating, then a draw of 0
            // from nextInt(2), about half the time, and a stored "rating" value below 1 in
            // rating_pref.
            if (download && shouldShowRating) {
                Random rand = new Random();
                int i1 = rand.nextInt(1 + 1) + 0;
                Log.e("KKKKKKKKKKKKK", "i1 .." + i1);
                if (i1 == 0) {
                    Log.e("KKKKKKKKKKKKK", "Rateus.......... .." + i1);
                    preferences = getActivity().getApplicationContext().getSharedPreferences("rating_pref", context.MODE_PRIVATE);
                    Log.e("KKKKKKKKKKKKK", "Rateus.......Rateus... ..");
                    if (preferences.getInt("rating", 0) < 1) {
                        Log.e("KKKKKKKKKKKKK", "Rateus.......nextInt... ..");
                        Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_rate);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.findViewById(R.id.cancle).setOnClickListener(new DismissClickListener(VideoPlayerFragment.this, dialog));
                        dialog.findViewById(R.id.Rate).setOnClickListener(new RatingClickListener(VideoPlayerFragment.this, dialog));
                        // Cleared before showing, so later downloads skip the prompt while the
                        // flag stays false.
                        shouldShowRating = false;
                        Log.e("KKKKKKKKKKKKK", "Rateus.......nextInt... ..");
                        dialog.show();
                    }
                }
            }
            // The flags were captured when the task was created, so a later click cannot change
            // what an earlier running task does here. A failed download is not shared.
            if (share && this.isSuccess) {
                shareVideo(this.fileName);
            }
            if (whatsapp && this.isSuccess) {
                Toast.makeText(context, "Download sucessfully", Toast.LENGTH_SHORT).show();
                shareToWhatsapp(this.fileName);
            }
        }

        /**
         * Shows the dialog before the background work starts and resets isSuccess for this run.
         */
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.show();
            this.isSuccess = true;
        }

        /**
         * publishProgress received a String[], which as the varargs argument becomes values
         * itself, so the cast holds; the text goes to the label of the most recently built dialog.
         */
        public void onProgressUpdate(Object... values) {
            Object[] objArr = values;
            percentageText.setText(Integer.parseInt(((String[]) objArr)[0]) + " %");
        }
    }


    /**
     * Releases the static player and nulls it, so pausePlayer and resumePlayer then skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("KKKKKKKK", "KKKK  onDestroy .............");
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Only pauses; the player stays prepared, and onStart does not restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("KKKKKKKK", "KKKK  onPause .............");
        pausePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("KKKKKKKK", "KKKK  onStart .............");
    }

    /**
     * State 2 shows the spinner and state 3 hides it. State 4 smooth-scrolls to the next index unless
     * the current item is the last one. With 10 items at position 9, nothing happens.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        int lastPos;
        if (playbackState == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == 3) {
            progressBar.setVisibility(View.GONE);
        } else if (playbackState == 4) {
            int lastPos2 = videoAdapter.getItemCount() - 1;
            lastPos = lastPos2;
            Log.e("vvvv.....", "......nextplay..........last_pos :: " + lastPos);
            if (lastPos != currentPosition) {
                recyclerView.smoothScrollToPosition(currentPosition + 1);
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }


    /**
     * Requests the next page through three asynchronous calls in sequence: a token, an API link
     * list from a separately built Retrofit client, then the page from the first link's video
     * status URL with the token. On Android, Retrofit delivers these callbacks on the main thread,
     * so the view updates inside them are allowed. refreshTokken only selects how the adapter's
     * list is updated.
     */
    public void loadVideos(final boolean refreshTokken) {
        Call<Tokanmodal> call = RetrofitClient.getRetrofitClient().getTokan();
        // Raised before the request so the page number sent is the new one; pageLoadFailed undoes
        // it on every failure path.
        currentPage++;
        // This flag blocks further load-more triggers from the scroll listener. It is cleared only
        // when a page arrives with status 200 and a non-null body, or by pageLoadFailed.
        isLoadingMore = true;
        call.enqueue(new Callback<Tokanmodal>() {
            @Override
            public void onResponse(Call<Tokanmodal> tokenCall, Response<Tokanmodal> response) {
                // A token response other than 200 ends the load as failed without any further
                // request.
                if (response.code() == 200) {
                    Log.e("KKKKKKKKKK", "response bbb...0000..." + response);
                    Log.e("KKKKKKKKKK", "response bbb...0000...  mParam2 :: " + param2);
                    final Tokanmodal tokanmodal = response.body();
                    Log.e("KKKKKKKKKK", "alldata..size.....");
                    Log.e("KKKKKKKKKK", "response.body()   ..." + response.body());
                    Log.e("KKKKKKKKKK", "tokanmodal..........");
                    // The token travels with the page request as "Bearer " followed by its value.
                    final String token = "Bearer " + tokanmodal.getToken();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl(APIClient_data.serverUrl("http://203.0.113.10:1133/"));
                    retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
                    retrofitBuilder.addConverterFactory(converterFactory);
                    Api_onlinedata retrofitInterface = retrofitBuilder.build().create(Api_onlinedata.class);
                    Call<newexample> apilinks = retrofitInterface.getAPIlinks();
                    apilinks.enqueue(new Callback<newexample>() {
                        @Override
                        public void onResponse(Call<newexample> call, Response<newexample> response) {
                            Log.e("vvvvvvvvvvvvvvvvv", "response bbb.url ..0000..." + response);
                            newexample newexample1 = response.body();
                            // A missing body or an empty link list ends this load as failed, so no
                            // page request is made.
                            if (newexample1 == null || newexample1.getAPIlinks() == null || newexample1.getAPIlinks().isEmpty()) {
                                pageLoadFailed();
                                Toast.makeText(progressBar.getContext(), "data not found", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Only the first link's video status URL is used; it is kept in
                            // apiUrl.
                            apiUrl = ((apiLinkk) newexample1.getAPIlinks().get(0)).getVideoStatusAPI();
                            // The page number goes as a string, with "0" as a fixed last argument.
                            Call<Alldataexample> call2 = RetrofitClient.getRetrofitClient().Alldatavideo(apiUrl, token, String.valueOf(currentPage), "0");
                            call2.enqueue(new Callback<Alldataexample>() {
                                @Override
                                public void onResponse(Call<Alldataexample> call2, Response<Alldataexample> response2) {
                                    if (response2.code() == 200) {
                                        Log.e("KKKKKKKKKK", "Alldataresponce......" + response2);
                                        Alldataexample alldataexample = response2.body();
                                        if (alldataexample != null) {
                                            totalPages = alldataexample.getTotalPages();
                                            pageSize = alldataexample.getRecordsPage();
                                            // videoList now refers to the page's own list, no
                                            // longer the one the adapter was built with.
                                            videoList = alldataexample.getData();
                                            Log.e("KKKKKKKKKK", "Alldata.....0000......getTotalRecords ::: " + alldataexample.getTotalRecords());
                                            Log.e("KKKKKKKKKK", "Alldata......0000.......totalpage111 ::: " + totalPages);
                                            Log.e("KKKKKKKKKK", "Alldata......0000.......pageSize ::: " + pageSize);
                                            // Each successful page is appended, so allVideoList
                                            // holds all pages in request order.
                                            allVideoList.addAll(videoList);
                                            progressBar.setVisibility(View.GONE);
                                            Log.e("KKKKKKKKKK", "Alldata size .........Alldatalist....  Alldatalist  " + allVideoList.size());
                                            Log.e("KKKKKKKKKK", "Alldata size .............  cur_All_data   " + videoList.size());
                                            // When refreshTokken is false, the adapter's list is
                                            // replaced by the accumulated list. When it is true,
                                            // the accumulated list is appended to the adapter's
                                            // list and a range insertion is reported.
                                            if (!refreshTokken) {
                                                videoAdapter.videoList = allVideoList;
                                                Log.e("llll....", "setList...0000......list :: " + videoAdapter.videoList.size());
                                                videoAdapter.notifyDataSetChanged();
                                            } else {
                                                ArrayList<onlinedata> list = allVideoList;
                                                int positionStart = videoAdapter.videoList.size();
                                                videoAdapter.videoList.addAll(list);
                                                videoAdapter.notifyItemRangeInserted(positionStart, list.size());
                                                Log.e("llll....", "addAll...0000......list :: " + videoAdapter.videoList.size());
                                            }
                                            isLoadingMore = false;
                                            // Example: with totalPages 3, receiving page 3 sets
                                            // isLastPage, which stops further scroll-triggered
                                            // loads.
                                            isLastPage = totalPages == currentPage;

                                        }
                                    } else {
                                        Log.e("KKKKKKKKKK", "fail");
                                        Log.e("KKKKKKKKKK", "response......" + response2);
                                        Toast.makeText(getActivity(), "data not found", Toast.LENGTH_SHORT).show();
                                        pageLoadFailed();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Alldataexample> call2, Throwable throwable2) {
                                    pageLoadFailed();
                                    Toast.makeText(progressBar.getContext(), "data not found", Toast.LENGTH_SHORT).show();
                                }
                            });
                            Log.e("vvvvvvvvvvvvvvvvv", "newexample .:::::::::::::." + ((apiLinkk) newexample1.getAPIlinks().get(0)).getVideoStatusAPI());
                            Log.e("vvvvvvvvvvvvvvvvv", "urlString   :::::::::::::::" + ((apiLinkk) newexample1.getAPIlinks().get(0)).getVideoStatusAPI());
                        }

                        @Override
                        public void onFailure(Call<newexample> call, Throwable throwable) {
                            pageLoadFailed();
                            Toast.makeText(progressBar.getContext(), "data not found", Toast.LENGTH_SHORT).show();

                        }
                    });
                    Log.e("KKKKKKKKKK", "mParam2......" + param2);
                    Log.e("KKKKKKKKKK", "mParam1......" + param1);
                } else {
                    // Shows a toast and rolls the page number back, like every other failure path.
                    Toast.makeText(getActivity(), "data not found", Toast.LENGTH_SHORT).show();
                    pageLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<Tokanmodal> call, Throwable t) {
                pageLoadFailed();
                Toast.makeText(progressBar.getContext(), "data not found", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * A page request that brought no page: the page number is rolled back and the spinner hidden,
     * so the next scroll near the end, or Retry, asks for the same page again.
     */
    public void pageLoadFailed() {
        currentPage--;
        isLoadingMore = false;
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPlaybackStateChanged(int playbackState) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    /**
     * Binds each onlinedata entry to a full-screen item and forwards clicks on its buttons to
     * OnItemClickListener. Being static, it reaches downloadDirectory and resolveInDirectory but
     * no fragment instance state; its public videoList is replaced or extended directly by
     * loadVideos.
     */
    public static class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public Context context;
        public ArrayList<onlinedata> videoList;
        public OnItemClickListener listener;


        public VideoAdapter(Context context, ArrayList<onlinedata> videoList, OnItemClickListener listener) {
            this.context = context;
            this.videoList = videoList;
            this.listener = listener;
        }

        @Override
        public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, then given MATCH_PARENT params so each item fills the
            // RecyclerView, giving one item per page.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_layout, null);

            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
            return new VideoAdapter.VideoViewHolder(view);
        }


        @Override
        public void onBindViewHolder(VideoAdapter.VideoViewHolder holder, int position) {
            boolean isDownloadPage = isOfflineMode;
            onlinedata home_Get_Set = videoList.get(position);
            VideoAdapter.OnItemClickListener listener = this.listener;
            // file1 uses the title-based path and goes to the download listener; the URL-based
            // path computed below is only used for the toast.
            String filePath = getFilePath(home_Get_Set.getTitle());
            File file1 = new File(filePath);
            Log.e("KKKKKKKK", ".........bind.............  :::::" + file1.exists());
            Log.e("KKKKKKKK", ".........bind..check_dow...........  :::::" + filePath);
            filePath = getFilePath(home_Get_Set.getTitle());
            String uri = home_Get_Set.getVideo();
            Log.e("hhhhhhhhhhhhhhhh", "uri ::" + uri);
            // Same last-segment rule as the fragment buttons: a URL without a slash is used whole.
            String name = uri.substring(uri.lastIndexOf("/") + 1);
            Log.e("hhhhhhhhhhhhhhhh", "name ::home_Get_Set  ....." + home_Get_Set);
            filePath = DownloadFileHelper.getDownloadFilePath(name);
            File file = new File(filePath);
            Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + file.exists());
            // Shown on every bind of an item whose URL-named file exists, so scrolling back to it
            // repeats the toast.
            if (file.exists()) {
                Toast.makeText(context, "Already Dowbload", Toast.LENGTH_SHORT).show();
                Log.e("kkkkk", "AlreadyAlready  ..");
            }
            String imageUrl = home_Get_Set.getThumb();
            // Each click target gets its own listener object holding the holder, the item and the
            // position at bind time.
            holder.itemView.setOnClickListener(new ItemClickListener(holder, listener, position, home_Get_Set));
            holder.whatsappButton.setOnClickListener(new LoggingItemClickListener(holder
                    , home_Get_Set, listener, position));
            holder.mainLayout.setOnClickListener(new SecondaryLoggingItemClickListener(holder
                    , home_Get_Set, listener, position));
            holder.downloadButton.setOnClickListener(new DownloadClickListener(holder, file1, listener, position, home_Get_Set));
            holder.shareButton.setOnClickListener(new SecondaryItemClickListener(holder, listener, position, home_Get_Set));
            holder.deleteButton.setOnClickListener(new TertiaryItemClickListener(holder, listener, position, home_Get_Set));
        }


        /**
         * Same as getVideoFilePath, for use from the static adapter: folder created if needed,
         * ".mp4" appended, result kept inside downloadDirectory, and no file created.
         */
        public String getFilePath(String fileName) {
            fileName = fileName + ".mp4";
            Log.e("kkk...", "...........fileName......." + fileName);
            File file = new File(downloadDirectory);
            Log.e("kkk...", "........file.getAbsolutePath()......." + file.getAbsolutePath());
            file.mkdirs();
            File file2 = resolveInDirectory(file, "" + fileName);
            if (file2.exists()) {
                try {
                    file2.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.e("kkk.....", "...file2.getAbsolutePath()....." + file2.getAbsolutePath());
            return file2.getAbsolutePath();
        }


        /**
         * Like getFilePath but without appending ".mp4", so the caller supplies any extension.
         */
        public static String getFilePathForFileName(String fileName) {
            Log.e("kkk...", "...........fileName......." + fileName);
            File file = new File(downloadDirectory);
            Log.e("kkk...", "........file.getAbsolutePath()......." + file.getAbsolutePath());
            file.mkdirs();
            File file2 = resolveInDirectory(file, "" + fileName);
            if (file2.exists()) {
                try {
                    file2.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.e("kkk.....", "...file2.getAbsolutePath()....." + file2.getAbsolutePath());
            return file2.getAbsolutePath();
        }


        @Override
        public int getItemCount() {
            // Counts whichever list videoList currently refers to, which loadVideos may have
            // replaced.
            return videoList.size();
        }


        /**
         * Looks up the item's sub-views once per holder, so binding only attaches listeners.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public PlayerView playerView;

            public FrameLayout shareButton, whatsappButton, downloadButton, deleteButton;
            public ImageView downloadIcon;

            public RelativeLayout mainLayout;


            public VideoViewHolder(View itemView) {
                super(itemView);
                playerView = itemView.findViewById(R.id.exoplayerView);
                shareButton = itemView.findViewById(R.id.share_btn);
                whatsappButton = itemView.findViewById(R.id.whatsup);
                downloadButton = itemView.findViewById(R.id.downloadbutton);
                deleteButton = itemView.findViewById(R.id.deletebutton);
                downloadIcon = itemView.findViewById(R.id.downloadbtn);
                mainLayout = itemView.findViewById(R.id.mainlayout);
            }

            /**
             * Gives listener code holding a holder access to the adapter that created it.
             */
            public VideoAdapter getOuter() {
                return VideoAdapter.this;
            }
        }

        /**
         * view is the clicked sub-view; the fragment's implementation tells the actions apart by
         * its id.
         */
        public interface OnItemClickListener {
            void onItemClick(int position, onlinedata item, View view);
        }


    }
}
