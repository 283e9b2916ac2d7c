/*
 * Holds one untracked composable lambda, created once at class load, whose body is a
 * ComposableLambdaDispatcher4 built from 12.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableIcons {

    public static final ComposableLambda lambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -996199195,
                    false,
                    new ComposableLambdaDispatcher4(12)
            );
}
