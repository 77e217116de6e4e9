/*
 * Google Mobile Ads listener for the video screen that only logs a failed load. Unlike the
 * native-ad error path, it starts no fallback loader.
 */
package app.onlinevideo.fragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class VideoAdListener extends AdListener{
    public final OnlineData_VideoPlay videoPlay;

    public VideoAdListener(OnlineData_VideoPlay data_videoPlayer){

        this.videoPlay = data_videoPlayer;
    }
    public void onAdFailedToLoad(int errorCode) {
        Log.e("vvvvvvvvvvvvvv", " Onlonevideoplay faild to load googal native........");
    }
}
