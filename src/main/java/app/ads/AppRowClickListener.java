/*
 * Opens the store page for one app row: a click passes the row's package name and the adapter's
 * context to AppListAdapter.openPlayStore.
 */
package app.ads;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.AppList;

public class AppRowClickListener implements View.OnClickListener {
    public final AppList.DATum app;
    public final AppListAdapter adapter;

    public AppRowClickListener(AppListAdapter adapter, AppList.DATum item) {
        this.adapter = adapter;
        this.app = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openPlayStore(adapter.context, app.getPackageName());
    }
}
