/*
 * Stand-in for a class of the volcengine mobile-security SDK (package ms.bz.bd.c.Pgl, not served by
 * Maven Central) that the SDK files kept in src/main/java/ms/bz/bd/c/Pgl need. Only the members those
 * files use are here.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

/**
 * The SDK's environment: b is the current one (null until the SDK is set up), a its context.
 */
public final class pblv {
    public static pblv b;

    public Context a;
}
