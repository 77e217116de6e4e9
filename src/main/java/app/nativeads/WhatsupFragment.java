/*
 * Hosts two tabs, VIDEO and IMAGE, in a ViewPager and shows an interstitial each time its view is
 * created. The pager adapter supplies DownloadedVideosFragment for position 0 and
 * DownloadedImagesFragment for position 1. TabLayout then builds one tab per page. Each tab gets a
 * custom view whose background swaps to the tab_selected drawable on selection and back to a plain
 * colour when another tab is chosen. Whenever the fragment becomes visible it detaches and
 * reattaches itself, which runs onCreateView again, including the interstitial call.
 */
package app.nativeads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.fullscreenvideostatus.R;

import java.util.ArrayList;

import app.shared.ads.util.AdUtils;

public class WhatsupFragment extends Fragment {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_whatsup_fragmnet, viewGroup, false);
        // Runs on every view creation, so each detach and attach in setUserVisibleHint calls it
        // again.
        AdUtils.showInterstitial(getActivity());
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tablayout);
        setHasOptionsMenu( false);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // With only two pages, a limit of 2 keeps both pages alive while the user swipes between
        // them.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(tabPagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Both tabs exist only because setupWithViewPager built them from the adapter's count of
        // 2. A count below 2 would make getTabAt return null here.
        this.tabLayout.getTabAt(0).setCustomView(R.layout.custom_tab);
        this.tabLayout.getTabAt(1).setCustomView(R.layout.custom_tab);
        ((TextView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt)).setText("VIDEO");
        ((TextView) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabtxt)).setText("IMAGE");

        ((TextView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabtxt)).setTextColor(getResources().getColor(R.color.white));
        ((LinearLayout) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.lin)).setBackground(getResources().getDrawable(R.drawable.tab_selected));



        // Tab 0 was styled as selected by hand above, because this listener only reacts to later
        // selection changes.
        TabLayout tabLayout2 = this.tabLayout;
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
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
        // Reselecting the current tab changes nothing, because onTabReselected is empty.
        tabLayout2.addOnTabSelectedListener(tabSelectedListener);
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Detaching and then attaching tears down this fragment's view and builds it again, so the
        // tabs and pager are recreated each time it becomes visible.
        if (visible) {
            // Refresh this fragment through a transaction when it becomes visible.
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(this);
            transaction.attach(this);
            transaction.commit();
        }
    }


    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Titles come from the custom tab views, so none are supplied here.
            return null;
        }


        @Override
        public Fragment getItem(int i) {
            // Position 0 is DownloadedVideosFragment and position 1 is DownloadedImagesFragment; any other
            // position yields null.
            if (i == 0) {
                return new DownloadedVideosFragment();
            }
            if (i == 1) {
                return new DownloadedImagesFragment();
            }
            // getCount returns 2, so the pager asks only for positions 0 and 1 and this null is
            // not reached through it.
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, which must match both the positions handled in getItem and the
            // two tabs configured in onCreateView.
            return 2;
        }
    }
}
