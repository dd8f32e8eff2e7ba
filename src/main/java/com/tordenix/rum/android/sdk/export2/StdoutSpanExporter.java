/*
 * Turns each exported span into one multi-line text block and writes it to the log at info level,
 * with one log call per span. The block gives the name, ids, kind, start time and duration, then
 * the resource attributes, the span attributes and each event with its own attributes. Nothing is
 * buffered, so flush and shutdown have no work and report success.
 */
package com.tordenix.rum.android.sdk.export2;

import com.tordenix.rum.android.sdk.log.Logger;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.data.EventData;
import io.opentelemetry.sdk.trace.data.SpanData;
import io.opentelemetry.sdk.trace.export.SpanExporter;

import java.util.Collection;
import java.util.List;

/** Simple Span exporter implementation which writes a readable dump of each span to the log */
public class StdoutSpanExporter implements SpanExporter {

    public static final String LOG_TAG = "AlibabaCloudStdoutSpanExporter";
    /**
     * A carriage return plus line feed ends every line of the block.
     */
    public static final String NEWLINE = "\r\n";

    public static StdoutSpanExporter create() {
        return new StdoutSpanExporter();
    }

    @Override
    public CompletableResultCode export(Collection<SpanData> spans) {

        for (SpanData spandata : spans) {
            // A new builder for each span keeps every span in its own log entry.
            StringBuilder b = new StringBuilder();
            b.append("");
            b.append(NEWLINE);
            b.append("__________________");
            b.append(NEWLINE);
            b.append("Span ");
            b.append(spandata.getName());
            b.append(NEWLINE);
            b.append("TraceId: ");
            b.append(spandata.getTraceId());
            b.append(NEWLINE);
            b.append("SpanId: ");
            b.append(spandata.getSpanId());
            b.append(NEWLINE);
            b.append("Span Kind: ");
            b.append(spandata.getKind().name());
            b.append(NEWLINE);
            b.append("ParentSpanId: ");
            b.append(spandata.getParentSpanId());
            b.append(NEWLINE);
            b.append("Start: ");
            // The start is printed as raw epoch nanoseconds, with no conversion.
            b.append(spandata.getStartEpochNanos());
            b.append(NEWLINE);
            b.append("Duration: ");
            // Dividing nanoseconds by 1000 gives microseconds. For example, a span from 5,000,000
            // to 7,500,000 ns prints 2500.
            b.append((spandata.getEndEpochNanos() - spandata.getStartEpochNanos()) / 1000);
            b.append(NEWLINE);

            // Resource attributes are printed as one indented "key: value" line each, inside
            // braces. The braces still appear when there are none.
            final Attributes resource = spandata.getResource().getAttributes();
            b.append("Resource: {");
            b.append(NEWLINE);
            if (resource != null) {
                resource.forEach(
                        (k, v) -> {
                            b.append("    ");
                            b.append(k.getKey());
                            b.append(": ");
                            b.append(v);
                            b.append(NEWLINE);
                        });
            }
            b.append("}");
            b.append(NEWLINE);

            // Span attributes use the same layout as the resource block.
            final Attributes attributes = spandata.getAttributes();
            b.append("Attributes: {");
            b.append(NEWLINE);
            if (attributes != null) {
                attributes.forEach(
                        (k, v) -> {
                            b.append("    ");
                            b.append(k.getKey());
                            b.append(": ");
                            b.append(v);
                            b.append(NEWLINE);
                        });
            }
            b.append("}");
            b.append(NEWLINE);

            final List<EventData> events = spandata.getEvents();
            b.append("Events: {");
            b.append(NEWLINE);
            // Each event prints its name and epoch-nanosecond time, indented by four spaces. An
            // empty event list leaves only the braces.
            for (EventData event : events) {
                b.append("    ");
                b.append(event.getName());
                b.append(NEWLINE);
                b.append("    Time: ");
                b.append(event.getEpochNanos());
                b.append(NEWLINE);

                final Attributes eventattrs = event.getAttributes();
                b.append("    Attributes: {");
                b.append(NEWLINE);

                if (eventattrs != null) {
                    eventattrs.forEach(
                            (k, v) -> {
                                // Event attributes are indented further than the event lines, so
                                // they read as nested under their event.
                                b.append("                    ");
                                b.append(k.getKey());
                                b.append(": ");
                                b.append(v);
                                b.append(NEWLINE);
                            });
                }
                b.append("    }");
                b.append(NEWLINE);
            }
            b.append("}");
            b.append(NEWLINE);
            b.append("------------------");
            b.append(NEWLINE);
            // The whole block for one span goes out in a single info call under LOG_TAG.
            Logger.info(LOG_TAG, b.toString());
        }

        // Reports success even for an empty collection, which logs nothing.
        return CompletableResultCode.ofSuccess();
    }

    @Override
    public CompletableResultCode flush() {
        return CompletableResultCode.ofSuccess();
    }

    @Override
    public CompletableResultCode shutdown() {
        return CompletableResultCode.ofSuccess();
    }
}
