/*
 * Tracks whether the app is in the foreground, whether the next start counts as a cold start, and
 * how long each screen takes between its start and end calls. reportStartup measures from the
 * recorded application start time when there is one, or else from lastTimeNanos. onBackground
 * posts a main-thread message that, ten seconds later, sets coldStartPending again, but only if
 * the app is still not in the foreground. lastTimeNanos is written by onViewStart and
 * recordBackgroundTime and read by onForeground and reportStartup.
 */
package com.tordenix.rum.android.sdk.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.time.TimeUtils;
import com.tordenix.rum.android.sdk.util.FileUtils;
import com.tordenix.rum.capture.core.application.AppStartCounter;
import com.tordenix.rum.capture.view.ViewManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class LifecycleTraceCallback {
    public static final String TAG = "LifeCircleTraceCallback";
    /**
     * Starts as true so the first entry into the foreground is handled as a pending cold start.
     * onForeground clears it and markColdStartPending sets it again.
     */
    public AtomicBoolean coldStartPending = new AtomicBoolean(true);
    public AtomicBoolean inForeground = new AtomicBoolean(false);
    /**
     * A nanosecond mark used as the start of a rebuilt startup duration. Zero means none has been
     * recorded, which onForeground checks.
     */
    public long lastTimeNanos = 0L;
    public final ConcurrentHashMap<String, Long> viewStartTimes = new ConcurrentHashMap<>();
    public static final int MSG_RESET_COLD_START = 1;
    public static final int FOREGROUND_DELAY_MS = 10000;

    /**
     * Bound to the main looper, so markColdStartPending runs on the main thread.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RESET_COLD_START) {
                markColdStartPending();
            }
        }
    };

    public void onAppCreated(Context context){

    }

    public void reportStartup(Context context){
        final AppStartCounter appStartCounter = AppStartCounter.Companion.getInstance();
        // Measures only while not in the foreground, that is, before the first onForeground call
        // or after onBackground.
        if (!inForeground.get()) {
            long applicationEnd = TimeUtils.nanoTime();
            long applicationStart = appStartCounter.getApplicationStartTime();
            // A positive application start time means a full launch. Otherwise the duration is
            // rebuilt from lastTimeNanos; for example, lastTimeNanos of 1,000,000 and a current
            // time of 4,000,000 gives 3,000,000 ns.
            if(applicationStart > 0){
                appStartCounter.setColdStartDuration(applicationEnd - applicationStart);
                //说明是完整的冷启动，需要去校验结果
                appStartCounter.validate();
                appStartCounter.markFinished();
            }else{
                appStartCounter.rebuild(applicationEnd - lastTimeNanos, lastTimeNanos);
            }
        }
    }

    public void onForeground(Context context) {
        if (coldStartPending.get()) {
            // The app was already in the foreground when the flag was set again, so the span from
            // lastTimeNanos to now is reported.
            if (inForeground.get() && lastTimeNanos > 0) {
                long finishTimeNanos = TimeUtils.nanoTime();
                final AppStartCounter appStartCounter = AppStartCounter.Companion.getInstance();
                long startTimeNanos =lastTimeNanos;
                appStartCounter.rebuild(finishTimeNanos - startTimeNanos, startTimeNanos);
            }
            coldStartPending.getAndSet(false);
        }
        if (!inForeground.get()) {
            inForeground.getAndSet(true);
        }
    }

    public void onBackground() {
        if (!FileUtils.isAppForeground()) {
            // Removing the pending message first keeps at most one reset queued, so repeated
            // background calls restart the ten-second wait instead of stacking.
            delayHandler.removeMessages(MSG_RESET_COLD_START);
            delayHandler.sendEmptyMessageDelayed(MSG_RESET_COLD_START, FOREGROUND_DELAY_MS);
            inForeground.getAndSet(false);
            Logger.warn(TAG, "Application not foreground all close");
        }
    }

    public final void markColdStartPending() {
        // Checked again when the message fires, so the flag stays cleared if
        // FileUtils.isAppForeground reports the foreground by then.
        if (!FileUtils.isAppForeground()) {
            coldStartPending.getAndSet(true);
        }
    }

    public void recordBackgroundTime(){
        if (coldStartPending.get() && inForeground.get()) {
            lastTimeNanos = TimeUtils.nanoTime();
        }
    }

    public void onViewEnd(Context context,String screenName) {
        Long startNs = viewStartTimes.get(screenName);
        if(startNs!=null){
            Logger.warn(TAG, "viewStart get key:" + screenName);
            long viewEnd = TimeUtils.nanoTime();
            // Two divisions by 1000 turn nanoseconds into milliseconds; for example, 250,000,000
            // ns gives 250 ms.
            long durationMs = (viewEnd - startNs) / 1000L / 1000L;
            ViewManager.getInstance().onViewLoaded(screenName,durationMs);
            // Removing the entry means a second end call for the same screen reports 0 ms.
            viewStartTimes.remove(screenName);
        }else{
            Logger.warn(TAG, "viewStart get key not exist:" + screenName);
            // An end call with no matching start still reports the screen, with a duration of 0.
            ViewManager.getInstance().onViewLoaded(screenName,0L);
        }
    }

    public void onViewStart(Context context,String screenName){
        // A repeated start call for the same screen overwrites the earlier time.
        viewStartTimes.put(screenName, TimeUtils.nanoTime());
        Logger.warn(TAG, "viewStart put key:" + screenName);
        if (!inForeground.get()) {
            lastTimeNanos = System.nanoTime();
        }
    }

}
