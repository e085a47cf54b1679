/*
 * Single-method callback that the lock toggle handlers call through AppContext after saving a
 * change.
 */
package app.event;

public interface AppContextListener {
    void refreshItems();
}
