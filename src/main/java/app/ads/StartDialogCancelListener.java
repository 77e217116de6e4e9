/*
 * Handles a start dialog button by cancelling the dialog and then finishing
 * SplashStartBtnActivity, so this choice closes the screen instead of going on.
 */
package app.ads;

import android.content.DialogInterface;

import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

public class StartDialogCancelListener implements DialogInterface.OnClickListener {
    public final SplashStartBtnActivity activity;

    public StartDialogCancelListener(SplashStartBtnActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.finish();
    }
}
