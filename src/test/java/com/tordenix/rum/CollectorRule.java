package com.tordenix.rum;

import static com.quarinia.haidaowang.TestSupport.waitFor;

import com.alibaba.fastjson.JSONObject;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.collector.Collector;

import org.junit.rules.ExternalResource;

import java.util.concurrent.TimeUnit;

/** Runs the collector stand-in on the port of the app's rum_endpoint setting for one test class. */
public class CollectorRule extends ExternalResource {
    public Collector collector;

    @Override
    protected void before() throws Throwable {
        collector = Collector.start(18087);
    }

    @Override
    protected void after() {
        collector.stop();
    }

    /**
     * Waits until the collector holds a span of the name whose attribute key has the value, sending
     * it the SDK's ended spans meanwhile; returns that span's attributes.
     */
    public JSONObject span(String name, String key, Object value) {
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            SdkContext.Holder.getInstance().tracerProvider.forceFlush().join(10, TimeUnit.SECONDS);
            found[0] = collector.spans.stream().filter(s -> name.equals(s.getString("name")))
                    .map(s -> s.getJSONObject("attributes")).filter(a -> value.equals(a.get(key)))
                    .findFirst().orElse(null);
            return found[0] != null;
        });
        return found[0];
    }
}
