/*
 * AdMob listener for the full-image screen that only logs a failed load; it stores that screen but
 * never reads it.
 */
package app.status.media;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_FullImage;

public class GoogleAdListener extends AdListener {

    public final Whatsup_FullImage fullImageActivity;

    public GoogleAdListener(Whatsup_FullImage fullImageActivity) {
        this.fullImageActivity = fullImageActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("KKKKKKKKKKKKKK","whatfullimage googal native faild ad ");
    }
}
