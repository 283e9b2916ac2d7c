/*
 * Stand-in for a class of the volcengine mobile-security SDK (package ms.bz.bd.c.Pgl, not served by
 * Maven Central) that the SDK files kept in src/main/java/ms/bz/bd/c/Pgl need. Only the members those
 * files use are here.
 */
package ms.bz.bd.c.Pgl;

/**
 * Report settings: a is the report id (-1 while reporting is off), b the payload sent with it.
 */
public final class m0 {
    public long a;
    public Object b;
}
