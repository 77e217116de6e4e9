/*
 * Fills the video-play screen's native ad slot with a Facebook ad when it loads, and hands over to
 * Download_video_play.loadUnifiedAd when it fails. The screen owns the state: it sets nativeAd,
 * nativeAdContainer and tempLayout, while this listener reads them and stores the inflated layout
 * in the screen's bottomLayout field. Inflation uses MainActivity.currentActivity as its context.
 */
package app.nativeads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;

import java.util.ArrayList;

import app.shared.ads.util.AdUtils;

public class FbNativeAdListener implements NativeAdListener {
    public final Download_video_play activity;

    public FbNativeAdListener(Download_video_play download_video_play) {
        this.activity = download_video_play;
    }

    /**
     * Impression, media and click events need no handling, so these bodies are empty.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }



    @Override
    public void onAdLoaded(Ad ad) {
        // The container is shown and tempLayout hidden before the ad is checked, so this swap
        // happens even when the callback does not match the current ad.
        this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
        activity.tempLayout.setVisibility(View.GONE);
        if (activity.nativeAd != null) {
            // Reference equality binds views only to the ad object the screen currently holds, not
            // to another ad finishing a load.
            if (activity.nativeAd == ad) {
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(MainActivity.currentActivity);
                // Inflate the Ad view.
                activity.bottomLayout = (LinearLayout) inflater.inflate(R.layout.ads_native_top_fb, activity.nativeAdContainer, false);
                // Inflating with attachToRoot false only borrows the container's layout
                // parameters, so this addView is what places the layout inside it.
                activity.nativeAdContainer.addView(activity.bottomLayout);

                // Add the AdOptions view.
                LinearLayout adChoicesContainer = activity.bottomLayout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(MainActivity.currentActivity, activity.nativeAd, activity.nativeAdContainer);
                // Clearing first leaves exactly one options view in the choices container, at
                // index 0.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = activity.bottomLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = activity.bottomLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = activity.bottomLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = activity.bottomLayout.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = activity.bottomLayout.findViewById(R.id.native_ad_call_to_action);
                MediaView nativeAdMedia = activity.bottomLayout.findViewById(R.id.native_ad_media);

                // Set the Text.
                sponsoredLabel.setText(AdUtils.bindNativeAdTexts(nativeAdMedia, View.GONE, activity.nativeAd, nativeAdTitle, nativeAdBody));

                // Register the Title and CTA button to listen for clicks.
                ArrayList clickableViews = AdUtils.bindCallToActionViews(nativeAdCallToAction, activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE, activity.nativeAd, nativeAdTitle, nativeAdCallToAction);
                // Registers the whole layout with the ad, so taps on the views in clickableViews
                // reach the SDK; the media and icon views are passed in separately.
                activity.nativeAd.registerViewForInteraction(activity.bottomLayout, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("KKKKKKKKKKKKKK","Downlode play act fb nativ ad Faild to load");

        // On failure this only logs and calls loadUnifiedAd; the Facebook ad itself is not
        // requested again here.
        Download_video_play.loadUnifiedAd(activity);
    }
}
