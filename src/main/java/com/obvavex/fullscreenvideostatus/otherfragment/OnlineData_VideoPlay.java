/*
 * Shows a vertically snapping list of full-screen online videos, read as JSON from the
 * "galleryvideo" preferences, and plays the item the scroll offset places on screen, building a
 * new ExoPlayer each time that item changes. Reaching the end of the list requests a token through
 * Retrofit and advances currentPage, and VideoTokenCallback handles the response. Share, download
 * and messaging buttons, both per row through VideoAdapter's callback and on the activity itself,
 * work out a local file path and, when that file is missing, start DownloadTask behind a progress
 * dialog. Before each task starts, exactly one of isShareAction, isDownloadAction and
 * isWhatsappAction is set, and onPostExecute reads those shared flags to choose the follow-up.
 * Player state changes drive the loading animation and auto-advance, while pause, back and destroy
 * stop or release the player.
 */
package com.obvavex.fullscreenvideostatus.otherfragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvavex.fullscreenvideostatus.Modal.RetrofitClient;
import com.obvavex.fullscreenvideostatus.Modal.Tokanmodal;
import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.MyApplication;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import app.ads.DownloadFileHelper;
import app.onlinevideo.fragment.DialogDismissListener;
import app.onlinevideo.fragment.ItemClickHandler;
import app.onlinevideo.fragment.ItemClickListener;
import app.onlinevideo.fragment.ItemPressListener;
import app.onlinevideo.fragment.ItemTapListener;
import app.onlinevideo.fragment.LoggingClickListener;
import app.onlinevideo.fragment.DownloadClickListener;
import app.onlinevideo.fragment.RatingClickListener;
import app.onlinevideo.fragment.ScanCompletedListener;
import app.onlinevideo.fragment.ScanCompletedTracker;
import app.onlinevideo.fragment.ScanCompletedUpdater;
import app.onlinevideo.fragment.VideoAdListener;
import app.onlinevideo.fragment.VideoNativeAdListener;
import app.onlinevideo.fragment.VideoTokenCallback;
import app.onlinevideo.fragment.VideoUnifiedAdLoadedListener;

import retrofit2.Call;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OnlineData_VideoPlay extends AppCompatActivity implements Player.EventListener {
    /**
     * Loaded from "rating_pref" in onPostExecute just before it is read; the rating dialog appears
     * only while the stored "rating" int is below 1, and 0 is the default when the key is absent.
     */
    public SharedPreferences ratingPrefs;
    /**
     * Set in onCreate to whatever title a freshly constructed onlinedata carries; the click
     * handlers below declare their own local defaultTitle from the tapped item and do not read
     * this field.
     */
    public String defaultTitle;

    /**
     * Filled by Gson in onCreate and handed to VideoAdapter as the same list object, so the
     * positions onScrolled reads here match the rows the adapter shows.
     */
    public ArrayList<onlinedata> videoList;

    /**
     * The only player the activity tracks: onScrolled releases and replaces it whenever the
     * visible index changes, pausePlayer pauses it, and onDestroy releases it and sets it to null.
     * It stays null until the first onScrolled call.
     */
    public SimpleExoPlayer player;
    public RelativeLayout mainLayout;
    /**
     * Starts at -1 so the first onScrolled call, whose index is 0 or more, always counts as a
     * change and builds the first player.
     */
    public int currentIndex = -1;

    /**
     * From the "index" intent extra; the shown code only logs it.
     */
    public String index;
    /**
     * Taken from the "video_uri" intent extra and left null when that extra is absent. The
     * activity-level share, messaging and download buttons use its last path segment as the file
     * name, so ".../clips/song.mp4" gives "song.mp4".
     */
    public String videoUri;

    /**
     * From the "getrecord" intent extra; a load-more request is made only once the adapter holds
     * at least this many items.
     */
    public int pageSize;
    /**
     * From the "Totalpage" intent extra; load-more requests stop once currentPage is no longer
     * below it.
     */
    public int totalPages;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;


    public RecyclerView recyclerView;
    public LottieAnimationView loadingAnimation;
    public PlayerView playerView;
    public ImageView playButton,backButton;
    public LinearLayoutManager layoutManager;
    public Button netButton;
    public FrameLayout frame,animFrame,  deleteButton,shareBtn,whatsappButton, downloadButton;

    /**
     * Rebuilt on every visible-index change around the application-wide cache, so a video watched
     * earlier can be read back from that cache.
     */
    public CacheDataSourceFactory dataSourceFactory;
    /**
     * The item at currentIndex. Its title goes into titleText and its video string becomes the
     * media URI.
     */
    public onlinedata currentVideo;

    public VideoAdapter adapter;


    /**
     * Points at the percentage text of whichever download dialog was built last; DownloadTask
     * writes progress here, so progress always appears in that newest dialog.
     */
    public TextView percentageText;
    public String pendingTitle;
    public ArrayList<onlinedata> videoListCopy = new ArrayList<>();

    /**
     * Downloads a video on a background thread while the given dialog shows the percentage. The
     * output file is the path passed as defaultTitle. onPostExecute reads isShareAction,
     * isDownloadAction and isWhatsappAction when it runs, not when the task was started.
     */
    public class DownloadTask extends AsyncTask<Void, String, Void> {
        /**
         * Index into videos whose title doInBackground reads. Callers pass startPosition, the row
         * the activity opened at, which need not be the tapped row. An index outside the list
         * throws inside the first try block and ends the task with success false.
         */
        public int position;
        public Context context;
        public ArrayList<onlinedata> videos;
        public String url;
        public String videoTitle;
        /**
         * The output file. It is also the path handed to the follow-up actions after a successful
         * download, and the file deleted after a failed copy.
         */
        public String filePath;
        /**
         * Reset to true in onPreExecute and cleared on any exception in doInBackground;
         * onPostExecute branches on it.
         */
        public boolean success = true;
        /**
         * Shown in onPreExecute, then dismissed and set to null in onPostExecute.
         */
        public Dialog dialogs;


        /**
         * The parameter named defaultTitle is the full output path, not a title; it is stored as
         * filePath.
         */
        public DownloadTask(Context context,Dialog dialog, String url, String defaultTitle, ArrayList<onlinedata> videoList, int startPosition) {
            this.dialogs=dialog;
            this.url = url;
            this.filePath = defaultTitle;
            this.context=context;
            videos=videoList;
            position=startPosition;

        }


        /**
         * Runs off the main thread in two phases. The first opens the connection, reads the
         * length, and opens the input stream and the output file; any failure there sets success
         * false and returns before anything is written. The second copies in 1024-byte chunks and
         * publishes a percentage per chunk. The length comes from one connection and the bytes
         * from a second one that openStream opens.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            int fileLength;
            BufferedInputStream input;
            FileOutputStream fos;
            byte[] buffer;
            long total;
            try {
                URL videoUrl = new URL(this.url);
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var2:::::::" + videoUrl);
                videoTitle=videos.get(position).getTitle();
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var2:::::::" + videoTitle);


                URLConnection connection = videoUrl.openConnection();
                connection.connect();
                // getContentLength gives -1 when the server sends no length, and no progress
                // percentage is published then.
                fileLength = connection.getContentLength();
                // The 8192-byte buffer on the stream sits beneath the 1024-byte chunks read in the
                // loop, so most reads are served from memory.
                input = new BufferedInputStream(videoUrl.openStream(), 8192);
                String outputPath = (filePath);

                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var19:::::::" + outputPath);

                File f = new File(outputPath);
                if (f.exists()) {
                    f.createNewFile();
                }
                // FileOutputStream creates the file if needed and truncates an existing one, so
                // every download starts from an empty file.
                fos = new FileOutputStream(outputPath);

                buffer = new byte[1024];
                total = 0;
            } catch (Exception e) {
                Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var15:::::::" + e);
                this.success = false;
                return null;
            }

            try {
                int count;
                // read returns -1 only at end of stream and may return fewer than 1024 bytes, so
                // each pass writes only count bytes.
                while ((count = input.read(buffer)) != -1) {
                    total += count;
                    // total is a long, so total * 100 cannot overflow on large files. Example:
                    // total 512000 of fileLength 2048000 gives 51200000 / 2048000 = 25, published
                    // as "25"; integer division rounds down.
                    if (fileLength != -1) this.publishProgress(new String[]{"" + (int) (total * 100 / (long) fileLength)});
                    fos.write(buffer, 0, count);
                }

                // On success both streams are flushed and closed, and the method returns with
                // success still true.
                fos.flush();
                fos.close();
                input.close();
                return null;
            } catch (Exception e) {
                // Both streams are closed here before the partial file is deleted below; a failure
                // while closing is ignored.
                try {
                    fos.close();
                    input.close();
                } catch (IOException ignored) {
                }
            }

            // Reached only when reading or writing threw part way. The partly written file is
            // deleted, so later exists() checks do not treat it as downloaded.
            this.success = false;
            new File(filePath).delete();
            return null;
        }


        /**
         * Runs on the main thread before doInBackground, so the dialog is already showing when
         * progress starts to arrive.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialogs.show();
            success = true;
        }

        /**
         * Runs on the main thread. On success it broadcasts a media-scan request for the new file
         * so media apps can list it; on failure it only shows a toast. The dialog is dismissed
         * either way and the reference is dropped in finally. The three flags are then checked in
         * separate ifs, so each one that is true runs its follow-up.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (success == false) {

                Toast.makeText(context, "Can't download", Toast.LENGTH_SHORT).show();


            } else {
                Toast.makeText(OnlineData_VideoPlay.this, "Download sucessfully", Toast.LENGTH_SHORT).show();
                Uri contentUri = Uri.fromFile(new File(filePath));
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                sendBroadcast(mediaScanIntent);
                Log.e("path1111", ".............." + filePath);
            }
            try {
                if (dialogs != null && dialogs.isShowing()) {
                    dialogs.dismiss();


                }
            } finally {
                dialogs = null;

            }
            // The follow-up action runs only after a successful download.
            if (!success) {
                return;
            }
            String path1 = filePath;
            if (isShareAction) {
                shareVideo(path1);
            }

            if (isDownloadAction) {


                // Only a download action can lead to the rating prompt, and only while the static
                // showRating is true.
                if (showRating) {

                    // nextInt(2) returns 0 or 1, so the prompt is considered on about half of the
                    // eligible downloads.
                    final int i1 = 0 + new Random().nextInt(2);
                    Log.e("KKKKKKKKKKKKK", "i1 .." + i1);
                    if (i1 == 0) {
                        Log.e("KKKKKKKKKKKKK", "Rateus.......... .." + i1);

                        ratingPrefs = getApplicationContext().getSharedPreferences("rating_pref", MODE_PRIVATE);

                        // Despite its name, this is true when the stored "rating" value is below
                        // 1, which includes the default 0 for a key never written.
                        boolean isRated = ratingPrefs.getInt("rating", 0) < 1;
                        if (isRated) {

                            final Dialog customDialog = new Dialog(OnlineData_VideoPlay.this);
                            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            customDialog.setContentView(R.layout.dialog_rate);
                            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            // The cancel view closes the dialog through DialogDismissListener, and
                            // the Rate view is wired to RatingClickListener; both receive the
                            // activity and the dialog.
                            customDialog.findViewById(R.id.cancle).setOnClickListener(new DialogDismissListener(OnlineData_VideoPlay.this,customDialog));
                            ((TextView)customDialog.findViewById(R.id.Rate)).setOnClickListener(new RatingClickListener(OnlineData_VideoPlay.this,customDialog));
                            // Cleared before the dialog shows, so later downloads skip the prompt
                            // for as long as the static flag stays false.
                            showRating=false;
                            customDialog.show();
                        }
                    }

                }
            }

            // The messaging path shows a second success toast and then sends the file to the
            // single package that shareToWhatsapp targets.
            if (isWhatsappAction) {
                Toast.makeText(context, "Download sucessfully", Toast.LENGTH_SHORT).show();
                shareToWhatsapp(filePath);
            }



        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the main thread with the string published in doInBackground. It writes to
            // whatever percentageText holds at the moment of the update.
            percentageText.setText(Integer.parseInt(progress[0]) + " %");


        }
    }

    /**
     * Written by the scan-completed listeners. Scanning is asynchronous, so the log lines right
     * after each scanFile call can still print an older value or null.
     */
    public String scannedPath;
    public SharedPreferences.Editor prefsEditor;
    public int rating;
    /**
     * Sends the file through the system chooser as an ACTION_SEND stream, with the app name as
     * subject and a fixed text. The stream is a content URI from FileProvider under this app's
     * authority. getUriForFile throws when the path lies outside the provider's configured roots;
     * that and any other exception is printed rather than shown to the user.
     */
    public void shareVideo(String path1) {

        try {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("*/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String shareMessage = getResources().getString(R.string.app_name) + "    " +"Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status " + " " +"https://play.google.com/store/apps/details?id=" + "com.obvavex.fullscreenvideostatus" + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);


            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.obvavex.fullscreenvideostatus.fileProvider", new File(path1)));
            startActivity(Intent.createChooser(sendIntent, "Share Using"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The download dialog built most recently by any action; each action replaces it with a new
     * Dialog.
     */
    public Dialog dialog;


    /**
     * Appends ".mp4" and replaces '/' and the platform separator with '_', so the title stays a
     * single path segment: "Top/Hits" becomes "Top_Hits.mp4". On Android both replacements target
     * '/'. A null title yields "null.mp4".
     */
    private static String videoFileName(String title) {
        String name = title + ".mp4";
        return name.replace('/', '_').replace(File.separatorChar, '_');
    }

    /**
     * Builds downloadPath/<title>.mp4 and returns its absolute path; mkdirs creates the folder
     * when it is missing and does nothing when it exists. The file itself is not created here, so
     * the callers' exists() checks tell whether a download already happened. It reads the static
     * downloadPath, which onCreate sets.
     */
    public final String getFilePath(String defaultTitle) {
        String fileName2 = videoFileName(defaultTitle);
        Log.e("kkk...","...........fileName......."+fileName2);

        File file2 = new File(downloadPath);
        Log.e("kkk...","........file.getAbsolutePath().......".concat(file2.getAbsolutePath()));
        file2.mkdirs();
        File f = new File(file2, "" + fileName2);

        if (f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.e("kkk.....", "...file2.getAbsolutePath().....".concat(f.getAbsolutePath()));

        return f.getAbsolutePath();
    }

    public final void shareToWhatsapp(String path) {
        Log.e("KKKKKKKKKKKKKKK", "getPath  ..........." + path);
        // A content URI from FileProvider, readable by the receiving app through the grant below.
        Uri uri = FileProvider.getUriForFile(this, "com.obvavex.fullscreenvideostatus.fileProvider", new File(path));
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        String shareMessage = getResources().getString(R.string.app_name) + "  " + "Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status " + " " + "https://play.google.com/store/apps/details?id=" + "com.obvavex.fullscreenvideostatus" + "\n\n";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("video/*");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Static. It builds a native ad loader for the unit id held in SplashStartBtnActivity, passes
     * the activity to VideoUnifiedAdLoadedListener and VideoAdListener, and starts one request
     * with a default AdRequest.
     */
    public static void loadUnifiedAd(final OnlineData_VideoPlay activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, SplashStartBtnActivity.nativeAdUnitId);
        builder.forUnifiedNativeAd(new VideoUnifiedAdLoadedListener(activity));
        AdLoader adLoader = builder.withAdListener(new VideoAdListener(activity)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the title of the video now playing, set in onScrolled.
     */
    public TextView titleText;

    public FrameLayout tempLayout;
    public NativeAd nativeAd;
    public FrameLayout adPlaceholder;
    public NativeAdLayout nativeAdContainer;

    /**
     * Static, so it outlives this activity; onPostExecute clears it when it shows the rating
     * dialog.
     */
    public static boolean showRating;
    /**
     * Static and set in onCreate to the app's folder under the public Downloads directory. Both
     * getFilePath methods read it, so onCreate must run before any adapter bind.
     */
    public static String downloadPath;
    /**
     * Static and read only by onBindViewHolder in the shown code.
     */
    public static boolean storageDownload;
    /**
     * Static; set from the "downloadshow" intent extra in onCreate, false by default.
     */
    public static boolean downloadShow;

    /**
     * Sets things up in an order the later steps rely on: views first, then intent extras and
     * downloadPath, the connectivity check and native ad, the scroll listener, the click
     * listeners, the Gson load of videoList, and last the layout manager and adapter.
     * scrollToPosition comes after the adapter exists, so the first onScrolled call finds
     * videoList loaded and the rows laid out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_activity_dataset);

        loadingAnimation =(LottieAnimationView) findViewById(R.id.progressBar);
        playerView = findViewById(R.id.exoplayerView);
        recyclerView = findViewById(R.id.recylerview);
        swipeLayout = findViewById(R.id.swip_lin);
        animFrame = findViewById(R.id.frameanim);
        backButton = findViewById(R.id.back);
        netButton = findViewById(R.id.net);
        playButton = findViewById(R.id.play);
        mainLayout = findViewById(R.id.main);
        frame = findViewById(R.id.fram);



        currentPage = 0;

        // videoPosition here and startPosition below both come from the same "position" extra.
        videoPosition =getIntent().getIntExtra("position",0);
        currentPage =getIntent().getIntExtra("page", 0);
        totalPages=getIntent().getIntExtra("Totalpage", 0);
        pageSize=getIntent().getIntExtra("getrecord", 0);
        index=getIntent().getStringExtra("index");

        Log.e("llll1.....", "...vidipos: ............."+videoPosition);
        Log.e("llll1.....", "...page: .................."+currentPage);
        Log.e("llll1.....", "...index: ..............."+index);


         // Example: with external storage at /storage/emulated/0 this becomes
         // /storage/emulated/0/Download/<app name>. It is set before the adapter binds, because
         // getFilePath needs it.
         downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name);

        tempLayout = findViewById(R.id.lytTemp);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        bottomAdLayout = findViewById(R.id.ad_bottom);

        // Load-more starts enabled, with both guards false and no pending new items.
        isLoading = false;
        isFinished = false;
        newVideos = new ArrayList<>();
        boolean bnetConnected = false;
        // Connectivity is read through MainActivity.currentActivity; any exception is logged and
        // treated as no connection.
        try {
            ConnectivityManager TM = (ConnectivityManager) MainActivity.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ActiveNetwork = TM.getActiveNetworkInfo();
            if (ActiveNetwork != null) {
                if (ActiveNetwork.isAvailable() && ActiveNetwork.isConnected()) {
                    bnetConnected = true;
                }

            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        //check for internet connection
        if (bnetConnected) {

            nativeAd = new NativeAd(OnlineData_VideoPlay.this, SplashStartBtnActivity.installAdPlacementId);

            nativeAd.setAdListener(new VideoNativeAdListener(OnlineData_VideoPlay.this));

            // Request an ad
            nativeAd.loadAd();

        } else {
            Toast.makeText(OnlineData_VideoPlay.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
        // onScrollStateChanged decides when to ask for the next page; onScrolled decides which
        // video plays.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                playButton.setVisibility(View.GONE);
                Handler handler = new Handler();

                {


                    int mVisibleItemCount = layoutManager.getChildCount();
                    int mTotalItemCount = layoutManager.getItemCount();
                    int mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    Log.e("llll.....",".........2222...."+"firstVisibleItemPosition :: ".concat(String.valueOf(mFirstVisibleItem)));

                    // Despite its name, this is true when no request is in flight and loading has
                    // not been marked finished.
                    boolean mIsLastItemReached = !isLoading && !isFinished;
                    // True when the last visible row is the last item. Example: 1 visible row at
                    // first index 9 of 10 items gives 1 + 9 >= 10.
                    boolean p6 = mVisibleItemCount + mFirstVisibleItem >= mTotalItemCount;
                    String p5 = String.valueOf(mTotalItemCount);
                    String p7 = String.valueOf(p6);
                    // findFirstVisibleItemPosition returns NO_POSITION, which is -1, when nothing
                    // is laid out, and this test still passes in that case.
                    boolean p8 = mFirstVisibleItem >= -1;
                    String p9 = String.valueOf(p8);
                    // Requires the list to hold at least one full page, so a short first page
                    // never triggers a request.
                    boolean p10 = mTotalItemCount >= pageSize;
                    String p11 = String.valueOf(p10);

                    boolean shouldLoadMore = p8 && p6 && p10 && mIsLastItemReached;
                    String p12 = String.valueOf(shouldLoadMore);

                    Log.e("llll.....",".........2222...."+"totalItemCount :: ".concat(p5));

                    Log.e("llll.....",".........2222...."+"pageSize :: ".concat(String.valueOf(pageSize)));
                    Log.e("llll.....",".........2222...."+"isValidFirstItem :: ".concat(p9));
                    Log.e("llll.....",".........2222...."+"isAtLastItem :: "+p7);
                    Log.e("llll.....",".........2222...."+"isNotLoadingAndNotLastPage :: ".concat(String.valueOf(mIsLastItemReached)));
                    Log.e("llll1.....","...@@@@.....totalpage111 :: "+totalPages);
                    Log.e("llll1.....","...@@@@.....mCurrentPage :: "+currentPage);
                    Log.e("llll.....",".........2222...."+"totalIsMoreThanVisible :: ".concat(p11));

                    Log.e("llll1.....","...@@@@.....shouldLoadMore :: "+p12);

                    // Example: pageSize 10, 10 items, last row showing, totalPages 3 and
                    // currentPage 1. A token request goes out and currentPage becomes 2.
                    if (shouldLoadMore){
                        Log.e("llll1.....", "nnnnnnnnnnnnnnnfrgrgrgrgnnnnnnnnnnnnnn");
                        if(totalPages>currentPage){
                            Log.e("llll1.....", "nnnnnnnnnnnnnnnnnnnnnnnnnnnnn");



                            Log.e("llll1.....", ".Tokan...............b: "+false);

                            // currentPage is advanced and isLoading set before the asynchronous
                            // call returns, so later scroll events cannot send a second request.
                            // VideoTokenCallback receives the activity and false, and Retrofit
                            // invokes it when the response or failure arrives.
                            Call<Tokanmodal> call = RetrofitClient.getRetrofitClient().getTokan();
                            currentPage++;
                            isLoading = true;

                            call.enqueue(new VideoTokenCallback(OnlineData_VideoPlay.this, false));

                        }

                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each item fills the screen, so the offset divided by the height is the shown position
                int mCurrentVisibleIndex = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

                // Only a change of index swaps players; scroll events within one item keep the
                // current player.
                if (mCurrentVisibleIndex != currentIndex) {
                    currentIndex = mCurrentVisibleIndex;
                    // The listener is removed before release so the old player's events no longer
                    // reach this activity's onPlayerStateChanged.
                    if (player != null) {
                        player.removeListener(OnlineData_VideoPlay.this);
                        player.release();
                        player.release();
                    }

                    int pos = currentIndex;

                    // pos comes from the scroll offset. The largest offset is the item count minus
                    // one, times the height, so pos stays within videoList as long as the list and
                    // the adapter hold the same items.
                    currentVideo = videoList.get(pos);
                    titleText.setText(currentVideo.getTitle());
                    currentVideo.getVideo();

                    SimpleCache simpleCache = (SimpleCache) MyApplication.cache;

                        // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache and go to the
                        // network after a cache error. The upstream factory sets the HTTP user
                        // agent through Util.getUserAgent.
                        dataSourceFactory = new CacheDataSourceFactory(simpleCache, new DefaultDataSourceFactory(OnlineData_VideoPlay.this, Util.getUserAgent(OnlineData_VideoPlay.this, "Origin")), CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
                        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(OnlineData_VideoPlay.this, new DefaultRenderersFactory(OnlineData_VideoPlay.this), new DefaultExtractorsFactory());
                        SimpleExoPlayer newPlayer = playerBuilder.build();
                        // ProgressiveMediaSource treats the URL as a single media file rather than
                        // an adaptive stream, and prepare starts buffering it at once.
                        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                                .createMediaSource(Uri.parse(currentVideo.getVideo()));
                        newPlayer.prepare(mediaSource);

                    adapter.notifyDataSetChanged();
                    // The activity listens to the new player, so its buffering, ready and ended
                    // states reach onPlayerStateChanged.
                    newPlayer.addListener(OnlineData_VideoPlay.this);
                    // The PlayerView is looked up in the row at pos, so the video shows inside
                    // that row rather than in the activity-level playerView.
                    PlayerView playerView = linearLayoutManager.findViewByPosition(pos).findViewById(R.id.exoplayerView);
                    playerView.setPlayer(newPlayer);
                    // Playback begins as soon as enough is buffered. The reference is kept so the
                    // next index change can release this player.
                    newPlayer.setPlayWhenReady(true);
                    player = newPlayer;

                }
            }
        });



        // Tapping the background pauses playback and always shows the play button, even before a
        // player exists.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                pausePlayer();

                Log.e("KKKKKKKKKKKK", ".....................");
                playButton.setVisibility(View.VISIBLE);
            }

        });
        // Resumes the paused player where it stopped, because pausePlayer leaves it prepared.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                if (player != null) {
                    player.setPlayWhenReady(true);

                    player.getPlaybackState();
                }
                playButton.setVisibility(View.GONE);
            }

        });


        // net image btn on click
        netButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate runs onCreate again, which repeats the connectivity check, the native
                // ad request and the list load.
                recreate(); // Activity will restart
            }
        });

        // Back closes the activity; onPause and onDestroy then pause and release the player.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteButton = findViewById(R.id.del);
        onlinedata emptyItem = new onlinedata();
        defaultTitle = emptyItem.getTitle();

        getSharedPreferences("com.mycompany.myAppName",
                MODE_PRIVATE);

        downloadButton = findViewById(R.id.downloadbutton);

        titleText =findViewById(R.id.text);
        shareBtn = findViewById(R.id.share_btn);

        whatsappButton = findViewById(R.id.whatsup);
        // The activity-level share, messaging and download buttons read videoUri, so they depend
        // on this extra.
        if (getIntent().hasExtra("video_uri")) {
            videoUri = getIntent().getStringExtra("video_uri");
        }


        // TypeToken keeps the generic element type, so Gson builds onlinedata objects rather than
        // generic maps.
        Type listType = new TypeToken<List<onlinedata>>() {
        }.getType();
        //----- get data ---------
        SharedPreferences sharedPreferences = getSharedPreferences("galleryvideo", Context.MODE_PRIVATE);


        Gson gson = new Gson();
        String json = sharedPreferences.getString("product_list_data", "");
        videoList = gson.fromJson(json, listType);
        Log.e("vvvv...", "...getdata...HeroList_data ".concat(String.valueOf(videoList)));

        Log.e("vvvv...", "..vidipos... ".concat(String.valueOf(videoPosition)));


        // The starting row. It is also handed to every DownloadTask as the index whose title the
        // task reads.
        startPosition = getIntent().getIntExtra("position", 0); // 0 is the default
        // A GridLayoutManager with one span lays rows out as a vertical list, and since it extends
        // LinearLayoutManager it fits this field. linearLayoutManager below is the same object
        // under a second name.
        layoutManager = new GridLayoutManager(OnlineData_VideoPlay.this,1);

        linearLayoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // LinearSnapHelper settles each scroll on an item, so a stopped list shows one whole
        // full-screen row and the offset-over-height index in onScrolled matches it.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);


        downloadShow = getIntent().getBooleanExtra("downloadshow", false);
        getIntent().getBooleanExtra("storagedownload", false);


        Log.e("KKKKKKKKKKKKKKK", "HeroList_data   ::" + videoList);
        // Rows report clicks here together with the clicked view, and the branch is chosen by that
        // view's id. A view whose id matches none of the four branches is ignored.
        adapter = new VideoAdapter(OnlineData_VideoPlay.this, videoList, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, onlinedata homeGetSet, View view) {


                if (view.getId() == R.id.share_btn) {
                    Log.e("KKKKKKKK", "share_btn  getIdgetId");
                    isShareAction = true;
                    isWhatsappAction = false;
                    isDownloadAction = false;
                    String url = homeGetSet.getVideo();
                    String defaultTitle = homeGetSet.getTitle();
                    // Pausing first keeps the video from playing behind the dialog or the share
                    // sheet.
                    pausePlayer();


                    //check video download or not
                    String getPath = getFilePath(defaultTitle);
                    File file = new File(getPath);
                    Log.e("KKKKKKKK","...........check_dow...........  :::::".concat(String.valueOf(file.exists())));
                    String uri = getFilePath(defaultTitle);


                    if (file.exists()) {
                        shareVideo(uri);
                    } else {

                        dialog = new Dialog(OnlineData_VideoPlay.this);

                        // Feature 1 is Window.FEATURE_NO_TITLE. The dialog cannot be cancelled, so
                        // only onPostExecute dismisses it.
                        dialog.requestWindowFeature(1);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.download_dialog);
                        // ColorDrawable(0) is fully transparent, and the activity's own window
                        // background is made transparent as well.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // Example: on a 1080 x 2340 screen the dialog is 648 x 936 pixels; the
                        // casts round down.
                        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60);
                        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.40);
                        dialog.getWindow().setLayout(width, height);
                        percentageText = dialog.findViewById(R.id.text_percentage);

                        Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + uri);
                        // The scan runs asynchronously and its listener receives the activity. The
                        // exists check right after it tests the same path again.
                        MediaScannerConnection.scanFile(OnlineData_VideoPlay.this, new String[]{uri}, null, new ScanCompletedListener(OnlineData_VideoPlay.this));

                        Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::path1:::::::" + scannedPath);
                        File file1 = new File(uri);

                        if (file1.exists()) {
                            shareVideo(uri);
                        } else {


                            isShareAction = true;
                            isWhatsappAction = false;
                            isDownloadAction = false;

                            new DownloadTask(OnlineData_VideoPlay.this, dialog,url,uri,videoList,startPosition).execute();
                        }


                    }

                        Log.e("KKKKKKKK", "share_btn  getIdgetId");



                } else if (view.getId() == R.id.downloadbutton) {

                    Log.e("KKKKKKKKKKK", "dow");
                    Log.e("KKKKKKKKKKK", "dowhome_Get_Set.getTitle()....." + homeGetSet.getTitle());



                    isWhatsappAction = false;
                    // Only the download flag can lead onPostExecute to the rating prompt.
                    isDownloadAction = true;
                    isShareAction = false;

                    String url = homeGetSet.getVideo();
                    String defaultTitle = homeGetSet.getTitle();


                    pausePlayer();
                    Log.e("KKKKKKKKKKK", " else if dow.................." + defaultTitle);
                    String path = getFilePath(defaultTitle);
                    Log.e("KKKKKKKKKKK", " else if dow.................." + path);

                    dialog = new Dialog(OnlineData_VideoPlay.this);
                    File file = new File(path);
                    // When the file is already there, the activity-level download button is hidden
                    // rather than the row's own button, and no task starts.
                    if (file.exists()) {
                        Log.e("KKKKKKKKKKK", " else.............");
                        downloadButton.setVisibility(View.GONE);
                        Toast.makeText(OnlineData_VideoPlay.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    } else {

                        Log.e("KKKKKKKKKKK", " else.............");

                        dialog = new Dialog(OnlineData_VideoPlay.this);

                        dialog.requestWindowFeature(1);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.download_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60);
                        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.40);
                        dialog.getWindow().setLayout(width, height);
                        percentageText = dialog.findViewById(R.id.text_percentage);


                        Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + path);

                        MediaScannerConnection.scanFile(OnlineData_VideoPlay.this, new String[]{path}, null, new ScanCompletedUpdater(OnlineData_VideoPlay.this));

                        Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::path1:::::::" + scannedPath);

                        isWhatsappAction = false;
                        isShareAction = false;
                        isDownloadAction = true;


                        // The path from getFilePath is the output file, so a later tap on this row
                        // finds it and reports it as already downloaded.
                        new DownloadTask(OnlineData_VideoPlay.this, dialog,url,path,videoList,startPosition).execute();
                    }




                } else if (view.getId() == R.id.whatsup) {
                    isShareAction = false;
                    isDownloadAction = false;
                    isWhatsappAction = true;


                    String url = homeGetSet.getVideo();
                    String defaultTitle = homeGetSet.getTitle();

                    pausePlayer();
                    String path = getFilePath(defaultTitle);
                    Log.e("hhhhhhhhhhhhhhhh", "........................");


                    File file = new File(path);
                    // An existing file is sent straight away without checking whether the target
                    // package is installed; shareToWhatsapp handles that case itself.
                    if (file.exists()) {

                        shareToWhatsapp(path);
                        Log.e("hhhhhhhhhhhhhhhh", "fffffffffffffffffffff");


                    } else {

                        boolean mInstalled = false;

                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed, which stops the flow before any download begins.
                        PackageManager pm = getPackageManager();
                        try {
                            pm.getPackageInfo("com.whatsapp",
                                    PackageManager.GET_ACTIVITIES);
                            mInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            mInstalled = false;
                        }

                        if (mInstalled == false) {
                            Toast.makeText(OnlineData_VideoPlay.this, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("hhhhhhhhhhhhhhhh", "eeeeeeeeeeeeeeeeeee");

                            dialog = new Dialog(OnlineData_VideoPlay.this);

                            dialog.requestWindowFeature(1);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.download_dialog);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60);
                            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.40);
                            dialog.getWindow().setLayout(width, height);
                            percentageText = dialog.findViewById(R.id.text_percentage);


                            Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + path);

                            MediaScannerConnection.scanFile(OnlineData_VideoPlay.this, new String[]{path}, null, new ScanCompletedTracker(OnlineData_VideoPlay.this));

                            Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::path1:::::::" + scannedPath);


                            // file is the same File checked above, so this repeats the existence
                            // check after the scan request.
                            if (file.exists()) {
                                Log.e("hhhhhhhhhhhhhhhh", "v,,,,,,,,,,,,,,,,,,");

                                shareToWhatsapp(path);
                            } else {


                                isShareAction = false;
                                isWhatsappAction = true;
                                isDownloadAction = false;

                                new DownloadTask(OnlineData_VideoPlay.this, dialog, url, path, videoList, startPosition).execute();
                            }

                        }
                    }
                    Log.e("KKKKKKKK", "share_btn  getIdgetId");
                }
                else if (view.getId() == R.id.mainlayout) {

                    // Tapping the row's main layout pauses playback and shows the play button, the
                    // same as tapping the activity background.
                    playButton.setVisibility(View.VISIBLE);
                    pausePlayer();


                }
            }
        });



        adapter.setHasStableIds(true);

        recyclerView.setAdapter(adapter);
        // scrollToPosition jumps without animation. After the next layout, RecyclerView calls
        // onScrolled with zero deltas, and that call sets currentIndex to startPosition and starts
        // the first player.
        recyclerView.scrollToPosition(startPosition);

        // The activity-level buttons name the file after the last segment of videoUri and resolve
        // it with DownloadFileHelper, not with getFilePath's title-based name. A file saved by a
        // row button is therefore found here only when the two names agree.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                pausePlayer();

                Log.e("KKKKKKKK", "setOnClickListener  :::::");

                // lastIndexOf returns -1 when there is no slash, so the whole string becomes the
                // name.
                String videoName = videoUri.substring(videoUri.lastIndexOf("/") + 1);
                String uri = DownloadFileHelper.getDownloadFilePath(videoName);

                File file = new File(uri);
                if (file.exists()) {
                    shareVideo(uri);


                } else {
                    Log.e("KKKKKKKK", "elseelse  :::::");




                    dialog = new Dialog(OnlineData_VideoPlay.this);
                    dialog.requestWindowFeature(1);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.download_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.40);
                    dialog.getWindow().setLayout(width, height);
                    percentageText = dialog.findViewById(R.id.text_percentage);


                    Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + uri);

                    MediaScannerConnection.scanFile(OnlineData_VideoPlay.this, new String[]{uri}, null, new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            scannedPath = path;
                        }
                    });


                    File file1 = new File(uri);
                    if (file1.exists()) {
                        shareVideo(uri);
                    } else {
                        isShareAction = true;
                        isWhatsappAction = false;
                        isDownloadAction = false;

                        Log.e("KKKKKKKKKKKKKKKK", "Ff.....................".concat(uri));
                        Log.e("KKKKKKKKKKKKKKKK", "videoUri................" + videoUri);

                        new DownloadTask(OnlineData_VideoPlay.this,dialog, videoUri,uri,videoList,startPosition).execute();
                    }

                }

            }
        });



        // Same flow as the activity-level share button, except that the target package must be
        // installed before anything is downloaded.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {




                                                  pausePlayer();

                                                  Log.e("KKKKKKKK", "setOnClickListener  :::::");

                                                  String videoName = videoUri.substring(videoUri.lastIndexOf("/") + 1);
                                                  String uri = DownloadFileHelper.getDownloadFilePath(videoName);

                                                  File file = new File(uri);
                                                  if (file.exists()) {
                                                      shareToWhatsapp(uri);
                                                  } else {

                                                      boolean mInstalled = false;

                                                      PackageManager pm = getPackageManager();
                                                      try {
                                                          pm.getPackageInfo("com.whatsapp",
                                                                  PackageManager.GET_ACTIVITIES);
                                                          mInstalled = true;
                                                      } catch (PackageManager.NameNotFoundException e) {
                                                          mInstalled = false;
                                                      }

                                                      if (mInstalled == false) {
                                                          Toast.makeText(OnlineData_VideoPlay.this, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
                                                      } else {
                                                          Log.e("KKKKKKKK", "elseelse  :::::");

                                                          Log.e("KKKKKKKK", "elseelse  :::::");


                                                          dialog = new Dialog(OnlineData_VideoPlay.this);
                                                          dialog.requestWindowFeature(1);
                                                          dialog.setCancelable(false);
                                                          dialog.setContentView(R.layout.download_dialog);
                                                          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                          getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                          int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60);
                                                          int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.40);
                                                          dialog.getWindow().setLayout(width, height);
                                                          percentageText = dialog.findViewById(R.id.text_percentage);


                                                          Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + uri);

                                                          MediaScannerConnection.scanFile(OnlineData_VideoPlay.this, new String[]{uri}, null, new MediaScannerConnection.OnScanCompletedListener() {

                                                              @Override
                                                              public void onScanCompleted(String path, Uri uri) {
                                                                  scannedPath = path;
                                                              }
                                                          });


                                                          File file1 = new File(uri);
                                                          if (file1.exists()) {

                                                              shareToWhatsapp(uri);
                                                          } else {
                                                              isShareAction = false;
                                                              isWhatsappAction = true;
                                                              isDownloadAction = false;

                                                              Log.e("KKKKKKKKKKKKKKKK", "Ff.....................".concat(uri));
                                                              Log.e("KKKKKKKKKKKKKKKK", "videoUri................" + videoUri);

                                                              new DownloadTask(OnlineData_VideoPlay.this,dialog, videoUri,uri,videoList,startPosition).execute();
                                                          }

                                                      }
                                                  }

                                              }

                                          }
        );
        // This button skips the existence check and always downloads, so an existing file at the
        // path is overwritten.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pausePlayer();

                dialog = new Dialog(OnlineData_VideoPlay.this);

                dialog.requestWindowFeature(1);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.download_dialog);
                getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.40);
                dialog.getWindow().setLayout(width, height);
                // progressBar is only looked up here; the task updates percentageText alone.
                progressBar = dialog.findViewById(R.id.ProgressBar);
                percentageText =  dialog.findViewById(R.id.text_percentage);

                String videoName = videoUri.substring(videoUri.lastIndexOf("/") + 1);
                String uri = DownloadFileHelper.getDownloadFilePath(videoName);
                Log.e("hhhhhhhhhhhhhhhh","videoUri:::::ff:::::::"+uri);
                MediaScannerConnection.scanFile(OnlineData_VideoPlay.this, new String[]{uri}, null, new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        scannedPath = path;
                    }
                });

                isShareAction = false;
                isWhatsappAction = false;
                isDownloadAction = true;

                new DownloadTask(OnlineData_VideoPlay.this,dialog, videoUri,uri,videoList,startPosition).execute();

            }

        });

        // A process-wide static switch that lets AppCompat load vector drawables from resources in
        // views inflated after this call.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }





    /**
     * Reset to an empty list in onCreate; no other shown code touches it.
     */
    public ArrayList<onlinedata> newVideos = new ArrayList<>();
    public String videoStatusApi;
    /**
     * isLoading blocks a second load-more request while one is in flight, and isFinished, once
     * true, stops further requests. Both start false in onCreate.
     */
    public boolean isLoading;
    public boolean isFinished;

    public LinearLayout swipeLayout;

    public ProgressBar progressBar;

    /**
     * The same object as layoutManager; onScrolled uses it to find the row view at a position.
     */
    public LinearLayoutManager linearLayoutManager;

    /**
     * The row the list opens at, from the "position" intent extra.
     */
    public int startPosition = 0;
    /**
     * Exactly one of these is set true before each DownloadTask starts. They are activity fields,
     * so a later tap changes what an earlier task still running does when it finishes.
     */
    public boolean isShareAction = false;
    public boolean isDownloadAction = false;
    public boolean isWhatsappAction = false;


    /**
     * The page the list has reached. Load-more increments it when a request goes out and stops
     * once it is no longer below totalPages.
     */
    public int currentPage = 0;
    public LinearLayout adLayout;
    public RelativeLayout bottomAdLayout;
    public UnifiedNativeAd unifiedNativeAd;


    /**
     * setPlayWhenReady(false) pauses without releasing, so the player keeps its position and
     * buffer and the play button can resume it. Before the first player exists, this does nothing.
     */
    public void pausePlayer() {

        if (player != null) {
            playButton.setVisibility(View.VISIBLE);
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }

    }

    /**
     * Example: with 5 items and currentIndex 2, the list scrolls to row 3, onScrolled sees the new
     * index and starts that video. At currentIndex 4, the last row, the activity finishes.
     */
    public void playNext() {
        Log.e("vvvv.....", "......nextplay..........pos :: ".concat(String.valueOf(currentIndex)));

        int last_pos = adapter.getItemCount()-1;

        Log.e("vvvv.....","......nextplay..........last_pos :: ".concat(String.valueOf(last_pos)));
        if(last_pos != currentIndex){
              recyclerView.smoothScrollToPosition(currentIndex+1);

        }else{
            finish();
        }
    }


    /**
     * Only buffering, ready and ended are handled; STATE_IDLE changes nothing. Each player's
     * listener is removed before it is released, so these events come only from the current
     * player.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        if (playbackState == Player.STATE_BUFFERING) {
            // Show loading indicator

            loadingAnimation.setVisibility(View.VISIBLE);   //show the animation
        } else if (playbackState == Player.STATE_READY) {
            // Hide loading indicator
            loadingAnimation.setVisibility(View.GONE);

        }else if (playbackState == Player.STATE_ENDED) {
            playNext();


        }
    }


    /**
     * finish only schedules the close, so pausePlayer still runs on this instance right away.
     */
    @Override
    public void onBackPressed() {

        finish();
        pausePlayer();
    }

    /**
     * A released player cannot be reused; setting the field to null keeps pausePlayer from calling
     * into it afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release the player when the activity is destroyed
        if (player != null) {
            player.release();
            player = null;
        }
    }


    /**
     * Leaving the screen pauses playback and shows the play button; returning does not restart
     * playback by itself.
     */
    @Override
    protected void onPause() {
        super.onPause();

        pausePlayer();

    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Binds each onlinedata item to a full-screen row and forwards every button tap to one
     * OnItemClickListener. It holds the activity's list object itself, so both see the same items.
     */
    public static class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        public Context context;
        public ArrayList<onlinedata> videos;

        public OnItemClickListener callback;


        public VideoAdapter(Context context, ArrayList<onlinedata> videos, OnItemClickListener listener) {
            this.context = context;
            this.videos = videos;
            this.callback = listener;
        }


        /**
         * Same as the activity's getFilePath. It reads the activity's static downloadPath, and new
         * File with a null path throws, so binding needs onCreate to have set that path.
         */
        public String getFilePath(String defaultTitle) {
            String fileName2 = videoFileName(defaultTitle);
            Log.e("kkk...","...........fileName......."+fileName2);

            File file2 = new File(downloadPath);
            Log.e("kkk...","........file.getAbsolutePath().......".concat(file2.getAbsolutePath()));
            file2.mkdirs();
            File f = new File(file2, "" + fileName2);

            if (f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.e("kkk.....", "...file2.getAbsolutePath().....".concat(f.getAbsolutePath()));

            return f.getAbsolutePath();
        }


        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout params from the XML root, which is why
            // explicit ones are set. onScrolled's offset-over-height index depends on rows that
            // fill the full height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_layout_dataset, null);

            // Set layout parameters to match parent's size
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            view.setLayoutParams(layoutParams);
            return new VideoViewHolder(view);
        }

        /**
         * Each bind creates the download folder if needed through getFilePath, and gives each row
         * listener the holder, the callback, the position and the item. The download listener also
         * receives the title-based File and its path.
         */
        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

            boolean isStorageDownload=false;
            if (storageDownload){
                isStorageDownload=true;
            }else {
                isStorageDownload=false;
            }
             onlinedata homeGetSet = videos.get(position);

            OnItemClickListener finalTitleListener = callback;

            String filePath;

                filePath = getFilePath(homeGetSet.getTitle());

            File file = new File(filePath);
            Log.e("KKKKKKKK",".........bind.............  :::::".concat(String.valueOf(file.exists())));
            Log.e("KKKKKKKK",".........bind..check_dow...........  :::::".concat(filePath));
            String uri = getFilePath(homeGetSet.getTitle());
            Log.e("KKKKKKKK",".........bind..check_dow...........  :::::".concat(uri));

            // getVideo is the remote URL. Its last segment gives the name DownloadFileHelper
            // resolves, and that result is only logged here.
            String uri2 = homeGetSet.getVideo();
            Log.e("hhhhhhhhhhhhhhhh","uri ::"+uri2);
            String videoName = uri2.substring(uri2.lastIndexOf("/") + 1);
            Log.e("hhhhhhhhhhhhhhhh","name ::home_Get_Set  ....."+homeGetSet );


            String uri1 = DownloadFileHelper.getDownloadFilePath(videoName);
            Log.e("hhhhhhhhhhhhhhhh","videoUri:::::ff:::::::"+new File(uri1).exists());


            holder.itemView.setOnClickListener(new ItemClickListener(
                    holder,
                    finalTitleListener,
                    position,
                    homeGetSet));
            holder.mainLayout.setOnClickListener(new ItemClickHandler(holder,finalTitleListener,position,homeGetSet));

            holder.whatsappBtn.setOnClickListener(new LoggingClickListener(
                    holder,
                    homeGetSet,
                    finalTitleListener,
                    position));

            holder.downloadBtn.setOnClickListener(new DownloadClickListener(holder,
                    file,
                    uri,
                    finalTitleListener,
                    position,
                    homeGetSet));
            holder.shareBtn.setOnClickListener(new ItemTapListener(
                    holder,
                    finalTitleListener,
                    position,
                    homeGetSet));
            holder.deleteBtn.setOnClickListener(new ItemPressListener(
                    holder,
                    finalTitleListener,
                    position,
                    homeGetSet));

        }

        /**
         * Receives the row position, the item and the clicked view; the activity tells the buttons
         * apart by that view's id.
         */
        public interface OnItemClickListener {
            void onItemClick(int position, onlinedata homeGetSet, View view);
        }



        @Override
        public int getItemCount() {
            // The size of the shared list; the activity's playNext uses it to find the last row.
            return videos.size();


        }


        /**
         * Looks up the row's views once per holder, so binds do not search the view tree again.
         * The activity still finds the row's PlayerView itself through the layout manager.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder  {
            public PlayerView playerView;
            public FrameLayout shareBtn;
            public FrameLayout downloadBtn;

            public FrameLayout whatsappBtn;

            public FrameLayout deleteBtn;
            public ImageView downloadIcon;
            public RelativeLayout mainLayout;
            /**
             * Reference to the adapter that created this holder.
             */
            public final VideoAdapter adapter = VideoAdapter.this;

            public VideoViewHolder(@NonNull View view) {
                super(view);

                playerView = view.findViewById(R.id.exoplayerView);
                shareBtn = view.findViewById(R.id.share_btn);
                whatsappBtn = view.findViewById(R.id.whatsup);
                downloadBtn = view.findViewById(R.id.downloadbutton);
                deleteBtn = view.findViewById(R.id.deletebutton);
                downloadIcon = view.findViewById(R.id.downloadbtn);
                mainLayout = view.findViewById(R.id.mainlayout);
            }

        }

    }


    /**
     * From the "position" intent extra; the shown code only logs it.
     */
    public int videoPosition;


}
