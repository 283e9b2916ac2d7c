/*
 * Holds two untracked composable lambdas created at class load, each under its own fixed key:
 * overlayLambda runs a ComposableLambdaDispatcher2 and contentLambda runs a ComposableLambda2.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {

    public static final ComposableLambda overlayLambda = ComposableLambdaKt.composableLambdaInstance(
            801554209, false, new ComposableLambdaDispatcher2(5)
    );

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            1091321874, false, new ComposableLambda2(20)
    );
}
