/*
 * Sends one status video directly to the single app named by package on the intent, skipping the
 * chooser. The SEND intent carries the app name, a promotional text and a FileProvider content
 * Uri. If no activity in that package accepts the intent, startActivity throws
 * ActivityNotFoundException and a short toast is shown instead.
 */
package app.status.media;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obvavex.fullscreenvideostatus.R;

import java.io.File;

public class WhatsappShareClickListener implements View.OnClickListener {
    public final VideoStoryAdapter.VideoViewHolder holder;
    public final StatusFile story;

    public WhatsappShareClickListener(VideoStoryAdapter.VideoViewHolder holder, StatusFile story) {
        this.holder = holder;
        this.story = story;
    }

    @Override
    public void onClick(View view) {

        String path = new File(this.story.filePath).getAbsolutePath();
        // The stream is a content Uri from the app's FileProvider; the read grant below lets the
        // receiving app open it.
        Uri imageUri = FileProvider.getUriForFile(this.holder.adapter.activity, "com.obvavex.fullscreenvideostatus.fileProvider", new File(path));
        Intent whatsappIntent = new Intent("android.intent.action.SEND");
        whatsappIntent.setAction("android.intent.action.SEND");
        // Setting the package limits matching to that one app, so other installed share targets
        // are never offered.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra("android.intent.extra.SUBJECT", this.holder.adapter.activity.getResources().getString(R.string.app_name));
        whatsappIntent.putExtra("android.intent.extra.SUBJECT", this.holder.adapter.activity.getResources().getString(R.string.app_name));
        whatsappIntent.putExtra("android.intent.extra.TEXT", this.holder.adapter.activity.getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus\n\n");
        whatsappIntent.putExtra("android.intent.extra.STREAM", imageUri);
        whatsappIntent.setType("video/*");
        whatsappIntent.addFlags(1);
        try {
            this.holder.adapter.activity.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            // Only the missing-target case is caught here, and a duration of 0 is
            // Toast.LENGTH_SHORT.
            Toast.makeText(this.holder.adapter.activity, "WhatsApp have not been installed.", 0).show();
        }
    }
}
