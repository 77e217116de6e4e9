/*
 * Handles the result of an asynchronous Retrofit request for an AppList. On an HTTP 200 with a
 * non-null body, it appends every listed entry whose package name differs from the running app's
 * to the static SplashStartBtnActivity.appList. On a failure or any other status it only logs.
 * Because entries are appended, each successful response adds to whatever the shared list already
 * holds.
 */
package app.ads;

import android.util.Log;

import com.obvavex.fullscreenvideostatus.Modal.AppList;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppListCallback implements Callback<AppList> {
    public final SplashStartBtnActivity activity;

    public AppListCallback(SplashStartBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<AppList> call, Throwable throwable) {
        // The call is marked cancelled and the error is only logged, so appList is left as it was.
        call.cancel();
        Log.e("llll.....", ".........AppList...................call :: " + call);
        Log.e("llll.....", "..........AppList..................t :: " + throwable);
    }

    @Override
    public void onResponse(Call<AppList> call, Response<AppList> response) {
        // The body is read only when response.code() equals 200. Any other value is just logged.
        if (response.code() == 200) {
            Log.e("llll.....", "....AppList...response :: " + response);
            AppList appList = response.body();
            Log.e("llll.....", "....AppList.....catList :: " + appList);
            if (appList != null) {
                List<AppList.DATum> app_List = appList.getDATA();
                // getDATA() is assumed non-null here; a body without a data list throws inside the
                // callback.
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
        Log.e("llll.....", "....AppList...response :: " + response.message());
    }
}
