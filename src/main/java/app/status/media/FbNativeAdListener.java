/*
 * Fills the host activity's native ad container when the Audience Network SDK reports a loaded ad,
 * and calls the activity's static loadUnifiedNativeAd when loading fails. The listener keeps no
 * state of its own: it reads and writes the activity's nativeAd, adLayout, nativeAdContainer and
 * tempLayout fields. The activity must therefore store the ad it is loading in nativeAd before
 * this callback fires. On success it inflates one layout into the container, fills it from that
 * ad, and registers the title and the call-to-action button as the click targets.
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
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAdListener implements NativeAdListener {
    /**
     * Every ad and view this listener touches is a field of this activity, so the listener and the
     * activity share that state directly.
     */
    public final Whatsup_VideoPlayActivity activity;

    public FbNativeAdListener(Whatsup_VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        Log.e("KKKKKKKKKKKKKK", "Downlode Fragment native ad Req");
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        activity.tempLayout.setVisibility(View.GONE);
        // Callbacks for any ad other than the one currently held in activity.nativeAd return here,
        // so a late callback from a replaced request does not draw into the container; the two
        // visibility changes above apply in either case.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        activity.adLayout = (LinearLayout) LayoutInflater.from(MainActivity.currentActivity).inflate(R.layout.ads_native_top_fb, activity.nativeAdContainer, false);
        // The layout is inflated with attachToRoot false, so it only becomes part of the container
        // through this explicit addView.
        activity.nativeAdContainer.addView(activity.adLayout);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) activity.adLayout.findViewById(R.id.ad_choices_container);
        // The options view is built for the same nativeAd; clearing adChoicesContainer first
        // leaves this options view as its only child, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.currentActivity, activity.nativeAd, activity.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = activity.adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adLayout.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());

        // INVISIBLE rather than GONE keeps the button's space, so the title and body do not move
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());
        MediaView nativeAdMedia = activity.adLayout.findViewById(R.id.native_ad_media);
        // The media view is hidden but is still passed to registerViewForInteraction below,
        // together with the icon view.
        nativeAdMedia.setVisibility(View.GONE);

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button go into the clickable list; the icon and media views are
        // registered but do not take clicks through this list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.nativeAd.registerViewForInteraction(
                activity.adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any load error hands control back to the activity's static loader with this same
        // activity; this listener keeps no retry count.
        Whatsup_VideoPlayActivity.loadUnifiedNativeAd(activity);

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
