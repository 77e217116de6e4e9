package app.ads;

import android.util.Log;

import com.obvavex.fullscreenvideostatus.Modal.AppList;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import e.b.a.a.a;

import java.util.List;

/**
 * Appends received apps to the static SplashStartBtnActivity.appList, skipping this app's own
 * package.
 */
public class AppListCallback implements n.d_2<AppList> {
    public final SplashStartBtnActivity activity;

    public AppListCallback(SplashStartBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(n.b<AppList> call, Throwable throwable) {
        // On failure the call is cancelled and logged, and appList is left unchanged.
        call.cancel();
        Log.e("llll.....", ".........AppList...................call :: " + call);
        Log.e("llll.....", "..........AppList..................t :: " + throwable);
    }

    @Override
    public void a(n.b<AppList> call, n.x<AppList> response) {
        // The body is read only when response.a.f equals 200. Any other value is just logged.
        if (response.a.f == 200) {
            Log.e("llll.....", "....AppList...response :: " + response);
            AppList appList = response.b;
            Log.e("llll.....", "....AppList.....catList :: " + appList);
            if (appList != null) {
                List<AppList.DATum> app_List = appList.getDATA();
                // Entries are appended, never replaced, so a second successful response adds them
                // again.
                for (int i = 0; i < app_List.size(); i++) {
                    // Skip this app itself
                    if (!app_List.get(i).getPackageName().equals(activity.getPackageName())) {
                        SplashStartBtnActivity.appList.add(app_List.get(i));
                    }
                }
                Log.e("llll.....", "....AppList.....app_List :: " + app_List);
            }
            return;
        }
        a.M(a.B("....AppList...response :: "), response.a.e_4, "llll.....");
    }
}
