package com.mpaas.push.external.oppo;

import android.content.Context;

import java.util.TimerTask;

/**
 * Registers again after a failed registration, scheduled by OppoPushManager.scheduleRetry. It has
 * only the context, so it registers with the manifest's credentials, as OppoPushProxy.init does.
 */
class RegisterRetryTask extends TimerTask {

    private final Context context;

    RegisterRetryTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        OppoPushProxy.getInstance(context).init();
    }
}
