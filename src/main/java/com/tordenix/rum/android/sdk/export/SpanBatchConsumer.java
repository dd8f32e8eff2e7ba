/*
 * Receives a batch of finished span data as one ArrayList.
 */
package com.tordenix.rum.android.sdk.export;

import io.opentelemetry.sdk.trace.data.SpanData;

import java.util.ArrayList;

public interface SpanBatchConsumer {
    void accept(ArrayList<SpanData> spans);
}
