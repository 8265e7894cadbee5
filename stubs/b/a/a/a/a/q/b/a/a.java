/* Stand-in for the fingerprint library, which no registry serves: only the members App.java calls; it reads no fingerprint. */
package b.a.a.a.a.q.b.a;

import android.content.Context;

import b.a.a.a.a.q.a.c;
import b.a.a.a.a.q.a.f;

/** The module for the platform's fingerprint reader. */
public final class a implements f {
    public final Context context;
    public final c logger;

    public a(Context context, c logger) {
        this.context = context;
        this.logger = logger;
    }
}
