// Stand-in for the Audience Network SDK class AdError, used because the real SDK cannot run here.
// The app reads nothing of it; the stand-in's loads report NO_FILL.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public AdError(int errorCode, String errorMessage) {
    }
}
