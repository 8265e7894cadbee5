/*
 * Keeps one application context in a static field, so code that has no context of its own can
 * reach one.
 */
package app;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. App replaces it on each
 * onCreate.
 */
public final class ContextHolder {
    public static ContextHolder instance;
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
