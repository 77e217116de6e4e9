/*
 * Screen that shows video categories as tabs above a swipeable pager. onCreateView inflates the
 * layout, wires the search, close, back and retry controls, and starts loadCategories. That method
 * first fetches a token, then uses it as a bearer header to fetch the category list. A successful
 * list refills the shared categories list, installs a fresh CategoryPagerAdapter that reads that
 * same list, binds the tabs to the pager and gives each tab a custom view. A network failure on
 * either request replaces the tabs with the no-internet layout, whose retry button checks
 * connectivity and runs the load again.
 */
package app.onlinevideo.fragment;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.fullscreenvideostatus.Modal.Datum;
import com.obvavex.fullscreenvideostatus.Modal.RetrofitClient;
import com.obvavex.fullscreenvideostatus.Modal.Tokanmodal;
import com.obvavex.fullscreenvideostatus.Modal.CategoryList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCategoryFragment extends Fragment {
    public TabLayout tabLayout;
    /**
     * progressLayout covers the screen while a load is running; noInternetLayout takes the place
     * of the tabs when there is no connection or a request fails.
     */
    public RelativeLayout progressLayout,noInternetLayout;

    public ViewPager viewPager;
    /**
     * Filled by loadCategories and read by CategoryPagerAdapter for page count, titles and
     * arguments. It is cleared and refilled on every successful category response, which is why a
     * new adapter is installed after each refill.
     */
    public ArrayList<Datum> categories = new ArrayList<>();
    public Button retryButton;
    public ImageView searchButton,backIcon,closeButton,backButton;
    public TextView titleText;
    /**
     * Static, so it is shared by all instances of this fragment and refers to the view from the
     * most recent onCreateView.
     */
    public static EditText searchBox;

    private Handler handler = new Handler();


    /**
     * The system recreates fragments through a public no-argument constructor, so any parameters
     * have to come from the argument bundle instead.
     */
    public VideoCategoryFragment() {

    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. An exception, such as one thrown while the fragment has no activity, is logged
     * and treated as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isAvailable() && ni.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }

    /**
     * The category load starts before the no-internet views and the retry button are looked up.
     * Its callbacks touch the no-internet views only after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // attachToRoot is false because the fragment manager attaches the returned view to the
         // container itself.
         View view = inflater.inflate(com.obvavex.fullscreenvideostatus.R.layout.fragment_onlinedata2, container, false);
        Log.e("kkkkkkkkkkkkkkkk", ".....onCreateView....");

        tabLayout = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.TabLayout);
        progressLayout = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.progressBar);
        viewPager = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.viewPager);
        searchButton = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.sarch);
        titleText = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.txt);
        backIcon = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.back);
        closeButton = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.close);
        // backIcon and backButton come from the same id, so both fields name one view: the search
        // toggles hide and show it, and clicking it finishes the activity.
        backButton = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.back);
        searchBox = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.svSearchVideo);
        loadCategories();

        noInternetLayout = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.nointernet);
        retryButton = view.findViewById(com.obvavex.fullscreenvideostatus.R.id.net);
        // Opening search swaps the title, back icon and search icon for the search box and close
        // button; the close button and page scrolling undo exactly these five changes.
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
        // Besides restoring visibility, the box loses focus and its text is cleared, so a reopened
        // search always starts empty.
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
                // Finishes the whole hosting activity rather than popping a fragment back stack
                // entry.
                getActivity().finish();
            }
        });

        // Remove the activity's support action bar and restore the default window callback
        ((AppCompatActivity) getActivity()).setSupportActionBar(null);

        // This only reflects connectivity at creation time. The load started above can still
        // switch to the no-internet layout later through its failure callbacks, whatever this
        // check found.
        if (isNetworkAvailable()) {
            tabLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        // Each call to onPageScrolled resets the search UI the same way the close button does, so a
        // page change never keeps typed text in the box.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                searchBox.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                backIcon.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                searchBox.clearFocus();
                searchBox.getText().clear();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int state) {

            }
        });

        // Connectivity is checked again before reloading. The progress overlay and tabs are shown
        // first, and the overlay stays up until the load ends.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()){
                    progressLayout.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                    loadCategories();
                } else {
                    // Offline: the no-internet layout stays up and no request is sent, so repeated
                    // taps never queue loads.
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }




    /**
     * Sends the token request and, only when its result equals 200, the category request. Each
     * successful category response replaces the contents of categories.
     */
    public void loadCategories() {

        Log.e("KKKKKKKKKK", "........Tokan......" );

        RetrofitClient.getRetrofitClient().getTokan()
                .enqueue(new Callback<Tokanmodal>() {
                    @Override
                    public void onResponse(Call<Tokanmodal> call, Response<Tokanmodal>
                            response) {
                        // Responses arrive asynchronously, possibly after the fragment was
                        // detached. Returning when it is not added avoids touching views,
                        // resources or an activity it no longer has.
                        if (!isAdded()) {
                            return;
                        }
                        Log.e("KKKKKKKKKK", "........if tokan  ......");
                        // Any status other than 200, including other 2xx codes, goes to the else
                        // branch below, which hides the overlay and shows a toast.
                        if (response.code() == 200) {

                            Log.e("KKKKKKKKKK", "response bbb......" + response);
                            Tokanmodal tokanmodal = response.body();
                            Log.e("KKKKKKKKKK", "alldata..size....." );
                            Log.e("KKKKKKKKKK", "response.body()   ..." + response.body() );
                            Log.e("KKKKKKKKKK", "tokanmodal..........");

                            // The token becomes a bearer credential; a token value t is sent as
                            // the header value "Bearer t".
                            String authtoken = "Bearer " + tokanmodal.getToken();

                                    RetrofitClient.getRetrofitClient().catlist(authtoken)
                                            .enqueue(new Callback<CategoryList>() {

                                                @Override
                                                public void onResponse(Call<CategoryList> call, Response<CategoryList> d) {
                                                    if (!isAdded()) {
                                                        return;
                                                    }


                                                    // As with the token request, only an exact 200
                                                    // counts as success; anything else hides the overlay
                                                    // and shows the "data not found" toast.
                                                    if (d.code() == 200) {

                                                        Log.e("KKKKKKKKKK", "response......" + d);
                                                        Log.e("KKKKKKKKKK", "response..bb...." + d.body());
                                                        CategoryList categoryList = d.body();
                                                        // Clearing first stops a retry from appending a
                                                        // second copy of the list. Dropping the old tab
                                                        // listeners means each successful load ends with
                                                        // just the one added further down.
                                                        categories.clear();
                                                        tabLayout.clearOnTabSelectedListeners();
                                                        // For an empty list the loop body never runs, so the
                                                        // overlay is left visible until the empty check
                                                        // after the tabs are built.
                                                        for (Datum category : categoryList.getData()) {


                                                            Log.e("KKKKKKKKKK", "catagarylist.........." + category.getCategory());
                                                            Log.e("KKKKKKKKKK", "catagarylist.....bbb....." + category.getCategory());

                                                            categories.add(category);

                                                            // The overlay is hidden as soon as the first
                                                            // category is added. If the list is empty, it stays
                                                            // visible until the empty check below.
                                                            progressLayout.setVisibility(View.GONE);
                                                            Log.e("KKKKKKKKKK", "catagarylist......." + categories);

                                                            Log.e("KKKKKKKKKK", "-" + categories.size());
                                                            Log.e("KKKKKKKKKK", "-" + categories);

                                                        }
                                                        // Keeps the pages up to three positions on either
                                                        // side of the current one created, so moving between
                                                        // nearby categories does not rebuild their views.
                                                        viewPager.setOffscreenPageLimit(3);

                                                        // A new adapter is installed on every load so the
                                                        // pager re-reads the refilled list. It uses the
                                                        // fragment manager that holds this fragment rather
                                                        // than a child manager.
                                                        viewPager.setAdapter(new CategoryPagerAdapter(getParentFragmentManager()));



                                                        Log.e("hhhhhhhhhhhhhhh", "Catgory_list::22222::::" + categories);

                                                        // setupWithViewPager rebuilds the tabs from the
                                                        // adapter, one per category, so tab i lines up with
                                                        // categories.get(i) in the loop below.
                                                        tabLayout.setupWithViewPager(viewPager);

                                                        for (int i=0;i<categories.size();i++){

                                                            Log.e("KKKKKKKKKK", "vvvvvv)......" + tabLayout.getTabAt(i));
                                                            // Each tab is given the custom_tab layout, and the
                                                            // category name is then written into its tabtxt
                                                            // view, for example tab 2 shows
                                                            // categories.get(2).getCategory().
                                                            tabLayout.getTabAt(i).setCustomView(com.obvavex.fullscreenvideostatus.R.layout.custom_tab);

                                                            Log.e("KKKKKKKKKK", " catagarylist.get(i)......" + categories);
                                                            ((TextView)tabLayout.getTabAt(i).getCustomView().findViewById(com.obvavex.fullscreenvideostatus.R.id.tabtxt)).
                                                                    setText(categories.get(i).getCategory());

                                                        }
                                                        // With no categories there is no tab 0 to style and
                                                        // no data to log, so the method stops here after
                                                        // hiding the overlay.
                                                        if (categories.isEmpty()) {
                                                            progressLayout.setVisibility(View.GONE);
                                                            return;
                                                        }
                                                        ((TextView)tabLayout.getTabAt(0).getCustomView().findViewById(com.obvavex.fullscreenvideostatus.R.id.tabtxt)).
                                                                setTextColor(getResources().getColor(com.obvavex.fullscreenvideostatus.R.color.white));

                                                        ((LinearLayout)tabLayout.getTabAt(0).getCustomView().findViewById(com.obvavex.fullscreenvideostatus.R.id.lin)).
                                                                setBackground(getResources().getDrawable(com.obvavex.fullscreenvideostatus.R.drawable.tab_selected));

                                                        // Tab 0 gets the selected look directly above,
                                                        // before this listener exists. Here onTabUnselected
                                                        // sets a tab's back_groung colour and onTabSelected
                                                        // applies the tab_selected drawable, matching tab
                                                        // 0's starting style.
                                                        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
                                                            @Override
                                                            public void onTabReselected(TabLayout.Tab tab) {

                                                            }

                                                            @Override
                                                            public void onTabUnselected(TabLayout.Tab tab) {
                                                                ((TextView)tab.getCustomView().findViewById(com.obvavex.fullscreenvideostatus.R.id.tabtxt)).
                                                                        setTextColor(getResources().getColor(com.obvavex.fullscreenvideostatus.R.color.white));
                                                                ((LinearLayout) tab.getCustomView().findViewById(com.obvavex.fullscreenvideostatus.R.id.lin))
                                                                        .setBackgroundColor(getResources().getColor(com.obvavex.fullscreenvideostatus.R.color.back_groung));


                                                            }

                                                            @Override
                                                            public void onTabSelected(TabLayout.Tab tab) {
                                                                ((TextView)tab.getCustomView().findViewById(com.obvavex.fullscreenvideostatus.R.id.tabtxt)).
                                                                        setTextColor(getResources().getColor(com.obvavex.fullscreenvideostatus.R.color.white));
                                                                ((LinearLayout) tab.getCustomView().findViewById(com.obvavex.fullscreenvideostatus.R.id.lin))
                                                                        .setBackground(getResources().getDrawable(com.obvavex.fullscreenvideostatus.R.drawable.tab_selected));

                                                            }
                                                        };
                                                        // Register the tab listener only once
                                                        tabLayout.addOnTabSelectedListener(tabListener);
                                                        // getData() must hold at least one entry at this
                                                        // point, as the empty check above ensures.
                                                        Log.e("KKKKKKKKKK", "tokanmodal1... " + categoryList.getData().get(0).getCategory());
                                                        Log.e("KKKKKKKKKK", "tokanmodal1... " + categoryList.getData().get(0).getCategory());
                                                    }
                                                    else {
                                                        Log.e("KKKKKKKKKK", "fail" );
                                                        Log.e("KKKKKKKKKK", "response......" + d);
                                                        // Only the overlay is hidden; the tabs and any pages
                                                        // from an earlier adapter stay as they were.
                                                        progressLayout.setVisibility(View.GONE);
                                                        Toast.makeText(getActivity(), "data not found", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<CategoryList> call, Throwable t) {
                                                    // Retrofit reports transport problems, such as no
                                                    // connection, a timeout or a body that cannot be
                                                    // converted, here rather than in onResponse. The
                                                    // no-internet layout and its retry button become the
                                                    // way back.
                                                    progressLayout.setVisibility(View.GONE);
                                                    tabLayout.setVisibility(View.GONE);
                                                    noInternetLayout.setVisibility(View.VISIBLE);

                                                }
                                            });
                                }
                       else {
                            // A non-200 token response ends the load here; the category request is
                            // never sent.
                            progressLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "data not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Tokanmodal> call, Throwable t) {
                        // Same recovery as the category failure: tabs hidden and the retry layout
                        // shown.
                        progressLayout.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);

                    }
                });



    }

    // Inner class for ViewPager adapter
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the live list, so the count follows categories; loadCategories keeps this
            // consistent by installing a new adapter after each refill.
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getCategory();
        }

        /**
         * FragmentPagerAdapter keeps created page fragments in the fragment manager and reattaches
         * them, so this runs only for a page whose fragment does not exist yet.
         */
        @Override
        public Fragment getItem(int position) {
            // Return the corresponding fragment for each category

            String cate = null;
            String Inx = null;

            // Position 0 always receives the fixed arguments "All" and "0", whatever category sits
            // first in the list.
            if(position==0){
                Fragment video = new OnlineVideoFragment();
                Bundle args = new Bundle();
                args.putString("param1", "All");
                args.putString("param2", "0");
                video.setArguments(args);
                return video;
            }
            else {
                 // cate is String.valueOf on the Datum itself, so it carries whatever
                 // Datum.toString returns rather than getCategory().
                 cate = String.valueOf(categories.get(position));
                 Inx = String.valueOf(categories.get(position).getIndexNumber());

                // Both strings reach the new OnlineVideoFragment through its argument bundle under
                // param1 and param2, the same keys used for position 0.
                Fragment video = new OnlineVideoFragment();
                Bundle args = new Bundle();
                args.putString("param1", cate);
                args.putString("param2", Inx);
                video.setArguments(args);
                return video;
            }
        }
    }


}
