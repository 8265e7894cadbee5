/* Stand-in for the mobile-ads SDK, which no registry serves: only the members App.java calls, doing no ad work. */
package b.i.b.b.f.a;

/** Holds the flag reader. */
public final class ql2 {
    public static final ql2 j = new ql2();
    public final Flags f = new Flags();

    /** Reads a flag: the stand-in has no remote values, so each flag keeps its default. */
    public static final class Flags {
        public <T> T a(c0<T> flag) {
            return flag.a;
        }
    }
}
