/*
 * Click listener that turns a tap on a video row into a call to the adapter's item-click callback.
 * It uses the position and item it was built with and the view that received the click. Those
 * captured values are final, so the listener must be replaced when the row is bound to a different
 * item.
 */
package app.onlinevideo.fragment;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class ItemTapListener implements View.OnClickListener {

    private final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback;

    private final int position;
    private final onlinedata item;


    public ItemTapListener(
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

            // There is no guard, so every tap reaches the callback, which therefore must be set.
            callback.onItemClick(position, item, v);

    }
}
