package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;

import app.shared.ads.util.AdUtils;

import java.util.ArrayList;

/**
 * Renders a Facebook native ad into MainActivity's nativeAdContainer once it loads, and falls back
 * to MainActivity.loadUnifiedAd when loading fails. On load it shows the container and hides
 * tempLayout. It builds the ad view only if the loaded ad is the object held in activity.nativeAd.
 * It then inflates the top layout into spareLayout, adds the AdChoices view, binds the texts and
 * call-to-action through AdUtils, and registers the views for clicks.
 */
public class FbNativeAdListener implements NativeAdListener {
    public final MainActivity activity;

    public FbNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onMediaDownloaded(Ad ad) {
    }

    /**
     * This ad is not retried here; the fallback loader receives the same activity.
     */
    public void onError(Ad ad, AdError error) {
        MainActivity.loadUnifiedAd(activity);
    }

    public void onAdLoaded(Ad ad) {
        Log.e("KKKKKKKKKKKKKK","Downlode Fragment native ad Req");
        // The container is shown and tempLayout hidden before the identity check, so even a
        // mismatched ad removes the placeholder while adding nothing.
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        activity.tempLayout.setVisibility(View.GONE);
        // A callback for any ad object other than the current activity.nativeAd is ignored.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // The layout is inflated with the container as parent but not attached, so the addView
        // below attaches it. The container is not cleared first, so each load adds another child.
        activity.spareLayout = (LinearLayout) LayoutInflater.from(MainActivity.currentActivity).inflate(R.layout.ads_native_top_fb, activity.nativeAdContainer, false);
        activity.nativeAdContainer.addView(activity.spareLayout);
        LinearLayout adChoicesContainer = activity.spareLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.currentActivity, activity.nativeAd, activity.nativeAdContainer);
        // The AdChoices container is emptied first, so the options view is its only child, at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = activity.spareLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.spareLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = activity.spareLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.spareLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.spareLayout.findViewById(R.id.native_ad_call_to_action);
        MediaView nativeAdMedia = activity.spareLayout.findViewById(R.id.native_ad_media);
        sponsoredLabel.setText(AdUtils.bindNativeAdTexts(nativeAdMedia, View.GONE, activity.nativeAd, nativeAdTitle, nativeAdBody));
        // When the ad has no call to action, the button is set INVISIBLE, which keeps its space.
        // The returned list gives the views that registerViewForInteraction makes clickable.
        ArrayList clicableViews = AdUtils.bindCallToActionViews(nativeAdCallToAction, !activity.nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE, activity.nativeAd, nativeAdTitle, nativeAdCallToAction);
        activity.nativeAd.registerViewForInteraction(activity.spareLayout, nativeAdMedia, nativeAdIcon, clicableViews);
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
