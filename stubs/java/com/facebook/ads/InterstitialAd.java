// Stand-in for the Audience Network SDK class InterstitialAd, used because the real SDK cannot run here.
// No ad is ever loaded, so show does nothing and answers false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        return false;
    }
}
