package app.ads;

import android.app.Dialog;
import android.os.Looper;
import android.util.Log;

import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import java.util.TimerTask;

public class AdShowTimerTask extends TimerTask {
    public final SplashStartBtnActivity activity;

    public AdShowTimerTask(SplashStartBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Started on the Timer thread, it runs again on the main thread. Any showing ad dialog is
        // closed before the interstitial is shown, and interstitialAd must be non-null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
            return;
        }
        Dialog adDialog = activity.adDialog;
        if (adDialog != null && adDialog.isShowing()) {
            Log.e("dddddddddddddddd", "dialog ........dismiss.........");
            activity.adDialog.dismiss();
        }
        Log.e("fffffff", "ads show.................");
        activity.interstitialAd.show();
    }
}
