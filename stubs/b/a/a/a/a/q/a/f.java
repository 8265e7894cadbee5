/* Stand-in for the fingerprint library, which no registry serves: only the members App.java calls; it reads no fingerprint. */
package b.a.a.a.a.q.a;

/** A fingerprint module. */
public interface f {
}
