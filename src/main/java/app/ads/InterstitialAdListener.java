/*
 * Tracks an AdMob interstitial for the splash flow. SplashStartBtnActivity.isSplashStarted is set
 * while the ad is open and cleared when it closes, and closing requests the next interstitial with
 * the stored context. Load success and failure are only logged, and a failure also logs its error
 * code.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import app.shared.ads.util.AdUtils;

public final class InterstitialAdListener extends AdListener {
    public final Context context;
    public InterstitialAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d("i----", "loaded");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.d("i----", "faild---" + i);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        SplashStartBtnActivity.isSplashStarted = true;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        SplashStartBtnActivity.isSplashStarted = false;
        Log.d("i----", "close");
        // This runs after the flag is cleared, so isSplashStarted is already false when
        // AdUtils.loadInterstitial runs.
        AdUtils.loadInterstitial(context);
    }
}
