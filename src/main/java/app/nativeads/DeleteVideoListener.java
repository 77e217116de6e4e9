/*
 * Asks the user to confirm deleting one video of a DownloadedVideoAdapter list. On yes, it removes
 * the file from storage and the entry from the list. The holder gives access to the adapter, its
 * file list and its host activity. Deletion tries File.delete, then the canonical path, then
 * Context.deleteFile with the bare name, and the toast reports the result by checking whether the
 * file still exists.
 */
package app.nativeads;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;

public class DeleteVideoListener implements View.OnClickListener {
    public final DownloadedVideoAdapter.DownloadedVideoHolder holder;
    /**
     * Index into holder.adapter.files taken when the row was bound and used unchanged when the
     * dialog is confirmed.
     */
    public final int position;

    public DeleteVideoListener(DownloadedVideoAdapter.DownloadedVideoHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(holder.adapter.activity);
        final AlertDialog alert11 = builder1.create();
        alert11.setTitle("Alert");
        alert11.setMessage("Are You Sure Del Video ");

        alert11.setButton(AlertDialog.BUTTON_NEGATIVE, "no", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alert11.setButton(AlertDialog.BUTTON_POSITIVE, "yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                File file = new File(String.valueOf(holder.adapter.files.get(position).getAbsoluteFile()));
                // Each fallback runs only when the step before it failed; an IOException while
                // resolving the canonical path counts as a failure.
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
                        holder.adapter.activity.deleteFile(file.getName());
                    }


                }

                // The host activity is finished on every yes, before the toast is shown and the
                // list is updated.
                holder.adapter.activity.finish();
                Toast.makeText(holder.adapter.activity, file.exists() ? "Delete Failed" : "Delete Successfully", Toast.LENGTH_SHORT).show();
                // The entry leaves the list whether or not the file was actually deleted.
                holder.adapter.files.remove(position);
                holder.adapter.notifyDataSetChanged();
            }
        });
        alert11.show();
    }
}
