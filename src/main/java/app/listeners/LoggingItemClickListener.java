/*
 * Forwards a row tap to the item-click callback after logging the item. Each click writes the
 * captured onlinedata at error level, then passes the bound position, the item and the clicked
 * view on.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;

public class LoggingItemClickListener implements android.view.View.OnClickListener {
    public final onlinedata item;
    public final VideoPlayerFragment.VideoAdapter.OnItemClickListener callback;
    public final int position;

    public LoggingItemClickListener(VideoPlayerFragment.VideoAdapter.VideoViewHolder holder,
                                    onlinedata onlinedata,
                                    VideoPlayerFragment.VideoAdapter.OnItemClickListener callback,
                                    int position) {
        this.item = onlinedata;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // String concatenation calls the item's toString on every click, and a null item is logged
        // as the text null rather than throwing.
        Log.e("hhhhhhhhhhhhhhhh", "nnnnnnnnnnnnnnnnnnnnn  " + item);
        callback.onItemClick(position, item, v);
    }
}
