/*
 * Renders a Facebook native ad into catagary_video's nativeAdContainer, and falls back to
 * catagary_video.loadGoogleAd when the ad fails. After any load it shows the container and hides
 * tempLayout. It goes on only for the ad held in facebookNativeAd. It then inflates the top layout
 * into adLayout, adds an AdChoices view, binds the title, body and sponsored label, sets the
 * call-to-action visibility and registers the clickable views with the SDK.
 */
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
import com.obvavex.fullscreenvideostatus.other.catagary_video;

import app.shared.ads.util.AdUtils;

import java.util.ArrayList;

public class VideoFbNativeAdListener implements NativeAdListener {
    public final catagary_video activity;

    public VideoFbNativeAdListener(catagary_video activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("vvvvvvvvvvvvvv", "catagary act faild fb native ...");
        // This ad is given up on and nothing is rendered here; the Google loader receives the same
        // activity.
        catagary_video.loadGoogleAd(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // These visibility changes come before the identity check, so a mismatched ad still hides
        // tempLayout without adding a view.
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        activity.tempLayout.setVisibility(View.GONE);
        // Only the object stored in activity.facebookNativeAd is rendered; when that field is
        // null, nothing is.
        if(activity.facebookNativeAd == null || activity.facebookNativeAd != ad){
            return;
        }
        // Create native UI using the ad metadata.
        activity.adLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ads_native_top_fb, activity.nativeAdContainer, false);
        // Add the ad view to your activity layout
        activity.nativeAdContainer.addView(activity.adLayout);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = activity.adLayout.findViewById(R.id.ad_choices_container);
        // The view is built from the same ad and container the layout sits in. Because the
        // AdChoices container is emptied just before, this view becomes its only child.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.facebookNativeAd, activity.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata
        AdIconView nativeAdIcon = activity.adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = activity.adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adLayout.findViewById(R.id.native_ad_call_to_action);
        MediaView nativeAdMedia = activity.adLayout.findViewById(R.id.native_ad_media);

        // Setting the Text
        sponsoredLabel.setText(AdUtils.bindNativeAdTexts(nativeAdMedia, View.GONE,activity.facebookNativeAd,nativeAdTitle,nativeAdBody));

        // You can use the following to specify the clickable areas.
        int clickableViews = !activity.facebookNativeAd.hasCallToAction() ? 4 : 0;
        // The visibility passed is a View constant: 4 is View.INVISIBLE when the ad has no call to
        // action, and 0 is View.VISIBLE otherwise.
        ArrayList clicableViews = AdUtils.bindCallToActionViews(nativeAdCallToAction, clickableViews, activity.facebookNativeAd,nativeAdTitle,nativeAdCallToAction);
        // Register the Native Ad to the adLayout.
        activity.facebookNativeAd.registerViewForInteraction(activity.adLayout, nativeAdMedia, nativeAdIcon, clicableViews);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
