// Stand-in for a phone maker's push SDK client (outside SDK, not served by a registry here). No
// maker service is reached: push is supported on that maker's phones only (Build.MANUFACTURER),
// turning push on succeeds and the registration id is made from the app's package name.
package com.vivo.push;

import android.content.Context;
import android.os.Build;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

/**
 * The push client of the newer SDK generation, which is initialised with a PushConfig.
 */
public class PushClient {

    private static PushClient instance;

    private final Context context;

    protected PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Private in this SDK generation; older ones made it public and had no PushConfig.
     */
    private void initialize() {
    }

    public void initialize(PushConfig config) throws VivoPushException {
        initialize();
    }

    /**
     * Checks the manifest entries the SDK needs; the stand-in needs none.
     */
    public void checkManifest() throws VivoPushException {
    }

    /**
     * Turns push on; the listener gets state 0 (success).
     */
    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onSuccess("regid-" + context.getPackageName());
    }
}
