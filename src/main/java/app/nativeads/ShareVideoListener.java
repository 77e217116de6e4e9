/*
 * Pauses the player and opens a chooser to share one video from a DownloadedVideoAdapter row, with
 * the app name as subject and a fixed promotional text. The position is fixed when the listener is
 * built at bind time. The file is turned into a content URI through the app's FileProvider.
 */
package app.nativeads;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;
import com.obvavex.fullscreenvideostatus.R;

import java.io.File;

public class ShareVideoListener implements View.OnClickListener {
    public final DownloadedVideoAdapter.DownloadedVideoHolder holder;
    public final int position;

    public ShareVideoListener(DownloadedVideoAdapter.DownloadedVideoHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Download_video_play.pausePlayer();
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        share_intent.setType("*/*");
        share_intent.putExtra(Intent.EXTRA_SUBJECT, holder.adapter.activity.getResources().getString(R.string.app_name));
        // Same key as the line above, so this put simply overwrites it with the same value.
        share_intent.putExtra(Intent.EXTRA_SUBJECT, holder.adapter.activity.getResources().getString(R.string.app_name));
        share_intent.putExtra(Intent.EXTRA_TEXT, holder.adapter.activity.getResources().getString(R.string.app_name) +
                "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus"+ "\n\n");
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for that provider authority.
        share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(holder.adapter.activity, "com.obvavex.fullscreenvideostatus.fileProvider", new File(String.valueOf(holder.adapter.files.get(position).getAbsoluteFile()))));

        holder.adapter.activity.startActivity(Intent.createChooser(share_intent, "Share Using"));
    }
}
