/*
 * Wraps one of two OPPO push SDK adapters in a process-wide singleton. The adapter is chosen once
 * at construction: the Heytap adapter first, with a fallback to the older one only if the Heytap
 * constructor throws. register passes through to the adapter once, guarded by an atomic flag.
 * scheduleRetry clears that flag and queues a RegisterRetryTask with a delay that doubles after
 * each call.
 */
package com.mpaas.push.external.oppo;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.mpaas.push.external.oppo.adapter.HeytapPushManagerAdapter;
import com.mpaas.push.external.oppo.adapter.PushManagerAdapter;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class OppoPushManager {
    private static final String TAG = "mOPPO:PushManager";

    private static volatile OppoPushManager instance;

    /**
     * Double-checked locking on the volatile field creates a single instance. Only the first
     * caller's context is used.
     */
    public static OppoPushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OppoPushManager.class) {
                if (instance == null) {
                    instance = new OppoPushManager(context);
                }
            }
        }

        return instance;
    }

    private Context context;
    private IPushManagerAdapter adapter;

    private Timer timer;
    /**
     * This starts at 10000 ms and doubles on every scheduleRetry: 10000, 20000, 40000. The int
     * would overflow after enough retries.
     */
    private int retryDelayMs = 1000 * 10;
    private AtomicBoolean registering = new AtomicBoolean(false);

    private OppoPushManager(Context context) {
        // Keeping the application context avoids holding on to an activity that passed itself in.
        this.context = context.getApplicationContext();
        initAdapter();
    }

    private void initAdapter() {
        boolean isSupportPush = false;
        boolean isSupportHeytapPush = false;

        // Catching Throwable also covers errors such as NoClassDefFoundError when the SDK classes
        // are absent.
        try {
            HeytapPushManagerAdapter heytapPushManagerAdapter = new HeytapPushManagerAdapter(context);
            LogUtil.d(TAG, "Success new HeytapPushManagerAdapter, adapter=" + heytapPushManagerAdapter);
            LogUtil.d(TAG, "Success new HeytapPushManagerAdapter, adapter=" + heytapPushManagerAdapter.toString());
            isSupportHeytapPush = heytapPushManagerAdapter.isSupported();
            // The Heytap adapter is kept even when isSupported() is false, which means the
            // fallback below is skipped. The fallback runs only when the constructor threw.
            adapter = heytapPushManagerAdapter;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.d(TAG, "failed to support HeytapPushManager: " + throwable.getMessage());
            LogUtil.d(TAG, "failed to support HeytapPushManager toString: " + throwable.toString());
        }
        LogUtil.d(TAG, "isSupportHeytapPush: " + isSupportHeytapPush);

        if (adapter == null) {
            try {
                PushManagerAdapter pushManagerAdapter = new PushManagerAdapter(context);
                isSupportPush = pushManagerAdapter.isSupported();
                adapter = pushManagerAdapter;

            } catch (Throwable throwable) {
                LogUtil.d(TAG, "failed to support PushManager: " + throwable.getMessage());
            }
            LogUtil.d(TAG, "isSupportPush: " + isSupportPush);
        }
    }


    public final boolean isSupported() {
        if (adapter != null) {
            // Support is asked of the adapter on every call rather than cached.
            return adapter.isSupported();
        } else {
            LogUtil.d(TAG, "mIPushManagerAdapter is null, not support oppo.");
            return false;
        }
    }

    public final void register(String appKey, String appSecret) {
        // Registration defaults to the non-oversea mode.
        register(appKey, appSecret, false);
    }


    public final void register(String appKey, String appSecret, boolean isOppoOversea) {
        // registering is reset only when a retry is scheduled, so otherwise only the first call
        // reaches the adapter, even when that call found push unsupported.
        if (registering.compareAndSet(false, true)) {
            if (isSupported() && adapter != null) {
                adapter.register(appKey, appSecret, isOppoOversea);
                LogUtil.d(TAG, "OPPO Push start to register, appKey: " + appKey);
            } else {
                LogUtil.d(TAG, "OPPO Push is not enabled on this device. Ignore registration.");
            }
        } else {
            LogUtil.d(TAG, "registration is already executed. Ignore new registration.");
        }
    }

    final void unregister() {
        if (adapter != null) {
            // With no adapter this is a no-op.
            adapter.unregister();
        }
    }

    /**
     * Each call queues one more run on a single shared Timer thread. Delays grow as 10s, 20s, 40s
     * and so on. It lets register() run again, for the retry.
     */
    public final void scheduleRetry() {
        TimerTask timerTask = new RegisterRetryTask(context);
        // The Timer is created lazily on the first retry and reused after that.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, retryDelayMs);
        // The flag is cleared only after the task is queued, so the retry's register call can get
        // past the compareAndSet gate.
        registering.set(false);
        // Double the delay for the next retry
        retryDelayMs *= 2;
    }
}
