/*
 * A click listener that does nothing; its constructor ignores the holder it receives.
 */
package app.status.media;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(VideoStoryAdapter.VideoViewHolder holder) {
    }

    @Override
    public void onClick(View view) {
    }
}
