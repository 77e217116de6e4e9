/*
 * Works with one download directory, made from the external storage root plus
 * DownloadPaths.downloadPath. getDownloadFilePath only builds an absolute path in it.
 * saveToDownloads streams a source file into it in 8192-byte chunks, keeping the source's name.
 */
package app.ads;

import android.content.Context;
import android.os.Environment;

import app.status.media.DownloadPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadFileHelper {

    /**
     * Set once when the class is initialised; it is not recomputed from DownloadPaths.downloadPath
     * afterwards.
     */
    public static String downloadDir = Environment.getExternalStorageDirectory() + DownloadPaths.downloadPath;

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

    /**
     * Copies a file into downloadDir under its own name, creating the directory when needed.
     */
    public static void saveToDownloads(Context context, File source) throws IOException {
        File dir = new File(downloadDir);
        // The result of mkdirs is not checked; if the directory cannot be made, opening the output
        // stream below throws.
        dir.mkdirs();
        // An existing file with the same name is overwritten. Both streams are closed even when a
        // read or write throws, and the IOException reaches the caller.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
