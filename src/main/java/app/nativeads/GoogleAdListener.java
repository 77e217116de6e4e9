/*
 * Logs when a Google ad fails to load on the video-play screen; nothing else happens on failure.
 */
package app.nativeads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;

public class GoogleAdListener extends AdListener {
    public final Download_video_play activity;

    public GoogleAdListener(Download_video_play download_video_play) {
        this.activity = download_video_play;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Only this log line runs; the error code i is ignored.
        Log.e("KKKKKKKKKKKKKK","Downlode play act goggal nativ ad Faild to load");
    }
}
