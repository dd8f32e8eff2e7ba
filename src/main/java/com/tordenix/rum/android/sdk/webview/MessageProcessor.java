/*
 * Receives event batches from a web page's JavaScript bridge and forwards them to an event sink.
 * onEvent only logs the payload and hands the raw string to the executor, so parsing and dispatch
 * run wherever that executor runs and not on the bridge call thread. sendEvent parses the JSON
 * into a bean that holds an event list and a view attribute map. It drops the whole batch if
 * either is missing or empty, then routes each event by its event_type. onGetConfig only logs the
 * request and sends nothing back.
 */
package com.tordenix.rum.android.sdk.webview;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tordenix.rum.android.sdk.bridge.BridgeListener;
import com.tordenix.rum.android.sdk.bridge.EventExecutor;
import com.tordenix.rum.android.sdk.bridge.EventSink;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.capture.webview.model.JsBridgeRequestDataBean;

import java.util.ArrayList;
import java.util.Map;

public class MessageProcessor implements BridgeListener {

    public static final String TAG = "WebView [MessageProcessor]";

    /**
     * Put into every log line to tell apart messages from different processors.
     */
    public final String identity;
    public final EventSink eventSink;
    public final EventExecutor executor;

    public MessageProcessor(EventSink eventSink, EventExecutor executor, String identity) {
        this.eventSink = eventSink; // this.eventSink 表示事件的接收器，用于处理事件的分发
        this.executor = executor;
        this.identity = identity;
    }

    // 获取配置的回调
    @JavascriptInterface
    @Override
    public void onGetConfig(String callbackId) {
        Logger.d(TAG, "<processGetConfig> identity: %s, callbackId: %s", identity, callbackId);
    }

    /**
     * 将h5的event发送出去
     */
    @JavascriptInterface
    @Override
    public void onEvent(final String data) {
        // toJSONString on a String quotes and escapes it, so the raw payload is logged as one JSON
        // string literal.
        Logger.d(TAG, "<processEvent> identity: %s, data: %s", identity, JSON.toJSONString(data));
        // The bridge call returns once the task is handed over; parsing happens later on the
        // executor.
        executor.execute(() -> sendEvent(data));
    }

    /**
     * 解析h5传递过来的数据，并发送给eventSink
     */
    public final void sendEvent(String h5Data) {
        Logger.d(TAG, "<sendEvent> start, identity: %s, data: %s", identity, JSON.toJSONString(h5Data));

        // 解析H5-JavaScript 桥接中的事件数据到Java
        if (h5Data == null || h5Data.isEmpty()) {
            Logger.e(TAG, "<sendEvent> h5 data is empty");
            return;
        }
        JsBridgeRequestDataBean h5 ;
        try {
            //h5的数据类型与JsBridgeRequestDataBean类型组装好了，进行解析拿到使用JsBridgeRequestDataBean封装好的数据
            h5 = JSONObject.parseObject(h5Data, JsBridgeRequestDataBean.class);
        } catch (Exception e) {
            Logger.e(TAG, "<sendEvent> failed to parse h5 data: %s", e.getMessage());
            return;
        }

        // The parse can still give null without throwing, so the result is checked again.
        if (h5 == null) {
            Logger.e(TAG, "<sendEvent> h5 data is empty after parsing, identity: %s", identity);
            return;
        }
        //获取具体内容
        ArrayList<Map<String, Object>> events = h5.getEvents();
        if (events == null || events.isEmpty()) {
            Logger.e(TAG, "<sendEvent> h5 events is empty, identity: %s", identity);
            return ;
        }
        Map<String, String> view = h5.getView();
        // Rejects the batch even when events are present, since every event is dispatched with
        // this same map.
        if (view == null || view.isEmpty()) {
            Logger.e(TAG, "<sendEvent> h5 View is empty, identity: %s", identity);
            return ;

        }
        // One bad event does not stop the loop, because processEventByType logs and returns on bad
        // input and catches sink exceptions itself.
        for (Map<String, Object> event : events) {
            processEventByType(event, view);
        }


    }

    /**
     * 根据事件的type进行分类
     * @param eventMap 具体内容
     * @param view  view属性
     */
    public final void processEventByType(Map<String, Object> eventMap, Map<String, String> view) {
        // An event that lacks the key is skipped here; one that maps the key to null is skipped
        // just below.
        if (eventMap == null || !eventMap.containsKey("event_type")) {
            Logger.e(TAG, "<processEventByType> event or event_type is null, identity: %s", identity);
            return;
        }



        Object typeValue = eventMap.get("event_type");
        // Non-string values are compared by their toString text.
        String type = typeValue == null ? null : typeValue.toString();
        if (type == null) {
            Logger.e(TAG, "<processEventByType> the event type is null, identity: %s", identity);
            return;
        }
        try {
            // Matching is exact and case-sensitive, so "View" or "long_task" fall to the default
            // branch and are only logged.
            switch (type) {
                case "action" :
                    eventSink.onAction(eventMap, view);
                    break;

                case "view" :
                    eventSink.onView(eventMap, view);
                    break;

                case "resource":
                    eventSink.onResource(eventMap, view);
                    break;

                case "longtask":
                    eventSink.onLongTask(eventMap, view);
                    break;

                case "exception":
                    eventSink.onException(eventMap, view);
                    break;
                default:
                    Logger.e(TAG, "<processEventByType> the event type is not supported. event_type: %s, identity: %s", type, identity);
            }
        } catch (Exception e) {
            // The failure is logged with the whole event serialized, and the caller's loop goes on
            // to the next event.
            Logger.e(TAG, "<processEventByType> error processing, identity: %s, error: %s, event: %s", identity, e.getMessage(),
                    JSON.toJSONString(eventMap));
        }
    }

}
