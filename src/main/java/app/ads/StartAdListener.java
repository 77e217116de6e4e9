/*
 * Handles a failed Google Mobile Ads load for the start activity by making its firstLayout visible
 * and logging the failure; every other AdListener callback keeps its default behaviour.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.other.startactivity;

public class StartAdListener extends AdListener {
    public final startactivity activity;

    public StartAdListener(startactivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onAdFailedToLoad(int errorCode) {
        activity.firstLayout.setVisibility(View.VISIBLE);
        Log.e("KKKKKKKKKKKKKK", "StartActivity googal Big native ad load req");

    }
}
