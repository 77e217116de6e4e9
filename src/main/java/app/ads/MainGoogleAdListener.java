/*
 * Logs when a Google ad for MainActivity fails to load; no retry is scheduled, and every other
 * AdListener event keeps the base class behaviour.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvavex.fullscreenvideostatus.other.MainActivity;

public class MainGoogleAdListener extends AdListener {
  public final MainActivity activity;

  public MainGoogleAdListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onAdFailedToLoad(int i) {
    Log.e("KKKKKKKKKKKKKK","Maa Fragment faild  native ad load");
  }
}
