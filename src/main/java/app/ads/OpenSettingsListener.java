/*
 * Dialog click handler tied to one SplashStartBtnActivity: whichever button fires it, it cancels
 * the dialog and opens the system app-details screen for that activity's own package, started for
 * a result.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final SplashStartBtnActivity activity;

    public OpenSettingsListener(SplashStartBtnActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens this app's details in the system settings; onActivityResult handles code 101.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // The which argument is ignored, and the package URI comes from getPackageName, so it
        // always targets this app's entry.
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)), 101);
    }
}
