/*
 * Plain holder for one bridge message; the getters return the public fields as they are, so an
 * unset events list or view map reads as null.
 */
package com.tordenix.rum.capture.webview.model;

import java.util.ArrayList;
import java.util.Map;

/** A message of the H5 bridge: {"events":[{"event_type":..., ...}], "view":{...}}. */
public class JsBridgeRequestDataBean {
    public ArrayList<Map<String, Object>> events;
    public Map<String, String> view;

    public ArrayList<Map<String, Object>> getEvents() {
        return events;
    }

    public Map<String, String> getView() {
        return view;
    }
}
