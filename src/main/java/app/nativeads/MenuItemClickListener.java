/*
 * Handles the Open, Share and Delete items of the popup that ThumbnailClickListener builds for one
 * image row, using that listener's adapter and captured positions. Open starts Downlodefullimage
 * with the same extras as a thumbnail tap. Share sends the file as a FileProvider content URI
 * through a chooser. Delete shows a confirmation dialog whose buttons are DismissClickListener and
 * DeleteFileListener.
 */
package app.nativeads;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.obvavex.fullscreenvideostatus.Download_folder.Downlodefullimage;
import com.obvavex.fullscreenvideostatus.R;

import java.io.File;

public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ThumbnailClickListener thumbnailListener;
    public final View anchor;

    public MenuItemClickListener(ThumbnailClickListener thumbnailListener, View anchor) {
        this.thumbnailListener = thumbnailListener;
        this.anchor = anchor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item 1 (Open) has no case of its own and falls into default, as would any other unknown
        // id.
        switch(item.getItemId()) {
            default:
                Intent intent_open=new Intent(thumbnailListener.adapter.activity, Downlodefullimage.class);

                intent_open.putExtra("dow_path", thumbnailListener.adapter.files.get(thumbnailListener.position3).getAbsolutePath());
                intent_open.putExtra("data", thumbnailListener.adapter.files);
                intent_open.putExtra("pos", thumbnailListener.position3);

                Log.e("gggggg", "data.get(position).getVideopath()  ::"+thumbnailListener.adapter.files.get(thumbnailListener.position3).getAbsolutePath() );

                Log.e("gggggg", "data  11111::"+anchor );

                thumbnailListener.adapter.activity.startActivity(intent_open);



                // break leads to return false after the activity starts, while Share and Delete
                // return true.
                break;
            case 2:

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, thumbnailListener.adapter.fragment.getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, thumbnailListener.adapter.fragment.getResources().getString(R.string.app_name)+"    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus" +  "\n\n");
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for that provider authority.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(thumbnailListener.adapter.fragment.getActivity(),"com.obvavex.fullscreenvideostatus.fileProvider", new File(thumbnailListener.adapter.files.get(thumbnailListener.position2).getAbsolutePath())));
                thumbnailListener.adapter.fragment.startActivity(Intent.createChooser(intent, "Share Using"));
                Log.d("TAG", "The interstitial wasn't loaded yet.");
                return true;
            case 3:


                // The dialog is created from the builder first; the title, message and buttons are
                // then set on the dialog itself.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(thumbnailListener.adapter.fragment.getActivity());
                final AlertDialog alert11 = builder1.create();
                alert11.setTitle("Alert");
                alert11.setMessage("Are You Sure Del Video ");

                alert11.setButton(AlertDialog.BUTTON_NEGATIVE, "no", new DismissClickListener(this));
                // DeleteFileListener reads the adapter and the position back through this
                // listener's thumbnailListener field.
                alert11.setButton(AlertDialog.BUTTON_POSITIVE, "yes", new DeleteFileListener(this));
                alert11.show();
                return true;
        }
        return false;
    }
}
