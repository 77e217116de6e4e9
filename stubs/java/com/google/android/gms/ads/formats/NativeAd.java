// Stand-in for the Google Mobile Ads SDK class formats.NativeAd, used because the real SDK cannot run here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
