/*
 * Passes each tap on its view to the adapter's item-click callback. The arguments are the position
 * and onlinedata item stored at construction, and the tapped view.
 */
package app.listeners;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;

public class TertiaryItemClickListener implements android.view.View.OnClickListener {
    public final VideoPlayerFragment.VideoAdapter.OnItemClickListener callback;
    public final int position;
    public final onlinedata item;

    public TertiaryItemClickListener(VideoPlayerFragment.VideoAdapter.VideoViewHolder holder,
                                     VideoPlayerFragment.VideoAdapter.OnItemClickListener callback,
                                     int position, onlinedata onlinedata) {
        this.callback = callback;
        this.position = position;
        this.item = onlinedata;
    }

    @Override
    public void onClick(View v) {
        // The stored position reflects the row's index at bind time, not its adapter position when
        // the tap happens.
        callback.onItemClick(position, item, v);
    }
}
