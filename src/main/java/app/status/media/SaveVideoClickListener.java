/*
 * Handles the save button of one video row. If the destination file already exists, it only
 * reports that. Otherwise it copies the file at story.filePath into downloads through
 * DownloadFileHelper and shows a success toast. The existence check uses the File that the adapter
 * built from the entry's file name.
 */
package app.status.media;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obvavex.fullscreenvideostatus.other.MainActivity;

import app.ads.DownloadFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class SaveVideoClickListener implements View.OnClickListener {
    public final VideoStoryAdapter.VideoViewHolder holder;
    public final File file;
    public final StatusFile story;

    public SaveVideoClickListener(VideoStoryAdapter.VideoViewHolder holder, File file, StatusFile story) {
        this.holder = holder;
        this.file = file;
        this.story = story;
    }

    @Override
    public void onClick(View view) {
        // The check runs against the destination path, not the source, so a video saved earlier is
        // reported instead of being copied again.
        if (this.file.exists()) {
            Toast.makeText(holder.adapter.activity, "Already Download", Toast.LENGTH_SHORT).show();
            Log.e("kkkkk", "AlreadyAlready  ..");
        } else {
            try {
                Log.e("KKKKKKKK", "...........home_Get_Set.getPath()...........  :::::" + story.filePath);
                DownloadFileHelper.saveToDownloads(holder.adapter.activity, new File(story.filePath));
                Toast.makeText(holder.adapter.activity, "Save Video Successfully", Toast.LENGTH_SHORT).show();
                int i1 = new Random().nextInt(2);
                Log.e("KKKKKKKKKKKKK", "i1 .." + i1);
                if (MainActivity.adsEnabled) {
                }
            } catch (IOException e) {
                // A failed copy is only printed; the success toast above is skipped because the
                // exception leaves the try block before it.
                e.printStackTrace();
            }
        }
    }
}
