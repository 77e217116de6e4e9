/*
 * Initialises Unity Ads for the given activity and shows the "video" placement when it is ready.
 * UnityAdsListener keeps SplashStartBtnActivity.isSplashStarted true from the start of playback
 * until it finishes, and only logs readiness and errors. initUnityAds has to run before
 * showVideoAd can find the placement ready. Both methods cast the Context to Activity, so a
 * non-Activity context throws ClassCastException.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsHelper {

    /**
     * Passed as the test-mode argument to UnityAds.initialize; changing it after initialisation
     * does not affect that call.
     */
    public static Boolean testMode = Boolean.FALSE;

    public static void initUnityAds(Context context) {
        IUnityAdsListener iUnityAdsListener = new UnityAdsListener();
        Log.d("i----", "Unity_init");
        UnityAds.setDebugMode(true);
        UnityAds.initialize((Activity) context, "YOUR_UNITY_GAME_ID", iUnityAdsListener, testMode);

    }

    /**
     * The ad is shown only when "video" reports ready.
     */
    public static void showVideoAd(Context context) {
        String placementId = "video";
        Log.e("ContentValues", "req");
        Log.e("h----","StartActivity-----DisplayInterstitialAd....");
        // When the placement is not ready, the method returns without retrying or trying another
        // source.
        if(UnityAds.isReady("video")){
            Log.e("h----","isReady....");
            UnityAds.show((Activity) context, placementId);
        }
    }

    public static class UnityAdsListener implements IUnityAdsListener {
        public void onUnityAdsReady(final String s) {
            Log.d("i----","onUnityAdsReady");
            Log.e("h----","StartActivity-----onUnityAdsReady....");
            Log.e("TAG", "onUnityAdsReady:................" + s);
        }

        @Override
        public void onUnityAdsStart(String s) {
            SplashStartBtnActivity.isSplashStarted = true;
            Log.e("h----","StartActivity-----onUnityAdsStart....");
            Log.e("TAG", "onUnityAdsStart:................" + s);
        }

        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Cleared for every finish state, whether the ad was completed, skipped or ended in
            // error.
            SplashStartBtnActivity.isSplashStarted = false;
            Log.e("TAG", "onUnityAdsFinish:................" + s);
            Log.e("TAG", "onUnityAdsFinish:................" + finishState);
        }

        /**
         * Errors leave isSplashStarted untouched, so a start followed by an error without a finish
         * leaves the flag set.
         */
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e("TAG", "onUnityAdsError:................" + s);
            Log.e("TAG", "onUnityAdsError:................" + unityAdsError);
        }
    }
}
