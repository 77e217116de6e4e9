/*
 * Binds a loaded Facebook native ad into the full-image download screen. The listener keeps no
 * state of its own. It reads nativeAd, nativeAdContainer and tempLayout from the screen and writes
 * the inflated layout back into its adLinearLayout field. The ad options, texts, call-to-action
 * and click registration are all wired through that one layout. The inflater is built from
 * MainActivity.currentActivity, not from the screen.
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
import com.obvavex.fullscreenvideostatus.Download_folder.Downlodefullimage;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;

import java.util.ArrayList;

import app.shared.ads.util.AdUtils;

/**
 * Facebook native ad callbacks for the full-image download screen. Only a successful load builds
 * the ad view; an error hands over to Downlodefullimage.loadUnifiedAd.
 */
public class FullImageFbAdListener implements NativeAdListener {
    public final Downlodefullimage activity;

    public FullImageFbAdListener(Downlodefullimage downlodefullimage) {
        this.activity = downlodefullimage;
    }

    /**
     * Impressions, media downloads and clicks trigger nothing here.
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
    public void onError(Ad ad, AdError adError) {
        Log.e("vvvvvvvvvvvv","Download Fullimage fb failed nitive fb banner");

        // Control leaves this listener after the log line; the failed Facebook ad is not reloaded
        // here.
        Downlodefullimage.loadUnifiedAd(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The slot is revealed and the placeholder hidden before the ad check. A callback for a
        // different ad still performs this swap, even though it binds nothing.
        this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
        activity.tempLayout.setVisibility(View.GONE);
        if (activity.nativeAd != null) {
            // Binding happens only when the callback's ad is the very object stored in nativeAd,
            // so an ad that is no longer current is ignored.
            if (activity.nativeAd == ad) {
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(MainActivity.currentActivity);
                // Inflate the Ad view.
                activity.adLinearLayout = (LinearLayout) inflater.inflate(R.layout.ads_native_top_fb, activity.nativeAdContainer, false);
                // The layout is inflated with attachToRoot false, so it joins the container only
                // through this call.
                activity.nativeAdContainer.addView(activity.adLinearLayout);

                // Add the AdOptions view.
                LinearLayout adChoicesContainer = activity.adLinearLayout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(MainActivity.currentActivity, activity.nativeAd, activity.nativeAdContainer);
                adChoicesContainer.removeAllViews();
                // Removing old children first keeps a single AdOptionsView at index 0.
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = activity.adLinearLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = activity.adLinearLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = activity.adLinearLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = activity.adLinearLayout.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = activity.adLinearLayout.findViewById(R.id.native_ad_call_to_action);
                MediaView nativeAdMedia = activity.adLinearLayout.findViewById(R.id.native_ad_media);

                // Set the Text.
                sponsoredLabel.setText(AdUtils.bindNativeAdTexts(nativeAdMedia, View.GONE, activity.nativeAd, nativeAdTitle, nativeAdBody));

                // Register the Title and CTA button to listen for clicks.
                ArrayList clickableViews = AdUtils.bindCallToActionViews(nativeAdCallToAction, activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE, activity.nativeAd, nativeAdTitle, nativeAdCallToAction);

                // Ties the ad to adLinearLayout, so taps on the clickable views, together with the
                // media and icon views, are tracked by the SDK.
                activity.nativeAd.registerViewForInteraction(activity.adLinearLayout, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }

    }
}
