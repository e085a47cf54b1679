/*
 * Lazily builds one shared AppContext; getInstance is synchronized, so concurrent first calls
 * create only one instance.
 */
package app.event;

/**
 * Holds the one listener told when a lock changes elsewhere, so the app list on Home can refresh.
 */
public class AppContext {
    public static AppContext instance;
    public AppContextListener listener;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }
}
