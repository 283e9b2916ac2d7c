/*
 * Holds five composable lambda singletons, each built once when the class loads. Each has its own
 * fixed integer key, the tracked flag false, and a body object from LambdaDispatcher or
 * ComposableLambdaSet chosen by the constructor argument.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas3 {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1514917682, false, new LambdaDispatcher(21));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1955679001, false, new ComposableLambdaSet(3));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-180988642, false, new ComposableLambdaSet(4));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1457759797, false, new ComposableLambdaSet(5));
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-188337716, false, new ComposableLambdaSet(6));
}
