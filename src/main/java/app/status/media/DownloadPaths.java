/*
 * Holds one shared path string assembled through AdUtils from "/Download/", the splash screen's
 * appName and "/".
 */
package app.status.media;

import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import app.shared.ads.util.AdUtils;

public class DownloadPaths {
    public static final String downloadPath = AdUtils.appendAndBuild(AdUtils.builderOf("/Download/"), SplashStartBtnActivity.appName, "/");
}
