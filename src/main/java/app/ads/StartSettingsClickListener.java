/*
 * Dialog click handler that cancels the dialog and opens the system app-details screen for the
 * held startactivity's package, using plain startActivity, so no result returns.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obvavex.fullscreenvideostatus.other.startactivity;

public class StartSettingsClickListener implements DialogInterface.OnClickListener {
    public final startactivity activity;

    public StartSettingsClickListener(startactivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * which is ignored; every button given this listener acts the same.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null)));
    }
}
