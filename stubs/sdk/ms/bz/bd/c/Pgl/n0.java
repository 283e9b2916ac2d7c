/*
 * Stand-in for a class of the volcengine mobile-security SDK (package ms.bz.bd.c.Pgl, not served by
 * Maven Central) that the SDK files kept in src/main/java/ms/bz/bd/c/Pgl need. Only the members those
 * files use are here.
 */
package ms.bz.bd.c.Pgl;

public final class n0 {
    private n0() {
    }

    /** Receives one report message. */
    public interface pgla {
        void a(String message);
    }
}
