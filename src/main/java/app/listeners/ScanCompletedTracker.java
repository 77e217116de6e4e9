/*
 * On each completed media scan, stores the scanned file's path in the owner fragment's
 * scannedFilePath, overwriting any earlier value there.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedTracker implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoPlayerFragment owner;

    public ScanCompletedTracker(VideoPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        owner.scannedFilePath = path;
    }
}
