/*
 * Click listener for a video row that relays each tap to the adapter's item-click callback. It
 * sends the position and item fixed at construction, together with the clicked view. Since
 * position and item are captured once, a rebound row needs a fresh listener to report its new
 * item.
 */
package app.onlinevideo.fragment;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class ItemPressListener implements View.OnClickListener {

    private final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback;

    private final int position;
    private final onlinedata item;


    public ItemPressListener(
            final OnlineData_VideoPlay.VideoAdapter.VideoViewHolder viewHolder,
            final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback,

            final int position,
            final onlinedata item) {

        this.callback = callback;
        this.position = position;
        this.item = item;

    }

    @Override
    public void onClick(View v) {

            // Each click calls the callback unconditionally, so callback must not be null.
            callback.onItemClick(position, item, v);

    }
}
