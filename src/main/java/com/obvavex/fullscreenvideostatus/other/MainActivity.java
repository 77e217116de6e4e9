/*
 * Runs the app's main screen: a four-page ViewPager switched by a bottom bar of tab layouts, plus
 * native ad loading. onCreate binds the views, asks AdUtils for an interstitial, starts a
 * com.facebook.ads NativeAd load only when a network is connected, and creates a Downloads
 * subfolder named after the app before attaching MainPagerAdapter. Tab clicks and the page-change
 * listener both set the same icon states for each page, and the listener also pauses or resumes
 * the VideoPlayerFragment player. The static currentActivity must be assigned in onCreate before
 * checkInternetConnection or loadUnifiedAd run, because both use it as their Context.
 */
package com.obvavex.fullscreenvideostatus.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obvavex.fullscreenvideostatus.R;

import app.ads.FbNativeAdListener;
import app.ads.GoogleNativeAdLoadedListener;
import app.ads.MainGoogleAdListener;
import app.listeners.VideoPlayerFragment;
import app.settings.SettingFragment;
import app.shared.ads.util.AdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public FrameLayout frame;
    /**
     * Counts settings-tab taps. Because it is static it outlives this activity instance, so a
     * MainActivity created later in the same process continues from the old count and does not
     * reach 1 again.
     */
    public static int settingsClickCount;
    /**
     * Set to the newest MainActivity in onCreate and used as the Context for the connectivity
     * check and for ad loading.
     */
    public static Activity currentActivity;
    public LinearLayout categoryTab, homeTab, settingsTab, whatsappTab, downloadTab;
    List<String> list_tittle = new ArrayList<>();
    List<String> list_size = new ArrayList<>();
    public ImageView homeIcon, whatsappIcon, settingsIcon, downloadIcon, catImage, downloadImage;
    public LinearLayout bottomBar, spareLayout;
    public FrameLayout adPlaceholder;
    public RelativeLayout bottomAdLayout;
    public static boolean adsEnabled;
    public FrameLayout tempLayout;
    public NativeAdLayout nativeAdContainer;
    public NativeAd nativeAd;
    public UnifiedNativeAd unifiedNativeAd;

    /**
     * Builds a Google AdLoader for SplashStartBtnActivity.nativeAdUnitId. It uses the static
     * currentActivity as its Context, not the argument, so onCreate must have run first. Loaded
     * unified ads go to GoogleNativeAdLoadedListener and ad events go to MainGoogleAdListener, and
     * both get the given activity.
     */
    public static void loadUnifiedAd(final MainActivity mainActivity) {

        AdLoader.Builder builder = new AdLoader.Builder(currentActivity, SplashStartBtnActivity.nativeAdUnitId);
        builder.forUnifiedNativeAd(new GoogleNativeAdLoadedListener(mainActivity));
        builder.withAdListener(new MainGoogleAdListener(mainActivity)).build().loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdUtils.showInterstitial(MainActivity.this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Assigned before checkInternetConnection further down, which reads currentActivity to get
        // the ConnectivityManager.
        currentActivity = this;
        homeIcon = (ImageView) findViewById(R.id.home);
        whatsappIcon = (ImageView) findViewById(R.id.whatsup);
        settingsIcon = (ImageView) findViewById(R.id.setting);
        downloadIcon = (ImageView) findViewById(R.id.downlode);
        downloadImage = (ImageView) findViewById(R.id.ivDownload);
        bottomBar = (LinearLayout) findViewById(R.id.bottom);
        catImage = (ImageView) findViewById(R.id.cat_image);
        categoryTab = (LinearLayout) findViewById(R.id.catagary);
        homeTab = (LinearLayout) findViewById(R.id.image1);
        whatsappTab = (LinearLayout) findViewById(R.id.image2);
        downloadTab = (LinearLayout) findViewById(R.id.image3);
        settingsTab = (LinearLayout) findViewById(R.id.image4);
        tempLayout = (FrameLayout) findViewById(R.id.lytTemp);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        bottomAdLayout = findViewById(R.id.ad_bottom);
        frame =(FrameLayout)findViewById(R.id.fram);
        // When there is no connection no NativeAd is created and nativeAd stays null, so
        // FbNativeAdListener is never attached and only the toast appears.
        if (checkInternetConnection()) {
            nativeAd = new NativeAd(currentActivity, SplashStartBtnActivity.installAdPlacementId);
            nativeAd.setAdListener(new FbNativeAdListener(this));
            nativeAd.loadAd();
        } else {
            Toast.makeText(currentActivity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // Marks home as selected at start to match the page-0 selection made after the adapter is
        // attached.
        homeIcon.setImageResource(R.drawable.selecthpme);

        // Tab-to-page mapping used throughout: home 0, WhatsApp 1, downloads 2, settings 3. Each
        // handler sets exactly one icon to its selected drawable and the rest to defaults, the
        // same states onPageSelected applies when the user swipes.
        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeIcon.setImageResource(R.drawable.selecthpme);
                whatsappIcon.setImageResource(R.drawable.ic_whatsapp_black_1_24dp);
                settingsIcon.setImageResource(R.drawable.ic_baseline_settings_24);
                downloadIcon.setImageResource(R.drawable.downlode);
                viewPager.setCurrentItem(0);
            }
        });

        settingsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incremented before the check so the first tap yields 1. For example, taps one,
                // two and three give 1, 2 and 3, and only the first passes the test.
                settingsClickCount++;
                Log.d("i----", "setimng_adsShow+++" + settingsClickCount);

                homeIcon.setImageResource(R.drawable.home);
                whatsappIcon.setImageResource(R.drawable.ic_whatsapp_black_1_24dp);
                settingsIcon.setImageResource(R.drawable.ic_baseline_settings_select);
                downloadIcon.setImageResource(R.drawable.downlode);
                viewPager.setCurrentItem(3);
                // only the first visit to the settings tab triggers the ad call
                if (settingsClickCount == 1) {
                    Log.d("i----", "setimng_adsShow==1");
                    AdUtils.showInterstitial(MainActivity.this);
                }
            }
        });
        downloadTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeIcon.setImageResource(R.drawable.home);
                whatsappIcon.setImageResource(R.drawable.ic_whatsapp_black_1_24dp);
                settingsIcon.setImageResource(R.drawable.ic_baseline_settings_24);
                downloadIcon.setImageResource(R.drawable.downlodeselected);
                viewPager.setCurrentItem(2);
            }
        });

        whatsappTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeIcon.setImageResource(R.drawable.home);
                whatsappIcon.setImageResource(R.drawable.whatsupselected);
                settingsIcon.setImageResource(R.drawable.ic_baseline_settings_24);
                downloadIcon.setImageResource(R.drawable.downlode);
                viewPager.setCurrentItem(1);
            }
        });

        // Category opens a separate activity instead of a pager page, so the icons and the current
        // page stay unchanged.
        categoryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, catagary_video.class);
                startActivity(intent);

            }
        });

        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // Page 0 resumes the video player and every other handled page pauses it, so video
            // only plays while the home page is showing. The selection icons are updated here too,
            // because a swipe does not go through the tab click handlers.
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {

                    homeIcon.setImageResource(R.drawable.selecthpme);
                    whatsappIcon.setImageResource(R.drawable.ic_whatsapp_black_1_24dp);
                    settingsIcon.setImageResource(R.drawable.ic_baseline_settings_24);
                    downloadIcon.setImageResource(R.drawable.downlode);
                    VideoPlayerFragment.resumePlayer();
                } else if (i == 3) {
                    homeIcon.setImageResource(R.drawable.home);
                    whatsappIcon.setImageResource(R.drawable.ic_whatsapp_black_1_24dp);
                    settingsIcon.setImageResource(R.drawable.ic_baseline_settings_select);
                    downloadIcon.setImageResource(R.drawable.downlode);
                    VideoPlayerFragment.pausePlayer();
                } else if (i == 2) {
                    homeIcon.setImageResource(R.drawable.home);
                    whatsappIcon.setImageResource(R.drawable.ic_whatsapp_black_1_24dp);
                    settingsIcon.setImageResource(R.drawable.ic_baseline_settings_24);
                    downloadIcon.setImageResource(R.drawable.downlodeselected);
                    VideoPlayerFragment.pausePlayer();
                } else if (i == 1) {
                    homeIcon.setImageResource(R.drawable.home);
                    whatsappIcon.setImageResource(R.drawable.whatsupselected);
                    settingsIcon.setImageResource(R.drawable.ic_baseline_settings_24);
                    downloadIcon.setImageResource(R.drawable.downlode);
                    VideoPlayerFragment.pausePlayer();
                } else if (i == 4) {
                    VideoPlayerFragment.pausePlayer();
                }

            }
        };

        // Registered before the adapter is set. The setCurrentItem(0) that follows does not fire
        // onPageSelected for the initial page, which is why the home icon is set directly earlier.
        viewPager.addOnPageChangeListener(pageListener);

        // Builds the external storage root, then Download, then the app_name string, for example
        // /storage/emulated/0/Download/<app name>. mkdirs creates any missing parent folders as
        // well.
        String file_path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + getResources().getString(R.string.app_name);
        File dir = new File(file_path);
        if (!dir.exists()) {

            dir.mkdirs();
        }


        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A limit of 3 with 4 pages keeps every page attached at once, so no page fragment is torn
        // down while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(3);

    }

    /**
     * Returns true only when an active network exists and reports both available and connected.
     * Null info gives false, and any exception, such as currentActivity still being null, is
     * logged and also gives false.
     */
    private boolean checkInternetConnection() {

        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
                connected = true;
            else connected = false;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position yet. The fixed count of 4 limits positions to 0–3.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * Builds a new fragment on each call. Page 3 comes from SettingFragment's factory. Any
         * position outside 0–3 falls back to the WhatsApp page (app.status.media.WhatsupFragment).
         */
        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;

            // Pages 0 and 2 get empty "param1" and "param2" strings, and page 1 gets an empty
            // Bundle.
            if (pos == 0) {
                fragment = new VideoPlayerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("param1", "");
                bundle1.putString("param2", "");
                fragment.setArguments(bundle1);

            } else if (pos == 1) {

                fragment = new app.status.media.WhatsupFragment();

                Bundle bundle1 = new Bundle();
                fragment.setArguments(bundle1);

            } else if (pos == 2) {
                fragment = new app.nativeads.WhatsupFragment();

                Bundle bundle1 = new Bundle();
                bundle1.putString("param1", "");
                bundle1.putString("param2", "");
                fragment.setArguments(bundle1);

            } else if (pos == 3) {

                Log.d("i----", "position == 3");

                // Returns directly, skipping the shared return, because the factory already sets
                // its own arguments.
                return SettingFragment.newInstance("", "");
            } else {
                fragment = new app.status.media.WhatsupFragment();

                Bundle bundle1 = new Bundle();
                fragment.setArguments(bundle1);
            }


            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

}
