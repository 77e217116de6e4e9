// Stand-in for the Unity Ads SDK class UnityAds, used because the real SDK cannot run here.
// Initialization completes without any placement becoming ready; show reports an error to the
// listener, posted on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static synchronized void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener,
                                               boolean testMode) {
        listener = unityAdsListener;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static synchronized void show(Activity activity, String placementId) {
        IUnityAdsListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> target.onUnityAdsError(UnityAdsError.SHOW_ERROR,
                "Placement " + placementId + " is not ready to be shown"));
    }
}
