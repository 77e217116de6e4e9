/*
 * Shows the .mp4 files from an app-named folder under the public Downloads directory in a
 * two-column grid, newest first, and lets the user play, share or delete each one. loadVideos
 * rebuilds the static videoFiles list and installs a fresh VideoAdapter each time the fragment
 * resumes, and also when the static handler receives message 1. The adapter binds each file's name
 * and a Glide thumbnail. A thumbnail tap opens Download_video_play, and each row gets a popup
 * menu. Confirming a delete removes the file, asks the media scanner to rescan its path, and posts
 * message 1 so the grid reloads. onCreateView must run before loadVideos, because it assigns both
 * recyclerView and handler.
 */
package app.nativeads;

import android.content.DialogInterface;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obvavex.fullscreenvideostatus.Download_folder.Download_video_play;
import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class DownloadedVideosFragment extends Fragment {

    /**
     * Written on every bind and on every play action, so it holds whichever index was bound or
     * played last.
     */
    public int position;
    public File[] files;
    /**
     * Static, so one instance is shared across fragments; each onCreateView replaces it, and the
     * delete confirmation posts to the most recently assigned one.
     */
    public static Handler handler;
    public int selected;
    public VideoAdapter adapter;
    /**
     * Replaced by a new list on each loadVideos; the adapter keeps a reference to that same list,
     * and row indexes point into it.
     */
    public static ArrayList<File> videoFiles = new ArrayList<>();

    public RecyclerView recyclerView;
    /**
     * Runs after onCreateView, so recyclerView is already assigned here; loadVideos later sets an
     * identical two-column layout manager again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        GridLayoutManager mNumberOfColumns = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mNumberOfColumns);

    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = LayoutInflater.from(getContext()).inflate( R.layout.fragment_image, viewGroup, false);
        // Message 1 asks for the list to be reloaded, e.g. after a video was deleted
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage( Message message) {
                Log.e("KKKKKKKKK","....");
                // Returning false also lets the Handler's own handleMessage run, which does
                // nothing for a plain Handler.
                if (message.what == 1) {
                    loadVideos();
                    message.what = 0;
                }
                return false;
            }
        });

        recyclerView = inflate.findViewById(R.id.recyclerView);

        return inflate;
    }

    @Override
    public void onViewCreated( View view,  Bundle bundle) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override

    public void onResume() {
        super.onResume();
        Log.e("kkkkkkkkkkkk", "onResume of LoginFragment");
        // This is the first load as well as a refresh, so files added or removed while the
        // fragment was paused appear on return.
        loadVideos();
    }

    public final void loadVideos() {
        ArrayList<File> arrayList = new ArrayList<>();
        ArrayList<onlinedata> arrayList2 = new ArrayList<>();

        videoFiles = new ArrayList<>();
        // Builds a path such as <external storage>/Download/<app_name>/; listFiles returns null
        // when that folder is missing or unreadable, and then the grid is left empty.
        files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name) + "/").listFiles();
        if (files != null) {
            videoFiles.clear();
            // Sorts by lastModified in descending order, so files stamped 200 and 100 end up as
            // [200, 100]: the newest comes first.
            Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            int i = 0;
            while (i < files.length) {
                File file = files[i];
                onlinedata onlinedata = new onlinedata();
                StringBuilder builder = new StringBuilder().append("Saved Stories: ");
                int i2 = i + 1;
                builder.append(i2);
                onlinedata.setVideo(files[i].getAbsolutePath());
                // The check is case-sensitive, so ".MP4" files are skipped, as are subfolders and
                // other types; list indexes can therefore differ from indexes in files.
                if (files[i].getAbsolutePath().endsWith(".mp4")) {
                    arrayList2.add(onlinedata);
                    videoFiles.add(files[i]);
                }
                i = i2;
            }
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        FragmentActivity activity = getActivity();
        FragmentActivity activity2 = getActivity();
        Log.e("kkkkkkkkk", "llllll" + activity);
        Log.e("kkkkkkkkk", "l-lllll" + activity2);
        // A new adapter is built on every reload, so positions captured by the click listeners
        // always index the list current at bind time.
        VideoAdapter videoAdapter = new VideoAdapter(videoFiles, activity, this);
        this.adapter = videoAdapter;
        recyclerView.setAdapter(videoAdapter);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Binds File entries to the adapter_downlode row layout and wires each row's thumbnail tap and
     * menu button to play, share and delete actions.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public int state;
        public ArrayList<String> names;
        public String label;
        public ArrayList<File> files;
        public FragmentActivity context;

        /**
         * Keeps videoFiles by reference rather than copying it; the fragment argument is not
         * stored, and getFragment reaches the enclosing instance instead.
         */
        public VideoAdapter( ArrayList<File> videoFiles,  FragmentActivity context,  DownloadedVideosFragment f) {

            new Handler();
            names = names;
            label = label;
            files = videoFiles;
            this.context = context;
            new Random();
        }

        @Override
        public int getItemCount() {
            ArrayList<File> arrayList = files;
            // An empty list reports zero rows, so no holders are created or bound.
            if (arrayList.isEmpty()) {
                return 0;
            }
            Log.e("kkkkkkkkkkkkk", new StringBuilder().append("..............size..........").append(arrayList.size()).toString());
            return arrayList.size();
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder vh, final int i) {
            // Mirrors the bound index into the fragment's public position field.
            position = i;
            Log.e("KKKKK", new StringBuilder().append("pos....").append(position).toString());
            VideoViewHolder holder = (VideoViewHolder) vh;
            holder.title.setText(files.get(i).getName());
            StringBuilder builder = new StringBuilder().append("data  ::");
            builder.append(files);
            Log.e("KKKKK", builder.toString());
            try {
                if (files.get(i).getAbsolutePath() == null) {
                    Log.d("HHH===>", "===000===" + files.get(i).getAbsolutePath());
                    holder.thumbnail.setImageResource(R.drawable.ic_video_camera);
                } else {
                    // Glide decodes a frame from the local video path to use as the thumbnail, and
                    // shows round_drawable until that frame is ready.
                    Log.d("HHHlll===>", "===111===" + files.get(i).getAbsolutePath());
                    ((RequestBuilder) Glide.with(context).load(files.get(i).getAbsolutePath())
                            .placeholder(R.drawable.round_drawable))
                            .into(holder.thumbnail);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The listener captures i at bind time; a reload replaces the whole adapter, so the
            // captured index stays consistent with the list it came from.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    final VideoAdapter videoAdapter = VideoAdapter.this;

                    videoAdapter.getFragment().selected = i;
                    videoAdapter.state = 0;
                    videoAdapter.getFragment().position = i;

                    Intent intent = new Intent(videoAdapter.context, Download_video_play.class);
                    intent.putExtra("dow_path", videoAdapter.files.get(i).getAbsolutePath());
                    // ArrayList<File> is Serializable, so the whole list travels in the Intent
                    // alongside the chosen path and index.
                    intent.putExtra("data", videoAdapter.files);
                    intent.putExtra("pos", i);
                    Log.e("gggggg", "data.get(position).getVideopath()  ::"
                            + videoAdapter.files.get(i).getAbsolutePath());
                    Log.e("gggggg", "data  11111::" + view);
                    videoAdapter.context.startActivity(intent);


                }
            });
            // The same bound index is passed for all four positions, so play, share and delete all
            // act on this row's file.
            holder.menuButton.setOnClickListener(
                    new ThumbnailMenuListener(this, i, i, i,
                            i));
            // 0 is View.VISIBLE.
            holder.playPauseLayout.setVisibility(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
            Log.e("kkk...", "....aaaaa.....else.............");
            return new VideoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.adepter_downlode, viewGroup, false));
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply the positions.
            return i;
        }

        /**
         * Gives the nested listeners access to the enclosing fragment's selected and position
         * fields.
         */
        final DownloadedVideosFragment getFragment() {
            return DownloadedVideosFragment.this;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public ImageView thumbnail;
            public RelativeLayout mainLayout;
            public FrameLayout shareButton;
            public FrameLayout deleteButton;
            public RelativeLayout playPauseLayout;
            public ImageView menuButton;

            public VideoViewHolder( View view) {
                super(view);
                title = view.findViewById(R.id.title);
                thumbnail = view.findViewById(R.id.imagea);
                shareButton = view.findViewById(R.id.share);
                deleteButton = view.findViewById(R.id.del);
                playPauseLayout = view.findViewById(R.id.playpauese);
                mainLayout = view.findViewById(R.id.main);
                menuButton = view.findViewById(R.id.menu);
            }
        }

        /**
         * Opens the per-row popup. Share uses sharePosition, delete uses position, and play uses
         * playPosition for the fragment's field and deletePosition to choose the file. All four
         * equal the bound index.
         */
        public class ThumbnailMenuListener implements View.OnClickListener {
            public final VideoAdapter adapter;
            public final int position;
            public final int sharePosition;
            public final int playPosition;
            public final int deletePosition;

            public ThumbnailMenuListener(VideoAdapter videoAdapter, int i, int i2, int i3, int i4) {
                this.adapter = videoAdapter;
                this.position = i;
                this.sharePosition = i2;
                this.playPosition = i3;
                this.deletePosition = i4;

            }

            @Override
            public void onClick( View view) {
                // Item ids 1, 2 and 3 are what onMenuItemClick dispatches on, and the order values
                // match the ids.
                PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                popupMenu.getMenu().add(0, 1, 1, "play");
                popupMenu.getMenu().add(0, 2, 2, "Share");
                popupMenu.getMenu().add(0, 3, 3, "Delete");
                popupMenu.show();
                // Setting the listener after show() still works, because item clicks only arrive
                // after the menu is visible.
                popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this, view));
            }

            public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
                public final ThumbnailMenuListener menuListener;
                public final View anchorView;

                public PopupMenuItemListener(ThumbnailMenuListener thumbnailMenuListener, View view) {
                    this.menuListener = thumbnailMenuListener;
                    this.anchorView = view;
                }
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    int itemId = menuItem.getItemId();
                    // Id 3 (Delete) does not delete straight away; it asks for confirmation and
                    // leaves the work to the dialog's listeners.
                    if (itemId == 3) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        AlertDialog dialog = builder.create();
                        dialog.setTitle("Alert");
                        // Sets the dialog message
                        dialog.setMessage("Are You Sure Del Video ");
                        // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE, so "no"
                        // only dismisses the dialog and "yes" deletes.
                        dialog.setButton(-2, "no", new DeleteCancelListener(this));
                        dialog.setButton(-1, "yes", new DeleteConfirmListener(this));
                        dialog.show();
                        return true;
                    } else if (itemId == 2) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("*/*");
                        intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + "    Video Status Song has a large collection of best Status Video Songs to share your WhatsApp story status  https://play.google.com/store/apps/details?id=com.obvavex.fullscreenvideostatus\n\n");
                        // FileProvider turns the file path into a content Uri that other apps can
                        // read; getUriForFile throws IllegalArgumentException if the authority or
                        // the file's folder is not configured for the provider.
                        Uri uri = FileProvider.getUriForFile(getActivity(), "com.obvavex.fullscreenvideostatus.fileProvider", new File(this.menuListener.adapter.files.get(this.menuListener.sharePosition).getAbsolutePath()));
                        intent.putExtra("android.intent.extra.STREAM", uri);

                        // The chooser makes the user pick a target app each time instead of using
                        // a default.
                        startActivity(Intent.createChooser(intent, "Share Using"));

                        Log.d("TAG", "The interstitial wasn't loaded yet.");

                        return true;
                    } else {
                        // Handles id 1 (play) and any other id; it mirrors the thumbnail tap,
                        // opening the same player with the same extras.
                        final VideoAdapter videoAdapter = this.menuListener.adapter;
                        videoAdapter.getFragment().selected = this.menuListener.position;
                        videoAdapter.state = 0;
                        videoAdapter.getFragment().position = this.menuListener.playPosition;

                        Intent intent = new Intent(this.menuListener.adapter.context, Download_video_play.class);
                        intent.putExtra("dow_path", this.menuListener.adapter.files.get(this.menuListener.deletePosition).getAbsolutePath());
                        intent.putExtra("data", this.menuListener.adapter.files);
                        intent.putExtra("pos", this.menuListener.deletePosition);
                        Log.e("gggggg", "data.get(position).getVideopath()  ::"
                                + this.menuListener.adapter.files.get(this.menuListener.deletePosition).getAbsolutePath());
                        Log.e("gggggg", "data  11111::" + String.valueOf(this.anchorView));
                        this.menuListener.adapter.context.startActivity(intent);

                        return false;
                    }
                }

                /**
                 * Only closes the dialog; the file and the list are left untouched.
                 */
                public class DeleteCancelListener implements DialogInterface.OnClickListener {

                    public DeleteCancelListener(PopupMenuItemListener popupMenuItemListener) {
                    }

                    @Override
                    public void onClick( DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }

                public class DeleteConfirmListener implements DialogInterface.OnClickListener {
                    public final PopupMenuItemListener popupListener;

                    public DeleteConfirmListener(PopupMenuItemListener popupMenuItemListener) {
                        this.popupListener = popupMenuItemListener;
                    }

                    @Override
                    public void onClick( DialogInterface dialogInterface, int i) {

                        // Rebuilds a File from the row's absolute path, using the index captured
                        // when the row was bound.
                        File file = new File(String.valueOf(this.popupListener.menuListener.adapter.files.get(this.popupListener.menuListener.position).getAbsolutePath()));
                        // Falls back to the canonical path, then to the app's private files
                        if (!file.delete()) {
                            boolean deleted = false;
                            try {
                                deleted = file.getCanonicalFile().delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (!deleted) {
                                getActivity().deleteFile(file.getName());
                            }
                        }

                        // Tells the media scanner to rescan the path, so a file that was removed
                        // drops out of the media store.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        Uri parse = Uri.fromFile(file);

                        intent.setData(parse);
                        getActivity().sendBroadcast(intent);

                        // Message 1 makes the handler call loadVideos on the thread that created
                        // it, which rebuilds the grid without the deleted file.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        // The toast reflects whether the file still exists after every fallback,
                        // not what any single delete call returned.
                        Toast.makeText(getActivity(), file.exists() ? "Delete Failed" : "Delete Successfully", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
