/*
 * Only logs Google Mobile Ads load failures; the stored activity and the error code passed in are
 * not otherwise used.
 */
package app.status.media;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_VideoPlayActivity;

public class GoogleAdFailureListener extends AdListener {

    public final Whatsup_VideoPlayActivity activity;

    public GoogleAdFailureListener(Whatsup_VideoPlayActivity activity){

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("KKKKKKKKKKKKKK", "Downlodefragment Fragment faild  native ad load");
    }
}
