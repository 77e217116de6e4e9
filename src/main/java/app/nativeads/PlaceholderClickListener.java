/*
 * Click listener whose onClick does nothing; the holder passed in is not kept.
 */
package app.nativeads;

import android.view.View;

public class PlaceholderClickListener implements View.OnClickListener {
    public PlaceholderClickListener(DownloadedVideoAdapter.DownloadedVideoHolder downloadedVideoHolder) {
    }

    @Override
    public void onClick(View v) {
    }
}
