/*
 * Stand-in for a class of the volcengine mobile-security SDK (package ms.bz.bd.c.Pgl, not served by
 * Maven Central) that the SDK files kept in src/main/java/ms/bz/bd/c/Pgl need. Only the members those
 * files use are here.
 */
package ms.bz.bd.c.Pgl;

import android.util.SparseArray;

/**
 * Registry of the SDK's command handlers, keyed by command group.
 */
public final class pbly {
    public static final SparseArray<pgla> a = new SparseArray<>();

    private pbly() {
    }

    /** Handles one command of its group. */
    public abstract static class pgla {
        public abstract Object a(int command, long id, Object argument, String text) throws Exception;
    }
}
