package com.tordenix.rum.android.sdk.bridge;

import java.util.concurrent.Executor;

/** Where bridge messages are parsed and dispatched, off the thread that received them. */
public interface EventExecutor extends Executor {
}
