/*
 * Shows a Google unified native ad in the video screen's adPlaceholder. It destroys any previous
 * unifiedNativeAd before storing the new one, hides tempLayout and inflates the top ad layout. It
 * then binds the headline, body, icon and call-to-action, hiding each optional asset that is null,
 * and finally replaces the placeholder's contents with the new view.
 */
package app.onlinevideo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class VideoUnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final OnlineData_VideoPlay videoPlay;


    public VideoUnifiedAdLoadedListener(OnlineData_VideoPlay data_videoPlayer){

        this.videoPlay = data_videoPlayer;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        videoPlay.frame.setBackgroundColor(videoPlay.getResources().getColor(R.color.def));
        // The old ad is destroyed before its reference is overwritten; otherwise nothing would be
        // left that could release it.
        if (videoPlay.unifiedNativeAd != null) {
            videoPlay.unifiedNativeAd.destroy();
        }
        videoPlay.unifiedNativeAd = unifiedNativeAd;
        videoPlay.tempLayout.setVisibility(View.GONE);
        videoPlay.adPlaceholder.setVisibility(View.VISIBLE);
        // Inflating with a null parent drops the root's XML layout params, so addView below
        // applies the placeholder's default params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) videoPlay.getLayoutInflater().inflate(R.layout.ads_native_top_gl, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // A missing body leaves an INVISIBLE gap, while a missing icon is GONE and collapses. A
        // missing call-to-action is likewise INVISIBLE.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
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
        // setNativeAd comes after the asset views are registered through the setters above, so the
        // SDK can link those views to this ad.
        adView.setNativeAd(unifiedNativeAd);
        // Clearing the placeholder first leaves exactly one ad view in it after each load.
        videoPlay.adPlaceholder.removeAllViews();
        videoPlay.adPlaceholder.addView(adView);
    }
}
