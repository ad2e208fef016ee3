package unnamed;

import android.content.Context;

/**
 * Keeps the user's session for the process; the exit dialog stops its refresh.
 */
public class SessionManager {
    private static SessionManager instance;
    private SessionManager() {
    }

    /**
     * Synchronized, so threads racing on the first call all get the same instance.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null)
            instance = new SessionManager();
        return instance;
    }

    /**
     * Nothing in the app starts a session refresh, so there is none to stop.
     */
    public void stopRefresh() {
    }
}
