/*
 * Holds one app row item and, on click, hands its package name and the adapter's context to
 * AppListAdapter.openPlayStore.
 */
package app.ads;

import android.view.View;

import com.obvavex.fullscreenvideostatus.Modal.AppList;

public class AppRowTapListener implements View.OnClickListener {
    public final AppList.DATum app;
    public final AppListAdapter adapter;

    public AppRowTapListener(AppListAdapter adapter, AppList.DATum item) {
        this.adapter = adapter;
        this.app = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openPlayStore(adapter.context, app.getPackageName());
    }
}
