/*
 * Shows WhatsApp story images full screen in a ViewPager, letting the user page through the static
 * WhatsupFragment.imageStories list and save, share or send the image on screen. onCreate finds
 * the views, loads a Facebook native ad when a network is connected, toggles the shared
 * image/video counter, then attaches ImagePagerAdapter and jumps to the page given by the "pos"
 * extra. The download, share and WhatsApp listeners each read the static list at
 * activity.currentPosition, which PageChangeListener updates on every page change, so those
 * actions follow the page being shown. ImagePagerAdapter inflates one view per page and loads the
 * image file into it with Glide.
 */
package com.obvavex.fullscreenvideostatus.whatsup;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import app.listeners.VideoPlayerFragment;
import app.ads.DownloadFileHelper;
import app.status.media.FbFullImageAdListener;
import app.status.media.GoogleAdListener;
import app.status.media.GoogleFullImageAdListener;
import app.status.media.StatusFile;
import app.status.media.WhatsupFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class Whatsup_FullImage extends AppCompatActivity
{
    public ViewPager viewPager;

    /**
     * Index into WhatsupFragment.imageStories of the page on screen; starts at 0 and is updated
     * only by PageChangeListener.onPageSelected.
     */
    public int currentPosition = 0;

    /**
     * Page requested by the caller through the "pos" intent extra, 0 when absent; used once to
     * select the first page.
     */
    public int startPosition;

    public FrameLayout downloadFrame;

    public FrameLayout shareButton;

    public ImageView backButton;

    public FrameLayout whatsappButton;

    public TextView nameText;

    /**
     * Filled from the "image_path" extra when extras exist; it is only logged and handed to the
     * adapter, which ignores it.
     */
    public String imagePath = "";

    public RelativeLayout downloadButton;

    public FrameLayout tempLayout;

    public FrameLayout adFrame;

    public NativeAd nativeAd;

    public NativeAdLayout nativeAdContainer;

    public UnifiedNativeAd unifiedNativeAd;

    public LinearLayout adLayout;

    public RelativeLayout adBottom;

    public FrameLayout adPlaceholder;

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    /**
     * Builds a Google AdLoader with MainActivity.currentActivity as its context and the native ad
     * unit from SplashStartBtnActivity; both listeners receive this activity so the loaded ad or
     * failure can be handled against its views.
     */
    public static void loadUnifiedNativeAd(Whatsup_FullImage image) {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.currentActivity, SplashStartBtnActivity.nativeAdUnitId);
        builder.forUnifiedNativeAd(new GoogleFullImageAdListener(image));
        builder.withAdListener(new GoogleAdListener(image)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sends the current story image directly to WhatsApp instead of through a chooser.
     */
    class WhatsappShareListener implements View.OnClickListener
    {
        final Whatsup_FullImage activity;

        @Override
        public void onClick(View view)
        {
            Intent intent;
            // FileProvider turns the local path into a content URI another app may open; the
            // authority string must match a provider declared for this app, and a file outside its
            // configured paths makes getUriForFile throw.
            Uri uri = FileProvider.getUriForFile(activity, "com.obvavex.fullscreenvideostatus.fileProvider", new File(WhatsupFragment.imageStories.get(activity.currentPosition).filePath));

            intent = new Intent("android.intent.action.SEND");
            intent.setAction("android.intent.action.SEND");
            // Restricting the intent to the WhatsApp package means no other app can handle it, so
            // a device without WhatsApp raises ActivityNotFoundException below.
            intent.setPackage("com.whatsapp");

            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.app_name) + "    " + "Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status " + " https://play.google.com/store/apps/details?id=" + "com.obvavex.fullscreenvideostatus" + "\n" + "\n");

            intent.setType("image/jpeg");
            // Without this grant the receiving app cannot read the content URI put in
            // EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        }

        WhatsappShareListener(Whatsup_FullImage whatsup_FullImage) {
            this.activity = whatsup_FullImage;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        final Whatsup_FullImage activity;

        PageChangeListener(final Whatsup_FullImage whatsup_FullImage) {
            this.activity = whatsup_FullImage;
        }

        @Override
        public void onPageSelected(int position) {
            this.activity.currentPosition = position;
            // Keeps the title in step with the page, reading the same static list the adapter
            // pages through.
            this.activity.nameText.setText((WhatsupFragment.imageStories.get(position)).fileName);
            Log.e("KKKKKKKKK", "onPageSelected ..........." + position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Copies the current story out of its folder. The copy is skipped when a file of the same name
     * already exists at the path getFilePathForFileName gives.
     */
    class DownloadClickListener implements View.OnClickListener {
        final Whatsup_FullImage activity;

        // Saves the current image unless a downloaded copy already exists
        @Override
        public void onClick(View view) {
            String nameWExtension = (WhatsupFragment.imageStories.get(this.activity.currentPosition)).filePath;
            // Keeps only the part after the last slash, e.g. "/a/Statuses/IMG1.jpg" gives
            // "IMG1.jpg"; a path with no slash gives lastIndexOf -1, so the whole string is kept.
            String filename = nameWExtension.substring(nameWExtension.lastIndexOf("/") + 1);
            // The existence test below checks this path, so an earlier save of the same file name
            // counts as already downloaded.
            String download_filename = VideoPlayerFragment.VideoAdapter.getFilePathForFileName(filename);
            File file = new File(download_filename);
            DownloadFileHelper.getDownloadFilePath(filename);

            if (file.exists() != false) {
                Toast.makeText(this.activity, "Already Download", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("KKKKKKKKKKK", "path............." + (WhatsupFragment.imageStories.get(this.activity.currentPosition)).filePath);
                try {
                    // On IOException the stack trace is printed and onClick returns, so neither
                    // the success toast nor the media scan happens.
                    DownloadFileHelper.saveToDownloads(activity, new File(WhatsupFragment.imageStories.get(activity.currentPosition).filePath));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                Toast.makeText(activity, "Save Image Successfully", Toast.LENGTH_SHORT).show();
                String i = download_filename;
                Log.e("KKKKKKKKKKK", "kkkkkkkkkkk");
                File localFile = new File(i);
                // The media scanner broadcast asks the system to index the saved file so it
                // appears in gallery apps.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri contentUri = Uri.fromFile(localFile);
                intent.setData(contentUri);
                this.activity.sendBroadcast(intent);
                Log.e("KKKKKKKKKKKKK", "i1 .." + new Random().nextInt(2));

            }
            return;
        }

        DownloadClickListener(final Whatsup_FullImage whatsup_FullImage) {
            this.activity = whatsup_FullImage;
        }
    }

    class ShareClickListener implements View.OnClickListener {
        final Whatsup_FullImage activity;

        @Override
        public void onClick(View view) {
            // Unlike the WhatsApp button, this opens a system chooser so the user picks any app
            // that accepts a send intent.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("*/*");

            shareIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.app_name) + "   " + "Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status " + " https://play.google.com/store/apps/details?id=" + "com.obvavex.fullscreenvideostatus" + "\n" + "\n");
            // Same FileProvider authority as the WhatsApp share, resolving the file of the page
            // currently shown.
            shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.activity, "com.obvavex.fullscreenvideostatus.fileProvider", new File(String.valueOf((WhatsupFragment.imageStories.get(this.activity.currentPosition)).filePath))));
            this.activity.startActivity(Intent.createChooser(shareIntent, "Share Using"));
        }

        ShareClickListener(final Whatsup_FullImage whatsup_FullImage) {
            this.activity = whatsup_FullImage;
        }
    }

    class BackClickListener implements View.OnClickListener
    {
        final Whatsup_FullImage activity;

        BackClickListener(Whatsup_FullImage whatsup_FullImage)
        {
            this.activity = whatsup_FullImage;
        }

        @Override
        public void onClick(View view)
        {
            // Closing the activity returns to whatever screen started it.
            this.activity.finish();
        }
    }

    /**
     * Each page is a freshly inflated view that is also returned as the page key, so
     * isViewFromObject() can compare the view with that object directly.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public ArrayList<StatusFile> items;
        public Whatsup_FullImage activity;


        public ImagePagerAdapter(Whatsup_FullImage activity, String str, ArrayList<StatusFile> arrayList) {
            this.items = arrayList;
            this.activity = activity;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
                // obj is the view instantiateItem returned, so removing it drops the page from the
                // pager.
                viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            // Counts WhatsupFragment.imageStories while instantiateItem() reads items. onCreate
            // passes that same list as items, so the count and the lookup agree.
            return WhatsupFragment.imageStories.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false so the view can be added explicitly below and
            // returned as the page key.
            ViewGroup inflate = (ViewGroup) LayoutInflater.from(this.activity).inflate(R.layout.image_full_adepter, container, false);
            ImageView itemsView = inflate.findViewById(R.id.imgFull);
            Log.e("KKKKKKK", "img    :: .." + itemsView);
            String toLoad = this.items.get(position).filePath;
            // Glide loads the file path asynchronously, so the page is added before the image is
            // drawn.
            Glide.with(this.activity).load(this.items.get(position).filePath).into(itemsView);
            container.addView(inflate);
            return inflate;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimage_wp);
        Context applicationContext = getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE; the video player activity opens the same preference file
        // and toggles the same counter.
        preferences = applicationContext.getSharedPreferences("status_saver_pref", 0);
        editor = preferences.edit();
        Bundle extras = getIntent().getExtras();

        // Read before the adapter is set because setCurrentItem at the end of onCreate uses it.
        startPosition = getIntent().getIntExtra("pos", 0);
        viewPager = findViewById(R.id.View);
        downloadFrame = findViewById(R.id.dow);
        shareButton = findViewById(R.id.shareimage);
        backButton = findViewById(R.id.back);
        whatsappButton = findViewById(R.id.whatsup);
        nameText = findViewById(R.id.name);
        downloadButton = findViewById(R.id.dooownlode);
        tempLayout = findViewById(R.id.lytTemp);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adBottom = findViewById(R.id.ad_bottom);
        adFrame = findViewById(R.id.fram);


        // res becomes true only when an active network exists and reports itself available and
        // connected; getActiveNetworkInfo returns null with no network, and any exception leaves
        // res false.
        boolean res = false;
        try {
            ConnectivityManager c = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo i = c.getActiveNetworkInfo();
            if (i != null && i.isAvailable() && i.isConnected()) {
                res = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        if (res) {
            // The Facebook native ad is requested only when online; its listener gets this
            // activity so it can fill the ad views found above.
            this.nativeAd = new NativeAd(MainActivity.currentActivity, SplashStartBtnActivity.installAdPlacementId);
            this.nativeAd.setAdListener(new FbFullImageAdListener(Whatsup_FullImage.this));
            this.nativeAd.loadAd();
        }

        this.whatsappButton.setOnClickListener(new WhatsappShareListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        if (extras != null) {
            this.imagePath = extras.getString("image_path");
            extras.getString("image_filename");
        }
        // Alternates the image/video counter between 1 and 2 on every open
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences.getInt("image_video_count", 1) == 2) {
            this.editor.putInt("image_video_count", 1).apply();
        } else {
            this.editor.putInt("image_video_count", 2).apply();
        }
        Log.e("KKKKKKKKKK", "image path ..::" + this.imagePath);
        // Shows the name of item 0, because currentPosition is still 0 here; PageChangeListener
        // replaces it when a page is selected.
        this.nameText.setText((WhatsupFragment.imageStories.get(this.currentPosition)).fileName);

        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        this.downloadButton.setOnClickListener(new DownloadClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));

        // The static imageStories list is passed as items, matching the list getCount measures.
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, this.imagePath, WhatsupFragment.imageStories);
        this.viewPager.setAdapter(adapter);
        // Must follow setAdapter, since the pager can only select a page once it has an adapter
        // that reports a count.
        this.viewPager.setCurrentItem(this.startPosition);
    }

}
