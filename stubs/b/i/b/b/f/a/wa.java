/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

import android.content.Context;

/** The ad SDK's shared setup. */
public final class wa {
    public static wa b;

    public void a(Context context, String appId) {
    }
}
