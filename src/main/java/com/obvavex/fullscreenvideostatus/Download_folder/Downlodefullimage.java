/*
 * Displays downloaded images full screen in a ViewPager backed by the static list
 * DownloadedImagesFragment.downloadedFiles, starting at the page from the "pos" extra. A
 * page-change listener keeps currentIndex and the name label in step with the visible page, so the
 * send, share and delete buttons follow the page in view. Each launch flips a stored counter in
 * the "status_saver_pref" preferences between 1 and 2. A native ad load is started only when a
 * connected network is found. The nested ImagePagerAdapter inflates one layout per page and loads
 * the file into it with Glide.
 */
package com.obvavex.fullscreenvideostatus.Download_folder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.MainActivity;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import app.nativeads.FullImageFbAdListener;
import app.nativeads.FullImageGoogleAdListener;
import app.nativeads.FullImageGoogleNativeAdLoader;
import app.nativeads.DownloadedImagesFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Pages full screen through DownloadedImagesFragment.downloadedFiles. It offers sending to the
 * com.whatsapp package, a general share, and a confirmed delete, all acting on the file at
 * currentIndex.
 */
public class Downlodefullimage extends AppCompatActivity {

    public TextView nameText;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public ViewPager viewPager;
    /**
     * Replaced in onCreate by the fragment's static list itself, so this field and the pager
     * adapter refer to that same list object.
     */
    public ArrayList<File> images = new ArrayList<>();
    /**
     * Filled from the "image_path" extra when extras exist, and passed to the pager adapter's
     * constructor.
     */
    public String imagePath = "";
    public int position;
    public Button shareButton, downloadButton;
    public FrameLayout deleteLayout, whatsAppLayout, shareLayout;
    public ImageView backButton;
    public FrameLayout  adPlaceholder;
    public NativeAdLayout nativeAdContainer;
    public NativeAd nativeAd;
    public FrameLayout tempLayout;
    public LinearLayout adLinearLayout;

    public RelativeLayout adBottomLayout;
    public UnifiedNativeAd unifiedNativeAd;
    /**
     * Index of the page in view, starting at 0; only onPageSelected updates it, and every file
     * action reads the file at this index.
     */
    public int currentIndex;
    public FrameLayout frameLayout;

    /**
     * Requests a unified native ad using the unit id from SplashStartBtnActivity and
     * MainActivity.currentActivity as its context; both the ad callback and the listener are given
     * the activity passed in.
     */
    public static void loadUnifiedAd(Downlodefullimage activity) {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.currentActivity, SplashStartBtnActivity.nativeAdUnitId);
        builder.forUnifiedNativeAd(new FullImageGoogleNativeAdLoader(activity));
        builder.withAdListener(new FullImageGoogleAdListener(activity)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimage);
        // Opens the "status_saver_pref" preferences in private mode (0) and keeps an editor for
        // the counter update further down.
        preferences = getApplicationContext().getSharedPreferences("status_saver_pref", 0);
        editor = preferences.edit();
        Bundle extra = getIntent().getExtras();

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        deleteLayout =(FrameLayout) findViewById(R.id.del);
        tempLayout = (FrameLayout) findViewById(R.id.lytTemp);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        adBottomLayout = (RelativeLayout) findViewById(R.id.ad_bottom);
        frameLayout = (FrameLayout)findViewById(R.id.fram);
        shareLayout = (FrameLayout)findViewById(R.id.shareimage);

        // A connected active network enables the native ad request below; any exception while
        // querying is logged and treated as offline.
        boolean networkAvalable;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                networkAvalable = true;
            } else {
                networkAvalable = false;
            }
        } catch (Exception exception) {
            Log.e("Connectivity Exception", exception.getMessage());
            networkAvalable = false;
        }

        if (networkAvalable) {
            // The ad is built with MainActivity.currentActivity as its context; only its listener
            // is given this activity.
            nativeAd = new NativeAd(MainActivity.currentActivity, SplashStartBtnActivity.installAdPlacementId);
            nativeAd.setAdListener(new FullImageFbAdListener(this));

            // Initiate a request to load an ad.
            nativeAd.loadAd();
        }

        position = getIntent().getIntExtra("pos", 0);
        viewPager = (ViewPager) findViewById(R.id.View);
        // Shares the fragment's static list, which must hold at least one file here because the
        // label below reads an element straight away.
        images = DownloadedImagesFragment.downloadedFiles;
        shareButton = (Button) findViewById(R.id.ivShare);
        downloadButton = (Button) findViewById(R.id.ivDownload);
        whatsAppLayout = (FrameLayout)findViewById(R.id.whatsup);

        nameText = (TextView) findViewById(R.id.name);
        // currentIndex is still 0 at this point, so the label shows the first file's name until a
        // page selection updates it.
        nameText.setText(images.get(currentIndex).getName());
        Log.e("kkk", "imagelist  :::  ...." + images);

        if (extra != null) {
            imagePath = extra.getString("image_path");
            extra.getString("image_filename");

        }
        // Flips the stored "image_video_count" between 1 and 2 on every launch; a missing key
        // reads as 1. Example: a stored 2 becomes 1, while a stored 1 or no value becomes 2.
        if (preferences.getInt("image_video_count", 1) == 2) {
            editor.putInt("image_video_count", 1).apply();
        } else {
            editor.putInt("image_video_count", 2).apply();
        }

        // Keeps currentIndex and the name label in step with the selected page; the scroll
        // callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                nameText.setText(images.get(position).getName());
                Log.e("KKKKKKKKK", "onPageSelected ..........." + position);


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The file is exposed as a content URI through the app's FileProvider authority,
                // and the read-permission flag added below lets the receiving app open it.
                Uri videoUrl = FileProvider.getUriForFile(Downlodefullimage.this, "com.obvavex.fullscreenvideostatus.fileProvider", new File(String.valueOf(images.get(currentIndex).getAbsoluteFile())));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Limiting the intent to one package means startActivity throws
                // ActivityNotFoundException when that package is not installed, which the catch
                // turns into a toast.
                intent.setPackage("com.whatsapp");
                int resId = R.string.app_name;
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(resId));
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(resId) + "  Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus\n\n");
                intent.putExtra(Intent.EXTRA_STREAM, videoUrl);
                // The MIME type is fixed to JPEG whatever the file's actual type.
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Downlodefullimage.this, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Downlodefullimage.this, "Share Image", Toast.LENGTH_SHORT).show();

                Intent i = new Intent(Intent.ACTION_SEND);
                // A wildcard type shown through a chooser lets the user pick any app that accepts
                // a send intent.
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus\n\n");
                i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Downlodefullimage.this, "com.obvavex.fullscreenvideostatus.fileProvider", new File(String.valueOf(images.get(currentIndex).getAbsoluteFile()))));
                startActivity(Intent.createChooser(i, "Share Using"));

            }

        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Deletion asks for confirmation first; the positive
                                                  // button (-1) deletes the file, and the negative
                                                  // button (-2) just closes the dialog.
                                                  AlertDialog alert11 = new AlertDialog.Builder(Downlodefullimage.this).create();
                                                  alert11.setTitle("Alert");
                                                  // sets the dialog message
                                                  alert11.setMessage("Are You Sure Del Image ");
                                                  alert11.setButton(-1, "yes",
                                                          new DialogInterface.OnClickListener() {
                                                              @Override
                                                              public void onClick(DialogInterface dialog, int id) {
                                                                  // Deletion tries three ways in turn: the path as
                                                                  // given, then its canonical form (which resolves
                                                                  // symbolic links and relative parts), then
                                                                  // Context.deleteFile with the bare name, which only
                                                                  // removes a file from this app's private files
                                                                  // directory.
                                                                  File file = new File(String.valueOf(images.get(currentIndex).getAbsolutePath()));
                                                                  if (!file.delete()) {
                                                                      boolean success = false;
                                                                      try {
                                                                          File canonicalFile = file.getCanonicalFile();
                                                                          success = canonicalFile.delete();

                                                                      } catch (IOException e) {
                                                                          e.printStackTrace();
                                                                          success = false;
                                                                      }
                                                                      if (!success) {
                                                                          deleteFile(file.getName());
                                                                      }
                                                                  }
                                                                  // Finishes and shows the toast whatever the delete
                                                                  // returned; the toast tells whether the file is gone.
                                                                  finish();
                                                                  Toast.makeText(Downlodefullimage.this, file.exists() ? "Delete Failed" : "Delete Successfully", Toast.LENGTH_SHORT).show();


                                                              }
                                                          });

                                                  alert11.setButton(-2,
                                                          "no",
                                                          new DialogInterface.OnClickListener() {
                                                              @Override
                                                              public void onClick(DialogInterface dialog, int id) {
                                                                  dialog.dismiss();
                                                              }
                                                          });

                                                  alert11.show();
                                              }
                                          }

        );
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(Downlodefullimage.this, imagePath, images);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);

        ImagePagerAdapter pagerAdapter2 = new ImagePagerAdapter(Downlodefullimage.this, imagePath, images);
        viewPager.setAdapter(pagerAdapter2);
        // ViewPager clamps the requested item to the adapter's range, so a "pos" past the end
        // shows the last page.
        viewPager.setCurrentItem(position);
    }

    /**
     * Builds page views on demand; ViewPager keeps only the current page and its neighbours
     * attached, adding and removing them through instantiateItem and destroyItem.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public ArrayList<File> images;
        public Downlodefullimage activity;

        /**
         * Keeps a reference to the list it is given, so getCount reads that list's current size.
         */
        public ImagePagerAdapter(Downlodefullimage activity, String filePath, ArrayList<File> images2) {
            this.images = images2;
            this.activity = activity;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view as the page's key, so identity comparison
            // pairs each view with its key.
            return view == object;
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("KKKKKKK", "path  :: .." + this.images.get(position).getPath());
            // The view is inflated with attachToRoot false and added by hand, so the method can
            // return that same view as the page key that isViewFromObject checks.
            View imageLayout = LayoutInflater.from(this.activity).inflate(R.layout.image_full_adepter_downlode, container, false);
            ImageView Imagefull = (ImageView) imageLayout.findViewById(R.id.imgFull);
            Log.e("KKKKKKK", "imagelist.get(position).getPath()    :: .." + this.images.get(position).getPath());

            // Glide decodes the file path off the main thread, binds it to this page's image view
            // and ties the request to the activity's lifecycle.
            Glide.with(this.activity).load(this.images.get(position).getPath()).into(Imagefull);

            container.addView(imageLayout);
            return imageLayout;
        }
    }

}
