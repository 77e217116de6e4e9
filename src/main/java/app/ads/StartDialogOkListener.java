/*
 * Handles a start dialog button by dismissing the dialog. It requests storage permissions only
 * when SplashStartBtnActivity.isStoragePermissionGranted reports them missing; if they are already
 * granted, the click does nothing more.
 */
package app.ads;

import android.content.DialogInterface;

import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

public class StartDialogOkListener implements DialogInterface.OnClickListener {
    public final SplashStartBtnActivity activity;

    public StartDialogOkListener(SplashStartBtnActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (!SplashStartBtnActivity.isStoragePermissionGranted(activity)) {
            activity.requestStoragePermissions();
        }
    }
}
