package com.tordenix.rum.capture.view;

import com.tordenix.rum.android.sdk.core.SdkContext;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The open views. A view is a "view" span from its start (the screen shows) to its stop (it
 * hides), with its name, type, id and the load time reported for its id before it started.
 */
public class ViewManager {

    private static final ViewManager INSTANCE = new ViewManager();

    public final Map<String, Long> loadTimes = new ConcurrentHashMap<>();
    public final Map<String, Span> openViews = new ConcurrentHashMap<>();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the load time (ms) until the view with this id starts. */
    public void onViewLoaded(String id, long durationMs) {
        loadTimes.put(id, durationMs);
    }

    public void startView(String name, String type, String id) {
        SpanBuilder view = SdkContext.Holder.getInstance().getTracer().spanBuilder("view")
                .setAttribute("view.name", name)
                .setAttribute("view.type", type)
                .setAttribute("view.id", id);
        Long loadTime = loadTimes.remove(id);
        if (loadTime != null) {
            view.setAttribute("view.load_time", loadTime);
        }
        openViews.put(id, view.startSpan());
    }

    public void stopView(String id) {
        Span view = openViews.remove(id);
        if (view != null) {
            view.end();
        }
    }
}
