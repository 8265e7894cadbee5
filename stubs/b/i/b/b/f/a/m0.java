/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

import android.content.Context;

/** The ad SDK's feature flags. */
public final class m0 {
    public static final c0<Boolean> a3 = new c0<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
