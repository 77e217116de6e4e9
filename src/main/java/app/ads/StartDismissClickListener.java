/*
 * Dialog button handler for the start activity. It always dismisses the dialog first, then asks
 * for storage permission only when the static hasStoragePermission check reports that it is not
 * yet granted.
 */
package app.ads;

import android.content.DialogInterface;

import com.obvavex.fullscreenvideostatus.other.startactivity;

public class StartDismissClickListener implements DialogInterface.OnClickListener {
    public final startactivity activity;

    public StartDismissClickListener(startactivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (startactivity.hasStoragePermission(this.activity)) {
            return;
        }
        this.activity.requestStoragePermission();
    }
}
