/*
 * Renders a Facebook Audience Network native ad at the top of the video screen, using that
 * screen's nativeAd, nativeAdContainer, tempLayout and adLayout fields. On error it hands off to
 * the screen's static loadUnifiedAd. On load it swaps tempLayout for the container. Then, only for
 * the screen's current nativeAd, it inflates the top ad layout, fills the advertiser name, body,
 * sponsored label and call-to-action, hides the media view and registers the title and button for
 * clicks. The remaining callbacks do nothing.
 */
package app.onlinevideo.fragment;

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
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

import java.util.ArrayList;

public class VideoNativeAdListener implements NativeAdListener {
    public final OnlineData_VideoPlay videoPlay;

    public VideoNativeAdListener(OnlineData_VideoPlay data_videoPlayer){

        this.videoPlay = data_videoPlayer;
    }

    public void onError(Ad ad, AdError error) {
        Log.e("vvvvvvvvvvvvvv", " Onlonevideoplay faild to load fb native........");
        // Any error, whatever its code, moves straight to the unified ad loader; there is no retry
        // here.
        OnlineData_VideoPlay.loadUnifiedAd(videoPlay);

    }

    public void onAdLoaded(Ad ad) {
        videoPlay.nativeAdContainer.setVisibility(View.VISIBLE);
        videoPlay.tempLayout.setVisibility(View.GONE);
        // Callbacks for an ad other than the screen's current nativeAd still toggle visibility
        // above but draw nothing.
        if (videoPlay.nativeAd != null && videoPlay.nativeAd == ad) {
            videoPlay.adLayout = (LinearLayout) LayoutInflater.from(videoPlay).inflate(R.layout.ads_native_top_fb, videoPlay.nativeAdContainer, false);
            videoPlay.nativeAdContainer.addView(videoPlay.adLayout);
            // Here the choices container is looked up inside the newly inflated layout. Clearing
            // it first leaves exactly one AdOptionsView in it.
            LinearLayout adChoicesContainer = (LinearLayout) videoPlay.adLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(videoPlay, videoPlay.nativeAd, videoPlay.nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = (AdIconView) videoPlay.adLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) videoPlay.adLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) videoPlay.adLayout.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) videoPlay.adLayout.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = (Button) videoPlay.adLayout.findViewById(R.id.native_ad_call_to_action);
            MediaView nativeAdMedia = (MediaView) videoPlay.adLayout.findViewById(R.id.native_ad_media);
            // The media view is hidden but is still passed to registerViewForInteraction below,
            // together with the icon view.
            nativeAdMedia.setVisibility(View.GONE);
            nativeAdTitle.setText(videoPlay.nativeAd.getAdvertiserName());
            nativeAdBody.setText(videoPlay.nativeAd.getAdBodyText());
            sponsoredLabel.setText(videoPlay.nativeAd.getSponsoredTranslation());
            // Without a call to action the button stays in the layout as INVISIBLE, and its text
            // is still set.
            nativeAdCallToAction.setVisibility(!videoPlay.nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            nativeAdCallToAction.setText(videoPlay.nativeAd.getAdCallToAction());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            videoPlay.nativeAd.registerViewForInteraction(videoPlay.adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
