package app.status.media;

import android.view.View;

import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_VideoPlayActivity;

/**
 * Ignores the holder it receives. It acts on the activity's static player and play button.
 */
public class ShowPlayerClickListener implements View.OnClickListener {
    public ShowPlayerClickListener(VideoStoryAdapter.VideoViewHolder holder) {
    }

    @Override
    public void onClick(View view) {
        // currentPlayer may be null and is skipped in that case. playButton is made visible either
        // way.
        if (Whatsup_VideoPlayActivity.currentPlayer != null) {
            Whatsup_VideoPlayActivity.currentPlayer.setPlayWhenReady(false);
            Whatsup_VideoPlayActivity.currentPlayer.getPlaybackState();
        }
        Whatsup_VideoPlayActivity.playButton.setVisibility(View.VISIBLE);
    }
}
