/*
 * Shows a loaded Google unified native ad in the activity's adPlaceholder, replacing whatever ad
 * was there before. The earlier ad held in activity.unifiedNativeAd is destroyed before the field
 * is overwritten, so after each load the field refers to the ad on screen. Each load inflates a
 * fresh UnifiedNativeAdView, registers its icon, headline, body and call-to-action views, fills
 * them from the ad, and then attaches the ad and swaps the view into the placeholder.
 */
package app.status.media;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_VideoPlayActivity;

public class GoogleNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Whatsup_VideoPlayActivity activity;

    public GoogleNativeAdListener(Whatsup_VideoPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        activity.adFrame.setBackgroundColor(activity.getResources().getColor(R.color.def));
        // Releases the previous ad before its only reference here is replaced; without this step
        // the old ad would be dropped without being destroyed.
        if (activity.unifiedNativeAd != null) {
            activity.unifiedNativeAd.destroy();
        }
        activity.unifiedNativeAd = unifiedNativeAd;
        activity.tempLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
        UnifiedNativeAdView adView;
        adView =
                (UnifiedNativeAdView)
                        activity.getLayoutInflater().inflate(R.layout.ads_native_top_gl, null);

        // Bind the asset views of the ad layout.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // The asset views are registered before setNativeAd below, so the SDK knows which view
        // shows which asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing body keeps its space as INVISIBLE, so the layout height stays the same from ad
        // to ad.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        // When the icon is absent, the icon view is GONE, unlike the body and call to action.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        // The ad is attached only after all assets are filled; removeAllViews then leaves this ad
        // view as the placeholder's only child.
        adView.setNativeAd(unifiedNativeAd);
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }
}
