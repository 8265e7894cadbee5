/* Stand-in for the fingerprint library, which no registry serves: only the members App.java calls; it reads no fingerprint. */
package b.a.a.a.a.q.a;

import android.content.Context;

/** The registry of fingerprint modules, one per process. */
public final class e {
    public static final e INSTANCE = new e();
    public static final c q = new c() {
    };

    public Context o;
    public f n;

    /** Registers a module. */
    public void d(f module) {
        n = module;
    }
}
