/*
 * Click listener that forwards a tap on a video row to the adapter's item-click callback. It
 * passes the position and item captured when the listener was built, plus the clicked view.
 * Because those values are fixed, the listener has to be recreated whenever the row is rebound, or
 * clicks would report the earlier item.
 */
package app.onlinevideo.fragment;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class ItemClickHandler implements View.OnClickListener {

    private final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback;

    private final int position;
    private final onlinedata item;


    public ItemClickHandler (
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

            // No check is made here, so callback must be non-null by the time of the first click.
            callback.onItemClick(position, item, v);

    }
}
