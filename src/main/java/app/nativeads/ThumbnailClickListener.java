/*
 * Opens a popup menu anchored to the tapped view with Open, Share and Delete items (ids 1, 2 and
 * 3). Item clicks go to a MenuItemClickListener built from this listener and the view.
 */
package app.nativeads;

import android.view.View;
import android.widget.PopupMenu;

public class ThumbnailClickListener implements View.OnClickListener {
    public final DownloadedImagesFragment.VideoAdapter adapter;
    /**
     * DownloadedImagesFragment passes the same row position to all four fields; DeleteFileListener
     * reads position, Share reads position2 and Open reads position3.
     */
    public final int position;
    public final int position1;
    public final int position2;
    public final int position3;

    public ThumbnailClickListener(DownloadedImagesFragment.VideoAdapter adapter, int position, int position1, int position2,int position3) {
        this.adapter = adapter;
        this.position = position;
        this.position1 = position1;
        this.position2 = position2;
        this.position3 = position3;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.fragment.getActivity(), v);
        popup.getMenu().add(0, 1, 1, "Open");
        popup.getMenu().add(0, 2, 2, "Share");
        popup.getMenu().add(0,3,3, "Delete");
        popup.show();
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, v));
    }
}
