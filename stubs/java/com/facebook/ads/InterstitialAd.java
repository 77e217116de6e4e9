// Stand-in for the Audience Network SDK class InterstitialAd, used because the real SDK cannot run here.
// No ad is ever loaded, so show does nothing and answers false.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    public boolean show() {
        return false;
    }
}
