package app.ads;

import android.os.Environment;

import app.status.media.DownloadPaths;

import java.io.File;
import java.io.IOException;

public class DownloadFileHelper {

    /**
     * Computed once at class load, so DownloadPaths.downloadPath is read at that moment and later
     * changes are not seen.
     */
    public static String downloadDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + DownloadPaths.downloadPath;

    /**
     * Returns an absolute path under downloadDir. The directory itself is not created here.
     */
    public static String getDownloadFilePath(String fileName) {
        File path = new File(DownloadFileHelper.downloadDir);
        File file = new File(path, fileName);
        if (file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

}
