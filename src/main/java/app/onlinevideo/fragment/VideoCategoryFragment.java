package app.onlinevideo.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.fullscreenvideostatus.Modal.Datum;
import com.obvavex.fullscreenvideostatus.Modal.RetrofitClient;
import com.obvavex.fullscreenvideostatus.Modal.Tokanmodal;
import com.obvavex.fullscreenvideostatus.Modal.ex;

import d.b.k.a;
import d.b.k.v;
import d.m.a.j_2;
import d.m.a.q;

import java.util.ArrayList;

import n.x;

/**
 * Shows video categories as tabs over a pager. The list is fetched in two chained requests: a
 * token request, then a category request authorized with that token.
 */
public class VideoCategoryFragment extends Fragment {
    public TabLayout tabLayout;
    public RelativeLayout progressLayout,noInternetLayout;

    public ViewPager viewPager;
    public ArrayList<Datum> categories = new ArrayList<>();
    public Button retryButton;
    public ImageView searchButton,backIcon,closeButton,backButton;
    public TextView titleText;
    /**
     * This field is static, so every instance and every listener below uses the box from the most
     * recent inflation.
     */
    public static EditText searchBox;

    private Handler handler = new Handler();


    public VideoCategoryFragment() {

    }

    /**
     * Returns true only when an active network exists and is both available and connected. Any
     * exception during the lookup returns false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) m().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isAvailable() && ni.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }


    @Override
    public void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        if (this.h != null) {
            String param1 = this.h.getString("param1");
            String param2 = this.h.getString("param2");
        }
    }

    /**
     * The category load starts before the no-internet views and the retry button are looked up.
     * Its callbacks only touch the progress overlay, pager, tabs and toasts.
     */
    @Override
    public View X(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(com.obvavex.fullscreenvideostatus.R.layout.fragment_onlinedata2, container, false);
        Log.e("kkkkkkkkkkkkkkkk", ".....onCreateView....");

        tabLayout = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.TabLayout);
        progressLayout = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.progressBar);
        viewPager = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.viewPager);
        searchButton = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.sarch);
        titleText = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.txt);
        backIcon = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.back);
        closeButton = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.close);
        // backIcon and backButton use the same id, so they are the same view. Hiding backIcon
        // during search also hides the control that calls finish().
        backButton = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.back);
        searchBox = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.svSearchVideo);
        loadCategories();

        noInternetLayout = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.nointernet);
        retryButton = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.net);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                backIcon.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            }
        });
        // Undoes the search button's changes exactly, then also clears focus and any typed text.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                backIcon.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                searchBox.clearFocus();
                searchBox.getText().clear();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m().finish();
            }
        });

        // Remove the activity's support action bar and restore the default window callback
        d.b.k.k_2 video = (d.b.k.k_2) ((d.b.k.h_2) m()).B();
        // The whole detach block is skipped unless e_4 holds an Activity.
        if (video.e_4 instanceof Activity) {
            video.G();
            a video1 = video.j;
            // A bar of type v is not replaced here. The code throws instead, with a message naming
            // the theme settings to change.
            if (video1 instanceof v) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            video.k = null;
            if (video1 != null) {
                video1.h();
            }
            video.j = null;
            video.g.setCallback(video.h);
            video.g();
        }

        // This only sets the initial visibility. The category request has already been sent
        // whatever this returns.
        if (isNetworkAvailable()) {
            tabLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        // Each call to a resets the search UI the same way the close button does, so a page change
        // never keeps typed text in the box.
        viewPager.setOnPageChangeListener(new ViewPager.i_2() {

            @Override
            public void a(int i, float v, int i1) {
                searchBox.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                backIcon.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                searchBox.clearFocus();
                searchBox.getText().clear();

            }

            @Override
            public void b(int i) {

            }

            @Override
            public void c(int state) {

            }
        });

        // Connectivity is checked again before reloading. The progress overlay and tabs are shown
        // first, and the overlay stays up until a category is added.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()){
                    progressLayout.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                    loadCategories();
                } else {
                    Toast.makeText(m(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }




    /**
     * Sends the token request and, only when its result equals 200, the category request. Each
     * successful category response appends to categories, and this method never clears the list.
     */
    public void loadCategories() {

        Log.e("KKKKKKKKKK", "........Tokan......" );

        RetrofitClient.getRetrofitClient().getTokan()
                .S(new n.d_2<Tokanmodal>() {
                    @Override
                    public void a(n.b<Tokanmodal> call, x<Tokanmodal>
                            response) {
                        Log.e("KKKKKKKKKK", "........if tokan  ......");
                        // Any value other than 200 skips the category request and shows a toast
                        // instead.
                        if (response.a.f == 200) {

                            Log.e("KKKKKKKKKK", "response bbb......" + response);
                            Tokanmodal tokanmodal = response.b;
                            Log.e("KKKKKKKKKK", "alldata..size....." );
                            Log.e("KKKKKKKKKK", "response.body()   ..." + response.b );
                            Log.e("KKKKKKKKKK", "tokanmodal..........");

                            // The header value is the token prefixed with "Bearer ". For example,
                            // a token of "abc123" becomes "Bearer abc123".
                            String authtoken = "Bearer " + tokanmodal.getToken();

                                    RetrofitClient.getRetrofitClient().catlist(authtoken)
                                            .S(new n.d_2<ex>() {

                                                @Override
                                                public void a(n.b<ex> call, x<ex> d) {


                                                    if (d.a.f == 200) {

                                                        Log.e("KKKKKKKKKK", "response......" + d);
                                                        Log.e("KKKKKKKKKK", "response..bb...." + d.b);
                                                        ex categoryList = d.b;
                                                        // The pager and tabs are built only after this loop,
                                                        // because the adapter's count reads
                                                        // categories.size().
                                                        for (Datum category : categoryList.getData()) {


                                                            Log.e("KKKKKKKKKK", "catagarylist.........." + category.getCategory());
                                                            Log.e("KKKKKKKKKK", "catagarylist.....bbb....." + category.getCategory());

                                                            categories.add(category);

                                                            // The overlay is hidden as soon as the first
                                                            // category is added. If the list is empty, it stays
                                                            // visible.
                                                            progressLayout.setVisibility(View.GONE);
                                                            Log.e("KKKKKKKKKK", "catagarylist......." + categories);

                                                            Log.e("KKKKKKKKKK", "-" + categories.size());
                                                            Log.e("KKKKKKKKKK", "-" + categories);

                                                        }
                                                        // Keeps three pages on each side of the current one
                                                        // alive, so moving between nearby categories doesn't
                                                        // recreate their fragments.
                                                        viewPager.setOffscreenPageLimit(3);

                                                        viewPager.setAdapter(new CategoryPagerAdapter(t));



                                                        Log.e("hhhhhhhhhhhhhhh", "Catgory_list::22222::::" + categories);

                                                        // This must come after setAdapter, because the tabs
                                                        // are created from the adapter, one per category.
                                                        // The loop below depends on that count.
                                                        tabLayout.setupWithViewPager(viewPager);

                                                        // Gives each tab the custom_tab layout and writes
                                                        // the category name into its tabtxt view. The index
                                                        // must stay below the tab count.
                                                        for (int i=0;i<categories.size();i++){

                                                            Log.e("KKKKKKKKKK", "vvvvvv)......" + tabLayout.g(i));
                                                            tabLayout.g(i).a(com.obvavex.fullscreenvideostatus.R.layout.custom_tab);

                                                            Log.e("KKKKKKKKKK", " catagarylist.get(i)......" + categories);
                                                            ((TextView)tabLayout.g(i).e.findViewById(com.obvavex.fullscreenvideostatus.R.id.tabtxt)).
                                                                    setText(categories.get(i).getCategory());

                                                        }
                                                        ((TextView)tabLayout.g(0).e.findViewById(com.obvavex.fullscreenvideostatus.R.id.tabtxt)).
                                                                setTextColor(G().getColor(com.obvavex.fullscreenvideostatus.R.color.white));

                                                        ((LinearLayout)tabLayout.g(0).e.findViewById(com.obvavex.fullscreenvideostatus.R.id.lin)).
                                                                setBackground(G().getDrawable(com.obvavex.fullscreenvideostatus.R.drawable.tab_selected));

                                                        // Tab 0 gets the selected look directly above,
                                                        // before this listener exists. Here b sets a tab's
                                                        // back_groung colour and c applies the tab_selected
                                                        // drawable, matching tab 0's starting style.
                                                        TabLayout.d_2 tabListener = new TabLayout.d_2() {
                                                            @Override
                                                            public void a(TabLayout.g_2 tab) {

                                                            }

                                                            @Override
                                                            public void b(TabLayout.g_2 tab) {
                                                                ((TextView)tab.e.findViewById(com.obvavex.fullscreenvideostatus.R.id.tabtxt)).
                                                                        setTextColor(G().getColor(com.obvavex.fullscreenvideostatus.R.color.white));
                                                                ((LinearLayout) tab.e.findViewById(com.obvavex.fullscreenvideostatus.R.id.lin))
                                                                        .setBackgroundColor(G().getColor(com.obvavex.fullscreenvideostatus.R.color.back_groung));


                                                            }

                                                            @Override
                                                            public void c(TabLayout.g_2 tab) {
                                                                ((TextView)tab.e.findViewById(com.obvavex.fullscreenvideostatus.R.id.tabtxt)).
                                                                        setTextColor(G().getColor(com.obvavex.fullscreenvideostatus.R.color.white));
                                                                ((LinearLayout) tab.e.findViewById(com.obvavex.fullscreenvideostatus.R.id.lin))
                                                                        .setBackground(G().getDrawable(com.obvavex.fullscreenvideostatus.R.drawable.tab_selected));

                                                            }
                                                        };
                                                        // Register the tab listener only once
                                                        if (!tabLayout.G.contains(tabListener)) {
                                                            tabLayout.G.add(tabListener);
                                                        }
                                                        // getData() must hold at least one entry at this
                                                        // point. Tab 0 is also styled without any check.
                                                        Log.e("KKKKKKKKKK", "tokanmodal1... " + categoryList.getData().get(0).getCategory());
                                                        Log.e("KKKKKKKKKK", "tokanmodal1... " + categoryList.getData().get(0).getCategory());
                                                    }
                                                    else {
                                                        Log.e("KKKKKKKKKK", "fail" );
                                                        Log.e("KKKKKKKKKK", "response......" + d);
                                                        Toast.makeText(m(), "data not found", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void b(n.b<ex> call, Throwable t) {

                                                }
                                            });
                                }
                       else {
                            Toast.makeText(m(), "data not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void b(n.b<Tokanmodal> call, Throwable t) {

                    }
                });



    }

    // Inner class for ViewPager adapter
    public class CategoryPagerAdapter extends q {

        public CategoryPagerAdapter(j_2 fm) {
            super(fm);
        }

        /**
         * The count and titles are read live from categories, so the list must not change without
         * the pager being told.
         */
        @Override
        public int c() {
            return categories.size();
        }

        @Override
        public CharSequence d(int position) {
            return categories.get(position).getCategory();
        }

        @Override
        public Fragment k(int position) {
            // Return the corresponding fragment for each category

            String cate = null;
            String Inx = null;

            // Position 0 always gets param1 "All" and param2 "0", whatever the first fetched
            // category holds.
            if(position==0){
                Fragment video = new OnlineVideoFragment();
                Bundle args = new Bundle();
                args.putString("param1", "All");
                args.putString("param2", "0");
                video.q0(args);
                return video;
            }
            else {
                 // Other positions pass the category's string form and its index number as text.
                 // For example, index 5 becomes "5".
                 cate = String.valueOf(categories.get(position));
                 Inx = String.valueOf(categories.get(position).getIndexNumber());

                Fragment video = new OnlineVideoFragment();
                Bundle args = new Bundle();
                args.putString("param1", cate);
                args.putString("param2", Inx);
                video.q0(args);
                return video;
            }
        }
    }


}
