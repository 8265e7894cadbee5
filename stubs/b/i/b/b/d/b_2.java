/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.d;

/** Wraps an object handed to the ad service. */
public final class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
