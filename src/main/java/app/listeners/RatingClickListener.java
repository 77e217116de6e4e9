/*
 * Handles the submit button of a rating dialog. It closes the dialog, then increments a click
 * counter kept under the key rating in the owner fragment's shared preferences. Next it reads the
 * stars from the dialog's RatingBar. Any rating of 3.5 or more opens this app's store page, while
 * a lower one only shows a thank-you toast.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.obvavex.fullscreenvideostatus.R;

public class RatingClickListener implements android.view.View.OnClickListener {
    public final VideoPlayerFragment owner;
    public final Dialog dialog;

    public RatingClickListener(VideoPlayerFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A missing key reads as 0, so the first click stores 1 and the next stores 2. The new
        // value is also kept in the owner's initialPosition.
        owner.initialPosition = owner.preferences.getInt("rating", 0) + 1;
        Log.e("sssssssssssss", "setOnClickListener::::" + owner.preferences.getInt("rating", 0));

        int j = owner.initialPosition;
        owner.preferencesEditor = owner.preferences.edit();
        owner.preferencesEditor.putInt("rating", j);
        // commit writes synchronously, so the new count is saved before a store activity may be
        // started below.
        owner.preferencesEditor.commit();


        final RatingBar ratingBar =  dialog.findViewById(R.id.iv_rat);
        // Example: 3.5, 4 or 5 stars take the store branch, while 3 stars reach only the toast in
        // the else branch.
        if (ratingBar.getRating() >= 3.5)
        {
            Log.e("KKKKK","if ......");
            Log.e("KKKKK","rating ......"+ratingBar.getRating());
            Toast.makeText(owner.getActivity(), "Thanks  You For Rating .", Toast.LENGTH_SHORT).show();
            String o_storename = owner.getActivity().getPackageName();
            try {
                // The market: scheme needs an installed store app. When none resolves it,
                // ActivityNotFoundException sends the same package id to the web store URL
                // instead.
                owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + o_storename)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + o_storename)));
            }
        }
        else
        {
            Log.e("KKKKK","else if ......");
            Toast.makeText(owner.getActivity(), "Thanks  You For Rating .", Toast.LENGTH_SHORT).show();
        }

    }
}
