/*
 * Sets up process-wide state before any activity starts: a static instance, the private
 * "MY_PREFS_NAME" preferences with one shared editor, and a single ExoPlayer SimpleCache in the
 * app cache folder, bounded by a least-recently-used evictor.
 */
package com.obvavex.fullscreenvideostatus.other;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public class MyApplication extends Application {

    public static MyApplication instance;


    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public LeastRecentlyUsedCacheEvictor cacheEvictor = null;
    public ExoDatabaseProvider databaseProvider = null;
    /**
     * 1024 × 1024 × 1024 = 1,073,741,824 bytes (1 GiB), which still fits in an int.
     */
    public int maxCacheSize = 1024 * 1024 * 1024;
    /**
     * Held as a static Object, so callers must cast it to SimpleCache. The null check keeps it to
     * one cache per process.
     */
    public static Object cache;

    /**
     * Defaults to true when the key has never been written. It requires onCreate to have assigned
     * prefs first.
     */
    public static boolean isAdmobAdsEnabled() {
        return prefs.getBoolean("AdmobAdsShow", true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        if (cacheEvictor == null) {
            cacheEvictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        }

        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }
        if (cache == null) {
            cache = new SimpleCache(
                    getApplicationContext().getCacheDir(),
                    cacheEvictor,
                    databaseProvider
            );
        }
    }


}
