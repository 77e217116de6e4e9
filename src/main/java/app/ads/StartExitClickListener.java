/*
 * Dialog button handler that cancels the dialog and then finishes the start activity. Cancelling,
 * unlike dismissing, also runs any cancel listener set on the dialog.
 */
package app.ads;

import android.content.DialogInterface;

import com.obvavex.fullscreenvideostatus.other.startactivity;

public class StartExitClickListener implements DialogInterface.OnClickListener {
    public final startactivity activity;

    public StartExitClickListener(startactivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.finish();
    }
}
