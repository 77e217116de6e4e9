/*
 * Plain record for one status file: its name, absolute path and file Uri.
 */
package app.status.media;

import android.net.Uri;

public class StatusFile {
    public String fileName;
    public String filePath;
    public Uri uri;
}
