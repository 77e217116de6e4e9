/*
 * Handles the result of a Facebook native ad request made for the Whatsup_FullImage screen. On
 * failure it calls Whatsup_FullImage.loadUnifiedNativeAd with that screen. On success it shows the
 * screen's nativeAdContainer and hides tempLayout, then inflates ads_native_top_fb into the
 * container. It fills that layout from the screen's nativeAd and registers it for interaction. All
 * state lives in public fields of the screen, and nativeAd must already hold the requested ad when
 * the load completes.
 */
package app.status.media;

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
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_FullImage;

import java.util.ArrayList;

import app.shared.ads.util.AdUtils;

public class FbFullImageAdListener implements NativeAdListener {

    public final Whatsup_FullImage fullImageActivity;

    public FbFullImageAdListener(Whatsup_FullImage fullImageActivity) {
        this.fullImageActivity = fullImageActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("KKKKKKKKKKKKKK","whatfullimage fb native faild ad ");
        Whatsup_FullImage.loadUnifiedNativeAd(fullImageActivity);
    }

    @Override
    public void onAdLoaded(Ad adResponse) {
        Log.e("KKKKKKKKKKKKKK","whatfullimage fb native ad Req");

        // The container is made visible before the identity check below, so a null or different ad
        // leaves the container shown but with nothing added to it.
        fullImageActivity.nativeAdContainer.setVisibility(View.VISIBLE);
        fullImageActivity.tempLayout.setVisibility(View.GONE);

        if (fullImageActivity.nativeAd == null || fullImageActivity.nativeAd != adResponse) {
            return;
        }
        // Inflated with attachToRoot false and then added by hand, using
        // MainActivity.currentActivity rather than the screen as the inflation context.
        fullImageActivity.adLayout = (LinearLayout) LayoutInflater.from(MainActivity.currentActivity).inflate(R.layout.ads_native_top_fb, fullImageActivity.nativeAdContainer,false);
        fullImageActivity.nativeAdContainer.addView(fullImageActivity.adLayout);


        LinearLayout adChoicesContainer = fullImageActivity.adLayout.findViewById(R.id.ad_choices_container);
        // The AdOptionsView gets the native ad and the container as its layout; the choices slot
        // is emptied first so it holds only this view, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.currentActivity, fullImageActivity.nativeAd, fullImageActivity.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = fullImageActivity.adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fullImageActivity.adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext =  fullImageActivity.adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  fullImageActivity.adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fullImageActivity.adLayout.findViewById(R.id.native_ad_call_to_action);
        MediaView nativeAdMedia =  fullImageActivity.adLayout.findViewById(R.id.native_ad_media);

        // 8 is View.GONE; whatever bindNativeAdTexts returns becomes the sponsored label's text.
        sponsoredLabel.setText(AdUtils.bindNativeAdTexts(nativeAdMedia, 8, fullImageActivity.nativeAd, nativeAdTitle, nativeAdSocialContext));

        // 0 is View.VISIBLE and 4 is View.INVISIBLE, chosen by whether the ad has a call to
        // action; the returned list is what gets registered as clickable.
        ArrayList clickableViews = AdUtils.bindCallToActionViews(nativeAdCallToAction, fullImageActivity.nativeAd.hasCallToAction() ? 0 : 4, fullImageActivity.nativeAd, nativeAdTitle, nativeAdCallToAction);
        // Runs last, after every view has been filled, and passes the inflated layout together
        // with the media view, the icon view and the clickable list.
        fullImageActivity.nativeAd.registerViewForInteraction(fullImageActivity.adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
