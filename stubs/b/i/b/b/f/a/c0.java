/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

/** A feature flag with its default value. */
public final class c0<T> {
    public final T a;

    public c0(T a) {
        this.a = a;
    }
}
