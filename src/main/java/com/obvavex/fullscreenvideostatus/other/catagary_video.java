/*
 * Hosts a single-page `ViewPager` holding one `VideoCategoryFragment` titled "Online", fed by the
 * inner `FragmentTabAdapter`. When a network is active or connecting, it starts loading a Facebook
 * native ad whose callbacks go to `VideoFbNativeAdListener`, which receives this activity. The
 * static `loadGoogleAd` builds a Google unified native ad loader whose listeners also receive the
 * activity. The two ad objects live in public fields, and `onDestroy` releases whichever is set.
 */
package com.obvavex.fullscreenvideostatus.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import app.ads.VideoFbNativeAdListener;
import app.ads.VideoGoogleNativeAdLoadedListener;
import app.ads.VideoGoogleAdListener;
import app.onlinevideo.fragment.VideoCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class catagary_video extends AppCompatActivity {
    public ViewPager viewPager;
    public FrameLayout frameLayout;
    public RelativeLayout bottomAdLayout;

    public FrameLayout adPlaceholder;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adLayout;

    public NativeAd facebookNativeAd;
    public UnifiedNativeAd googleNativeAd;
    public FrameLayout tempLayout;

    /**
     * Pages are served from `fragments`, and their titles from `titles` at the same index. Both
     * lists must grow together: a title list shorter than the fragment list makes `getPageTitle`
     * throw `IndexOutOfBoundsException`.
     */
    public class FragmentTabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList();
        public final List<String> titles = new ArrayList();

        public FragmentTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count comes only from `fragments`, so a page with no matching title still
            // counts.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    /**
     * Uses `SplashStartBtnActivity.nativeAdUnitId`. A loaded ad goes to
     * `VideoGoogleNativeAdLoadedListener` and load events go to `VideoGoogleAdListener`, both
     * bound to the given activity.
     */
    public static void loadGoogleAd(catagary_video catagoryVideoActivity) {
        AdLoader.Builder builder = new AdLoader.Builder(catagoryVideoActivity, SplashStartBtnActivity.nativeAdUnitId);
        builder.forUnifiedNativeAd(new VideoGoogleNativeAdLoadedListener(catagoryVideoActivity));
        builder.withAdListener(new VideoGoogleAdListener(catagoryVideoActivity)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns false if looking up the connectivity service throws or if there is no active
     * network. A network still connecting counts as online, so an ad load may start before traffic
     * can flow.
     */
    public static boolean isOnline(Context context) {
        NetworkInfo networkInfo = null;
        try {
            networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_catagary_video);
        this.viewPager = (ViewPager) findViewById(R.id.add_music_viewpager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        VideoCategoryFragment videoCategoryFragment = new VideoCategoryFragment();
        adapter.fragments.add(videoCategoryFragment);
        // Index 0 of `titles` pairs with index 0 of `fragments`, which was added just before.
        adapter.titles.add("Online");
        this.viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(0);
        this.tempLayout = (FrameLayout) findViewById(R.id.lytTemp);
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        this.adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        this.bottomAdLayout = (RelativeLayout) findViewById(R.id.ad_bottom);
        this.frameLayout = (FrameLayout) findViewById(R.id.fram);
        // Offline, no ad object is created, so `facebookNativeAd` stays null and `onDestroy` skips
        // it.
        if (isOnline(this)) {
            this.facebookNativeAd = new NativeAd(this, SplashStartBtnActivity.installAdPlacementId);
            this.facebookNativeAd.setAdListener(new VideoFbNativeAdListener(this));
            this.facebookNativeAd.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        // Each ad is destroyed only when non-null, since either field may never have been set.
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        if (googleNativeAd != null) {
            googleNativeAd.destroy();
        }
        super.onDestroy();
    }
}
