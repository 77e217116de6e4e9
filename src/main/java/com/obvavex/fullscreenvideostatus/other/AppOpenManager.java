/*
 * Shows an app-open ad when the app process comes to the foreground, and keeps one ad loaded for
 * the next time. The constructor registers for per-activity callbacks, which track the activity to
 * show on, and for process lifecycle events. onStart shows the cached ad unless one is already
 * showing or SplashStartBtnActivity.showAds is true. It then calls loadAd, which requests a new ad
 * only when none is cached. The loaded ad and the showing flag are static, so every instance
 * shares them across foregrounds.
 */
package com.obvavex.fullscreenvideostatus.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set true once the ad is on screen and reset on dismissal; while it is true, onStart shows
     * nothing.
     */
    public static boolean adShowing = false;
    /**
     * Null means no ad is cached, and loadAd starts a request only in that state.
     */
    public static AppOpenAd appOpenAd = null;

    public final MyApplication application;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;

    public AppOpenManager(MyApplication myApplication) {
        Log.e( "llll____Final","111...AppOpenManager: " );
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }




    public void loadAd() {
        Log.e("llll.....","........appOpenAd ::: "+appOpenAd);
        // Blocks a second request while an ad is held; the dismissal callback clears it first so
        // the reload goes through.
        if (appOpenAd == null) {

            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAppOpenAdLoaded(AppOpenAd ad) {
                    Log.e("llll............", "onAppOpenAdLoaded: ");
                    // Nothing is shown here; the ad waits for the next process ON_START.
                    appOpenAd = ad;
                    long loadTime = (new Date()).getTime();

                }


                @Override
                public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("llll____", "loadAdError :::: " + loadAdError.getMessage());
                }
            };
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(application,SplashStartBtnActivity.openAppAdUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }


    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {

    }


    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }


    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }


    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    public void onActivityDestroyed(Activity activity) {

        // Cleared whichever activity is destroyed, even one that is not the stored activity.
        currentActivity = null;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.e("llll...App_onstart","onPause...ads_load ::: "+SplashStartBtnActivity.isSplashStarted);
        // The net effect is showAds = isSplashStarted; e.g. if the splash has started, showAds
        // becomes true and the next onStart skips showing.
        if(!SplashStartBtnActivity.isSplashStarted)
        {
            SplashStartBtnActivity.showAds=false;
        }
        else
        {
            SplashStartBtnActivity.showAds=true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.e("llll...App_onstart","onResume");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        Log.e("llll.....","...onStart......::: "+adShowing);
        Log.e("llll.....","...onStart......appOpenAd ::: "+appOpenAd);
        // Process ON_START fires when the app's first activity starts, so this runs on each return
        // to the foreground.
        if (!adShowing && appOpenAd != null) {
            Log.e("llll=======AppOpen", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.e("llll.....","show.......onAdDismissedFullScreenContent......");
                            // Clearing before loadAd lets its null check pass, so a fresh ad is
                            // requested.
                            appOpenAd = null;
                            adShowing = false;
                            loadAd();
                        }



                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e("llll.....","show.......adError......::: "+adError.getMessage());
                        }



                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.e("llll.....","show.......onAdShowedFullScreenContent......");
                            adShowing = true;
                        }
                    };

            if(!SplashStartBtnActivity.showAds){
                appOpenAd.show(currentActivity, fullScreenContentCallback);
            }
            Log.e("llll..App_onstart","onStart");
        }
        Log.e("llll=======AppOpen", "Can not show ad.");
        // Runs on every start, whether or not an ad was shown; it requests only when no ad is
        // cached.
        loadAd();
        Log.e("llll...App_onstart","onStart");
    }



}
