/*
 * Binds a list of status video entries to full-size rows and wires each row's buttons to the click
 * listeners in this package. The listeners reach the activity and the list through
 * VideoViewHolder.adapter, which onCreateViewHolder sets. On each bind, the adapter derives where
 * a saved copy of the entry would be from its file name, and passes that File to the save listener
 * so it can tell whether the video was saved earlier. Every videoList item is cast to StatusFile,
 * so any other object type throws ClassCastException at bind time.
 */
package app.status.media;

import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_VideoPlayActivity;

import app.listeners.VideoPlayerFragment;
import app.nativeads.DownloadedVideoAdapter;

import java.io.File;
import java.util.ArrayList;

public class VideoStoryAdapter extends RecyclerView.Adapter {

    public String downloadPath;
    public Whatsup_VideoPlayActivity activity;
    /**
     * The list is held by reference; ShareVideoClickListener reads from this same list when a
     * click happens.
     */
    public ArrayList<Object> videoList;
    public DownloadedVideoAdapter.PlaybackCallback dataSource;

    public VideoStoryAdapter(Whatsup_VideoPlayActivity activity, ArrayList<Object> video) {
        this.activity = activity;
        this.videoList = video;
        this.dataSource = dataSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.wp_watch_adept, null);
        // The row is inflated without a parent, so its layout params are set here; MATCH_PARENT in
        // both directions makes each row fill the RecyclerView, one video per screen.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        // The listeners reach the activity and the list only through this back reference, so it
        // has to be set before the holder is bound.
        viewHolder.adapter = this;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        VideoViewHolder viewHolder = (VideoViewHolder) h;

        if (OnlineData_VideoPlay.storageDownload) {
        }

        StatusFile videoObjects = (StatusFile) this.videoList.get(i);
        StatusFile statusFile = (StatusFile) this.videoList.get(i);
        String link = statusFile.filePath;
        // This path is rebuilt on every bind: the external storage root, then the standard
        // Download folder, then the app name string.
        this.downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + this.activity.getResources().getString(R.string.app_name);
        String appdir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + SplashStartBtnActivity.appName;

        // The saved copy's path depends only on the file name, so two entries with the same name
        // map to one destination, and both show as already saved once either is saved.
        String filePath = VideoPlayerFragment.VideoAdapter.getFilePathForFileName(videoObjects.fileName);

        final File file = new File(filePath);
        Log.e("KKKKKKKK", "...........check_dowbbbbbbbb...........  :::::" + file.exists());
        Log.e("KKKKKKKK", "" + "story.getPath()..-..........  :::::" + statusFile.filePath);
        Log.e("KKKKKKKK", "" + "check_dow... n /.." + filePath);
        viewHolder.nameText.setText(statusFile.fileName);
        // New listeners replace the old ones on every bind, so a recycled row acts on the entry it
        // was last bound to.
        viewHolder.mainLayout.setOnClickListener(new ShowPlayerClickListener(viewHolder));
        viewHolder.whatsappButton.setOnClickListener(new WhatsappShareClickListener(viewHolder, statusFile));
        viewHolder.downloadIcon.setOnClickListener(new SaveVideoClickListener(viewHolder, file, videoObjects));
        viewHolder.shareButton.setOnClickListener(new ShareVideoClickListener(viewHolder, i));
        viewHolder.deleteButton.setOnClickListener(new NoOpClickListener(viewHolder));
    }

    @Override
    public int getItemCount() {
        // The row count follows videoList, so the RecyclerView only picks up list changes after a
        // notify call.
        return this.videoList.size();
    }


    /**
     * Holds one row's views, looked up once when the row is created; the adapter field is filled
     * in by onCreateViewHolder, not by this constructor.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoStoryAdapter adapter;
        public PlayerView playerView;
        public FrameLayout shareButton;
        public FrameLayout deleteButton;
        public FrameLayout whatsappButton;
        public FrameLayout downloadContainer;
        public FrameLayout downloadContainerAlt;
        public ImageView downloadIcon;
        public TextView nameText;
        public RelativeLayout mainLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.playerView = itemView.findViewById(R.id.exoplayerView);
            this.shareButton = itemView.findViewById(R.id.share_btn);
            // downloadContainer and downloadContainerAlt both resolve the downloadbutton id, so
            // they refer to the same view.
            this.downloadContainer = itemView.findViewById(R.id.downloadbutton);
            this.deleteButton = itemView.findViewById(R.id.deletebutton);
            this.downloadContainerAlt = itemView.findViewById(R.id.downloadbutton);
            this.downloadIcon = itemView.findViewById(R.id.downloadbtn);
            this.whatsappButton = itemView.findViewById(R.id.whatsup);
            this.nameText = itemView.findViewById(R.id.name);
            this.mainLayout = itemView.findViewById(R.id.mainlayout);
        }

    }
}
