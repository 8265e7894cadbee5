/*
 * Reads and writes one string set under a single preferences key; every change rewrites the whole
 * set.
 */
package app.files.manager.main.core.helpers;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of file paths kept in the settings; renames and deletes keep it up to date.
 */
public final class FileStore {
    private static final String KEY = "stored_paths";
    public final SharedPreferences prefs;

    public FileStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * A copy; the store changes only through setStoredPaths.
     */
    public Set<String> getStoredPaths() {
        return new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
    }

    public void setStoredPaths(Set<String> paths) {
        // apply writes in the background, but reads in this process see the new set at once.
        prefs.edit().putStringSet(KEY, paths).apply();
    }

    public void removePath(String path) {
        // A path that is not in the set still causes a rewrite, which leaves the set unchanged.
        Set<String> paths = getStoredPaths();
        paths.remove(path);
        setStoredPaths(paths);
    }

    public void clear() {
        prefs.edit().remove(KEY).apply();
    }
}
