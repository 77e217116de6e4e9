/*
 * Binds each file of a list owned by a Download_video_play activity to a dow_watch_adepter row and
 * wires the row's buttons to listener classes of this package. The rows share the activity's
 * static player controls. Tapping the main layout pauses playback through PlayButtonListener, and
 * each bind points the activity's static playButton at a new HidePlayerListener. The share,
 * WhatsApp and delete listeners capture the row position at bind time. They reach the file, the
 * activity and the list through the holder's adapter field.
 */
package app.nativeads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

import java.io.File;
import java.util.ArrayList;

/**
 * Raw adapter type, so onBindViewHolder must cast its holder to DownloadedVideoHolder.
 */
public class DownloadedVideoAdapter extends RecyclerView.Adapter{
    public Download_video_play activity;
    public ArrayList<File> files;
    public DownloadedVideoAdapter(Download_video_play activity, ArrayList<File> files) {
        this.activity = activity;
        this.files = files;
    }
    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        DownloadedVideoHolder holder = (DownloadedVideoHolder) holder2;
        boolean playFlag = OnlineData_VideoPlay.storageDownload;
        File data = files.get(position);
        // The listener does nothing, but setting it makes the row clickable, so taps outside the
        // child buttons are consumed there.
        holder.itemView.setOnClickListener(new PlaceholderClickListener(holder));
        holder.nameText.setText(holder.adapter.files.get(position).getName());
        holder.mainLayout.setOnClickListener(new PlayButtonListener(holder));
        // playButton is static, so every bind replaces the same listener; HidePlayerListener
        // ignores its holder, so the result does not depend on which row was bound last.
        Download_video_play.playButton.setOnClickListener(new HidePlayerListener(holder));
        // downloadButton and deleteButton, whichever one is shown, carry the delete confirmation.
        holder.downloadButton.setOnClickListener(new DeleteVideoListener(holder, position));
        holder.whatsappButton.setOnClickListener(new WhatsAppShareListener(holder, position));
        holder.shareButton.setOnClickListener(new ShareVideoListener(holder, position));
        holder.deleteButton.setOnClickListener(new DeleteVideoListener(holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout's own root params are dropped; the explicit
        // MATCH_PARENT params make each row as large as the RecyclerView.
        View layoutList = LayoutInflater.from(parent.getContext()).inflate(R.layout.dow_watch_adepter, null);
        layoutList.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return (new DownloadedVideoHolder(layoutList));
    }

    public class DownloadedVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Lets listeners built from a holder reach files and activity without a separate
         * reference.
         */
        final DownloadedVideoAdapter adapter;
        public PlayerView player;
        public TextView nameText;
        public FrameLayout shareButton;
        public FrameLayout downloadButton;
        public FrameLayout deleteButton;

        public ImageView downloadIcon;
        public FrameLayout whatsappButton;
        public RelativeLayout mainLayout;

        /**
         * Button visibility is decided once per holder from the static
         * OnlineData_VideoPlay.downloadShow. A reused holder keeps it even if the flag changes
         * later.
         */
        public DownloadedVideoHolder(@NonNull View itemView) {
            super(itemView);
            adapter = DownloadedVideoAdapter.this;
            player = itemView.findViewById(R.id.exoplayerView);
            shareButton = itemView.findViewById(R.id.share_btn);
            downloadButton = itemView.findViewById(R.id.downloadbutton);
            deleteButton = itemView.findViewById(R.id.deletebutton);
            downloadIcon = itemView.findViewById(R.id.downloadbtn);
            whatsappButton = itemView.findViewById(R.id.whatsup);
            mainLayout = itemView.findViewById(R.id.mainlayout);
            nameText = itemView.findViewById(R.id.name);

            //Toggle between the download and delete buttons
            if (OnlineData_VideoPlay.downloadShow) {
                downloadButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
            }else{
                downloadButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
            }

        }



    }

    public interface PlaybackCallback {
    }
}
