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
        OnlineData_VideoPlay.loadUnifiedAd(videoPlay);

    }

    public void onAdLoaded(Ad ad) {
        videoPlay.adContainer.setVisibility(View.VISIBLE);
        videoPlay.progressView.setVisibility(View.GONE);
        if (videoPlay.facebookNativeAd != null && videoPlay.facebookNativeAd == ad) {
            videoPlay.fbNativeLayout = (LinearLayout) LayoutInflater.from(videoPlay).inflate(R.layout.ads_native_top_fb, videoPlay.adContainer, false);
            videoPlay.adContainer.addView(videoPlay.fbNativeLayout);
            LinearLayout adChoicesContainer = (LinearLayout) videoPlay.fbNativeLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(videoPlay, videoPlay.facebookNativeAd, videoPlay.adContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = (AdIconView) videoPlay.fbNativeLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) videoPlay.fbNativeLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) videoPlay.fbNativeLayout.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) videoPlay.fbNativeLayout.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = (Button) videoPlay.fbNativeLayout.findViewById(R.id.native_ad_call_to_action);
            MediaView nativeAdMedia = (MediaView) videoPlay.fbNativeLayout.findViewById(R.id.native_ad_media);
            nativeAdMedia.setVisibility(View.GONE);
            nativeAdTitle.setText(videoPlay.facebookNativeAd.getAdvertiserName());
            nativeAdBody.setText(videoPlay.facebookNativeAd.getAdBodyText());
            sponsoredLabel.setText(videoPlay.facebookNativeAd.getSponsoredTranslation());
            nativeAdCallToAction.setVisibility(!videoPlay.facebookNativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            nativeAdCallToAction.setText(videoPlay.facebookNativeAd.getAdCallToAction());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            videoPlay.facebookNativeAd.registerViewForInteraction(videoPlay.fbNativeLayout, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
