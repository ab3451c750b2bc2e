// Stand-in for the MoEngage SDK's analytics helper (the user session and its traffic source); the
// tree calls it analytics.AnalyticsHelper. Not served. One per process; the session lives in
// memory.
package analytics;

import android.content.Context;

import java.util.UUID;

import logging.Logger2;
import model.Session;
import model.SessionSource;

public class AnalyticsHelper {

    // whether a session's last interaction is older than the inactivity limit
    public static class SessionHelper {
        public boolean isSessionExpired(long lastInteractionTime, long sessionInactiveTime, long now) {
            return lastInteractionTime + sessionInactiveTime < now;
        }
    }

    private static AnalyticsHelper instance;

    public final SessionHelper sessionHelper = new SessionHelper();

    // set once the first session's traffic source has been read
    public boolean isSourceProcessed;

    public Session session;

    private AnalyticsHelper() {
    }

    public static AnalyticsHelper getInstance(Context context) {
        synchronized (AnalyticsHelper.class) {
            if (instance == null) {
                instance = new AnalyticsHelper();
            }
            return instance;
        }
    }

    public Session startNewSession(Context context, SessionSource source) {
        Session newSession = new Session();
        newSession.sessionId = UUID.randomUUID().toString();
        newSession.startTime = String.valueOf(System.currentTimeMillis());
        newSession.source = source;
        newSession.lastInteractionTime = System.currentTimeMillis();
        session = newSession;
        isSourceProcessed = true;
        Logger2.log("Core_AnalyticsHelper startNewSession() : " + newSession.sessionId);
        return newSession;
    }
}
