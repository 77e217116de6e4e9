/*
 * Handles the submit tap of a rating dialog on the video screen. It dismisses the dialog, then
 * increments a "rating" counter in the screen's SharedPreferences. Depending on the RatingBar
 * value, it either opens the app's store page or shows a thank-you toast.
 */
package app.onlinevideo.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.otherfragment.OnlineData_VideoPlay;

public class RatingClickListener implements View.OnClickListener {
    public final OnlineData_VideoPlay data_videoPlay;
    public final Dialog dialog;

    public RatingClickListener(OnlineData_VideoPlay data_videoPlayer, Dialog dialog){

        this.data_videoPlay = data_videoPlayer;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        dialog.dismiss();

        // A missing key reads as 0, so the first tap stores 1. The log on the next line still
        // prints the old value because nothing has been written yet.
        data_videoPlay.rating=data_videoPlay.ratingPrefs.getInt("rating", 0)+1;
        Log.e("sssssssssssss", "setOnClickListener::::"+data_videoPlay.ratingPrefs.getInt("rating", 0));
        data_videoPlay.prefsEditor = data_videoPlay.ratingPrefs.edit();
        data_videoPlay.prefsEditor.putInt("rating",data_videoPlay.rating);
        // commit writes synchronously and returns a success flag, which this code does not check.
        data_videoPlay.prefsEditor.commit();
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.iv_rat);
        // Example: 3.5 or 4.0 opens the store page, while 3.0 shows only the toast.
        if (ratingBar.getRating() >= 3.5D) {
            Log.e("KKKKK", "if ......");
            Log.e("KKKKK", "rating ......" + ratingBar.getRating());
            // The app's own package name builds the market: URI. If no activity handles it, the
            // same id is opened on the web details page.
            String called = data_videoPlay.getPackageName();
            try {
                data_videoPlay.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + called)));
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
                data_videoPlay.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + called)));
            }
        } else {

            Log.e("KKKKK", "else if ......");
            Toast.makeText(data_videoPlay, "Thanks  You For Rating .", Toast.LENGTH_SHORT).show();

        }
    }
}
