/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

import android.content.Context;

/** The ad settings manager, one per process. */
public final class fo2 {
    private static final fo2 instance = new fo2();

    public final Object b_4 = new Object();
    public boolean d;
    public boolean e;
    public ym2 c;
    public go2 h;

    public static fo2 c() {
        return instance;
    }

    /** Connects to the ad service. */
    public void b(Context context) {
        if (c == null) {
            c = new ym2();
        }
    }

    /** The SDK version. */
    public String a() {
        return "0.0.0";
    }
}
