/*
 * Click handler that dismisses the dialog given to its constructor each time the view it is
 * registered on is tapped.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements android.view.View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(VideoPlayerFragment owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
