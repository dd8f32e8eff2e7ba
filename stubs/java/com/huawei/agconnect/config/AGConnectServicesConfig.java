// Stand-in for a phone maker's app-configuration SDK (outside SDK, not served by a registry here):
// values are read from the JSON the app overlays (its bundled config file).
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's service configuration.
 */
public class AGConnectServicesConfig {

    private static AGConnectServicesConfig instance;

    private LazyInputStream overlay;

    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        if (instance == null) {
            instance = new AGConnectServicesConfig();
        }
        return instance;
    }

    public void overlayWith(LazyInputStream input) {
        overlay = input;
    }

    /**
     * The value at a slash-separated path ("client/app_id") of the overlaid JSON, or null.
     */
    public String getString(String path) {
        InputStream in = overlay == null ? null : overlay.open();
        if (in == null) {
            return null;
        }
        try {
            JSONObject node = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                node = node.getJSONObject(keys[i]);
            }
            return node.optString(keys[keys.length - 1], null);
        } catch (JSONException e) {
            return null;
        }
    }
}
