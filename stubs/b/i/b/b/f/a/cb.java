/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

/** The adapter creator handed to the ad service. */
public final class cb {
}
