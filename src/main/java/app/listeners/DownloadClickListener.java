/*
 * Click handler for a download control in a video list row. On each tap it checks whether the
 * target file already exists on disk. If it does, it shows a short toast. Otherwise it forwards
 * the row's position, its onlinedata item and the clicked view to the item-click callback, which
 * does the actual work.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;

import java.io.File;

public class DownloadClickListener implements android.view.View.OnClickListener {
    public final VideoPlayerFragment.VideoAdapter.VideoViewHolder adapter;
    public final File file;
    public final VideoPlayerFragment.VideoAdapter.OnItemClickListener callback;
    public final int position;
    public final onlinedata item;

    public DownloadClickListener(VideoPlayerFragment.VideoAdapter.VideoViewHolder holder,
                                 File file,
                                 VideoPlayerFragment.VideoAdapter.OnItemClickListener callback,
                                 int position,
                                 onlinedata onlinedata) {
        this.adapter = holder;
        this.file = file;
        this.callback = callback;
        this.position = position;
        this.item = onlinedata;
    }

    @Override
    public void onClick(View v) {
        Log.e("KKKKKK KKKKK", "adepter dow");
        // The existence check runs at click time, so a file that finished downloading after the
        // row was bound is still caught.
        if(file.exists()){
            Log.e("KKKKKKKK", "......iffffffffff...  :::::");
            // The toast context comes from the holder's outer adapter, so the holder must belong
            // to an adapter whose context is set.
            Toast.makeText(adapter.getOuter().context, "Already Download", Toast.LENGTH_SHORT).show();
        }else {
            callback.onItemClick(position, item, v);
        }
    }
}
