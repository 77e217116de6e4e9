/*
 * Shows the .jpg and .png files from the app-named folder under the public Downloads directory in
 * a two-column grid, newest first. onCreateView inflates the layout, finds the RecyclerView and
 * installs a static Handler. onActivityCreated then attaches the GridLayoutManager and picks
 * fullWidthPosition. onResume and every what == 1 message call loadVideos, which rescans the
 * folder and builds a new VideoAdapter. Each row's menu button opens a ThumbnailClickListener
 * popup, and tapping the thumbnail opens Downlodefullimage; loadVideos needs videoList to already
 * have its layout manager.
 */
package app.nativeads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvavex.fullscreenvideostatus.Download_folder.Downlodefullimage;
import com.obvavex.fullscreenvideostatus.Modal.onlinedata;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class DownloadedImagesFragment extends Fragment {

    /**
     * Replaced by a new instance on every loadVideos call.
     */
    public VideoAdapter adapter;
    public RecyclerView videoList;
    /**
     * Raw listFiles result of the last scan, with every file type, sorted newest first; null when
     * the folder is missing or is not a readable directory.
     */
    public File[] videoFiles;
    /**
     * Static so DeleteFileListener can reach it without a fragment reference; recreated in each
     * onCreateView, so it reloads the fragment whose view was created last.
     */
    public static Handler handler;

    /**
     * Stays -1 until onActivityCreated runs. After that it is always one of 4, 6, 8 or 10.
     */
    public int fullWidthPosition = -1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        // Two spans per row; the span lookup below decides how many spans each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        videoList.setLayoutManager(gridLayoutManager);

        Random random=new Random();
        // nextInt(8) gives 0..7, so i is 3..10; for example i = 7 is odd and becomes 8, while i =
        // 6 stays 6.
        int i = random.nextInt(8) + 3;
        fullWidthPosition=i;
        if((i & 1) == 0) {
        } else {
            fullWidthPosition=i+1;
        }

        Log.e("kkkkkkkkk", "........iii......22222....." + fullWidthPosition);



// On the two-column grid, position 0 takes one column; any other, fullWidthPosition included,
// takes both.
gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
    @Override
    public int getSpanSize(int i) {
        // The result is not used, so this call only produces the adapter's log lines.
        adapter.getItemViewType(i);
        Log.e("kkkkkkkkk", "........iii......itemViewType....." + i);
        Log.e("kkkkkkkkk", "........iii......itemViewType....22." + fullWidthPosition);


        if (i==fullWidthPosition)
        {
            return 2;
        }


     else if(i == 0){


        // With item 0 spanning one column and item 1 needing two, item 1 cannot fit beside it, so
        // the first grid row holds item 0 next to an empty cell.
        return 1;}
        else{


            return 2;}

      }
});


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(com.obvavex.fullscreenvideostatus.R.layout.fragment_video, container, false);
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing by default; resetting what to 0 does not affect the return value.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    loadVideos();
                    message.what = 0;
                }
                return false;
            }
        });


        // Assigned here because onActivityCreated and loadVideos use videoList, and both run after
        // onCreateView.
        videoList = (RecyclerView) view.findViewById(com.obvavex.fullscreenvideostatus.R.id.recyclerView);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("kkkkkkkkkkkk", "onResume of LoginFragment");
        // Rescans on every resume, so files added or removed while the fragment was not shown
        // appear in the list.
        loadVideos();


    }


    /*
     Loads the saved images from the app's download folder
    */
    public final void loadVideos() {
        List<onlinedata> videoName = new ArrayList<>();
        List<String> videoPath = new ArrayList<>();
        // downloadedFiles is static and reassigned on each scan, so an earlier adapter keeps the
        // old list object.
        downloadedFiles = new ArrayList<File>();
        // The path is the external storage root, then Download, then the app_name string.
        // listFiles returns null if that path is not a readable directory.
        videoFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/"+ Environment.DIRECTORY_DOWNLOADS+"/" + getResources().getString(com.obvavex.fullscreenvideostatus.R.string.app_name) + "/").listFiles();// returns an array with all the files in the app folder
        if(videoFiles != null) {
            // Sorts by lastModified in descending order, so the newest file ends up at position 0.
            Arrays.sort(videoFiles, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));

            for (int i = 0; i < videoFiles.length; i++) {
                File file = videoFiles[i];
                onlinedata dataitem = new onlinedata();


                String title = "Saved Stories: " + (i + 1);
                dataitem.setVideo(videoFiles[i].getAbsolutePath());
                // Only names ending in lower-case .jpg or .png pass, so a name ending in .JPG or
                // .jpeg is skipped.
                if (videoFiles[i].getAbsolutePath().endsWith(".jpg") || videoFiles[i].getAbsolutePath().endsWith(".png")) {
                    videoName.add(dataitem);
                    downloadedFiles.add(videoFiles[i]);

                }

            }
        }
        videoList.setHasFixedSize(true);
        // Reuses the manager set in onActivityCreated, so the span lookup and fullWidthPosition
        // carry over to the new adapter.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) videoList.getLayoutManager();
        videoList.setLayoutManager(gridLayoutManager);
        final FragmentActivity context = getActivity();
        final FragmentActivity context1 = getActivity();


        Log.e("kkkkkkkkk","llllll"+context);
        Log.e("kkkkkkkkk","llllll"+context1);

        // A fresh adapter each time makes the RecyclerView bind every row from scratch.
        adapter = new VideoAdapter(downloadedFiles, context,this);
        videoList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    static public ArrayList<File> downloadedFiles = new ArrayList<File>();

    //Custom video Adapter Class

    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        final DownloadedImagesFragment fragment;
        public FragmentActivity activity;
        /**
         * The same list object as the downloadedFiles of the scan that built this adapter; the row
         * listeners index into it by position.
         */
        public ArrayList<File> files;

        public VideoAdapter(ArrayList<File> files, FragmentActivity activity,DownloadedImagesFragment fragment){
            this.activity = activity;
            this.files = files;
            this.fragment = fragment;
            new Random();

        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return(new VideoViewHolder(LayoutInflater.from(activity).inflate(com.obvavex.fullscreenvideostatus.R.layout.adepter_downlode,parent,false)));
        }

        /**
         * The view type equals the position, so the holder pool keeps a holder for reuse only at
         * its own index; onCreateViewHolder ignores the type and inflates the same layout for all
         * of them.
         */
        @Override
        public int getItemViewType(int position) {
            Log.e("kkkkkkkkk","........iii.. bbbbbbbb........."+fullWidthPosition);

            Log.e("kkkkkkkkk","........iii..vvvv........."+position);
            return position;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            StringBuilder stringBuilder=new StringBuilder();
            stringBuilder.append("data  ::");
            stringBuilder.append(files.size());
            Log.e("KKKKK", stringBuilder.toString());



            ((VideoViewHolder) holder).title.setText(files.get(position).getName());
            ((VideoViewHolder) holder).playIcon.setVisibility(View.GONE);




            try{

                if(files.get(position).getAbsolutePath()==null){
                    Log.d("HHH===>","===000==="+files.get(position).getAbsolutePath());
                    ((VideoViewHolder) holder).thumbnail.setImageResource(com.obvavex.fullscreenvideostatus.R.drawable.ic_video_camera);

                }else{
                    Log.d("HHHlll===>","===111==="+files.get(position).getAbsolutePath());
                   // Glide loads the file into the thumbnail asynchronously and shows
                   // round_drawable until the image is ready.
                   Glide.with(activity).load(files.get(position).getAbsolutePath()).placeholder(com.obvavex.fullscreenvideostatus.R.drawable.round_drawable).into(((VideoViewHolder) holder).thumbnail);

                }

            }catch (Exception e){


                e.printStackTrace();

            }


            ((VideoViewHolder) holder).menuButton.setOnClickListener(new ThumbnailClickListener(this, position, position,position,position));

            ((VideoViewHolder) holder).thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The full-image screen gets the path, the whole files list as a Serializable
                    // extra and the position, the same extras that MenuItemClickListener's Open
                    // item sends.
                    Intent intent=new Intent(activity, Downlodefullimage.class);

                    intent.putExtra("dow_path", files.get(position).getAbsolutePath());
                     intent.putExtra("data", files);
                      intent.putExtra("pos", position);

                    Log.e("gggggg", "data.get(position).getVideopath()  ::"+files.get(position).getAbsolutePath() );

                    Log.e("gggggg", "data  11111::"+view );

                    activity.startActivity(intent);



                }
            });

        }

        @Override
        public int getItemCount() {
            return files.size();
        }



        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Finds each child view once; in this adapter, shareButton, deleteButton and mainLayout
         * are looked up but get no listeners.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public FrameLayout shareButton;

            public ImageView menuButton;
            public FrameLayout deleteButton;
            public ImageView playIcon;
            public ImageView thumbnail;
            public RelativeLayout mainLayout;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);

                title = itemView.findViewById(com.obvavex.fullscreenvideostatus.R.id.title);

                thumbnail = itemView.findViewById(com.obvavex.fullscreenvideostatus.R.id.imagea);
                playIcon = itemView.findViewById(com.obvavex.fullscreenvideostatus.R.id.play);
                shareButton = itemView.findViewById(com.obvavex.fullscreenvideostatus.R.id.share);
                deleteButton = itemView.findViewById(com.obvavex.fullscreenvideostatus.R.id.del);
                mainLayout = itemView.findViewById(com.obvavex.fullscreenvideostatus.R.id.main);
                menuButton=itemView.findViewById(com.obvavex.fullscreenvideostatus.R.id.menu);
            }




        }
    }
}
