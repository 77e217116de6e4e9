/*
 * Forwards a tap on a list row to the adapter's item-click callback. It passes the position and
 * onlinedata item captured at construction, together with the clicked view.
 */
package app.listeners;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;

public class ItemClickListener implements android.view.View.OnClickListener {
    public final VideoPlayerFragment.VideoAdapter.OnItemClickListener callback;
    public final int position;
    public final onlinedata item;

    public ItemClickListener(VideoPlayerFragment.VideoAdapter.VideoViewHolder holder,
                             VideoPlayerFragment.VideoAdapter.OnItemClickListener callback,
                             int position, onlinedata onlinedata) {
        this.callback = callback;
        this.position = position;
        this.item = onlinedata;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so the callback receives the index the
        // row had when it was bound.
        callback.onItemClick(position, item, v);
    }
}
