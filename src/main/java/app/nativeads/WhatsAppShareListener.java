/*
 * Pauses the player and sends one video from a DownloadedVideoAdapter row straight to the WhatsApp
 * package, with the app name as subject and a fixed promotional text. The file becomes a content
 * URI from the app's FileProvider, and the receiver is granted read access to it. If no activity
 * in that package handles the intent, a toast says WhatsApp is not installed.
 */
package app.nativeads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;
import com.obvavex.fullscreenvideostatus.R;

import java.io.File;

public class WhatsAppShareListener implements View.OnClickListener {
    public final DownloadedVideoAdapter.DownloadedVideoHolder holder;
    /**
     * Row index captured at bind time and used unchanged on click.
     */
    public final int position;

    public WhatsAppShareListener(DownloadedVideoAdapter.DownloadedVideoHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /* Share the file to WhatsApp */
    @Override
    public void onClick(View v) {
        Download_video_play.pausePlayer();
        File file = new File(String.valueOf(holder.adapter.files.get(position).getAbsoluteFile()));
        Uri uri = FileProvider.getUriForFile(holder.adapter.activity, "com.obvavex.fullscreenvideostatus.fileProvider", file);


        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setAction(Intent.ACTION_SEND);
        // setPackage limits resolution to that one package, which is why startActivity can throw
        // ActivityNotFoundException below.
        sendIntent.setPackage("com.whatsapp");

        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,holder.adapter.activity.getResources().getString(R.string.app_name));

        sendIntent.putExtra(Intent.EXTRA_TEXT,holder.adapter.activity.getResources().getString(R.string.app_name)+"     Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus"+"\n\n");
        // The string key is the value of Intent.EXTRA_STREAM.
        sendIntent.putExtra("android.intent.extra.STREAM", uri);
        // The list holds only .mp4 files.
        sendIntent.setType("video/mp4");
        // The grant applies to the content URI carried in the stream extra; without it the
        // receiving app could not open the file.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            holder.adapter.activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(holder.adapter.activity, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
