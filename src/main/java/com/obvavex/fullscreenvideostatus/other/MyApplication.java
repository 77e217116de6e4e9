package com.obvavex.fullscreenvideostatus.other;

import android.app.Application;
import android.content.SharedPreferences;

import e.f.b.b.f2.g0.s;
import e.f.b.b.f2.g0.u;
import e.f.b.b.u1.c_2;

/**
 * Process-wide holder for the shared preferences, the editor and a single static cache.
 */
public class MyApplication extends Application {

    public static MyApplication instance;


    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public s cacheEvictor = null;
    public c_2 databaseProvider = null;
    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB), passed to the cacheEvictor constructor.
     */
    public int maxCacheSize = 1024 * 1024 * 1024;
    public static Object cache;

    public static boolean isAdmobAdsEnabled() {
        // Returns true when the key has never been written.
        return prefs.getBoolean("AdmobAdsShow", true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        if (cacheEvictor == null) {
            cacheEvictor = new s(maxCacheSize);
        }

        if (databaseProvider == null) {
            databaseProvider = new c_2(this);
        }
        // The cache is static; the null check keeps a single instance per process.
        if (cache == null) {
            cache = new u(
                    getApplicationContext().getCacheDir(),
                    cacheEvictor,
                    databaseProvider
            );
        }
    }


}
