/*
 * Calls a span exporter's export method with an empty batch on one static background thread, first
 * at once and then repeatedly, until stop() shuts that thread down. The executor is a static
 * field, so every start and stop acts on the same schedule. Each start adds another task to it,
 * and stop cancels them all.
 */
package com.tordenix.rum.android.sdk.export2;

import com.tordenix.rum.android.sdk.log.Logger;

import io.opentelemetry.sdk.trace.export.SpanExporter;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExportScheduler {
    public static ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static String TAG ="ReadExportScheduler";

    public static void startPeriodicExport(SpanExporter spanExporter) {

        if (spanExporter == null) {
            Logger.error(TAG , "SpanExporter is null, cannot start scheduler.");
            return;
        }

        // Errors are caught inside the task because an uncaught exception would cancel every later
        // run of a fixed-delay task.
        Runnable task = () -> {
            try {
                spanExporter.export(new ArrayList<>());
            } catch (Exception e) {
                Logger.error(TAG , "ReadExportScheduler error "+e.getMessage());
            }
        };

        // A stopped executor cannot be reused, so a start after stop() gets a new one.
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // A delay of zero runs the first export at once. With a fixed delay, the one second is
        // counted from the end of each run, so one run never overlaps the next.
        scheduler.scheduleWithFixedDelay(task, 0, 1, TimeUnit.SECONDS);

    }

    public static void stop() {
        if (!scheduler.isShutdown()) {
            // Interrupts a running export; a later startPeriodicExport makes a new executor.
            scheduler.shutdownNow();
            Logger.debug(TAG , "ReadExportScheduler stopped and resources released.");
        }
    }
}
