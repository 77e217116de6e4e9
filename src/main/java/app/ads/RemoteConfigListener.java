package app.ads;

import android.util.Log;

import com.obvavex.fullscreenvideostatus.other.MyApplication;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import e.b.a.a.a;
import e.f.b.c.b.l.h_2;

/**
 * Handles the remote config fetch result and copies config values into static fields of
 * SplashStartBtnActivity.
 */
public class RemoteConfigListener implements e.f.b.c.g.d_2<Void> {
    public final SplashStartBtnActivity activity;

    public RemoteConfigListener(SplashStartBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.f.b.c.g.i_2<Void> task) {
        // When task.j() is false, nothing below runs, and the flags and ad ids keep their previous
        // values.
        if (task.j()) {
            e.f.d.q.d_2 remoteConfig = activity.remoteConfig;
            e.f.d.q.n.f_2 fetchedContainersGet = remoteConfig.c.c();
            if (fetchedContainersGet != null) {
                e.f.d.q.n.f_2 activatedConfigGet = remoteConfig.d.c();
                // Activate the fetched config only when it differs from the active one
                if (activatedConfigGet == null || !fetchedContainersGet.c.equals(activatedConfigGet.c)) {
                    e.f.d.q.n.e_2 configCache = remoteConfig.d;
                    // The cache field is written while holding the cache's own lock.
                    synchronized (configCache) {
                        configCache.c = h_2.r0(fetchedContainersGet);
                    }
                    configCache.g(fetchedContainersGet, false).c(remoteConfig.b, new e.f.d.q.a(remoteConfig));
                }
            }

            // Both flags are set before any parsing, so they stay true even if a parseInt below
            // throws.
            activity.hasStarted = true;
            // parseInt throws NumberFormatException if the value is not an integer string. Only
            // exactly 1 stores true, and commit writes synchronously.
            MyApplication.prefsEditor.putBoolean("AdmobAdsShow", Integer.parseInt(a.B("").append(activity.remoteConfig.a("AdmobAdsShow")).toString()) == 1).commit();
            activity.hasNavigated = true;

            if (1 == 1) {
                // The ad ids below are copied only when this value is 1. Any other value keeps the
                // previous static ids.
                SplashStartBtnActivity.launchCount = Integer.parseInt(a.B("").append(activity.remoteConfig.a("Online_Ads_ID")).toString());
                Log.e("fi----", a.B("Online_Ads_ID---   ").append(activity.remoteConfig.a("Online_Ads_ID")).toString());
                if (SplashStartBtnActivity.launchCount == 1) {
                    SplashStartBtnActivity.openAppAdUnitId = a.B("").append(activity.remoteConfig.a("AppOpen_Ad")).toString();
                    SplashStartBtnActivity.interstitialAdUnitId = a.B("").append(activity.remoteConfig.a("google_intrestial")).toString();
                    SplashStartBtnActivity.nativeAdUnitIdAlt = a.B("").append(activity.remoteConfig.a("google_native")).toString();
                    SplashStartBtnActivity.nativeAdUnitId = a.B("").append(activity.remoteConfig.a("google_small_native")).toString();
                    SplashStartBtnActivity.statusText = a.B("").append(activity.remoteConfig.a("FB_Interstitial")).toString();
                    SplashStartBtnActivity.carouselAdPlacementId = a.B("").append(activity.remoteConfig.a("FB_NATIVE")).toString();
                    SplashStartBtnActivity.installAdPlacementId = a.B("").append(activity.remoteConfig.a("FB_SMALL_NATIVE")).toString();
                    Log.e("fi----", a.B("google_intrestial---").append(activity.remoteConfig.a("google_intrestial")).toString());
                    Log.e("fi----", "google_native---" + activity.remoteConfig.a("google_native"));
                    Log.e("fi----", "google_small_native---" + activity.remoteConfig.a("google_small_native"));
                    Log.e("fi----", "FB_Interstitial---" + activity.remoteConfig.a("FB_Interstitial"));
                    Log.e("fi----", "FB_NATIVE---" + activity.remoteConfig.a("FB_NATIVE"));
                    Log.e("fi----", "FB_SMALL_NATIVE---" + activity.remoteConfig.a("FB_SMALL_NATIVE"));
                    // h_2.e_4 is cleared first. h_2.j0 then runs only when MyApplication reports
                    // AdMob ads enabled.
                    h_2.e_4 = null;
                    if (MyApplication.isAdmobAdsEnabled()) {
                        h_2.j0(activity);
                    }
                }
            }
        }
    }
}
