/*
 * Drives the app's start screen: on creation it calls `AdUtils.showInterstitial` and wires start,
 * rate and share buttons. It pre-inflates an exit view into a dialog builder and, when a network
 * is available, swaps the offline layout for an ad placeholder and loads a Facebook native ad. It
 * also asks for both storage permissions if either is missing, and the result handler explains or
 * redirects on denial. Back press and `onResume` cooperate through the static `thankyouPending`
 * flag, so the thank-you screen can be opened after an interstitial. `populateNativeAd` renders a
 * Google ad into a placeholder using views that `onCreate` has already looked up.
 */
package com.obvavex.fullscreenvideostatus.other;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvavex.fullscreenvideostatus.R;

import app.ads.AppListAdapter;
import app.ads.StartNativeAdListener;
import app.ads.StartAdListener;
import app.ads.StartSettingsClickListener;
import app.ads.StartExitClickListener;
import app.ads.StartDismissClickListener;

import app.shared.ads.util.AdUtils;

import java.util.Arrays;

public class startactivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance of this screen; `onBackPressed` sets it and
     * `onResume` consumes it.
     */
    public static boolean thankyouPending;
    public NativeAdLayout nativeAdContainer;
    public NativeAdLayout exitNativeAdContainer;
    public LinearLayout adLayout;
    public Space space;
    public Space exitSpace;
    public LinearLayout exitAdLayout;
    public RelativeLayout firstLayout;
    public UnifiedNativeAd unifiedNativeAd;
    public LayoutInflater layoutInflater;
    public AlertDialog exitDialog;
    public NativeAd facebookNativeAd;
    public int counter;
    public RecyclerView recyclerView;
    public ImageView startButton;
    public ImageView shareButton;
    public ImageView rateButton;
    public AlertDialog.Builder exitDialogBuilder;
    public View exitView;
    public FrameLayout exitAdPlaceholder;
    public FrameLayout tempBigLayout;
    public FrameLayout exitTempBigLayout;
    public FrameLayout frameLayout;

    public startactivity() {
        new Handler();
    }

    /**
     * Must run after `setContentView`, since it finds `fl_adplaceholder` in the activity's layout;
     * each loaded ad is handed to `populateNativeAd` with that placeholder.
     */
    public static void loadUnifiedAd(startactivity startActivityVar) {
        AdLoader.Builder builder = new AdLoader.Builder(startActivityVar, SplashStartBtnActivity.nativeAdUnitIdAlt);
        FrameLayout frameLayout = (FrameLayout) startActivityVar.findViewById(R.id.fl_adplaceholder);
        builder.forUnifiedNativeAd(unifiedNativeAd -> startActivityVar.populateNativeAd(frameLayout, unifiedNativeAd));
        builder.withAdListener(new StartAdListener(startActivityVar)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Static pass-through to the instance check, so static code holding the activity can query
     * permissions.
     */
    public static boolean hasStoragePermission(startactivity startActivityVar) {
        return startActivityVar.isStoragePermissionGranted();
    }

    /**
     * Stricter than a connecting check: the active network must be both available and connected. A
     * network still connecting counts as unavailable, and any exception is logged and treated as
     * offline.
     */
    public boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    /**
     * Relies on `frameLayout` and `tempBigLayout`, which `onCreate` assigns, so it only works
     * after creation. The previous ad is destroyed before the new one is stored, so at most one
     * Google ad is held.
     */
    public void populateNativeAd(FrameLayout adPlaceholder, UnifiedNativeAd unifiedNativeAd) {
        frameLayout.setBackgroundColor(getResources().getColor(R.color.def));
        UnifiedNativeAd unifiedNativeAd2 = this.unifiedNativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        this.unifiedNativeAd = unifiedNativeAd;
        // Visibility 8 is `View.GONE` and 0 is `View.VISIBLE`: the first ad reveals the
        // placeholder and hides the temporary layout that stood in for it.
        if (adPlaceholder.getVisibility() == 8) {
            adPlaceholder.setVisibility(0);
            this.tempBigLayout.setVisibility(8);
        }
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ads_native_google, null);
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media view takes a fifth of the screen height, for example 1920 / 5 = 384 pixels.
        // Width -1 is `MATCH_PARENT`.
        layoutParams.height = SplashStartBtnActivity.screenHeight / 5;
        layoutParams.width = -1;
        mediaView.setLayoutParams(layoutParams);
        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        // A missing icon is set to `GONE` and takes no space, while a missing body or call to
        // action below uses 4 (`INVISIBLE`) and keeps its space in the layout.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(4);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(4);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(0);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        // Called after every asset view is registered and filled, so the ad is bound to the
        // finished view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Clearing first keeps the placeholder to a single ad view when a new ad replaces an old
        // one.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(unifiedNativeAdView);
    }

    public final boolean isStoragePermissionGranted() {
        Log.e("zzzzzzzzzzzzzz", "permissionAlreadyGranted ::   ");
        int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        // `checkSelfPermission` returns 0 (`PERMISSION_GRANTED`) on success, and both read and
        // write must be granted for true.
        return readPermission == 0 && writePermission == 0;
    }

    public final void requestStoragePermission() {
        Log.e("zzzzzzzzzzzzzz", "requestPermission ::   ");
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
        }
        // Request code 1 is the value `onRequestPermissionsResult` checks; the write permission is
        // listed first, so its result lands at index 0.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    public void onBackPressed() {
        Log.e("fff...", "..............alertdialog  :: " + this.exitDialogBuilder);
        Log.e("fff...", "..............viewtemplelayout  :: " + this.exitView);
        // A new dialog is created from the builder on every press, so `onCreate` must already have
        // built `exitDialogBuilder`, or this line throws.
        this.exitDialog = this.exitDialogBuilder.create();
        // `ColorDrawable(0)` is fully transparent, so only the inflated layout's own shapes show
        // behind the content.
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = this.exitView;
        // Android lets a view have only one parent, so `exitView` is detached from any earlier
        // dialog before it can be reused. The dialog created here is then dismissed, not shown.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.exitView);
            }
            this.exitDialog.dismiss();
        }
        // Offline, the custom Cancel/Exit/Rate dialog is shown. Online, when AdUtils.interstitialAd
        // is non-null and reports isLoaded, AdUtils.showInterstitial runs and the thank-you screen
        // is opened later from onResume. In every other case Thankyou starts directly. No branch
        // finishes this activity itself.
        if (!isNetworkAvailable()) {
            final Dialog dialog = new Dialog(this);
            // 1 is `Window.FEATURE_NO_TITLE`, which must be requested before `setContentView`.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.customview_exit);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.cancel);
            RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.exit);
            RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.rating);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel keeps the user on this screen and records that no exit was chosen.
                    SplashStartBtnActivity.isSplashStarted = false;
                    dialog.dismiss();
                }
            });
            relativeLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit sets the shared flag and closes this task's activities with the same
                    // affinity.
                    SplashStartBtnActivity.isSplashStarted = true;
                    finishAffinity();
                    finish();
                }
            });
            relativeLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the store opens, so it is gone when the user
                    // returns.
                    dialog.dismiss();
                    String packageName = getPackageName();
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });
            dialog.show();
        } else if (AdUtils.interstitialAd != null && AdUtils.interstitialAd.isLoaded()) {
            // The flag must be set before AdUtils.showInterstitial runs so that the next onResume
            // sees it.
            thankyouPending = true;
            AdUtils.showInterstitial(this);
        } else {
            // Reached online when no interstitial exists or none has loaded.
            startActivity(new Intent(this, Thankyou.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.co);

        // Cleared on every creation, including a re-creation after a configuration change.
        SplashStartBtnActivity.isSplashStarted = false;
        if (AppOpenManager.appOpenAd == null) {
            new AppOpenManager(MyApplication.instance);
        }
        AdUtils.showInterstitial(this);


        this.startButton = (ImageView) findViewById(R.id.start);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.rateButton = (ImageView) findViewById(R.id.Rateus);
        this.firstLayout = (RelativeLayout) findViewById(R.id.first);
        this.frameLayout = (FrameLayout) findViewById(R.id.fram);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // With a null or empty list the recycler view keeps the visibility the layout gives it.
        if (!(SplashStartBtnActivity.appList == null || SplashStartBtnActivity.appList.isEmpty())) {
            this.recyclerView.setVisibility(0);
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            this.recyclerView.setAdapter(new AppListAdapter(this, SplashStartBtnActivity.appList));
        }
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `counter` is reset on each start tap, and this screen stays in the back stack
                // under `MainActivity`.
                startactivity.this.counter = 0;
                Intent intent = new Intent(startactivity.this, MainActivity.class);
                startactivity.this.startActivity(intent);
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = startactivity.this.getPackageName();
                try {
                    startactivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    startactivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("KKKKK", "..");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", startactivity.this.getResources().getString(R.string.app_name));
                // The share text is the app name followed by a fixed description and the store
                // link for this package.
                intent.putExtra("android.intent.extra.TEXT", startactivity.this.getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus\n\n");
                startactivity.this.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        // Exit dialog view, shown through the builder on back press
        this.exitDialogBuilder = new AlertDialog.Builder(this);
        // The exit view is inflated once here and attached to the builder. `onBackPressed` reuses
        // this same instance, which is why it detaches it from any old parent.
        this.layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        this.exitView = this.layoutInflater.inflate(R.layout.exit, null);
        this.exitTempBigLayout = (FrameLayout) this.exitView.findViewById(R.id.lytTempBig1);
        this.exitSpace = (Space) this.exitView.findViewById(R.id.space1);
        this.exitNativeAdContainer = (NativeAdLayout) this.exitView.findViewById(R.id.native_ad_container1);
        this.exitAdLayout = (LinearLayout) this.exitView.findViewById(R.id.exit_Ad);
        this.exitAdPlaceholder = (FrameLayout) this.exitView.findViewById(R.id.fl_adplaceholder1);
        this.exitDialogBuilder.setView(this.exitView);
        this.tempBigLayout = (FrameLayout) findViewById(R.id.lytTempBig);
        this.space = (Space) findViewById(R.id.space);
        ViewGroup.LayoutParams layoutParams = this.space.getLayoutParams();
        // Matches the media height in `populateNativeAd`, one fifth of `screenHeight`; for example
        // 2000 gives 400 pixels.
        layoutParams.height = SplashStartBtnActivity.screenHeight / 5;
        Log.e("KKKKK", "mheight.bbbbbb.." + SplashStartBtnActivity.screenHeight);
        Log.e("KKKKK", "m params.height  .." + layoutParams.height);
        layoutParams.width = -1;
        this.space.setLayoutParams(layoutParams);
        // Online, the large temporary layout stands in for the ad and the offline start layout is
        // hidden. Offline, only the start layout is shown and no Facebook ad object exists.
        if (isNetworkAvailable()) {
            this.tempBigLayout.setVisibility(0);
            this.firstLayout.setVisibility(8);
            this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
            this.facebookNativeAd = new NativeAd(this, SplashStartBtnActivity.carouselAdPlacementId);
            this.facebookNativeAd.loadAd();
            this.facebookNativeAd.setAdListener(new StartNativeAdListener(this));
        } else {
            this.firstLayout.setVisibility(0);
        }
        // Runs on every creation while either storage permission is missing, so a denied user is
        // asked again each time this screen is created.
        if (!hasStoragePermission(this)) {
            requestStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("zzzzzzzzzzzzzz", "requestCode ::   " + requestCode);
        Log.e("zzzzzzzzzzzzzz", "grantResults ::   " + Arrays.toString(grantResults));
        // Only request code 1, the one sent by `requestStoragePermission`, is handled; other codes
        // are ignored.
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, counts as a denial. Only
            // index 0, the write permission, decides success.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                boolean shouldShowRequestPermissionRationale2 = shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                Log.e("zzzzzzzzzzzzzz", "bool ::   " + shouldShowRequestPermissionRationale);
                // If the system would still show a rationale for either permission, a
                // non-cancelable explanation with OK is shown. Otherwise the user is sent toward
                // app settings or the exit listener.
                if (shouldShowRequestPermissionRationale || shouldShowRequestPermissionRationale2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Required Permission");
                    builder.setMessage("Give permission to access storage audio file");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new StartDismissClickListener(this));
                    AlertDialog create = builder.create();
                    create.setTitle("Required Permission");
                    create.show();
                    // `getButton` returns buttons only after `show`; -2 is the negative button and
                    // -1 the positive. This dialog defines only a positive button, so -2 yields no
                    // button here.
                    create.getButton(-2).setTextColor(getResources().getColor(R.color.colorPrimary));
                    create.getButton(-1).setTextColor(getResources().getColor(R.color.colorPrimary));
                    return;
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("Required Permissions");
                builder2.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                builder2.setPositiveButton("Take Me To SETTINGS", new StartSettingsClickListener(this));
                builder2.setNegativeButton("Cancel", new StartExitClickListener(this));
                AlertDialog create2 = builder2.create();
                create2.show();
                create2.getButton(-2).setTextColor(getResources().getColor(R.color.colorPrimary));
                create2.getButton(-1).setTextColor(getResources().getColor(R.color.colorPrimary));
                return;
            }
            // Toast duration 0 is `Toast.LENGTH_SHORT`.
            Toast.makeText(this, "Permission granted successfully", 0).show();
        }
    }

    @Override
    public void onResume() {
        Log.e("eeeeeeeeeeeeeeeeeeeee", "onResume:...................... ");
        super.onResume();
        // Back press showed an interstitial; continue to the thank-you screen once it is gone
        if (thankyouPending) {
            // Cleared before opening `Thankyou`, so returning from it to this screen does not open
            // it again.
            thankyouPending = false;
            startActivity(new Intent(this, Thankyou.class));
        }
    }

    @Override
    public void onDestroy() {
        // Both ad objects are released when set, before the superclass tears the activity down.
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        super.onDestroy();
    }
}
