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

import androidx.appcompat.app.AlertController;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;
import com.obvavex.fullscreenvideostatus.Modal.APIClient_data;
import com.obvavex.fullscreenvideostatus.Modal.APIInterface;
import com.obvavex.fullscreenvideostatus.Modal.AppList;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

import d.b.k.h_2;

import e.f.b.c.b.i.a.e_2;
import e.f.b.c.g.e0;
import e.f.b.c.g.f0;
import e.f.b.c.g.t;
import e.f.d.c_2;
import e.f.d.q.d_2;
import e.f.d.q.i_2;
import e.f.d.q.n.k_2;
import app.ads.AdShowTimerTask;
import app.ads.AppListCallback;
import app.video.status.ads.OpenSettingsListener;
import app.ads.RemoteConfigListener;
import app.ads.StartDialogCancelListener;
import app.ads.StartDialogOkListener;
import app.ads.UnityAdsHelper;
import app.listeners.VideoPlayerFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

/**
 * Splash screen. It initialises the ad SDKs, fetches remote config, requests the app list and asks
 * for storage permissions before handing off to startactivity.
 */
public class SplashStartBtnActivity extends h_2 {
    public static boolean isSplashStarted=false;

    public APIInterface apiService;
    public Button startButton;
    public static SplashStartBtnActivity instance;
    public static List<AppList.DATum> appList = new ArrayList<>();
    public LottieAnimationView loadingAnimation;
    Handler handler = new Handler();
    public Timer timer = new Timer();
    public TimerTask timerTask;
    public InterstitialAd interstitialAd;
    public Dialog adDialog;
    public static boolean showAds = true;
    public static int screenHeight;
    public static String statusText;
    public static int launchCount=0;
    public static String openAppAdUnitId ="YOUR_OPEN_APP_AD_UNIT_ID";
    public static String interstitialAdUnitId="YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeAdUnitId="YOUR_NATIVE_AD_UNIT_ID";
    public static String secondNativeAdUnitId="YOUR_NATIVE_AD_UNIT_ID";
    public static String fbSecondPlacementId="CAROUSEL_IMG_SQUARE_klyuiyu8iyuiAPP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String fbNativePlacementId="CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String appName;
    public d_2 remoteConfig;


    public static boolean isSplashDone;
    public boolean hasStarted;
    public boolean hasNavigated;




    public static boolean isStoragePermissionGranted(SplashStartBtnActivity context) {

        return context.hasStoragePermissions();
    }

    /**
     * finish() removes the splash from the back stack, so Back from the next screen does not
     * return here.
     */
    public void goToStartActivity(){
        Intent intent=new Intent(this,startactivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Both permissions must be granted; either one alone returns false.
     */
    public final boolean hasStoragePermissions() {
        int storagePermissionResult1 = d.i.e.a.a(this,
                "android.permission.READ_EXTERNAL_STORAGE");
        int storagePermissionResult2 = d.i.e.a.a(this,
                "android.permission.WRITE_EXTERNAL_STORAGE");


        return storagePermissionResult1 == PackageManager.PERMISSION_GRANTED &&
                storagePermissionResult2 == PackageManager.PERMISSION_GRANTED;
    }


    public final void requestStoragePermissions(){
        if (d.i.d.a.m(this, "android.permission.WRITE_EXTERNAL_STORAGE")&&
                d.i.d.a.m(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            // the rationale result is not acted on
        }
        // Request code 1 is the one onRequestPermissionsResult handles.
        d.i.d.a.l(this,
                 new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"},
                        1
                      );
    }

    public void proceedOnAdClick(){
        Log.e("ffffffffffffffffffff","onAdClicked..........................");

        Log.e("eeeeeeeeeeeeeeeeeeeeee", "offline IntentAct.................... ");
    goToStartActivity();

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101: permissions are re-checked. If granted, navigation happens after 6000
        // ms or earlier on a tap. Otherwise they are requested again.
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
        if (MyApplication.isAdmobAdsEnabled()) {
            e.f.b.c.b.l.h_2.j0(SplashStartBtnActivity.this);
        }

        UnityAdsHelper.initUnityAds(SplashStartBtnActivity.this);
        appName=getResources().getString(R.string.app_name);
        adDialog = new Dialog(this);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setCancelable(false);
        adDialog.setContentView(R.layout.ads_dailog);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        VideoPlayerFragment.shouldShowRating = true;
        OnlineData_VideoPlay.fromSplash=true;

        apiService = APIClient_data.getClient().b(APIInterface.class);
        appList = new ArrayList<>();

        Log.e("kkkkkkkkkk","onCreate.name......"+ appName);



        c_2 firebaseApp = c_2.b();
        firebaseApp.a();
        d_2 remoteConfig1 = firebaseApp.d_5.a(e.f.d.q.l_2.class).c();
        this.remoteConfig = remoteConfig1;

        // config settings with a minimum fetch interval of zero
        i_2.b settingsBuilder = new i_2.b();
        settingsBuilder.c = 0L;
        i_2 settings = new i_2(settingsBuilder, null);
        e.f.b.c.b.l.h_2.p(remoteConfig1.b, new e.f.d.q.c_2(remoteConfig1, settings));
        k_2 fetchHandler = remoteConfig.f;
        long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", k_2.j);
        // With the "is_developer_mode_enabled" flag set, the interval is 0 and every fetch goes to
        // the server. Otherwise the stored minimum is used, defaulting to k_2.j.
        long fetchInterval = !fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? minimumFetchInterval : 0L;

        e.f.b.c.g.i_2 fetchTask = fetchHandler.f.b().f(fetchHandler.c, task -> k_2.b(fetchHandler, fetchInterval, task)).k(e.f.d.q.b.a);

        RemoteConfigListener remoteConfigListener = new RemoteConfigListener(SplashStartBtnActivity.this);
        Executor executor = e.f.b.c.g.k_2.a;
        f0.a(executor);
        t listenerWrapper = new t<>(executor, remoteConfigListener);

        e0 fetchTaskImpl = (e0) fetchTask;
        fetchTaskImpl.b_3.b(listenerWrapper);

        e.f.b.b.g2.d_2.n(this, "Activity must not be null");

        // ties the listener to this activity's lifecycle fragment
        WeakReference<e_2> weakReference = e_2.b0.get(this);
        e_2 lifecycleFragment;
        // Reuses a cached lifecycle fragment for this activity, then one found by tag. A new one
        // is added only when neither exists or the existing one has n_3 set.
        if (weakReference == null || (lifecycleFragment = weakReference.get()) == null) {
            try {
                lifecycleFragment = (e_2) w().b("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // A fragment registered under this tag with another type is treated as a fatal
                // state.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
            }

            if (lifecycleFragment == null || lifecycleFragment.n_3) {

                lifecycleFragment = new e_2();
                d.m.a.k_2 fragmentManager = (d.m.a.k_2) w();

                d.m.a.a transaction = new d.m.a.a(fragmentManager);

                transaction.d(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);

                transaction.g(true);
            }

            e_2.b0.put(this, new WeakReference<>(lifecycleFragment));
        }

        e0.a stopCallback = lifecycleFragment.z0("TaskOnStopCallback", e0.a.class);

        if (stopCallback == null) {
            stopCallback = new e0.a(lifecycleFragment);
        }

        // The stop callback keeps only a weak reference to the listener wrapper, added under the
        // list's lock.
        synchronized (stopCallback.b) {
            stopCallback.b.add(new WeakReference(listenerWrapper));
        }

        fetchTaskImpl.p();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored statically for other screens to read.
        screenHeight = metrics.heightPixels;
        instance = this;
        // appList is static, so it is emptied here just before the request is sent.
        appList = new ArrayList<>();
        apiService.doGetAppList("example studio").S(new AppListCallback(SplashStartBtnActivity.this));


        loadingAnimation = findViewById(R.id.circularButton1);
        startButton = findViewById(R.id.start);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
        // Navigates at once. After a permission grant this listener is replaced by one calling
        // proceedOnAdClick.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Log.e("eeeeeeeeeeeeeeeeeeeee", ":...........start..btnclick......... " );

                goToStartActivity();
            }
        });

        // The request is made in either branch. If both permissions are already granted, the
        // system answers onRequestPermissionsResult with code 1 without prompting, so the delayed
        // navigation still runs.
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
        // Stops the ad timer while paused; onResume replaces it.
        timer.cancel();
        timer.purge();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==1){
            // Only grantResults[0] is checked. That is WRITE_EXTERNAL_STORAGE, the first entry in
            // the request array.
            if (grantResults.length>0&& grantResults[0]== PackageManager.PERMISSION_GRANTED){
                loadingAnimation.setVisibility(View.VISIBLE);

                Handler handler=new Handler();
                // Navigates after 6000 ms unless the start button moves on first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("kkkkkkkkkk","onCreate.----2222......");

                        goToStartActivity();
                        loadingAnimation.setVisibility(View.VISIBLE);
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
                // A rationale for either permission leads to an explain-and-retry dialog. When
                // neither has one, typically because the user denied with "don't ask again", the
                // only path left is the settings dialog.
                boolean showAppRequestex=shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                boolean showAppRequestxe=shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                if (showAppRequestex || showAppRequestxe){
                    d.b.k.g_2.a alertDailog=new d.b.k.g_2.a(this);
                    alertDailog.setTitle("Required Permission");
                    AlertController.b params=alertDailog.a;
                    params.h="Give permission to access storage audio file";
                    params.m=false;
                    StartDialogOkListener okListener=new StartDialogOkListener(this);
                    AlertController.b params2= alertDailog.a;
                    params2.i="OK";
                    params2.j=okListener;

                    d.b.k.g_2 dialog=alertDailog.create();
                    dialog.setTitle("Required Permission");
                    dialog.show();
                    dialog.c(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.Black));
                    dialog.c(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.Black));

                }else {
                    d.b.k.g_2.a alertDailog=new d.b.k.g_2.a(this);
                    alertDailog.setTitle("Required Permissions");
                    alertDailog.a.h="This app require permission to use awesome feature. Grant them in app settings.";
                    OpenSettingsListener openSettingsListener =new OpenSettingsListener(this);
                    AlertController.b params=alertDailog.a;
                    params.i="Take Me To SETTINGS";
                    params.j= openSettingsListener;
                    StartDialogCancelListener cancelListener=new StartDialogCancelListener(this);
                    AlertController.b params2= alertDailog.a;
                    params2.k="Cancle";
                    params2.l= cancelListener;

                    d.b.k.g_2 dialog=alertDailog.create();
                    dialog.show();
                    dialog.c(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.Black));
                    dialog.c(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.Black));
                }
            }
        }

    }

    @Override
    public void onResume() {
        Log.e("eeeeeeeeeeeeeeeeeeeee", "onResume:...................... " );
        super.onResume();
        // A cancelled Timer cannot schedule again, so each resume creates a new one. The task is
        // also recreated because a TimerTask cannot be scheduled twice. It runs first after 500
        // ms, then every 1000 ms, and only if a task existed before.
        timer = new Timer();
        if (timerTask != null) {
            Log.e("tttttttttttttttt", "onResume ........timerstart...ads......");
            Log.e("eeeeeeeeeeeeeeeeeeeeee", "timerstart.......ads..........");
            timerTask = new AdShowTimerTask(SplashStartBtnActivity.this);
            timer.schedule(timerTask, 500, 1000);
        }
    }
}
