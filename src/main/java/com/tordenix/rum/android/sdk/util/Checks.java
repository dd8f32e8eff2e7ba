/*
 * Null check that returns its argument, or throws NullPointerException carrying the given message.
 */
package com.tordenix.rum.android.sdk.util;

import java.util.Objects;

/** Argument checks. */
public class Checks {

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
