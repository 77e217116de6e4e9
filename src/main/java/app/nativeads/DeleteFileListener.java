package app.nativeads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Positive button of the menu's delete dialog.
 */
public class DeleteFileListener implements DialogInterface.OnClickListener {
    public final MenuItemClickListener menuListener;

    public DeleteFileListener(MenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each attempt runs only if the one before failed: plain delete, then the canonical path,
        // then Context.deleteFile with the bare name.
        File file = new File(String.valueOf(menuListener.thumbnailListener.adapter.files.get(menuListener.thumbnailListener.position).getAbsolutePath()));
        if (!file.delete()) {
            boolean delete;
            try {
                delete = file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
                delete = false;
            }if (!delete) {
                // File was unable to be deleted the default java way, therefore attempt the Android
                // SDK way.
                menuListener.thumbnailListener.adapter.fragment.getActivity().deleteFile(file.getName());
            }
        }

        //  notify the Gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        //  set the URI ( URI to the file on the SD card)
        intent.setData(Uri.fromFile(file));
        //  broadcast the Intent
        menuListener.thumbnailListener.adapter.fragment.getActivity().sendBroadcast(intent);

        // what = 1 makes DownloadedImagesFragment.handler, which must be set, reload the list. The toast
        // below tells whether the file is gone.
        Message m = new Message();
        m.what = 1;
        DownloadedImagesFragment.handler.sendMessage(m);

        Toast.makeText(menuListener.thumbnailListener.adapter.fragment.getActivity(), file.exists() ? "Delete Failed" : "Delete Successfully", Toast.LENGTH_SHORT).show();
    }


}
