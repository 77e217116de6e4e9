/*
 * Shares the video at one adapter position through the system chooser. The SEND intent carries the
 * app name, a promotional text and a FileProvider content Uri for the file.
 */
package app.status.media;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.obvavex.fullscreenvideostatus.R;

import java.io.File;

public class ShareVideoClickListener implements View.OnClickListener {
    public final VideoStoryAdapter.VideoViewHolder holder;
    /**
     * The position is captured at bind time, and onClick looks it up in videoList when the click
     * happens, so the list must still hold an entry at this index then.
     */
    public final int position;

    public ShareVideoClickListener(VideoStoryAdapter.VideoViewHolder holder, int i) {
        this.holder = holder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes every videoList entry is a StatusFile, the same assumption the adapter
        // makes when binding.
        StatusFile statusFile = (StatusFile) this.holder.adapter.videoList.get(this.position);
        Intent share = new Intent("android.intent.action.SEND");
        // The wildcard type lets the chooser offer any app that accepts SEND, not only apps that
        // take video.
        share.setType("*/*");
        StringBuilder sb = new StringBuilder();
        sb.append(" videoStoryArraylist1.get(i)  ::");
        sb.append(statusFile.filePath);

        Log.e("Ssss", sb.toString());
        share.putExtra("android.intent.extra.SUBJECT", this.holder.adapter.activity.getResources().getString(R.string.app_name));
        share.putExtra("android.intent.extra.SUBJECT", this.holder.adapter.activity.getResources().getString(R.string.app_name));
        share.putExtra("android.intent.extra.TEXT", this.holder.adapter.activity.getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus\n\n");
        // The authority must match the FileProvider that the app declares, and the file must lie
        // under one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.holder.adapter.activity, "com.obvavex.fullscreenvideostatus.fileProvider", new File(statusFile.filePath)));
        this.holder.adapter.activity.startActivity(Intent.createChooser(share, "Share Using"));
    }
}
