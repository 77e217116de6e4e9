/*
 * Splash screen that starts ad and backend work, asks for storage permissions, then moves on to
 * startactivity. onCreate preloads an interstitial when preferences allow it, initialises Unity
 * Ads, fetches Firebase Remote Config into RemoteConfigListener and enqueues the app-list request
 * into AppListCallback. It then always requests the two storage permissions. A grant shows the
 * loading animation and schedules navigation after 6 seconds, and the Start button can navigate
 * sooner. The isFinishing guard in goToStartActivity turns whichever navigation comes later into a
 * no-op. The static ad identifiers here are read by MainActivity.
 */
package com.obvavex.fullscreenvideostatus.other;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;
import com.obvavex.fullscreenvideostatus.Modal.APIClient_data;
import com.obvavex.fullscreenvideostatus.Modal.APIInterface;
import com.obvavex.fullscreenvideostatus.Modal.AppList;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import app.ads.AdShowTimerTask;
import app.ads.AppListCallback;
import app.ads.OpenSettingsListener;
import app.ads.RemoteConfigListener;
import app.ads.StartDialogCancelListener;
import app.ads.StartDialogOkListener;
import app.ads.UnityAdsHelper;
import app.listeners.VideoPlayerFragment;
import app.shared.ads.util.AdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashStartBtnActivity extends AppCompatActivity {
    public static boolean isSplashStarted=false;

    public APIInterface apiService;
    public Button startButton;
    public static SplashStartBtnActivity instance;
    /**
     * Replaced with an empty list in onCreate before the app-list request is enqueued, so each
     * splash start begins empty.
     */
    public static List<AppList.DATum> appList = new ArrayList<>();
    public LottieAnimationView loadingAnimation;
    Handler handler = new Handler();
    /**
     * A cancelled java.util.Timer cannot schedule again, so onPause cancels it and onResume
     * replaces it with a new one.
     */
    public Timer timer = new Timer();
    /**
     * onResume schedules a fresh AdShowTimerTask only when this field is already non-null.
     */
    public TimerTask timerTask;
    public InterstitialAd interstitialAd;
    public Dialog adDialog;
    public static boolean showAds = true;
    public static int screenHeight;
    public static String statusText;
    public static int launchCount=0;
    public static String openAppAdUnitId ="YOUR_OPEN_APP_AD_UNIT_ID";
    public static String interstitialAdUnitId="YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Read by MainActivity.loadUnifiedAd as the unit id for its AdLoader.
     */
    public static String nativeAdUnitId="YOUR_NATIVE_AD_UNIT_ID";
    public static String nativeAdUnitIdAlt="YOUR_NATIVE_AD_UNIT_ID";
    public static String carouselAdPlacementId="CAROUSEL_IMG_SQUARE_klyuiyu8iyuiAPP_INSTALL#YOUR_PLACEMENT_ID--";
    /**
     * Read by MainActivity as the placement id for its NativeAd.
     */
    public static String installAdPlacementId="CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String appName;
    public FirebaseRemoteConfig remoteConfig;


    public static boolean isSplashDone;
    public boolean hasStarted;
    public boolean hasNavigated;




    /**
     * Static entry point that delegates to the instance check on the given activity.
     */
    public static boolean isStoragePermissionGranted(SplashStartBtnActivity context) {

        return context.hasStoragePermissions();
    }

    /**
     * Reachable from the Start button, proceedOnAdClick and the 6-second runnables. For example,
     * if Start is tapped at 2 s, the runnable at 6 s sees isFinishing() true and starts nothing.
     */
    public void goToStartActivity(){
        if (isFinishing()) return; // already moved on (Start before the delayed navigation)
        Intent intent=new Intent(this,startactivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Both READ and WRITE external storage must be granted. Either one denied makes this false.
     */
    public final boolean hasStoragePermissions() {
        int storagePermissionResult1 = ContextCompat.checkSelfPermission(this,
                "android.permission.READ_EXTERNAL_STORAGE");
        int storagePermissionResult2 = ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE");


        return storagePermissionResult1 == PackageManager.PERMISSION_GRANTED &&
                storagePermissionResult2 == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Uses request code 1, the code onRequestPermissionsResult handles. WRITE comes first in the
     * array, so grantResults[0] there is the WRITE result.
     */
    public final void requestStoragePermissions(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")&&
                ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            // the rationale result is not acted on
        }
        ActivityCompat.requestPermissions(this,
                 new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"},
                        1
                      );
    }

    /**
     * Used as the click handler once permission is granted. Apart from logging, it does the same
     * as the plain Start handler.
     */
    public void proceedOnAdClick(){
        Log.e("ffffffffffffffffffff","onAdClicked..........................");

        Log.e("eeeeeeeeeeeeeeeeeeeeee", "offline IntentAct.................... ");
    goToStartActivity();

    }



    /**
     * On return from an activity started with code 101, permissions are checked again. If both are
     * granted, the same 6-second delayed navigation runs as for a fresh grant, and tapping the
     * animation or Start goes at once. Otherwise the permissions are requested again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==101){
            if (hasStoragePermissions ()){
                loadingAnimation.setVisibility(View.VISIBLE);

                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("kkkkkkkkkk","onCreate.----3333......");

                        goToStartActivity();
                        loadingAnimation.setVisibility(View.GONE);
                        loadingAnimation.clearAnimation();
                    }
                },6000);
                loadingAnimation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
               proceedOnAdClick();
                    }
                });
                startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proceedOnAdClick();
                    }
                });

            }else {
                requestStoragePermissions();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
isSplashStarted=true;
        // Reads the "AdmobAdsShow" preference, which defaults to true. This works because
        // Application.onCreate sets up prefs before any activity is created.
        if (MyApplication.isAdmobAdsEnabled()) {
            AdUtils.loadInterstitial(SplashStartBtnActivity.this);
        }

        UnityAdsHelper.initUnityAds(SplashStartBtnActivity.this);
        appName=getResources().getString(R.string.app_name);
        // The dialog is built non-cancelable with a transparent window background, but it is not
        // shown anywhere in this class.
        adDialog = new Dialog(this);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setCancelable(false);
        adDialog.setContentView(R.layout.ads_dailog);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        // The rating prompts are re-enabled on every splash launch.
        VideoPlayerFragment.shouldShowRating = true;
        OnlineData_VideoPlay.showRating=true;

        apiService = APIClient_data.getClient().create(APIInterface.class);
        appList = new ArrayList<>();

        Log.e("kkkkkkkkkk","onCreate.name......"+ appName);



        FirebaseRemoteConfig remoteConfig1 = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = remoteConfig1;

        // config settings with a minimum fetch interval of zero
        remoteConfig1.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build());

        RemoteConfigListener remoteConfigListener = new RemoteConfigListener(SplashStartBtnActivity.this);
        // The fetch runs asynchronously. Registering with this activity ties the listener to the
        // activity's lifecycle, so it is removed if the activity stops first.
        remoteConfig.fetch().addOnCompleteListener(this, remoteConfigListener);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored statically as the default display height in pixels, for other code to read.
        screenHeight = metrics.heightPixels;
        instance = this;
        appList = new ArrayList<>();
        // The request is sent with a fixed string argument, and the callback gets this activity so
        // it can fill the list.
        apiService.doGetAppList("example studio").enqueue(new AppListCallback(SplashStartBtnActivity.this));


        loadingAnimation = findViewById(R.id.circularButton1);
        startButton = findViewById(R.id.start);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
        // Start navigates immediately, even before permissions are answered. After a grant this
        // handler is replaced by one calling proceedOnAdClick, which has the same effect.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Log.e("eeeeeeeeeeeeeeeeeeeee", ":...........start..btnclick......... " );

                goToStartActivity();
            }
        });

        // Both branches make the same request, so the permission request runs on every launch.
        // When both are already granted, Android answers with a grant and no prompt, which leads
        // into the granted path.
        if (!hasStoragePermissions()){
            requestStoragePermissions();

        }else {
            requestStoragePermissions();

        }
    }

    // back is disabled on the splash screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        Log.e("eeeeeeeeeeeeeeeeeeeee", "onPause:...................... ");
        super.onPause();
        // purge drops the cancelled tasks from the timer's queue.
        timer.cancel();
        timer.purge();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==1){
            // Only the first result, WRITE, decides the outcome. An empty array, which happens
            // when the request is interrupted, goes to the denied branch.
            if (grantResults.length>0&& grantResults[0]== PackageManager.PERMISSION_GRANTED){
                loadingAnimation.setVisibility(View.VISIBLE);

                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("kkkkkkkkkk","onCreate.----2222......");

                        goToStartActivity();
                        loadingAnimation.setVisibility(View.GONE);
                        loadingAnimation.clearAnimation();
                    }
                },6000);

                startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proceedOnAdClick();

                    }
                });


            }else {
                boolean showAppRequestex=shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                boolean showAppRequestxe=shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                // A rationale flag set for either permission means the user can still be asked, so
                // a non-cancelable dialog offers only OK. Otherwise the user can no longer be
                // asked, so the dialog offers app settings or cancel.
                if (showAppRequestex || showAppRequestxe){
                    AlertDialog.Builder alertDailog=new AlertDialog.Builder(this);
                    alertDailog.setTitle("Required Permission");
                    alertDailog.setMessage("Give permission to access storage audio file");
                    alertDailog.setCancelable(false);
                    StartDialogOkListener okListener=new StartDialogOkListener(this);
                    alertDailog.setPositiveButton("OK", okListener);

                    AlertDialog dialog=alertDailog.create();
                    dialog.setTitle("Required Permission");
                    dialog.show();
                    dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.Black));
                    dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.Black));

                }else {
                    AlertDialog.Builder alertDailog=new AlertDialog.Builder(this);
                    alertDailog.setTitle("Required Permissions");
                    alertDailog.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                    OpenSettingsListener openSettingsListener =new OpenSettingsListener(this);
                    alertDailog.setPositiveButton("Take Me To SETTINGS", openSettingsListener);
                    StartDialogCancelListener cancelListener=new StartDialogCancelListener(this);
                    alertDailog.setNegativeButton("Cancle", cancelListener);

                    AlertDialog dialog=alertDailog.create();
                    dialog.show();
                    dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.Black));
                    dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.Black));
                }
            }
        }

    }

    @Override
    public void onResume() {
        Log.e("eeeeeeeeeeeeeeeeeeeee", "onResume:...................... " );
        super.onResume();
        timer.cancel();
        timer = new Timer();
        if (timerTask != null) {
            Log.e("tttttttttttttttt", "onResume ........timerstart...ads......");
            Log.e("eeeeeeeeeeeeeeeeeeeeee", "timerstart.......ads..........");
            timerTask = new AdShowTimerTask(SplashStartBtnActivity.this);
            // The first run comes after 500 ms and then repeats every 1000 ms until onPause
            // cancels the timer.
            timer.schedule(timerTask, 500, 1000);
        }
    }
}
