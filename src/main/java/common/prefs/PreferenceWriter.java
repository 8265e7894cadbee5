/*
 * Stores one boolean through apply, which updates memory at once and writes to disk later.
 */
package common.prefs;

import android.content.SharedPreferences;

public final class PreferenceWriter {
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
