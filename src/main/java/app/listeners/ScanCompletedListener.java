/*
 * Media-scanner callback that copies the path of each file it finishes scanning into the owner
 * fragment's scannedFilePath field.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoPlayerFragment owner;

    public ScanCompletedListener(VideoPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        owner.scannedFilePath = path;
    }
}
