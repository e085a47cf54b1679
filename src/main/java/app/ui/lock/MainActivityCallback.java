/*
 * Wraps a MainActivity reference so it can be passed where a HostActivity is expected; it adds no
 * behavior.
 */
package app.ui.lock;

import com.lanviza.applockv2.ui.activity.MainActivity;

import app.rating.HostActivity;

public class MainActivityCallback implements HostActivity {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
