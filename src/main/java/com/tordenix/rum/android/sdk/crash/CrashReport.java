/*
 * Holds the fields of one crash event: what happened, when, the stack trace, and the device, user
 * and session context it happened in. Only part of the fields have accessors; the rest are reached
 * directly.
 */
package com.tordenix.rum.android.sdk.crash;

public class CrashReport {
    public String name;
    public String title;
    public String message;
    public String type;

    /**
     * Boxed, so it can be null when not set, unlike duration, which defaults to 0.
     */
    public Long timestamp;

    /**
     * Backs both the duration and durationMillis accessor pairs, so both pairs read and write this
     * one value.
     */
    public long duration;

    public String stackTrace;

    public String source;

    public String locale;
    public String sessionId;

    public String userId;
    public String screenName;
    public String deviceModel;
    public String osVersion;

    public String appVersion;


    public String getName() {
        return name;
    }

    public void setDurationMillis(long durationMillis) {
        this.duration = durationMillis;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public long getDurationMillis() {
        return duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
