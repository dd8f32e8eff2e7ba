// Stand-in for a phone maker's app-configuration SDK (outside SDK, not served by a registry here).
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

/**
 * A configuration stream opened only when it is read.
 */
public abstract class LazyInputStream {

    private final Context context;

    public LazyInputStream(Context context) {
        this.context = context;
    }

    public abstract InputStream get(Context context);

    InputStream open() {
        return get(context);
    }
}
