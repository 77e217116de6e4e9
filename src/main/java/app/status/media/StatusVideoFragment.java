/*
 * Lists the .mp4 files from the .Statuses media folder under external storage in a two-column
 * grid. onCreateView scans that folder into files, keeps only the .mp4 entries in videoItems and
 * sets the static handler, which rebuilds the grid whenever it receives a message with what == 1.
 * onViewCreated then builds the grid once through setupRecycler. A cell tap records
 * selectedPosition and opens Whatsup_VideoPlayActivity, and each cell's menu button raises a Save
 * / Share / Play popup handled by VideoMenuItemListener.
 */
package app.status.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvavex.fullscreenvideostatus.R;
import com.obvavex.fullscreenvideostatus.other.catagary_video;
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_VideoPlayActivity;

import app.ads.DownloadFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public  class StatusVideoFragment extends Fragment {



     public VideoAdapter adapter;



    public RecyclerView recyclerView;
    /**
     * It is -1 until onActivityCreated draws it, and it is compared against positions in
     * getItemViewType.
     */
    public int specialPosition = -1;

    /**
     * Set to the tapped cell's index just before the player is started.
     */
    public int selectedPosition;


    public static ArrayList<String> paths = new ArrayList<String>();

   /**
    * Static and replaced on each onCreateView, so a sender posting what == 1 reaches the
    * setupRecycler of the most recently created view.
    */
   public static Handler handler;



    /**
     * files holds every scanned entry; videoItems holds the .mp4 subset and is the list the
     * adapter shows.
     */
    public ArrayList<Object> files = new ArrayList<>();
    public ArrayList<Object> imageItems = new ArrayList<>();
    public ArrayList<StatusFile> videoItems = new ArrayList<>();




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);



        // nextInt(8) + 3 gives 3 to 10 and an odd draw is raised by one (7 becomes 8), so the
        // result is one of 4, 6, 8 or 10.
        specialPosition = new Random().nextInt(8) + 3;
        if ((specialPosition & 1) != 0) {
            specialPosition = specialPosition + 1;
        }
        Log.e("kkkkkkkkk", "........iii......22222....." + specialPosition);

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_fragment, container, false);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyler);

        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message paramAnonymousMessage) {
                if (paramAnonymousMessage.what == 1) {
                    StatusVideoFragment.this.setupRecycler();
                    paramAnonymousMessage.what = 0;
                }
                return false;
            }
        });


        catagary_video.isOnline(getActivity());

        // The three lists are cleared first so recreating the view does not append a second copy
        // of the folder's contents.
        synchronized (this) {

            this.files.clear();
            this.imageItems.clear();
            this.videoItems.clear();

            File fileImage = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
            File[] whatsapp = fileImage.listFiles();
            Log.e("kkkkkkkkkk", "listFiles   ::::" + whatsapp);

            File fileVideo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/");
            fileVideo.listFiles();

            int i = 0;

            // listFiles() returns null when the folder is missing; the loop then throws and is caught
            try{

                for (; i < whatsapp.length; i++) {
                    File file = whatsapp[i];

                    StatusFile story = new StatusFile();
                    // Each entry becomes a StatusFile holding a file uri, the absolute path and
                    // the bare name.
                    story.uri = Uri.fromFile(file);
                    story.filePath = whatsapp[i].getAbsolutePath();
                    story.fileName = file.getName();
                    this.files.add(story);
                }

            }catch (Exception e) {
                e.printStackTrace();
            }

            // Entries are sorted by the uri's ending: .mp4 goes to videoItems, .png and .jpg are
            // only logged, and other endings are dropped.
            for (i = 0; i < this.files.size(); i++) {
                StatusFile story = (StatusFile) this.files.get(i);

                if (story.uri.toString().endsWith(".mp4")) {
                    Log.e("  ...::", "..if.......");
                    this.videoItems.add(story);
                } else if (story.uri.toString().endsWith(".png") || story.uri.toString().endsWith(".jpg")) {
                    Log.e("  ...::", "...ifelase......");
                }

            }

            Log.e("kkkkkkkkkk", "filesList:111:::" + this.files);
            Log.e("kkkkkkkkkk", "imageStoryArraylist:1111::::" + this.imageItems.size());
            Log.e("kkkkkkkkkk", "videoStoryArraylist::1111:::" + this.videoItems.size());

        }
        return view;
    }





    @Override
        public void onViewCreated(View v, Bundle s) {


        // Runs after onCreateView has filled videoItems, so the first adapter already holds the
        // scanned list.
        setupRecycler();

        }


    /**
     * Builds a GridLayoutManager with no span lookup, so every cell takes one of the two columns,
     * plus a new adapter over videoItems; it is called from onViewCreated and from the handler.
     */
    public final void setupRecycler() {
        this.recyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
       adapter = new VideoAdapter(getActivity(), this.videoItems, this);

        this.recyclerView.setAdapter(adapter);



    }


    /**
     * Shows one cell per entry of items with no extra slot, so positions map directly to list
     * indexes.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public FragmentActivity activity;
        public int clicked;

        public ArrayList<StatusFile> items;





        public VideoAdapter(FragmentActivity activity, ArrayList<StatusFile> arraylist, StatusVideoFragment statusVideoFragment) {

            new Handler();
            this.activity = activity;
            this.items = arraylist;

        }


        @Override
        public int getItemCount() {


            return this.items.size();
        }

        @Override
        public int getItemViewType(int i) {
            Log.e("kkkkkkkkk", "........iii.. bbbbbbbb........." + specialPosition);
            Log.e("kkkkkkkkk", "........iii..vvvv........." + i);
            // Returns specialPosition at that one index when the list is longer than it, and 0
            // elsewhere; onCreateViewHolder ignores the type, so this only separates that cell in
            // the recycler's view pools.
            if (items.size() > specialPosition && items.size() > 0 && i == specialPosition) {
                return specialPosition;
            }
            return 0;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {


            final VideoViewHolder viewHolder = (VideoViewHolder) holder;
            final StatusFile story = this.items.get(i);



            Log.e("KKKKKKKKKKKKKK", "videoStoryArraylist.get(i      ..." + this.items.get(i).filePath);
            String doc = story.filePath;

            doc.substring(doc.lastIndexOf("/") + 1);



            viewHolder.titleView.setText(this.items.get(i).fileName);
            final int finalI1 = i;
            // The menu listener keeps the StatusFile and its index for the popup it raises.
            viewHolder.menuButton.setOnClickListener(new StatusVideoFragment.VideoAdapter.VideoMenuClickListener(this, story, finalI1));
            try {
                // A null uri shows a fixed drawable; otherwise Glide loads the uri behind a
                // placeholder, and exceptions are only printed.
                if (story.uri == null ) {

                    Log.d("HHH===>", "===000===" + story.uri);

                    viewHolder.thumbView.setImageResource(R.drawable.ic_video_camera);
                }
                else {
                    Log.d("HHHlll===>", "===111===" + story.uri);

                    Glide.with(this.activity).load(story.uri).placeholder( R.drawable.round_drawable).into(viewHolder.thumbView);

                }
            } catch (Exception e) {

                e.printStackTrace();
            }










            final int finalI = i;


            final int i5 = i;


            holder.itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Resets clicked and records the index on the enclosing fragment before
                    // starting the player with the item's uri, path, name and index as extras.
                    clicked = 0;
                    outerFragment().selectedPosition = i5;
                    Intent QuoteViewActivity = new Intent(VideoAdapter.this.activity,
                            Whatsup_VideoPlayActivity.class);
                    QuoteViewActivity.putExtra("image_uri", story.uri);
                    QuoteViewActivity.putExtra("image_path", story.filePath);
                    QuoteViewActivity.putExtra("image_filename", story.fileName);
                    QuoteViewActivity.putExtra("pos", finalI);


                    activity.startActivity(QuoteViewActivity);



                }


            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            this.activity.getWindow().getDecorView().getSystemUiVisibility();

                Log.e("kkk...", "....aaaaa.....else.............");
                return new VideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.vidio_adepter, viewGroup, false));

        }


        /**
         * Lets the click listener reach the enclosing fragment so it can write selectedPosition.
         */
        final StatusVideoFragment outerFragment() {
            return StatusVideoFragment.this;
        }



        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView menuButton;
            public RelativeLayout mainLayout;
            public TextView titleView;
            public ImageView thumbView;

            public VideoViewHolder(View view) {
                super(view);


                this.thumbView = view.findViewById(R.id.thumb);
                this.mainLayout = view.findViewById(R.id.main);
                this.menuButton = view.findViewById(R.id.menu);
                this.titleView = view.findViewById(R.id.title);



            }
        }




        private  class VideoMenuClickListener implements View.OnClickListener {

            private final VideoAdapter adapter;
            private final StatusFile statusFile;
            private final int position;




            public VideoMenuClickListener(VideoAdapter videoAdapter, StatusFile story, int i2) {
                this.adapter=videoAdapter;
                this.statusFile=story;
                this.position=i2;

                }

            @Override
            public void onClick(final View view) {

                String doc = statusFile.filePath;
                // Both the Save existence check and the media scan use this path from
                // DownloadFileHelper.getDownloadFilePath for the status file's last path segment.
                String downloadFilePath = DownloadFileHelper.getDownloadFilePath(doc.substring(doc.lastIndexOf("/") + 1));
                PopupMenu popupMenu = new PopupMenu(StatusVideoFragment.this.getActivity(), view);
                popupMenu.getMenu().add(0, 1, 1, "Save");
                popupMenu.getMenu().add(0, 2, 2, "Share");

                popupMenu.getMenu().add(0, 3, 3, "Play");
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new StatusVideoFragment.VideoAdapter.VideoMenuClickListener.VideoMenuItemListener(this, downloadFilePath));




            }




            /**
             * The field fileName holds the full download path passed in from onClick, not a bare
             * name.
             */
            private  class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {

                private final VideoMenuClickListener clickListener;
                private final String fileName;






                public VideoMenuItemListener(VideoMenuClickListener clickListener, String str) {
                    this.clickListener = clickListener;
                    this.fileName = str;


                }

                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case 1:



                            // An existing download only shows a toast; otherwise the status file
                            // is copied, and only if no IOException is thrown does a toast show
                            // and the download path get scanned.
                            if (new File(this.fileName).exists()) {

                                Toast.makeText(StatusVideoFragment.this.getActivity(), "Already Download", Toast.LENGTH_SHORT).show();
                            } else {


                                Log.e("KKKKKKKKKKKKKK", "story.getPath()   ............. " + this.clickListener.statusFile.filePath);
                                try {



                                    DownloadFileHelper.saveToDownloads( StatusVideoFragment.this.getActivity(), new File(this.clickListener.statusFile.filePath));

                                    Toast.makeText(StatusVideoFragment.this.getActivity(), "Save Video Successfully", Toast.LENGTH_SHORT).show();

                                    // let the media scanner pick up the saved file
                                    Uri uri = Uri.fromFile(new File(this.fileName));
                                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                                    this.clickListener.adapter.activity.sendBroadcast(scanIntent);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }



                            }
                            return true;
                        case 2:

                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("*/*");
                            intent.putExtra("android.intent.extra.SUBJECT", StatusVideoFragment.this.getResources().getString(R.string.app_name));
                            intent.putExtra("android.intent.extra.TEXT", StatusVideoFragment.this.getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus\n\n");
                            // FileProvider.getUriForFile throws IllegalArgumentException unless
                            // this authority matches a declared provider and the file lies under
                            // its configured paths.
                            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(StatusVideoFragment.this.getActivity(), "com.obvavex.fullscreenvideostatus.fileProvider", new File(this.clickListener.statusFile.filePath)));
                            StatusVideoFragment.this.startActivity(Intent.createChooser(intent, "Share Using"));
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            return true;
                        default:
                            // The default case covers id 3, Play, starting
                            // Whatsup_VideoPlayActivity from the fragment with the stored index;
                            // it returns false where the other branches return true.
                            Intent intent2 = new Intent(StatusVideoFragment.this.getActivity(), Whatsup_VideoPlayActivity.class);

                            intent2.putExtra("image_uri", this.clickListener.statusFile.uri);
                            intent2.putExtra("image_path", this.clickListener.statusFile.filePath);
                            intent2.putExtra("image_filename", this.clickListener.statusFile.fileName);
                            intent2.putExtra("pos", this.clickListener.position);

                            StatusVideoFragment.this.startActivity(intent2);
                            return false;
                    }
                }
            }

        }





    }



}
