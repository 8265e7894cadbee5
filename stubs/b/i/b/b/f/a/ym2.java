/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

import b.i.b.b.d.b_2;

/** The ad service connection; it serves no ads. */
public final class ym2 {
    public void D2(cb adapterCreator) {
    }

    public void initialize() {
    }

    public void C6(String appId, b_2<?> listener) {
    }
}
