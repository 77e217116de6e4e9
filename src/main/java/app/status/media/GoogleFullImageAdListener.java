/*
 * Fills the AdMob native ad slot on the full-image screen once an ad loads. It destroys any ad the
 * screen already holds and keeps the new one. It then hides tempLayout and shows adPlaceholder,
 * inflates ads_native_top_gl and binds the headline, body, icon and call to action through AdUtils
 * helpers. Finally it swaps the finished view into the placeholder.
 */
package app.status.media;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_FullImage;

import app.shared.ads.util.AdUtils;

public class GoogleFullImageAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Whatsup_FullImage fullImageActivity;

    public GoogleFullImageAdListener(Whatsup_FullImage fullImageActivity) {
        this.fullImageActivity = fullImageActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        fullImageActivity.adFrame.setBackgroundColor(fullImageActivity.getResources().getColor(R.color.def));
        // The screen keeps one ad at a time, so the old one is destroyed before its field is
        // overwritten.
        if (fullImageActivity.unifiedNativeAd != null) {
            fullImageActivity.unifiedNativeAd.destroy();
        }

        fullImageActivity.unifiedNativeAd = unifiedNativeAd;

        fullImageActivity.tempLayout.setVisibility(View.GONE);
        fullImageActivity.adPlaceholder.setVisibility(View.VISIBLE);

        // Inflated with a null parent; the view only gets a parent at the addView call at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView)fullImageActivity.getLayoutInflater().inflate(R.layout.ads_native_top_gl, null);
        UnifiedNativeAd unifiedNativeAd2 = fullImageActivity.unifiedNativeAd;
        // registerAdViews receives the icon, headline, body and call-to-action ids, and its result
        // is cast to TextView for bindHeadlineGetBody. A null return hides the body. Anything else
        // shows it (0 is View.VISIBLE) with the ad's body text.
        if (AdUtils.bindHeadlineGetBody(unifiedNativeAd2, (TextView) AdUtils.registerAdViews(adView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action)) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.showBodyView(adView, 0)).setText(unifiedNativeAd2.getBody());
        }
        // A missing icon uses GONE, so its space collapses; a missing body or button uses
        // INVISIBLE and keeps its space.
        if (unifiedNativeAd2.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd2.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd2.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) AdUtils.showCallToActionView(adView, 0)).setText(unifiedNativeAd2.getCallToAction());
        }
        // setNativeAd comes after every asset is bound; removeAllViews then leaves only this ad
        // view in the placeholder.
        adView.setNativeAd(unifiedNativeAd2);
        fullImageActivity.adPlaceholder.removeAllViews();
        fullImageActivity.adPlaceholder.addView(adView);
    }
}
