/*
 * Shows WhatsApp status media in a two-tab pager, video first and image second. onCreateView binds
 * the layout views and checks for a connected network, hiding the bottom ad area and showing a
 * toast when there is none. It then scans one .Statuses folder on external storage and wraps each
 * file in a StatusFile. Entries ending in .mp4 go into the static videoStories list and entries
 * ending in .png or .jpg go into the static imageStories list. Last it attaches StatusPagerAdapter
 * and styles the tabs.
 */
package app.status.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;

import java.io.File;
import java.util.ArrayList;

public class WhatsupFragment extends Fragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Every StatusFile found in the chosen folder, before sorting; one per fragment instance,
     * unlike the two static lists.
     */
    public   ArrayList<Object> statusFiles = new ArrayList<>();
    /**
     * Static, so one list is shared by all instances and rebuilt whenever any instance creates its
     * view.
     */
    public  static ArrayList<StatusFile> imageStories = new ArrayList<>();
    /**
     * Typed as Object, though this class adds only StatusFile entries to it.
     */
    public static ArrayList<Object> videoStories = new ArrayList<>();
    /**
     * 0 selects the WhatsApp folder and any other value the WhatsApp Business folder; this class
     * never changes it from 0.
     */
    public int useBusinessFolder=0;
    public FrameLayout tempLayout;
    public NativeAdLayout nativeAdContainer;
    public FrameLayout adPlaceholder;
    public FrameLayout mainFrame;
    public RelativeLayout adBottomLayout;

    static {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_whatsup_fragmnet, container, false);

        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tablayout);

        setHasOptionsMenu(false);

        tempLayout = view.findViewById(R.id.lytTemp);
       nativeAdContainer = view.findViewById(R.id.native_ad_container);
       adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
       adBottomLayout = view.findViewById(R.id.ad_bottom);
       mainFrame = view.findViewById(R.id.fram);

        boolean isNetworkAvailable = false;
        // Any exception here, for example a null service, leaves isNetworkAvailable false, so the
        // offline branch below runs as well.
        try {
            ConnectivityManager cm = (ConnectivityManager) MainActivity.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                isNetworkAvailable = true;
            }

        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        // Going offline only hides the bottom ad area and shows a warning; the scan below still
        // runs, since it reads local files.
        if (!isNetworkAvailable) {
            adBottomLayout.setVisibility(View.GONE);

            Toast.makeText(MainActivity.currentActivity,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }



        synchronized (this) {


            // Clearing first means each view creation rebuilds the three lists from scratch
            // instead of appending to earlier results.
            statusFiles.clear();
            imageStories.clear();
            videoStories.clear();

            Log.e("kkkkkkkkkk" , "filesList::::" + statusFiles  );

            Log.e("kkkkkkkkkk" , "imageStoryArraylist:::::" + imageStories  );

            Log.e("kkkkkkkkkk" , "videoStoryArraylist:::::" + videoStories  );

            // File.listFiles returns null when the folder is missing or cannot be read. Iterating
            // that null then throws a NullPointerException, the catch below swallows it and the
            // lists stay empty.
            File[] listFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/").listFiles();
            Log.e("kkkkkkkkkk" , "listFiles   ::::" + listFiles  );

            File[] whatsBusinessFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/").listFiles();


            // If an exception stops a loop partway, the entries added before it stay in
            // statusFiles.
            try {
                if (useBusinessFolder == 0) {
                    for (File file : listFiles) {
                        StatusFile whatsAppStatus2 = new StatusFile();
                        whatsAppStatus2.uri = Uri.fromFile(file);
                        whatsAppStatus2.fileName = file.getName();
                        whatsAppStatus2.filePath = file.getAbsolutePath();
                        statusFiles.add(whatsAppStatus2);
                    }
                    } else {
                        for (File file2 : whatsBusinessFiles) {
                            StatusFile whatsAppStatus3 = new StatusFile();
                            whatsAppStatus3.uri = Uri.fromFile(file2);
                            whatsAppStatus3.fileName = file2.getName();
                            whatsAppStatus3.filePath = file2.getAbsolutePath();
                            statusFiles.add(whatsAppStatus3);
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // now find for videostory  & imagestory

            for (int i = 0; i < statusFiles.size(); i++) {
                // The cast holds because the loops above add only StatusFile objects to
                // statusFiles.
                StatusFile statusFile = (StatusFile) statusFiles.get(i);
                if (statusFile.uri.toString().endsWith(".mp4")) {
                    Log.e("  ...::" ,"..if.......");

                    videoStories.add(statusFile);
                } else if (statusFile.uri.toString().endsWith(".png") || statusFile.uri.toString().endsWith(".jpg")) {
                    Log.e("  ...::" ,"...ifelase......");

                    imageStories.add(statusFile);
                }
            }

        Log.e("kkkkkkkkkk" , "filesList:111:::" + statusFiles.toString() );

        Log.e("kkkkkkkkkk" , "imageStoryArraylist:1111::::" + imageStories.size()  );

        Log.e("kkkkkkkkkk" , "videoStoryArraylist::1111:::" + videoStories.size()  );

        }

        // getChildFragmentManager ties the page fragments to this fragment; with two pages, an
        // offscreen limit of 2 keeps both created.
        StatusPagerAdapter pagerAdapter = new StatusPagerAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);

        // Tabs exist only after setupWithViewPager has built them from the adapter's count of 2,
        // so calling getTabAt earlier would return null.
        this.tabLayout.getTabAt(0).setCustomView(R.layout.custom_tab);
        // The first tab is styled as selected by hand because the listener is added later and is
        // not called for the tab that is already selected.
        this.tabLayout.getTabAt(1).setCustomView(R.layout.custom_tab);
        ((TextView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt)).setText("VIDEO");
        ((TextView) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtxt)).setText("IMAGE");

        ((TextView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt)).setTextColor(getResources().getColor(R.color.white));
        ((LinearLayout) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.lin)).setBackground(getResources().getDrawable(R.drawable.tab_selected));

        // onTabUnselected restores the plain back_groung colour and onTabSelected applies the
        // tab_selected drawable, the same styling given to the first tab above.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tabtxt)).setTextColor(getResources().getColor(R.color.white));
                ((LinearLayout) tab.getCustomView().findViewById(R.id.lin)).setBackgroundColor(getResources().getColor(R.color.back_groung));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tabtxt)).setTextColor(getResources().getColor(R.color.white));
                ((LinearLayout) tab.getCustomView().findViewById(R.id.lin)).setBackground(getResources().getDrawable(R.drawable.tab_selected));
            }
        };
        // register the listener only once
        this.tabLayout.addOnTabSelectedListener(tabListener);
        return view;
    }

    /**
     * Page 0 is videos and page 1 images. Both getItem and getPageTitle return null outside 0 and
     * 1, which getCount keeps the pager from asking for.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {
        public StatusPagerAdapter(FragmentManager  fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so each call builds a new instance.
            if (pos == 0) {
                return new StatusVideoFragment();
            }
            if (pos == 1) {
                return new StatusImageFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle; a larger count would hand
            // null pages to the pager.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles feed the tabs through setupWithViewPager, while each tab's custom view
            // carries its own VIDEO or IMAGE label.
            if (position == 0) {
                return "Whatsup Status";
            }
            if (position == 1) {
                return "Online status";
            }
            return null;
        }
    }
}
