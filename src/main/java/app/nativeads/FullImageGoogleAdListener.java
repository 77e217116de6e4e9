/*
 * Logs when a Google ad fails to load on the full-image download screen; no fallback is started.
 */
package app.nativeads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.Download_folder.Downlodefullimage;

public class FullImageGoogleAdListener extends AdListener {
    public final Downlodefullimage activity;

    public FullImageGoogleAdListener(Downlodefullimage downlodefullimage) {
        this.activity = downlodefullimage;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // A failure only logs; the error code i is not used.
        Log.e("vvvvvvvvvvvv","Download Fullimage googal failed nitive fb banner");

    }
}
