/*
 * Receives parsed events of five kinds (long task, view, action, resource and exception), each as
 * an event map together with the view attribute map sent with its batch.
 */
package com.tordenix.rum.android.sdk.bridge;

import java.util.Map;

public interface EventSink {
    void onLongTask(Map<String, Object> eventMap, Map<String, String> view);

    void onView(Map<String, Object> eventMap, Map<String, String> view);

    void onAction(Map<String, Object> eventMap, Map<String, String> view);

    void onResource(Map<String, Object> eventMap, Map<String, String> view);

    void onException(Map<String, Object> eventMap, Map<String, String> view);
}
