/*
 * Shows a loaded Google unified native ad in the full-image download screen's adPlaceholder and
 * replaces any ad shown before it. The new ad is stored in the screen's unifiedNativeAd field. Its
 * headline, body, icon and call-to-action are bound to a freshly inflated view, and that view then
 * becomes the placeholder's only child.
 */
package app.nativeads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvavex.fullscreenvideostatus.Download_folder.Downlodefullimage;
import com.obvavex.fullscreenvideostatus.R;
import app.shared.ads.util.AdUtils;

public class FullImageGoogleNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Downlodefullimage activity;

    public FullImageGoogleNativeAdLoader(Downlodefullimage downlodefullimage) {
        this.activity = downlodefullimage;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.frameLayout.setBackgroundColor(activity.getResources().getColor(R.color.def));
        if (activity.unifiedNativeAd != null) {
            // The previous ad is destroyed before its reference is replaced, because nothing can
            // release it once the field points at the new ad.
            activity.unifiedNativeAd.destroy();
        }
        activity.unifiedNativeAd = unifiedNativeAd;
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
        // Inflated with a null root, so the view gets no parent layout parameters until addView
        // attaches it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_top_gl, null);
        // Create native UI using the ad metadata.
        if (AdUtils.bindHeadlineGetBody(unifiedNativeAd, (TextView) AdUtils.registerAdViews(adView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action)) == null) {
            // A null result from the helper hides the body with INVISIBLE, which keeps its space
            // in the layout.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showBodyView(adView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getIcon() == null) {
            // A missing icon uses GONE, so the icon takes no space, unlike the body and
            // call-to-action, which use INVISIBLE.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdUtils.showCallToActionView(adView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // setNativeAd runs after every child view is filled, so the ad is linked to the finished
        // view.
        adView.setNativeAd(unifiedNativeAd);
        // Clearing first makes the new ad view the only child, so repeated loads never stack
        // views.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
