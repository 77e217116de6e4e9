/*
 * Binds a list of promoted apps to RecyclerView rows. onCreateViewHolder inflates the row layout,
 * and the holder looks up its icon, install button, title and container views once.
 * onBindViewHolder then fills those views for each position: it sets the app name, loads the icon
 * with Glide, and attaches click listeners to the install button and icon that capture this
 * adapter and the row's item. openPlayStore opens an app's store details page by package id,
 * falling back to the web details page when no activity handles the market: scheme.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvavex.fullscreenvideostatus.Modal.AppList;
import com.obvavex.fullscreenvideostatus.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * The list is stored by reference, so changes the caller makes to it are seen here.
     * getItemCount and onBindViewHolder read it on every call, so it must be non-null.
     */
    public List<AppList.DATum> dataList = null;

    public Context context;



    public AppListAdapter(Context mContext, List<AppList.DATum> dataList) {
        this.context = mContext;
        this.dataList = dataList;

        // Both log calls invoke size(), so passing a null list throws a NullPointerException
        // during construction.
        Log.e("oooo........", "11111 :::: "+dataList.size());
        Log.e("oooo........", "22222 :::: "+ this.dataList.size());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {

        final AppViewHolder appViewHolder = holder;
        final AppList.DATum app = dataList.get(position);
        // Marking the title selected is what lets a TextView set up for marquee scrolling actually
        // scroll.
        appViewHolder.title.setSelected(true);

        appViewHolder.title.setText(app.getName());
        // The placeholder drawable shows while the icon loads. Glide ties the request to the
        // ImageView, so a recycled row's earlier load is replaced by this one.
        Glide.with(context).load(app.getIcon()).placeholder(R.drawable.ic_launcher_background).into(appViewHolder.icon);
        // Fresh listeners are created on every bind, so a recycled holder never keeps a previous
        // row's item.
        appViewHolder.installButton.setOnClickListener(new AppRowClickListener(this, app));
        appViewHolder.icon.setOnClickListener(new AppRowTapListener(this, app));

    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout params from the row XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_list_item, parent, false);
        return new AppViewHolder(view);

    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public Button installButton;
        public TextView title;
        public RelativeLayout container;

        public AppViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.rv_imageView);
            installButton = itemView.findViewById(R.id.btn_ins);
            title = itemView.findViewById(R.id.rv_textView);
            container = itemView.findViewById(R.id.relativeLayout);



        }
    }

    //Opens playstore
    public void openPlayStore(Context context, String bundle) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + bundle)));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + bundle)));
        }
    }



}
