/*
 * Pairs a thread with a throwable and, in the constructor, builds a one-element array holding a
 * map of the thread's id, its name and its printed stack trace. The setters change only the thread
 * and throwable fields, so callStackData keeps the values it was built from.
 */
package com.tordenix.rum.android.sdk.crash;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class CallStackInfo {
    public Thread thread;
    public Throwable throwable;
    public Object[] callStackData;
    public String label;

    public CallStackInfo(Thread thread, Throwable throwable) {
        this.thread = thread;
        this.throwable = throwable;
        this.callStackData = this.buildCallStackData(thread, throwable);
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public Object[] getCallStackData() {
        return this.callStackData;
    }

    public Thread getThread() {
        return this.thread;
    }

    public Throwable getThrowable() {
        return this.throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public final String formatStackTrace(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        // printStackTrace writes the whole trace, including any "Caused by" chains.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public final Object[] buildCallStackData(Thread thread, Throwable throwable) {
        // A failure here, such as a null thread or throwable, is logged and yields an empty array,
        // so callers see either zero elements or one.
        try {
            Map map = new HashMap();
            map.put("call_stack.thread.id", thread.getId());
            map.put("call_stack.thread.name", thread.getName());
            map.put("call_stack.info", this.formatStackTrace(thread, throwable));
            return new Object[]{map};
        } catch (Throwable e) {
            Log.e("Crash", e.getMessage(), e);
            return new Object[0];
        }
    }
}
