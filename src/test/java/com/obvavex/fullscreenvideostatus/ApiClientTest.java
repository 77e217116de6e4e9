/*
 * Runs the app's Retrofit clients against a local HTTP server that TestHost starts; the server's
 * base address is published in the api.server system property. setUp keeps that base so expected
 * URLs can be built from it, and tearDown stops the server and clears the property. The tests
 * cover the splash app list, the token, links and page chain, and refusal of a wrong bearer token.
 * They also check that addresses follow the property and fall back to fixed hosts when it is
 * unset.
 */
package com.obvavex.fullscreenvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvavex.fullscreenvideostatus.Modal.APIClient_data;
import com.obvavex.fullscreenvideostatus.Modal.APIInterface;
import com.obvavex.fullscreenvideostatus.Modal.Alldataexample;
import com.obvavex.fullscreenvideostatus.Modal.Api_onlinedata;
import com.obvavex.fullscreenvideostatus.Modal.AppList;
import com.obvavex.fullscreenvideostatus.Modal.RetrofitClient;
import com.obvavex.fullscreenvideostatus.Modal.onlinedata;
import com.obvavex.fullscreenvideostatus.other.SplashStartBtnActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/** The app's API clients against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startApi();
        base = System.getProperty("api.server");
        TestHost.setUp();
        // appList is static, so a list left by an earlier test would satisfy the wait below at
        // once unless it is replaced here.
        SplashStartBtnActivity.appList = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("api.server");
    }

    @Test
    public void splashAppListLeavesOutThisApp() {
        Robolectric.setupActivity(SplashStartBtnActivity.class);
        // The splash screen fills appList from a network reply, so the test waits for entries
        // before reading them.
        TestHost.idleUntil(() -> !SplashStartBtnActivity.appList.isEmpty());
        List<String> packages = new ArrayList<>();
        for (AppList.DATum app : SplashStartBtnActivity.appList) {
            packages.add(app.getPackageName());
        }
        assertEquals(Arrays.asList("com.example.photoframe", "com.example.lyricalvideo", "com.example.statussaver"), packages);
        assertEquals("Photo Frame Maker", SplashStartBtnActivity.appList.get(0).getName());
        assertEquals(base + "media/thumb2.jpg", SplashStartBtnActivity.appList.get(0).getIcon());
    }

    @Test
    public void tokenThenLinksThenPages() throws Exception {
        Api_onlinedata client = RetrofitClient.getRetrofitClient();
        // Later requests carry the token as "Bearer <token>", and the links reply supplies the
        // page URL that both Alldatavideo calls use.
        String token = "Bearer " + client.getTokan().execute().body().getToken();
        String url = client.getAPIlinks().execute().body().getAPIlinks().get(0).getVideoStatusAPI();
        assertEquals(base + "videodata", url);

        // Index 0 yields the first four of twelve records over three pages, which is four per
        // page; index 2 yields its three Sad records on a single page.
        Alldataexample all = client.Alldatavideo(url, token, "1", "0").execute().body();
        assertEquals(Arrays.asList(101, 102, 103, 104), ids(all));
        assertEquals(3, (int) all.getTotalPages());
        assertEquals(12, (int) all.getTotalRecords());

        Alldataexample sad = client.Alldatavideo(url, token, "1", "2").execute().body();
        assertEquals(Arrays.asList(201, 202, 203), ids(sad));
        assertEquals(1, (int) sad.getTotalPages());
        assertEquals("Sad", sad.getData().get(2).getCategory());
        assertEquals(base + "media/sample.mp4", sad.getData().get(0).getVideo());
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        Api_onlinedata client = RetrofitClient.getRetrofitClient();
        // On a 401 reply Retrofit leaves body() null, so the status code is what shows the
        // refusal.
        Response<Alldataexample> refused = client.Alldatavideo(base + "videodata", "Bearer wrong", "1", "0").execute();
        assertEquals(401, refused.code());
        assertNull(refused.body());
        assertEquals(401, client.catlist("Bearer wrong").execute().code());
    }

    @Test
    public void settingReplacesFixedAddressesAndUnsetKeepsThem() {
        // Once the property is cleared, the next client built falls back to the fixed hosts, so a
        // change to api.server shows in the next client the code obtains.
        assertEquals(base + "console/api/api.php", appListUrl());
        assertEquals(base + "token", RetrofitClient.getRetrofitClient().getTokan().request().url().toString());
        System.clearProperty("api.server");
        assertEquals("http://203.0.113.1/console/api/api.php", appListUrl());
        assertEquals("http://203.0.113.2:1452/token", RetrofitClient.getRetrofitClient().getTokan().request().url().toString());
    }

    private static String appListUrl() {
        // request() only builds the HTTP request so its URL can be read; nothing is sent.
        return APIClient_data.getClient().create(APIInterface.class).doGetAppList("example studio").request().url().toString();
    }

    private static List<Integer> ids(Alldataexample page) {
        List<Integer> ids = new ArrayList<>();
        for (onlinedata video : page.getData()) {
            ids.add(video.getID());
        }
        return ids;
    }
}
