/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

/** The initialization status used when the ad service is unavailable. */
public final class go2 {
    public final fo2 a;

    public go2(fo2 a) {
        this.a = a;
    }
}
