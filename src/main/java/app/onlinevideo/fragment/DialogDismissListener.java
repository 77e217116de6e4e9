/*
 * Click handler for the online video screen that dismisses the dialog it was constructed with
 * whenever its view is tapped.
 */
package app.onlinevideo.fragment;

import android.app.Dialog;
import android.view.View;

import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class DialogDismissListener implements View.OnClickListener{
    public final OnlineData_VideoPlay data_videoPlay;
    public final Dialog dialog;

    public DialogDismissListener(OnlineData_VideoPlay data_videoPlayer, Dialog dialog){

        this.data_videoPlay = data_videoPlayer;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
