/*
 * Receives media-scanner completion events and writes the reported path into the owner fragment's
 * scannedFilePath field, replacing the previous path.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedUpdater implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoPlayerFragment owner;

    public ScanCompletedUpdater(VideoPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        owner.scannedFilePath = path;
    }
}
