/*
 * Creates two shared composable lambdas at class load, each wrapping a numbered instance under a
 * fixed key with the tracked flag off, so callers reuse one instance each.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(212681233, false, new ComposableLambdaHolder(8));
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(1889878959, false, new ComposableSingletonLambda(18));
}
