/*
 * Click handler for a video row's download control. When the target file already exists on disk,
 * it shows a short toast through the adapter's context. Otherwise it hands the row's position,
 * item and clicked view to the adapter's item-click callback. Every value is fixed at
 * construction, so one instance serves one bound row and must be rebuilt when the row shows
 * another item.
 */
package app.onlinevideo.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {
    private final OnlineData_VideoPlay.VideoAdapter.VideoViewHolder viewHolder;
    private final File file;
    private final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback;
    private final int position;
    private final onlinedata item;
    String path;


    public DownloadClickListener(
            final OnlineData_VideoPlay.VideoAdapter.VideoViewHolder viewHolder,
            final File file ,
                final String path ,
            final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback,
            final int position,
            final onlinedata item) {
        this.viewHolder = viewHolder;
        this.file = file;
        this.path = path;
        this.callback =callback;
        this.position=position;
        this.item = item;

    }
    @Override
    public void onClick(View v) {

        Log.e("KKKKKK KKKKK", "adepter dow");

        // The choice rests on file alone; path only appears in the log line below.
        if (file.exists())
        {

            Log.e("KKKKKKKK", "......new File(ff1).exists().. " +" :::::"+new File(path).exists());
            Log.e("KKKKKKKK", "...."+"  ..existsexists ........ "+" :::::");

            // viewHolder is needed only to reach the adapter's context for this toast.
            Toast.makeText(viewHolder.adapter.context, "Already Dowbload", Toast.LENGTH_SHORT).show();

        }
        else {
            // What a download actually does is up to the callback; this listener only screens out
            // files that are already present.
            callback.onItemClick(position, item, v);
            Log.e("KKKKKKKK", "....eeeeeeeeeeeeeeeeelse .......... "+" :::::");

        }
    }



}
