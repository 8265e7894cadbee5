/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.c.i;

import android.util.Log;

/** Ad SDK logger. */
public final class j {
    public static void V2(String message) {
        Log.i("Ads", message);
    }

    public static void H2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
