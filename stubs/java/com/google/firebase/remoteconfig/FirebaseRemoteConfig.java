// Stand-in for the Firebase Remote Config class FirebaseRemoteConfig, used because the real SDK cannot run here.
// fetch reads the server's parameters from the flat JSON object in the file named by the system
// property remoteconfig.file, and fails, as offline, when the property is unset or the file is missing.
// Fetched values become visible to getString only after activateFetched.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched;
    private Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch() {
        try {
            fetched = readServerParameters();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readServerParameters() throws IOException {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No connection: system property " + FILE_PROPERTY + " is not set");
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException("No connection: " + path + " does not exist");
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            Map<String, String> values = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {
            }.getType());
            return values == null ? Collections.<String, String>emptyMap() : values;
        }
    }
}
