/*
 * Keeps one process-wide interstitial in a static field: loadInterstitial replaces it with a
 * freshly requested ad, and showInterstitial displays it only once that ad has finished loading.
 * Calling show before any load, or while the request is still pending, therefore does nothing. The
 * other static helpers each do a couple of binding steps on a native ad view and return the next
 * view or value the caller needs, so a caller can chain them.
 */
package app.shared.ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import java.util.ArrayList;

import app.ads.InterstitialAdListener;

/**
 * Shared ad helpers: the app's AdMob interstitial and the view binding steps the native ad
 * listeners have in common.
 */
public class AdUtils {

    /**
     * Shared by all callers and null until the first loadInterstitial; each later load overwrites
     * it, so only the newest ad can be shown.
     */
    public static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(SplashStartBtnActivity.interstitialAdUnitId);
        interstitialAd.setAdListener(new InterstitialAdListener(context));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(Activity activity) {
        // isLoaded stays false while the request is in flight and after a failed load, so in those
        // cases nothing is shown.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /**
     * Mutates the caller's builder and returns all of its content, not only the two pieces:
     * builderOf("a") passed here with "b" and "c" gives "abc".
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Returns the headline view.
     */
    public static View registerAdViews(UnifiedNativeAdView adView, int iconId, int headlineId, int bodyId, int callToActionId) {
        // Each id is looked up inside adView's own layout, and findViewById returns null for an id
        // that is not there, so that slot is registered as null.
        adView.setIconView(adView.findViewById(iconId));
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
        return adView.getHeadlineView();
    }

    public static String bindHeadlineGetBody(UnifiedNativeAd ad, TextView headline) {
        headline.setText(ad.getHeadline());
        return ad.getBody();
    }

    public static View showBodyView(UnifiedNativeAdView adView, int visibility) {
        // The body view must already be registered, as registerAdViews does, before this is
        // called.
        adView.getBodyView().setVisibility(visibility);
        return adView.getBodyView();
    }

    public static View showCallToActionView(UnifiedNativeAdView adView, int visibility) {
        adView.getCallToActionView().setVisibility(visibility);
        return adView.getCallToActionView();
    }

    /**
     * Returns the sponsored label text.
     */
    public static String bindNativeAdTexts(MediaView media, int visibility, NativeAd ad, TextView title, TextView body) {
        media.setVisibility(visibility);
        title.setText(ad.getAdvertiserName());
        body.setText(ad.getAdBodyText());
        return ad.getSponsoredTranslation();
    }

    /**
     * Returns the views that take taps.
     */
    public static ArrayList<View> bindCallToActionViews(Button callToAction, int visibility, NativeAd ad, TextView title, Button clickableCallToAction) {
        callToAction.setVisibility(visibility);
        callToAction.setText(ad.getAdCallToAction());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(clickableCallToAction);
        return clickableViews;
    }
}
