/*
 * Shows a closing screen with three buttons and, when `SplashStartBtnActivity.appList` has
 * entries, a three-column grid of them through `AppListAdapter`. No clears
 * `SplashStartBtnActivity.isSplashStarted` and leaves this screen only. Yes sets that flag and
 * calls `finishAffinity`. Rate opens the app's store page. The back key is swallowed, so leaving
 * happens through these buttons or other system navigation.
 */
package com.obvavex.fullscreenvideostatus.other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavex.fullscreenvideostatus.R;

import app.ads.AppListAdapter;

public class Thankyou extends AppCompatActivity {
    public LinearLayout adLayout;
    public Button noButton, yesButton, rateButton;
    public FrameLayout frameLayout;
    public RecyclerView recyclerView;

    /**
     * Left empty on purpose so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thankyou);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

        // The grid is set up only when the shared list is non-empty; otherwise the recycler view
        // keeps whatever the layout gives it.
        if (!SplashStartBtnActivity.appList.isEmpty()) {
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            AppListAdapter appListAdapter = new AppListAdapter(this, SplashStartBtnActivity.appList);
            recyclerView.setAdapter(appListAdapter);
        }


        adLayout = (LinearLayout) findViewById(R.id.ad);
        noButton = (Button) findViewById(R.id.no);
        yesButton = (Button) findViewById(R.id.yes);
        rateButton = (Button) findViewById(R.id.Rate);
        frameLayout = (FrameLayout) findViewById(R.id.fram);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the shared flag before finishing lets the rest of the app see that the
                // user chose to stay.
                SplashStartBtnActivity.isSplashStarted = false;
                finish();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashStartBtnActivity.isSplashStarted = true;
                // `finishAffinity` closes this activity and the ones below it in the task with the
                // same affinity, so the app is left rather than just this screen.
                finishAffinity();
                finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = getPackageName();
                try {
                    // The market: scheme targets an installed store app; when no activity handles
                    // it, `ActivityNotFoundException` sends the same package id to the web store
                    // page instead.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
    }
}
