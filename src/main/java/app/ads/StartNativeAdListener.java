/*
 * Renders a Facebook Audience Network native ad into the start activity, working only on fields
 * the activity owns: facebookNativeAd, nativeAdContainer, tempBigLayout and adLayout. On error it
 * hands off to the activity's static loadUnifiedAd. On load it hides the temporary layout and
 * shows the container. Then, only when the loaded ad is the activity's current facebookNativeAd,
 * it inflates the big ad layout, fills its texts, sizes the media view and registers the title and
 * call-to-action for clicks. The click, impression and media-download callbacks do nothing.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.obvavex.fullscreenvideostatus.other.startactivity;

import java.util.ArrayList;

public class StartNativeAdListener implements NativeAdListener {
    public final startactivity activity;


    public StartNativeAdListener(startactivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onError(Ad ad, AdError error) {
        Log.e("KKKKKKKKKKKKKK", "StartActivity  Big native ad load req");
        // This listener does no retry of its own; after an error, loading continues only through
        // the activity's loadUnifiedAd.
        startactivity.loadUnifiedAd(activity);
    }

    public void onAdLoaded(Ad ad) {
        // These visibility changes run before the identity check, so the placeholder is hidden
        // even when the ad is then not drawn.
        activity.tempBigLayout.setVisibility(View.GONE);
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        Log.e("KKKKKKK", "onAdLoaded ......");
        // The identity check ignores callbacks from an ad that is not the activity's current one.
        // unregisterView clears any earlier binding before the views are registered again below.
        if (activity.facebookNativeAd != null && activity.facebookNativeAd == ad) {
            activity.facebookNativeAd.unregisterView();
            // The layout is inflated without attaching and then added to the container explicitly.
            // adLayout keeps it so the asset lookups below search only inside it.
            activity.adLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ads_native_fb_big, activity.nativeAdContainer, false);
            activity.nativeAdContainer.addView(activity.adLayout);
            // the choices container is looked up in the whole activity, not only in the inflated layout
            LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
            // The AdOptionsView is built for this ad. Clearing the choices container first leaves
            // exactly one options view in it.
            AdOptionsView adOptionsView = new AdOptionsView(activity, activity.facebookNativeAd, activity.nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView nativeAdIcon = (AdIconView) activity.adLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) activity.adLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) activity.adLayout.findViewById(R.id.native_ad_media);
            // media takes a fifth of the screen height and the full width
            ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
            // Example: a screenHeight of 1920 gives a media height of 384; integer division drops
            // any remainder. The value is a static field of SplashStartBtnActivity, so it must be
            // set before this runs.
            layoutParams.height = SplashStartBtnActivity.screenHeight / 5;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            nativeAdMedia.setLayoutParams(layoutParams);
            TextView nativeAdSocialContext = (TextView) activity.adLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) activity.adLayout.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) activity.adLayout.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = (Button) activity.adLayout.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(activity.facebookNativeAd.getAdvertiserName());
            nativeAdBody.setText(activity.facebookNativeAd.getAdBodyText());
            nativeAdSocialContext.setText(activity.facebookNativeAd.getAdSocialContext());
            // Without a call to action the button becomes INVISIBLE rather than GONE, so it keeps
            // its space in the layout; its text is still set.
            nativeAdCallToAction.setVisibility(!activity.facebookNativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            nativeAdCallToAction.setText(activity.facebookNativeAd.getAdCallToAction());
            sponsoredLabel.setText(activity.facebookNativeAd.getSponsoredTranslation());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and call-to-action are clickable. The media and icon views are handed
            // to the SDK so it can render those assets.
            activity.facebookNativeAd.registerViewForInteraction(activity.adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
