/*
 * Mutable holder for one app's list entry: its icon, name, package, lock flag, and sort and group
 * fields. It starts with empty strings and unlocked.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public boolean locked;
    public String packageName;
    public Drawable icon;
    public String appName;
    public int sortOrder;
    public boolean firstInGroup;

    public AppInfo() {
        this.packageName = "";
        this.appName = "";
        this.locked = false;
    }

}
