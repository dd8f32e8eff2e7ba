package com.tordenix.rum.android.sdk.session;

/** The RUM session id: the stored one at start, then the one each config answer gives. */
public class SessionManager {

    public static volatile String sessionId;

    public static void restoreSessionId(String id) {
        sessionId = id;
    }

    public static void updateSessionId(String id) {
        sessionId = id;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
