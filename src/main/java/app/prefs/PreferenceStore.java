/*
 * Lazily builds one shared PreferenceStore over the private "sal_pref" preferences file, offering
 * boolean and long reads and boolean writes. MyApplication.instance must already be set before the
 * first getInstance call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanviza.applockv2.MyApplication;

public class PreferenceStore {
    public static PreferenceStore instance;
    public SharedPreferences prefs;

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public PreferenceStore() {
        prefs = MyApplication.instance.getSharedPreferences("sal_pref", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String id, boolean defValue) {
        return prefs.getBoolean(id, defValue);
    }

    public long getLong(String id, long defValue) {
        return prefs.getLong(id, defValue);
    }

    public void putBoolean(String id, boolean val) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later read sees the new value immediately.
        prefs.edit()
                .putBoolean(id, val)
                .apply();
    }

}
