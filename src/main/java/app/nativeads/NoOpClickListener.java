package app.nativeads;

import android.view.View;

/**
 * Clicks do nothing and the holder is discarded.
 */
public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(DownloadedVideoAdapter.DownloadedVideoHolder downloadedVideoHolder) {
    }

    @Override
    public void onClick(View v) {

    }
}
