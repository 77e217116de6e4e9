/*
 * Click listener that passes a row tap straight to the adapter's item-click callback. It supplies
 * the position and item stored at construction and the view that was clicked. The stored values
 * never change, so a rebound row needs a new instance, or it keeps reporting its previous item.
 */
package app.onlinevideo.fragment;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class ItemClickListener implements View.OnClickListener {

    private final OnlineData_VideoPlay.VideoAdapter.OnItemClickListener callback;

    private final int position;
    private final onlinedata item;


    public ItemClickListener (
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

            // Nothing is filtered; every click reaches the callback, and a null callback would
            // fail here.
            callback.onItemClick(position, item, v);

    }
}
