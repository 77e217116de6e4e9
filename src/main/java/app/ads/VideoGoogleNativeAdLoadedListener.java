package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.catagary_video;

import app.shared.ads.util.AdUtils;

/**
 * AdMob unified native listener for catagary_video. Each load replaces the ad shown before.
 */
public class VideoGoogleNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final catagary_video activity;

    public VideoGoogleNativeAdLoadedListener(catagary_video activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The background colour is reset on every load, before the previous ad is destroyed.
        activity.frameLayout.setBackgroundColor(activity.getResources().getColor(R.color.def));
        if (activity.googleNativeAd != null) {
            // The old ad is destroyed while it is still referenced, before the field takes the new
            // one.
            activity.googleNativeAd.destroy();
        }
        activity.googleNativeAd = unifiedNativeAd;
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
        // Inflate a layout and add it to the parent ViewGroup.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_top_gl, null);

        // Set the text view that displays the body text.
        if (AdUtils.bindHeadlineGetBody(unifiedNativeAd, (TextView) AdUtils.registerAdViews(adView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action)) == null) {
            // INVISIBLE keeps the body's space in the layout, while a missing icon below uses
            // GONE.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }

        // Set the image for the app icon image view and make it visible.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Set the text view that displays the call to action text.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdUtils.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // Set the UnifiedNativeAd object to the native ad view to display the native ad and
        // display the native ad view.
        adView.setNativeAd(unifiedNativeAd);
        // Clearing first leaves exactly one ad view in the placeholder after repeated loads.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
