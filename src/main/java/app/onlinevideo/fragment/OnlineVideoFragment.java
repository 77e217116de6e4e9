/*
 * Shows online videos for one category in a two-column grid, fetched page by page, with one native
 * ad row at position iii, and lets each video be played or downloaded into a per-app folder.
 * fetchVideos chains three async requests: a token, then the link list naming the video endpoint,
 * then the page of videos for category mParam2. Each page is appended to the adapter's list. The
 * scroll listener asks for the next page while isLoading and isLastPage are false, and fetchFailed
 * rolls the page counter back on any failure. Search text from the menu SearchView or
 * VideoCategoryFragment.searchBox goes through VideoFilter, which swaps the adapter's list;
 * DownloadTask streams a video to the path built by createVideoFile while a dialog shows progress.
 */
package app.onlinevideo.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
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
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

import app.listeners.VideoPlayerFragment;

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
import retrofit2.converter.gson.GsonConverterFactory;

public class OnlineVideoFragment extends Fragment {
    /**
     * Bundle keys read in onCreate. mParam2 is the category value sent with each page request, and
     * it is also passed to the player as "index".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String mParam1;
    public String mParam2;

    public RecyclerView mVideoRecyclerView;
    public VideoAdapter mVideoAdapter;
    public LottieAnimationView ProgressBar;

    /**
     * Endpoint taken from the first entry of the link list on every fetch, then passed to
     * Alldatavideo.
     */
    public String videoStatusApi;
    /**
     * totalPages and pageSize come from the latest page response. currentPage counts pages
     * requested: fetchVideos raises it before the request and fetchFailed lowers it again.
     */
    public int totalPages;
    public int pageSize;
    public int currentPage;

    /**
     * isLoading blocks scroll-triggered fetches while one is in flight. isLastPage turns true once
     * currentPage equals totalPages.
     */
    public boolean isLoading;
    public boolean isLastPage;
    public boolean isFirstPageLoad = false;

    /**
     * Working list that the adapter last received. Fetches append to it and VideoFilter replaces
     * it with its results.
     */
    public ArrayList<onlinedata> loadeddata = new ArrayList<>();
    /**
     * Static, so it keeps collecting every fetched page across fragment instances; this class only
     * ever adds to it.
     */
    public static ArrayList<onlinedata> mAlbumList = new ArrayList<>();
    /**
     * Holds only the page returned by the most recent video response.
     */
    public ArrayList<onlinedata> All_videolist = new ArrayList<>();

    /**
     * Overwritten by every bind with that row's target file, so they reflect whichever row was
     * bound last, not any particular row.
     */
    public String currentFilePath;
    public File downloadFile;

    /**
     * Static download folder. onCreateView sets it and the static createVideoFile reads it.
     */
    public static String downloadPath;
    public Dialog downloadDialog;

    /**
     * Progress label of the most recently opened download dialog; DownloadTask.onProgressUpdate
     * writes into it.
     */
    public TextView percentageText;

    /**
     * Last path reported by the media scanner callback started on a download click.
     */
    public String scannedPath;
    /**
     * KKKKKK holds the list index of the last tapped download button and goes back to -1 after a
     * successful download. iii is the grid row used for the ad and is fixed to 7 in
     * onActivityCreated.
     */
    public int KKKKKK = -1;
    public int iii = -1;

    /**
     * Binds the video list to grid rows, plus one ad row at position iii. getlist is what is
     * shown. mAlbumsOrg is the source VideoFilter searches, so appending to one list also appends
     * to the other until a filter result replaces getlist.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        public FragmentActivity context;
        public ArrayList<onlinedata> getlist;
        public ArrayList<onlinedata> mAlbumsOrg;

        public VideoAdapter(FragmentActivity context, ArrayList<onlinedata> getlist, String index, int currentPage) {
            this.context = context;
            this.getlist = getlist;
            // mAlbumsOrg is the same list object as getlist, not a copy, so the first-page append
            // in fetchVideos also grows the search source.
            this.mAlbumsOrg = getlist;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A view type equal to iii marks the ad row (see getItemViewType); every other type
            // inflates a video cell.
            if (viewType == iii) {
                Log.e("kkk...", ".......aaaaa..if.............");
                return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_layout, parent, false));
            }
            Log.e("kkk...", "....aaaaa.....else.............");
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.online_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            if (holder instanceof VideoViewHolder) {
                // Rows after the ad slot sit one past their list index, so the index is shifted
                // back by one. With iii 7, row 8 shows item 7 and row 10 shows item 9. With iii
                // items or fewer there is no ad row, and i never exceeds iii.
                if (getlist != null && getlist.size() > 0 && i > iii) {
                    i--;
                }
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.tv_musicname.setText(getlist.get(i).getTitle());
                Log.e("kkkkk", "this.getlist.get(i).getLargeimage()   ......." + "bbbbb" + "......" + getlist.get(i).getVideo());
                Glide.with(context).load(getlist.get(i).getThumb())
                        .placeholder(R.drawable.round_drawable)
                        .into(videoViewHolder.thumb);
                // currentPath and ff1 resolve to the same <title>.mp4 path under downloadPath. ff1
                // is captured by the click listener as the download target.
                currentFilePath = createVideoFile(OnlineVideoFragment.this, getlist.get(i).getTitle());
                downloadFile = new File(currentFilePath);
                Log.e("KKKKKKKK", ".........bind..ab...........  :::::" + downloadFile.exists());
                Log.e("KKKKKKKK", ".........bind..check_dow.......ab....  :::::" + currentFilePath);

                String ff1 = createVideoFile(OnlineVideoFragment.this, getlist.get(i).getTitle());
                Log.e("KKKKKKKK", ".........bind..check_dow.......ab....  :::::" + ff1);

                // Both branches pick the icon the same way: a checkmark if the target file already
                // exists, the download arrow otherwise. Setting it on every bind keeps a recycled
                // cell from showing the previous row's icon.
                if (i == KKKKKK) {
                    if (downloadFile.exists()) {
                        Log.e("KKKKKKKK", "......new File(ff1).exists()..  :::ab::" + new File(ff1).exists());
                        Log.e("KKKKKKKK", "....  ..existsexists ........  ::ab:::");
                        videoViewHolder.dow.setImageDrawable(getResources().getDrawable(R.drawable.checkmark));
                    } else {
                        videoViewHolder.dow.setImageDrawable(getResources().getDrawable(R.drawable.downlode));
                        Log.e("KKKKKKKK", "....eeeeeeeeeeeeeeeeelse ......ab....  :::::");
                    }
                } else {
                    if (downloadFile.exists()) {
                        Log.e("KKKKKKKK", "......new File(ff1).exists()..  :::ab::" + new File(ff1).exists());
                        Log.e("KKKKKKKK", "....  ..existsexists ........  ::ab:::");
                        videoViewHolder.dow.setImageDrawable(getResources().getDrawable(R.drawable.checkmark));
                    } else {
                        videoViewHolder.dow.setImageDrawable(getResources().getDrawable(R.drawable.downlode));
                        Log.e("KKKKKKKK", "....eeeeeeeeeeeeeeeeelse ......ab....  :::::");
                    }
                }

                // finalI is the list index after the ad shift, so both click handlers index
                // getlist directly.
                int finalI = i;
                videoViewHolder.dow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recomputes the target path at click time and records the tapped index in
                        // KKKKKK before checking the file.
                        String ff = OnlineVideoFragment.createVideoFile(getFragment(), getlist.get(finalI).getTitle());
                        KKKKKK = finalI;
                        // Any existing file at the target path is treated as already downloaded,
                        // and no dialog or task is started.
                        if (new File(ff).exists()) {
                            Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                        } else {
                            downloadDialog = new Dialog(context);
                            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // Not cancelable, so the dialog stays up until onPostExecute dismisses
                            // it.
                            downloadDialog.setCancelable(false);
                            downloadDialog.setContentView(R.layout.download_dialog);
                            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The dialog is sized to 60% of screen width by 40% of screen height;
                            // on a 1080x1920 display that is 648x768 pixels.
                            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60);
                            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.40);
                            downloadDialog.getWindow().setLayout(width, height);
                            // Stored in the fragment field so the task's onProgressUpdate can
                            // reach it; a later download click replaces it.
                            percentageText = downloadDialog.findViewById(R.id.text_percentage);

                            String[] videoUrl = {ff1};
                            Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::ff:::::::" + ff1);

                            // Scans the target path before the download begins and only records
                            // the reported path in scannedPath. The finished file is announced
                            // again by broadcast in onPostExecute.
                            MediaScannerConnection.scanFile(context, videoUrl,
                                    null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            scannedPath = path;
                                        }
                                    });

                            // Downloads the row's video URL to ff1. The row's icon view is handed
                            // over so the result can update it directly.
                            new DownloadTask(context, downloadDialog, getlist.get(finalI).getVideo(), ff1,
                                    getlist, finalI, videoViewHolder.dow).execute();
                        }
                    }
                });

                videoViewHolder.thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Serializes the whole current list, filtered or not, and stores it under
                        // galleryvideo/product_list_data. commit() writes synchronously, so the
                        // list is stored before the player activity starts; "position" is an index
                        // into that stored list.
                        String json = new Gson().toJson(getlist);
                        Intent intent = new Intent(context, OnlineData_VideoPlay.class);
                        intent.putExtra("video_uri", getlist.get(finalI).getVideo());
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        Log.e("kkkkkk", "titlecatagary.this.getlist.get(i).getVideopath()   ...." + getlist.get(finalI).getVideo());
                        Log.e("kkkkkk", "titlecatagary.tgetindex " + getlist.get(finalI).getIndexNumber());
                        Log.e("kkkkkk", "mCurrentPage............. ...." + currentPage);
                        intent.putExtra("downloadshow", false);
                        intent.putExtra("position", finalI);
                        intent.putExtra("index", mParam2);
                        // Paging state goes along as well, so the player receives the page
                        // counter, page count and page size as they were at this tap.
                        intent.putExtra("page", currentPage);
                        intent.putExtra("Totalpage", totalPages);
                        intent.putExtra("getrecord", pageSize);
                        SharedPreferences preferences = context.getSharedPreferences("galleryvideo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("product_list_data", json);
                        editor.commit();
                        Log.e("vvvv...", "......HeroList_data " + getlist.size());
                        Log.e("vvvv...", "......ii  " + finalI);
                        context.startActivity(intent);
                    }
                });
            } else if (holder instanceof AdViewHolder) {
                if (i == iii - 1) {
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                }
            }
        }

        /**
         * Returns iii for the ad row and 0 for every other row. The ad type reuses iii's value as
         * its id, so it stays distinct from the normal type only while iii is non-zero. With iii 7
         * and 20 items, position 7 gives 7 and all others give 0; with 7 items or fewer, every
         * position gives 0.
         */
        @Override
        public int getItemViewType(int position) {
            Log.e("kkkkkkkkk", "........iii..........." + iii);
            Log.e("kkkkkkkkk", "........iii..vvvv........." + position);
            int VIEW_TYPE_NORMAL = 0;

            if (getlist.size() > iii) {
                boolean isAdPosition = getlist.size() > 0 && position == iii;
                if (isAdPosition) {
                    VIEW_TYPE_NORMAL = iii;
                }
            }
            return VIEW_TYPE_NORMAL;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Adds one row for the ad only when the list is longer than iii. With iii 7, 20 items give
         * 21 rows and 5 items give 5. The inner size > 1 test matters only when iii is 0.
         */
        @Override
        public int getItemCount() {
            if (getlist.isEmpty()) {
                return 0;
            } else {
                Log.e("kkkkkkkkkkkkk", "..............size.........." + getlist.size());
                if (getlist.size() > iii) {
                    if (getlist.size() > 1) {
                        return getlist.size() + 1;
                    } else {
                        return getlist.size();
                    }
                } else {
                    return getlist.size();
                }
            }

        }

        /**
         * Looks up the cell's views once per holder. onBindViewHolder uses only thumb, dow and
         * tv_musicname.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public View view;
            public RelativeLayout main;
            public ImageView thumb, play;
            public ProgressBar ProgressBar;
            public ImageView dow;
            public TextView tv_musicname, tv_musicduaration;
            public TextView text_percentage;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;

                main = itemView.findViewById(R.id.main);
                play = itemView.findViewById(R.id.play);
                thumb = itemView.findViewById(R.id.thumb);
                dow = itemView.findViewById(R.id.dow);
                tv_musicname = itemView.findViewById(R.id.tv_musicname);
                tv_musicduaration = itemView.findViewById(R.id.tv_musicduaration);
                ProgressBar = itemView.findViewById(R.id.ProgressBar);
                text_percentage = itemView.findViewById(R.id.text_percentage);


            }
        }

        /**
         * Each new ad holder requests its own native ad in its constructor. Rebinding a recycled
         * holder keeps the ad it already has and does not load another.
         */
        @SuppressLint("ResourceAsColor")
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public RelativeLayout ads;
            public Space space;
            public UnifiedNativeAd nativeAd;
            public com.facebook.ads.NativeAdLayout nativeAdLayout;
            public FrameLayout adPlaceholder, bigAdContainer, ad_frame;

            public AdViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                bigAdContainer = itemView.findViewById(R.id.lytTempBig);
                ads = itemView.findViewById(R.id.ads);
                space = itemView.findViewById(R.id.space);
                nativeAdLayout = itemView.findViewById(R.id.native_ad_container);
                adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
                ad_frame = itemView.findViewById(R.id.fram);
                ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
                // Spacer height is a fifth of SplashStartBtnActivity.screenHeight, which must
                // already be set when ad rows are created.
                layoutParams.height = SplashStartBtnActivity.screenHeight / 5;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                space.setLayoutParams(layoutParams);

                NetworkInfo activeNetwork = null;
                // A failure while reading connectivity is logged and treated as offline, because
                // activeNetwork stays null.
                try {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    activeNetwork = cm.getActiveNetworkInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Check isn't null first!
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                // Online, bigAdContainer is shown until an ad arrives. Offline, both it and the
                // ads area are hidden, so the row carries no ad content.
                if (isConnected) {
                    Log.e("kkk...", "......isConnected.........");
                    bigAdContainer.setVisibility(View.VISIBLE);
                    AdLoader.Builder builder = new AdLoader.Builder(context, SplashStartBtnActivity.nativeAdUnitIdAlt);
                    // Runs when an ad loads. The holder's previous ad is destroyed before the
                    // reference is replaced, the placeholder swaps in for bigAdContainer on the
                    // first load, and the inflated ad view replaces whatever the placeholder held.
                    builder.forUnifiedNativeAd(unifiedNativeAd -> {
                        ad_frame.setBackgroundColor(getResources().getColor(R.color.def));
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        if (adPlaceholder.getVisibility() == View.GONE) {
                            adPlaceholder.setVisibility(View.VISIBLE);
                            bigAdContainer.setVisibility(View.GONE);
                        }
                        @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ads_native_google, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(adView);
                    });
                    // Load events go to AdLoadListener with this holder. The request is a plain
                    // AdRequest with no extras.
                    AdLoader adLoader = builder.withAdListener(new AdLoadListener(this)).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    bigAdContainer.setVisibility(View.GONE);
                    ads.setVisibility(View.GONE);
                }
            }

            /**
             * Registers each asset view with the ad view, fills it from the ad, and calls
             * setNativeAd last, after every asset view is set. A missing icon is GONE and frees
             * its space, while a missing body or call to action is only INVISIBLE, so the layout
             * keeps its shape.
             */
            public final void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                                          UnifiedNativeAdView adView) {

                adView.setIconView(adView.findViewById(R.id.ad_app_icon));

                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

                adView.setBodyView(adView.findViewById(R.id.ad_body));

                MediaView mediaViewadd = adView.findViewById(R.id.ad_media);

                ViewGroup.LayoutParams layoutParams = mediaViewadd.getLayoutParams();
                // The media view gets the same height as the spacer, a fifth of the screen height.
                layoutParams.height = SplashStartBtnActivity.screenHeight / 5;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaViewadd.setLayoutParams(layoutParams);

                adView.setMediaView(mediaViewadd);
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                adView.setNativeAd(nativeAd);
            }
        }

        /**
         * Returns a new VideoFilter on each call; every filter writes its results back into this
         * adapter and into the fragment's loadeddata.
         */
        @Override
        public Filter getFilter() {
            return new VideoFilter(this);
        }

        /**
         * Streams one video to a file on a background thread and reports whole-number percentages
         * to the dialog. On the UI thread it then reports success or failure and refreshes the
         * grid. success starts true, and either failure path in doInBackground sets it false.
         */
        public class DownloadTask extends AsyncTask<Void, String, Void> {
            public boolean success = true;
            public Dialog dialog;
            public String url, videoTitle, fileName;
            public Context context;
            public ImageView dow;
            public ArrayList<onlinedata> getlist;
            /**
             * List index of the video being downloaded, used only to read its title.
             */
            public int KKKKKKK;

            public DownloadTask(Context context, Dialog dialog, String url, String fileName,
                                ArrayList<onlinedata> getlist, int KKKKKKK, ImageView dow) {
                this.dialog = dialog;
                this.url = url;
                this.fileName = fileName;
                this.context = context;
                this.getlist = getlist;
                this.KKKKKKK = KKKKKKK;
                this.dow = dow;
            }

            @Override
            protected Void doInBackground(Void... voids) {
                int contentLength;
                BufferedInputStream input;
                FileOutputStream output;
                byte[] buffer;
                long total;
                try {
                    URL downloadUrl = new URL(url);
                    Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var2::::a:::" + downloadUrl);
                    videoTitle = getlist.get(KKKKKKK).getTitle();
                    Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var2::::::v:" + videoTitle);

                    // The first connection only supplies the content length; the bytes are read
                    // through a second connection opened by openStream with an 8 KB buffer.
                    URLConnection connection = downloadUrl.openConnection();
                    connection.connect();
                    // This is -1 when the server sends no length, in which case no progress is
                    // published.
                    contentLength = connection.getContentLength();
                    input = new BufferedInputStream(downloadUrl.openStream(), 8192);

                    String ff = fileName;
                    Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var19:::::::" + ff);
                    final File file = new File(ff);
                    if (file.exists()) {
                        file.createNewFile();
                    }

                    // FileOutputStream creates the target file, or truncates it if it exists.
                    output = new FileOutputStream(ff);
                    buffer = new byte[1024];
                    total = 0L;
                } catch (Exception e) {
                    Log.e("hhhhhhhhhhhhhhhh", "videoUri:::::var15:::::::" + e);
                    success = false;
                    return null;
                }

                try {
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        total += count;
                        // The percentage is computed in long so total*100 cannot overflow int on
                        // large files; for example, 512000 of 2048000 bytes gives 25.
                        if (contentLength > 0) {
                            this.publishProgress(new String[]{"" + (int) (total * 100L / (long) contentLength)});
                        }
                        output.write(buffer, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                    return null;
                } catch (Exception e) {
                    // an interrupted transfer is reported as a failed download below
                    try {
                        // Closes both streams and deletes the partial file, so a later tap does
                        // not see it as already downloaded.
                        output.close();
                        input.close();
                    } catch (IOException ignored) {
                    }
                    new File(fileName).delete();
                }
                // Reached only when the copy loop threw; the normal path returns above.
                success = false;
                return null;
            }

            /**
             * Runs on the UI thread before the background work: it shows the dialog and resets
             * success.
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
                success = true;
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                // Writes into the fragment's percentageText, the label of the most recently opened
                // dialog.
                percentageText.setText(Integer.parseInt(values[0]) + " %");
            }

            @Override
            protected void onPostExecute(Void values) {
                super.onPostExecute(values);
                // The grid is refreshed in both outcomes, so bind re-checks every row's file and
                // icon.
                if (success == false) {
                    Toast.makeText(context, "Can't Download", Toast.LENGTH_SHORT).show();
                    mVideoAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "Download sucessfully", Toast.LENGTH_SHORT).show();

                    mVideoAdapter.notifyDataSetChanged();
                    // Clearing KKKKKK after a success leaves no row marked as the tapped download.
                    KKKKKK = -1;
                    if (new File(fileName).exists()) {
                        Log.e("KKKKKKKK", "....  ..existsexists ........  ::ab:::");
                        // The icon captured at click time is set directly as well as through the
                        // refresh.
                        dow.setImageDrawable(getResources().getDrawable(R.drawable.checkmark));
                    } else {
                        dow.setImageDrawable(getResources().getDrawable(R.drawable.downlode));
                        Log.e("KKKKKKKK", "....eeeeeeeeeeeeeeeeelse ......ab....  :::::");
                    }

                    File file = new File(fileName);
                    Uri uri = Uri.fromFile(file);
                    // Broadcasts a media scan for the finished file so that media apps can list
                    // it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    OnlineVideoFragment.this.getActivity().sendBroadcast(intent);
                    Log.e("path1111", ".............." + fileName);
                }

                // Dismissal sits in try/finally, so the dialog reference is dropped even if
                // dismiss throws.
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } finally {
                    dialog = null;
                }

                String TAG = "KKKKKKKKKKKKK";
                int min = 0;
                int max = 2;
                Random r = new Random();
                int i1 = r.nextInt(max - min) + min;
                String v = scannedPath;
                getActivity();
                Log.e(TAG, "i1 .." + i1);
            }
        }

        /**
         * Exposes the outer fragment to VideoFilter and to the download click handler.
         */
        final OnlineVideoFragment getFragment() {
            return OnlineVideoFragment.this;
        }
    }

    /**
     * Builds the absolute path <downloadPath>/<fileName>.mp4, creating the folder first;
     * downloadPath must already be set, because new File(null) throws. If the title holds path
     * parts that lead outside the folder, only the last name part is kept. "a/../../x" becomes
     * "a/../../x.mp4", whose canonical path lies outside the folder, so the result is
     * <downloadPath>/x.mp4; "sub/x" stays <downloadPath>/sub/x.mp4.
     */
    public static String createVideoFile(OnlineVideoFragment onlineVideoFragment, String fileName) {
        String ff;
        ff = fileName + ".mp4";
        Log.e("kkk...", "...........fileName......." + ff);
        File file = new File(downloadPath);
        Log.e("kkk...", "........file.getAbsolutePath()......." + file.getAbsolutePath());
        file.mkdirs();
        File file1 = new File(file, "" + ff);
        try {
            String basePath = file.getCanonicalPath() + File.separator;
            if (!file1.getCanonicalPath().startsWith(basePath)) {
                file1 = new File(file, new File(ff).getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (file1.exists()) {
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.e("kkk.....", "...file2.getAbsolutePath().....". concat(file1.getAbsolutePath()));
        return file1.getAbsolutePath();
    }

    /**
     * Fixes the ad at row 7 before the list fills. The adapter reads iii on every bind, view-type
     * lookup and count.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Random r = new Random();
        iii = r.nextInt();
        iii = 7;
        Log.e("kkkkkkkkk", ".-.......iii......22222....." + iii);
    }

    public OnlineVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are optional; without them, both params stay null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The host activity must be MainActivity with a support action bar. The SearchView is built on
     * that bar's themed context and set as the action view of the sarch item.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Log.e("KKKKKKKKKK", "onCreateOptionsMenu  ...");
        inflater.inflate(R.menu.navigation, menu);

        Context themedContext = ((MainActivity) getActivity()).getSupportActionBar().getThemedContext();
        SearchView searchView = new SearchView(themedContext);
        MenuItem item = menu.findItem(R.id.sarch);

        // Makes the search field's text and hint white.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        item.setActionView(searchView);

        // Submit and change both pass non-empty text to the adapter's filter. Empty text is not
        // filtered here, and the handler returns false.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                if (!newText.isEmpty()) {
                    Log.e("bbbbb", "close  ...");
                    mVideoAdapter.getFilter().filter(newText);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!newText.isEmpty()) {
                    Log.e("bbbbb", "close  ...");
                    mVideoAdapter.getFilter().filter(newText);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dataset, container, false);
        mVideoRecyclerView = rootView.findViewById(R.id.recyclerview);
        ProgressBar = rootView.findViewById(R.id.progressBar);
        setHasOptionsMenu(true);
        // The download folder is <external storage>/Download/<app name>. It is set here because
        // createVideoFile, and so every bind, depends on it.
        downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name);

        // Paging state starts fresh with each view creation; fetchVideos raises currentPage from
        // 0, so the grid reloads from page 1.
        isLoading = false;
        isLastPage = false;
        isFirstPageLoad = false;
        currentPage = 0;

        loadeddata = new ArrayList<>();

        // The static search box in VideoCategoryFragment must exist before this view is created.
        // Every keystroke, including clearing it, runs the filter, and empty text restores
        // mAlbumsOrg.
        VideoCategoryFragment.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mVideoAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Log.e("kkkkkkkkkkkkkkkk", ".....onCreateView....");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mVideoRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with a new empty list that serves as both getlist and mAlbumsOrg.
        mVideoAdapter = new VideoAdapter(getActivity(), new ArrayList<>(), mParam2, currentPage);
        mVideoRecyclerView.setAdapter(mVideoAdapter);
        Log.e("llll1.....", ".onCreateView-..isfirstpage_: " + isFirstPageLoad);
        // isFirstPageLoad was just reset to false, so the first page is requested with b = true,
        // which appends into the adapter's own list.
        if (!isFirstPageLoad) {
            Log.e("llll1.....", "...isfirstpage_: " + isFirstPageLoad);
            isFirstPageLoad = true;
            fetchVideos(true);
        } else {
            mVideoAdapter.getItemCount();
        }

        mVideoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            // Loads the next page when the last visible row reaches the end of the adapter, the
            // adapter holds at least pageSize rows, no fetch is running and the last page has not
            // loaded. For example, pageSize 20 gives 21 rows with the ad; first visible 15 plus 6
            // visible makes 21, so the next page is fetched.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.e("llll.....", ".........2222....firstVisibleItemPosition :: " + firstVisibleItemPosition);
                boolean isNotLoadingAndNotLastPage = !isLoading && !isLastPage;
                boolean isAtLastItem = (visibleItemCount + firstVisibleItemPosition) >= totalItemCount;
                boolean isValidFirstItem = firstVisibleItemPosition >= -1;
                boolean totalIsMoreThanVisible = totalItemCount >= pageSize;
                Log.e("llll.....", ".........2222....totalItemCount :: " + totalItemCount);
                Log.e("llll.....", ".........2222....pageSize :: " + pageSize);
                Log.e("llll.....", ".........2222....isValidFirstItem :: " + isValidFirstItem);
                Log.e("llll.....", ".........2222....isAtLastItem :: " + isAtLastItem);
                Log.e("llll.....", ".........2222....isNotLoadingAndNotLastPage :: " + isNotLoadingAndNotLastPage);
                Log.e("llll1.....", "...@@@@.....totalpage111 :: " + totalPages);
                Log.e("llll1.....", "...@@@@.....mCurrentPage :: " + currentPage);
                Log.e("llll.....", ".........2222....totalIsMoreThanVisible :: " + totalIsMoreThanVisible);
                boolean shouldLoadMore = isValidFirstItem && isAtLastItem && totalIsMoreThanVisible && isNotLoadingAndNotLastPage;
                Log.e("llll1.....", "...@@@@.....shouldLoadMore :: " + shouldLoadMore);
                if (shouldLoadMore && totalPages >= currentPage)
                {
                    // The spinner shown here is hidden by a successful fetch or by fetchFailed.
                    ProgressBar.setVisibility(View.VISIBLE);
                    Log.e("llll1.....", ".  should more>>>>>>>>>>>>>>>>>>>>: ");
                    fetchVideos(false);
                }
            }
        });

        return rootView;
    }

    /**
     * b is true only for the first page. It chooses how the page is merged: the first page is
     * appended to the adapter's list with a range insert, while later pages replace getlist and
     * refresh everything. The three requests run one after another, each started from the previous
     * callback.
     */
    public void fetchVideos(boolean b) {
        Log.e("llll1.....", ".Tokan...............b: " + b);
        Call<Tokanmodal> call = RetrofitClient
                .getRetrofitClient()
                .getTokan();
        // currentPage and isLoading change before any request. Scroll events that arrive meanwhile
        // therefore start no second fetch, and the raised page number is the one the video request
        // sends.
        currentPage++;
        isLoading = true;
        call.enqueue(new Callback<Tokanmodal>() {
            @Override
            public void onResponse(@NonNull Call<Tokanmodal> call, @NonNull Response<Tokanmodal> response) {
                // Only a 200 token response continues. The token is passed to Alldatavideo with a
                // "Bearer " prefix.
                if (response.code() == 200) {
                    Log.e("KKKKKKKKKK", "response bbb...0000..." + response);
                    Log.e("KKKKKKKKKK", "response bbb...0000...  mParam2 :: " + mParam2);

                    Tokanmodal tokanmodal = response.body();
                    Log.e("KKKKKKKKKK", "alldata..size.....");
                    Log.e("KKKKKKKKKK", "response.body()   ..." + response.body());
                    Log.e("KKKKKKKKKK", "tokanmodal.........." + tokanmodal.getToken());
                    String tokan = "Bearer " + tokanmodal.getToken();
                    // A separate Retrofit instance with a Gson converter fetches the link list
                    // that names the video endpoint.
                    Retrofit.Builder retrofit = new Retrofit.Builder();
                    retrofit.baseUrl(APIClient_data.serverUrl("http://203.0.113.10:1133/"));
                    Api_onlinedata callMyApi;
                    retrofit.addConverterFactory(GsonConverterFactory.create());
                    callMyApi = retrofit.build().create(Api_onlinedata.class);
                    callMyApi.getAPIlinks().enqueue(new Callback<newexample>() {
                        @Override
                        public void onResponse(@NonNull Call<newexample> call, @NonNull Response<newexample> response) {
                            Log.e("vvvvvvvvvvvvvvvvv", "response bbb.url ..0000..." + response);
                            newexample apIlinks = response.body();
                            // A missing body counts as a failure. Otherwise the endpoint comes
                            // from the first link entry, so the list must not be empty.
                            if (apIlinks == null) {
                                fetchFailed();
                                return;
                            }
                            videoStatusApi = ((apiLinkk) apIlinks.getAPIlinks().get(0)).getVideoStatusAPI();
                            Log.e("KKKKKKKKKK", "mParam2......" + mParam2);
                            Log.e("KKKKKKKKKK", "mParam1......" + mParam1);
                            // Requests page currentPage for category mParam2 with the token.
                            Call<Alldataexample> call2 = RetrofitClient
                                    .getRetrofitClient()
                                    .Alldatavideo(videoStatusApi, tokan, String.valueOf(currentPage), mParam2);
                            call2.enqueue(new Callback<Alldataexample>() {
                                @Override
                                public void onResponse(@NonNull Call<Alldataexample> call, @NonNull Response<Alldataexample> response) {
                                    if (response.code() == 200) {
                                        Log.e("KKKKKKKKKK", "Alldataresponce......" + response);
                                        Alldataexample alldataexample = response.body();
                                        if (alldataexample != null) {
                                            totalPages = alldataexample.getTotalPages();
                                            pageSize = alldataexample.getRecordsPage();
                                            All_videolist = alldataexample.getData();
                                            Log.e("KKKKKKKKKK", "Alldata.....0000......getTotalRecords ::: " + alldataexample.getTotalRecords());
                                            Log.e("KKKKKKKKKK", "Alldata......0000.......totalpage111 ::: " + totalPages);
                                            Log.e("KKKKKKKKKK", "Alldata......0000.......pageSize ::: " + pageSize);
                                            // On a scroll load, the working list is pointed at
                                            // mAlbumsOrg, so the new page is appended to the full
                                            // list. Setting getlist to it below also drops any
                                            // search filter that was active.
                                            if (!b) {
                                                loadeddata = mVideoAdapter.mAlbumsOrg;
                                            }
                                            loadeddata.addAll(All_videolist);
                                            // Being static, mAlbumList keeps every page fetched by
                                            // any instance.
                                            mAlbumList.addAll(All_videolist);
                                            ProgressBar.setVisibility(View.GONE);
                                            Log.e("KKKKKKKKKK", "Alldata size .............  " + "cur_All_data   " + All_videolist.size());
                                            // A scroll load replaces getlist and refreshes every
                                            // row, since both the row count and the ad row's
                                            // presence can change.
                                            if (!b) {
                                                Log.e("KKKKKKKKKK", "..............11111  ");
                                                mVideoAdapter.getlist = loadeddata;
                                                Log.e("llll....", "setList...0000......list :: " + mVideoAdapter.getlist.size());
                                                mVideoAdapter.notifyDataSetChanged();
                                            } else {
                                                Log.e("KKKKKKKKKK", "..............222222  ");
                                                // On the first load getlist starts empty, so a
                                                // 20-item page gives positionStart 0 and a count of
                                                // 21, which inserts 21 rows including the ad.
                                                int positionStart = mVideoAdapter.getItemCount();
                                                mVideoAdapter.getlist.addAll(loadeddata);
                                                mVideoAdapter.notifyItemRangeInserted(positionStart, mVideoAdapter.getItemCount() - positionStart);
                                                Log.e("llll....", "addAll...0000......list :: " + mVideoAdapter.getlist.size());
                                            }
                                            isLoading = false;
                                            // With totalPages 3, after the third successful fetch
                                            // currentPage is 3, and scrolling stops requesting
                                            // pages.
                                            isLastPage = totalPages == currentPage;
                                        }
                                    } else {
                                        Log.e("KKKKKKKKKK", "fail");
                                        Log.e("KKKKKKKKKK", "response......" + response);
                                        fetchFailed();
                                        Toast.makeText(getActivity(), "data not found", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<Alldataexample> call, @NonNull Throwable t) {
                                    fetchFailed();

                                }
                            });
                            Log.e("vvvvvvvvvvvvvvvvv", "newexample .:::::::::::::." + ((apiLinkk) apIlinks.getAPIlinks().get(0)).getVideoStatusAPI());
                            Log.e("vvvvvvvvvvvvvvvvv", "urlString   :::::::::::::::" + ((apiLinkk) apIlinks.getAPIlinks().get(0)).getVideoStatusAPI());
                        }

                        @Override
                        public void onFailure(@NonNull Call<newexample> call, @NonNull Throwable t) {
                            fetchFailed();

                        }
                    });
                } else {
                    fetchFailed();
                    Toast.makeText(getActivity(), "data not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Tokanmodal> call, @NonNull Throwable t) {
                fetchFailed();

            }
        });
    }

    /** Undoes what fetchVideos set before its requests, so the next scroll asks for the page again. */
    public void fetchFailed() {
        // Also hides the footer spinner that the scroll listener showed.
        currentPage--;
        isLoading = false;
        ProgressBar.setVisibility(View.GONE);
    }

    /**
     * Pauses the shared player whenever this list resumes, so a video started on another screen
     * does not keep playing behind it.
     */
    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerFragment.pausePlayer();
    }

    /**
     * The same pause runs on start, which comes before onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        VideoPlayerFragment.pausePlayer();
    }
}
