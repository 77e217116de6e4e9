package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.ApiServer;
import app.ads.DownloadFileHelper;
import app.status.media.DownloadPaths;

/**
 * What the device gives the app under Robolectric: storage permission, the app name the splash
 * stores, the stand-in API server, and main-thread delivery of Retrofit callbacks.
 */
public final class TestHost {

    private TestHost() {
    }

    /**
     * Grants storage, stores the app name as the splash does and points the download folder at
     * this test's external storage (the folder is computed once per class load, and Robolectric
     * gives each test its own storage).
     */
    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashStartBtnActivity.appName = app.getString(R.string.app_name);
        DownloadFileHelper.downloadDir = Environment.getExternalStorageDirectory() + DownloadPaths.downloadPath;
        forgetFileProviderRoots();
        deliverRetrofitCallbacksOnMainThread();
        return app;
    }

    /** Starts the API stand-in on a free port and points the app at it. */
    public static HttpServer startApi() throws Exception {
        HttpServer server = ApiServer.start(0);
        System.setProperty("api.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** FileProvider keeps the roots it read once per JVM; each test has its own storage. */
    private static void forgetFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Retrofit picks its Android platform, which calls back on the main thread, from the VM name,
     * which on the JVM is not "Dalvik". The platform is chosen once, when its class loads.
     */
    private static void deliverRetrofitCallbacksOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
