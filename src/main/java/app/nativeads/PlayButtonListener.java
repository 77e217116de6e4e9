/*
 * Pauses playback on the Download_video_play screen through its static pausePlayer, then shows its
 * static play button so the user can resume; the holder is ignored.
 */
package app.nativeads;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;

public class PlayButtonListener implements View.OnClickListener {
    public PlayButtonListener(DownloadedVideoAdapter.DownloadedVideoHolder downloadedVideoHolder) {
    }

    //Pause player
    @Override
    public void onClick(View v) {
        Download_video_play.pausePlayer();
        Download_video_play.playButton.setVisibility(View.VISIBLE);
    }
}
