/*
 * Logs a failed Google ad load for catagary_video; no retry or fallback starts here, and other
 * AdListener events keep the base class behaviour.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.other.catagary_video;

public class VideoGoogleAdListener extends AdListener {
    public final catagary_video activity;

    public VideoGoogleAdListener(catagary_video activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("vvvvvvvvvvvvvv", "catagary act faild googal native ...");
    }
}
