/*
 * Acts as a media-scanner completion listener: when a scan finishes, the scanned path replaces
 * whatever value the constructor's player screen held in scannedPath.
 */
package app.onlinevideo.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class ScanCompletedUpdater  implements MediaScannerConnection.OnScanCompletedListener {

    public final OnlineData_VideoPlay data_videoPlay;

    public ScanCompletedUpdater(OnlineData_VideoPlay data_videoPlayer){

        this.data_videoPlay = data_videoPlayer;
    }

    public void onScanCompleted(String path, Uri uri) {
        this.data_videoPlay.scannedPath = path;
    }
}
