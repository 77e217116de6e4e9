/*
 * Logs the captured onlinedata item at error level on every tap, then forwards the bound position,
 * that item and the clicked view to the adapter's item-click callback.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;

public class SecondaryLoggingItemClickListener implements android.view.View.OnClickListener {
    public final onlinedata item;
    public final VideoPlayerFragment.VideoAdapter.OnItemClickListener callback;
    public final int position;

    public SecondaryLoggingItemClickListener(VideoPlayerFragment.VideoAdapter.VideoViewHolder holder,
                                             onlinedata onlinedata,
                                             VideoPlayerFragment.VideoAdapter.OnItemClickListener callback,
                                             int position) {
        this.item = onlinedata;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Concatenation turns the item into text through its toString, and a null item simply logs
        // as null, so the callback call below is still reached.
        Log.e("hhhhhhhhhhhhhhhh", "nnnnnnnnnnnnnnnnnnnnn  " + item);
        callback.onItemClick(position, item, v);
    }
}
