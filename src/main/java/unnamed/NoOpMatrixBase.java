/*
 * Abstract subclass of pgla that adds two static methods and one instance method, each with an
 * empty body.
 */
package unnamed;

import com.volcengine.mobsecBiz.matrix.pgla;

public abstract class NoOpMatrixBase extends pgla {
    public static final void emptyStaticHook() {
    }

    public static final void emptyStaticCallback() {
    }

    public strictfp void emptyInstanceHook() {
    }
}
