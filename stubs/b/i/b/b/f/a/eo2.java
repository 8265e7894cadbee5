/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

import android.content.Context;

/** The initialization status listener. */
public final class eo2 {
    public final fo2 a;
    public final Context b;

    public eo2(fo2 a, Context b) {
        this.a = a;
        this.b = b;
    }
}
