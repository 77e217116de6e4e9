package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;

import app.shared.ads.util.AdUtils;

/**
 * AdMob unified native listener for MainActivity. Each load replaces the ad shown before.
 */
public class GoogleNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;

    public GoogleNativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.frame.setBackgroundColor(activity.getResources().getColor(R.color.def));
        if (activity.unifiedNativeAd != null) {
            // The old ad is destroyed before the field is overwritten, while its reference is
            // still reachable.
            activity.unifiedNativeAd.destroy();
        }
        activity.unifiedNativeAd = unifiedNativeAd;
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so the root's layout params apply only once addView below
        // attaches it.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_top_gl, null);

        // Set the text view that displays the body text.
        if (AdUtils.bindHeadlineGetBody(unifiedNativeAd, (TextView) AdUtils.registerAdViews(unifiedNativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action)) == null) {
            // INVISIBLE keeps the body's space in the layout. The icon below uses GONE and gives
            // its space up.
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showBodyView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }

        // Set the image for the app icon image view and make it visible.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // Set the text view that displays the call to action text.
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdUtils.showCallToActionView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }

        // Set the UnifiedNativeAd object to the native ad view to display the native ad and
        // display the native ad view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Clearing first leaves exactly one ad view in the placeholder across repeated loads.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(unifiedNativeAdView);
    }
}
