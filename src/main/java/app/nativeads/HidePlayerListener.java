/*
 * Starts playback on the Download_video_play screen by hiding its static play button and calling
 * its static playPlayer; the holder passed in is ignored.
 */
package app.nativeads;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;

public class HidePlayerListener implements View.OnClickListener {
    public HidePlayerListener(DownloadedVideoAdapter.DownloadedVideoHolder downloadedVideoHolder) {
    }

    //Play video
    @Override
    public void onClick(View v) {
        Download_video_play.playButton.setVisibility(View.GONE);
        Download_video_play.playPlayer();
    }
}
