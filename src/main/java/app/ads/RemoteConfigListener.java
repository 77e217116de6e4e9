/*
 * Applies fetched Firebase Remote Config values once the fetch task completes. On success it
 * activates the fetched values, stores the AdmobAdsShow flag in shared preferences, marks the
 * activity as started and navigated, and reads Online_Ads_ID into launchCount. Only when
 * launchCount equals 1 does it copy the ad unit and placement ids into SplashStartBtnActivity's
 * static fields and restart interstitial loading.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvavex.fullscreenvideostatus.other.MyApplication;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import app.shared.ads.util.AdUtils;

public class RemoteConfigListener implements OnCompleteListener<Void> {
    public final SplashStartBtnActivity activity;

    public RemoteConfigListener(SplashStartBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // When task.isSuccessful() is false, nothing below runs, and the flags and ad ids keep their
        // previous values.
        if (task.isSuccessful()) {
            activity.remoteConfig.activateFetched();

            activity.hasStarted = true;
            // The remote value, passed through AdUtils.builderOf, is parsed with Integer.parseInt,
            // so a blank or non-numeric value throws NumberFormatException. A value of 1 stores
            // true and any other number stores false; for example, "0" gives false. commit()
            // writes synchronously.
            MyApplication.prefsEditor.putBoolean("AdmobAdsShow", Integer.parseInt(AdUtils.builderOf("").append(activity.remoteConfig.getString("AdmobAdsShow")).toString()) == 1).commit();
            // hasNavigated is set only after the preference has been written, and hasStarted is
            // set before it.
            activity.hasNavigated = true;

            if (1 == 1) {
                // Parsed the same way as above, so a non-numeric Online_Ads_ID throws before any
                // ad id is changed.
                SplashStartBtnActivity.launchCount = Integer.parseInt(AdUtils.builderOf("").append(activity.remoteConfig.getString("Online_Ads_ID")).toString());
                Log.e("fi----", AdUtils.builderOf("Online_Ads_ID---   ").append(activity.remoteConfig.getString("Online_Ads_ID")).toString());
                // Any other launchCount, for example 0, leaves every ad id as it was and skips
                // reloading the interstitial.
                if (SplashStartBtnActivity.launchCount == 1) {
                    SplashStartBtnActivity.openAppAdUnitId = AdUtils.builderOf("").append(activity.remoteConfig.getString("AppOpen_Ad")).toString();
                    SplashStartBtnActivity.interstitialAdUnitId = AdUtils.builderOf("").append(activity.remoteConfig.getString("google_intrestial")).toString();
                    SplashStartBtnActivity.nativeAdUnitIdAlt = AdUtils.builderOf("").append(activity.remoteConfig.getString("google_native")).toString();
                    SplashStartBtnActivity.nativeAdUnitId = AdUtils.builderOf("").append(activity.remoteConfig.getString("google_small_native")).toString();
                    // statusText, as named, receives the FB_Interstitial value.
                    SplashStartBtnActivity.statusText = AdUtils.builderOf("").append(activity.remoteConfig.getString("FB_Interstitial")).toString();
                    SplashStartBtnActivity.carouselAdPlacementId = AdUtils.builderOf("").append(activity.remoteConfig.getString("FB_NATIVE")).toString();
                    SplashStartBtnActivity.installAdPlacementId = AdUtils.builderOf("").append(activity.remoteConfig.getString("FB_SMALL_NATIVE")).toString();
                    Log.e("fi----", AdUtils.builderOf("google_intrestial---").append(activity.remoteConfig.getString("google_intrestial")).toString());
                    Log.e("fi----", "google_native---" + activity.remoteConfig.getString("google_native"));
                    Log.e("fi----", "google_small_native---" + activity.remoteConfig.getString("google_small_native"));
                    Log.e("fi----", "FB_Interstitial---" + activity.remoteConfig.getString("FB_Interstitial"));
                    Log.e("fi----", "FB_NATIVE---" + activity.remoteConfig.getString("FB_NATIVE"));
                    Log.e("fi----", "FB_SMALL_NATIVE---" + activity.remoteConfig.getString("FB_SMALL_NATIVE"));
                    // AdUtils.interstitialAd is cleared first. AdUtils.loadInterstitial then runs only
                    // when MyApplication reports AdMob ads enabled.
                    AdUtils.interstitialAd = null;
                    if (MyApplication.isAdmobAdsEnabled()) {
                        AdUtils.loadInterstitial(activity);
                    }
                }
            }
        }
    }
}
