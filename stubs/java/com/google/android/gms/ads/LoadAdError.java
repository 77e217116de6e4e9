// Stand-in for the Google Mobile Ads SDK class LoadAdError, used because the real SDK cannot run here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
