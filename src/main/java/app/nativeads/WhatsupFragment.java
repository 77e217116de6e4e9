package app.nativeads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.fullscreenvideostatus.R;

import d.m.a.s;

import java.util.ArrayList;

import e.f.b.c.b.l.h_2;

/**
 * Hosts two tabs, VIDEO and IMAGE, in a ViewPager where each tab uses the custom_tab view.
 */
public class WhatsupFragment extends Fragment {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void V(Bundle bundle) {
        super.V(bundle);
    }



    @Override
    public View X(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_whatsup_fragmnet, viewGroup, false);
        h_2.k0(w());
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tablayout);
        r0( false);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(v());
        // A limit of 2 covers both pages, so neither page is destroyed while the other is shown.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(tabPagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Custom views are applied after setupWithViewPager because that call builds the tabs from
        // the adapter. The tab texts are set here by hand.
        this.tabLayout.g(0).a(R.layout.custom_tab);
        this.tabLayout.g(1).a(R.layout.custom_tab);
        ((TextView) this.tabLayout.g(0).e.findViewById(R.id.tabtxt)).setText("VIDEO");
        ((TextView) this.tabLayout.g(1).e.findViewById(R.id.tabtxt)).setText("IMAGE");

        ((TextView) this.tabLayout.g(0).e.findViewById(R.id.tabtxt)).setTextColor(G().getColor(R.color.white));
        ((LinearLayout) this.tabLayout.g(0).e.findViewById(R.id.lin)).setBackground(G().getDrawable(R.drawable.tab_selected));



        // Tab 0 is styled as selected above because this listener only restyles tabs on later
        // selection changes.
        TabLayout tabLayout2 = this.tabLayout;
        TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {
            }

            @Override
            public void b(TabLayout.g_2 tab) {
                ((TextView) tab.e.findViewById(R.id.tabtxt)).setTextColor(G().getColor(R.color.white));
                ((LinearLayout) tab.e.findViewById(R.id.lin)).setBackgroundColor(G().getColor(R.color.back_groung));
            }

            @Override
            public void c(TabLayout.g_2 tab) {
                ((TextView) tab.e.findViewById(R.id.tabtxt)).setTextColor(G().getColor(R.color.white));
                ((LinearLayout) tab.e.findViewById(R.id.lin)).setBackground(G().getDrawable(R.drawable.tab_selected));
            }
        };
        // Adding only when absent keeps the same listener from being registered twice.
        if (!tabLayout2.G.contains(tabSelectedListener)) {
            tabLayout2.G.add(tabSelectedListener);
        }
        return inflate;
    }

    @Override
    public void w0(boolean visible) {
        super.w0(visible);
        // Runs on every change to visible, so each return starts a new transaction on this
        // fragment. A change to hidden does nothing.
        if (visible) {
            // Refresh this fragment through a transaction when it becomes visible.
            d.m.a.k_2 fragmentManager = this.t;
            d.m.a.a transaction = new d.m.a.a(fragmentManager);
            transaction.c(this);
            transaction.b(new s.a(7, this));
            transaction.g(false);
        }
    }


    public class TabPagerAdapter extends d.m.a.q {
        public TabPagerAdapter(d.m.a.j_2 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence d(int i) {
            return null;
        }


        @Override
        public Fragment k(int i) {
            // Position 0 is VideoListFragment2 and position 1 is VideoListFragment; any other
            // position yields null.
            if (i == 0) {
                return new VideoListFragment2();
            }
            if (i == 1) {
                return new VideoListFragment();
            }
            return null;
        }

        @Override
        public int c() {
            // Must stay 2 to match the two positions handled above and the two tabs set up when
            // the view is created.
            return 2;
        }
    }
}
