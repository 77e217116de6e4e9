/*
 * Click listener that logs the row's item and then forwards the tap to the adapter's item-click
 * callback with the stored position. Unlike the other row listeners, its constructor takes the
 * item before the callback and position. All three values are captured once, so a rebound row
 * needs a new instance.
 */
package app.onlinevideo.fragment;

import android.util.Log;
import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class LoggingClickListener implements View.OnClickListener {
    private final onlinedata item;
    private final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback;
    private final int position;

    public LoggingClickListener(
            final OnlineData_VideoPlay.VideoAdapter.VideoViewHolder viewHolder,
            final onlinedata item,
            final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback,
            final int position) {
        this.item = item;
        this.callback = callback;
        this.position=position;
    }

    @Override
    public void onClick(View v) {

        // The item is written to the log through its string form before the callback runs; a null
        // item logs as "null" rather than failing.
        Log.e("hhhhhhhhhhhhhhhh", "nnnnnnnnnnnnnnnnnnnnn  "+item);

        callback.onItemClick(position, item, v);
    }
}
