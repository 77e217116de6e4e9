/*
 * Shows a two-column grid of status images from the shared list WhatsupFragment.imageStories, with
 * one randomly placed extra slot that spans both columns. onActivityCreated picks the slot index
 * spePossition and installs a span lookup on the grid. Each onResume then calls setupRecycler,
 * which copies that lookup onto a fresh GridLayoutManager and builds a new StatusImageAdapter over
 * the list's current contents. The adapter maps grid positions to list indexes around the slot,
 * loads thumbnails with Glide and opens Whatsup_FullImage on a tap. Each cell's menu button raises
 * a Save / Share / Open popup whose choice is handled by ImageMenuItemListener.
 */
package app.status.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.obvavex.fullscreenvideostatus.whatsup.Whatsup_FullImage;

import app.ads.DownloadFileHelper;
import app.listeners.VideoPlayerFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public  class StatusImageFragment extends Fragment {



    public RecyclerView recyclerView;


    /**
     * Static, so it is shared by every instance; the first bind that finds it true logs once and
     * clears it.
     */
    public static boolean logPending;

   public StatusImageAdapter adapter;



     /**
      * Index of the full-width slot; it is -1 until onActivityCreated picks it, and both the
      * adapter and the span lookup read it.
      */
     public int spePossition = -1;




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         this.setHasOptionsMenu(true);

        GridLayoutManager g = new GridLayoutManager(this.getActivity(), 2);

        this.recyclerView.setLayoutManager(g);


        // nextInt(8) + 3 gives 3 to 10; an odd draw is raised by two (3 becomes 5) and an even
        // draw such as 6 stays, so the slot lands between 4 and 11.
        spePossition = new Random().nextInt(8) + 3;
        if ((spePossition & 1) != 0) {
            spePossition = spePossition + 2;
        }
        Log.e("kkkkkkkkk", "........iii......22222....." + spePossition);


        // the item at spePossition spans the full row
        g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i2) {


                // getItemViewType returns spePossition only at the slot index and 0 elsewhere, so
                // the slot spans both columns and ordinary cells take one; any other type would
                // also get the full row.
                int itemViewType = StatusImageFragment.this.adapter.getItemViewType(i2);
                Log.e("kkkkkkkkk", "........iii......itemViewType....." + itemViewType);
                Log.e("kkkkkkkkk", "........iii......itemViewType....22." + spePossition);

                if (itemViewType == spePossition) {
                    return 2;
                }
                if (itemViewType == 0) {
                    return 1;
                }
                return 2;
            }
        });




    }
  @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v= LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_image, container, false);

        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    StatusImageFragment.this.setupRecycler();
                    message.what = 0;
                }
                return false;
            }

        });



        // recyclerView must be set here, since onActivityCreated and setupRecycler both
        // dereference it later.
        this.recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);








        return  v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume    ..of LoginFragment");
        // Runs on every resume, so returning from the full-image screen rebuilds the adapter over
        // the list as it is at that moment.
        this.setupRecycler();




        super.onResume();
    }




    /**
     * Replaces the layout manager and the adapter on each call, keeping the span lookup from the
     * previous manager.
     */
    public final void setupRecycler() {
        this.recyclerView.setHasFixedSize(true);
        getActivity();
        getActivity();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The span lookup is carried over from the current layout manager, so this depends on
        // onActivityCreated having installed it; onResume comes after onActivityCreated in the
        // fragment lifecycle.
        gridLayoutManager.setSpanSizeLookup(((GridLayoutManager) this.recyclerView.getLayoutManager()).getSpanSizeLookup());
        this.recyclerView.setLayoutManager(gridLayoutManager);



        // The lookup installed in onActivityCreated reads the adapter through this outer field, so
        // it always consults the adapter set here.
        adapter = new StatusImageAdapter(this.getActivity(), WhatsupFragment.imageStories);

        this.recyclerView.setAdapter(adapter);



    }







    /**
     * Maps grid positions to list items around the extra slot at spePossition and binds every
     * position with the same image cell.
     */
    public class StatusImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public FragmentActivity activity;
        /**
         * Raw list; each element is cast to StatusFile when bound.
         */
        public  ArrayList items;


        public StatusImageAdapter(FragmentActivity activity, ArrayList<StatusFile> arraylist) {
            this.activity = activity;
            this.items = arraylist;
            new Random();
        }

        // one extra slot once the list is longer than spePossition
        @Override
        public int getItemCount() {
            if (this.items.isEmpty()) {
                return 0;
            }
            Log.e("kkkkkkkkkkkkk", "..............size.........." + this.items.size());
            // With 10 items and spePossition 6 the count is 11; with 5 items no slot is added and
            // the count stays 5. Since spePossition is at least 4 once chosen, the size > 1 test
            // holds whenever the outer test does.
            if (this.items.size() > spePossition) {
                if (this.items.size() > 1) {
                    return this.items.size() + 1;
                }
                return this.items.size();
            }
            return this.items.size();

        }


        @Override
        public int getItemViewType(int i2) {
            Log.e("kkkkkkkkk", "........iii.. bbbbbbbb........." + spePossition);
            Log.e("kkkkkkkkk", "........iii..vvvv........." + i2);
            // The slot index gets its own type only when the list is long enough for getItemCount
            // to have added it; the value returned is spePossition itself, which getSpanSize
            // compares against.
            if (this.items.size() > spePossition && this.items.size() > 0 && i2 == spePossition) {
                return spePossition;
            }
            return 0;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i2) {

            if (holder instanceof ImageViewHolder) {
                // positions after spePossition are shifted back by one
                if (!(this.items == null || this.items.size() <= 0 || i2 <= spePossition)) {
                    // With spePossition 6, position 7 reads items[6] and position 10 reads
                    // items[9]; position 6 itself is not shifted and reads items[6].
                    i2--;
                }
                final ImageViewHolder holderImage = (ImageViewHolder) holder;
                final StatusFile story = (StatusFile) this.items.get(i2);
                String doc = story.filePath;

                // Text after the last slash, e.g. /a/b/x.jpg gives x.jpg; a path with no slash
                // yields the whole string because lastIndexOf returns -1.
                final String title = doc.substring(doc.lastIndexOf("/") + 1);
                DownloadFileHelper.getDownloadFilePath(title);


                Uri.parse(String.valueOf(story.uri));




                if (logPending) {
                    logPending = false;
                    Log.e("kkkkkkkk", "irgjunull");
                }

                try {



                    // A null uri shows a fixed drawable; otherwise Glide loads the uri behind a
                    // placeholder, and any exception is only printed so the row still binds.
                    if (story.uri == null  ) {

                        Log.d("HHH===>", "===000===" + story.uri);
                        holderImage.thumbView.setImageResource(R.drawable.ic_video_camera);

                    }
                    else {
                        Log.d("HHHlll===>", "===111===" + story.uri);

                        Glide.with(this.activity).load(story.uri).placeholder( R.drawable.round_drawable).into(holderImage.thumbView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holderImage.titleView.setText(story.fileName);

                // The listener receives the already shifted list index, which is also passed as
                // the pos extra on a cell tap.
                holderImage.menuButton.setOnClickListener(  new ImageMenuClickListener(title, story, i2));
                final int finalI = i2;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the full-image screen with the item's uri, path, name and list
                        // index as extras.
                        Intent QuoteViewActivity = new Intent(StatusImageAdapter.this.activity,
                                Whatsup_FullImage.class);
                        QuoteViewActivity.putExtra("image_uri", story.uri);
                        QuoteViewActivity.putExtra("image_path", story.filePath);
                        QuoteViewActivity.putExtra("image_filename", story.fileName);
                        QuoteViewActivity.putExtra("pos", finalI);
                        StatusImageAdapter.this.activity.startActivity(QuoteViewActivity);
                    }

                });





            }

        }





        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {

            Log.e("kkk...", "....aaaaa.....else.............");
            // The view type is ignored, so the full-width slot inflates the same cell layout as
            // the others.
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_adepter, viewGroup, false));
        }





        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView menuButton;
            public RelativeLayout mainLayout;
            public TextView titleView;
            public ImageView thumbView;


            public ImageViewHolder(View view) {
                super(view);

                this.thumbView = view.findViewById(R.id.thumb);
                this.mainLayout = view.findViewById(R.id.main);
                this.menuButton = view.findViewById(R.id.menu);
                this.titleView = view.findViewById(R.id.title);


            }
        }




        /**
         * Keeps the file name, the StatusFile and its list index for one cell so the popup handler
         * can reach them after the bind that created it.
         */
        public  class ImageMenuClickListener implements View.OnClickListener {
            public final  StatusImageAdapter adapter;
            public final String fileName;
            public final StatusFile statusFile;
            public final  int position;




            public  ImageMenuClickListener(String str, StatusFile story, int i2) {


                this.adapter= StatusImageAdapter.this;

              this.fileName = str;
              this.statusFile = story;
              this.position = i2;



            }



            @Override
            public void onClick(final View view) {

                DownloadFileHelper.getDownloadFilePath(fileName);
                String doc = statusFile.filePath;
                // The Save check and the media scan use the path that
                // VideoPlayerFragment.VideoAdapter.getFilePathForFileName returns for the last
                // path segment, not the status file's own path.
                String resolvedVideoFile = VideoPlayerFragment.VideoAdapter.getFilePathForFileName(doc.substring(doc.lastIndexOf("/") + 1));
                final File file = new File(resolvedVideoFile);

                PopupMenu popupMenu = new PopupMenu(StatusImageFragment.this.getActivity(), view);
                // Ids 1, 2 and 3 are what onMenuItemClick switches on; id 3 falls to the default
                // branch.
                popupMenu.getMenu().add(0, 1, 1, "Save");
                popupMenu.getMenu().add(0, 2, 2, "Share");

                popupMenu.getMenu().add(0, 3, 3, "Open");

                popupMenu.show();

                popupMenu.setOnMenuItemClickListener( new ImageMenuItemListener(this,   file));



            }

            public  class ImageMenuItemListener implements PopupMenu.OnMenuItemClickListener {





                private final ImageMenuClickListener clickListener;
                private final File file;



                public ImageMenuItemListener( ImageMenuClickListener clickListener, File file) {
                     this.clickListener = clickListener;


                    this.file = file;

                }

                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case 1:
                            // If the resolved file already exists nothing is copied; otherwise the
                            // status file is copied through DownloadFileHelper.saveToDownloads,
                            // and only if that does not throw does a toast show and the scan run.
                            if (file.exists()) {
                                Toast.makeText(StatusImageFragment.this.getActivity(), "Already Download", Toast.LENGTH_SHORT).show();
                                Log.e("kkkkk", "AlreadyAlready  ..");
                            } else {

                                Log.e("KKKKKKKKKKKKKK", "story.getPath()   ............. " + this.clickListener.statusFile.filePath);
                                try {
                                    DownloadFileHelper.saveToDownloads( StatusImageFragment.this.getActivity(), new File(this.clickListener.statusFile.filePath));
                                    Toast.makeText( StatusImageFragment.this.getActivity(), "Save Image Successfully", Toast.LENGTH_SHORT).show();
                                    Log.e("KKKKKKKKKKK", "kkkkkkkkkkk");
                                    // let the media scanner pick up the saved file
                                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                    scanIntent.setData(Uri.fromFile(this.file));
                                    this.clickListener.adapter.activity.sendBroadcast(scanIntent);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Returning true marks the menu click as handled.
                            return true;
                        case 2:
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("*/*");
                            intent.putExtra("android.intent.extra.SUBJECT", StatusImageFragment.this.getResources().getString(R.string.app_name));
                            intent.putExtra("android.intent.extra.TEXT", StatusImageFragment.this.getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus\n\n");

                            // FileProvider.getUriForFile needs this authority to match a provider
                            // declared in the manifest and the file to fall under its configured
                            // paths, or it throws IllegalArgumentException.
                            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(StatusImageFragment.this.getActivity(), "com.obvavex.fullscreenvideostatus.fileProvider", new File(this.clickListener.statusFile.filePath)));
                            StatusImageFragment.this.startActivity(Intent.createChooser(intent, "Share Using"));
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            return true;


                        default:
                            // The default case covers id 3, Open, and starts the same full-image
                            // screen as a cell tap with the stored list index as pos; it returns
                            // false where the other cases return true.
                            Intent intent1 = new Intent(this.clickListener.adapter.activity, Whatsup_FullImage.class);
                            intent1.putExtra("image_uri", this.clickListener.statusFile.uri);
                            intent1.putExtra("image_path", this.clickListener.statusFile.filePath);
                            intent1.putExtra("image_filename", this.clickListener.statusFile.fileName);
                            intent1.putExtra("pos", this.clickListener.position);
                            this.clickListener.adapter.activity.startActivity(intent1);
                            return false;
                    }
                }
            }

        }



    }



}
