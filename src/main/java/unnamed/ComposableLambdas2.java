/*
 * Holds nine shared composable lambdas, each built once when the class is first loaded by wrapping
 * a numbered ComposableLambdas or LambdaDispatcher instance under a fixed integer key. The false
 * argument is the tracked flag. Because the fields are static finals, every caller gets the same
 * ComposableLambda for each slot.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas2 {
    /**
     * The key and the wrapped instance go together. Changing the number passed to
     * ComposableLambdas or LambdaDispatcher changes what this slot wraps, while the key stays the
     * same.
     */
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(1361465514, false, new ComposableLambdas(17));
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-1249117220, false, new LambdaDispatcher(11));
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(-1067555733, false, new ComposableLambdas(18));
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(911918095, false, new ComposableLambdas(19));
    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(-847734769, false, new ComposableLambdas(20));
    public static final ComposableLambda lambdaSix = ComposableLambdaKt.composableLambdaInstance(-180352879, false, new ComposableLambdas(21));
    public static final ComposableLambda lambdaSeven = ComposableLambdaKt.composableLambdaInstance(1734422102, false, new LambdaDispatcher(12));
    public static final ComposableLambda lambdaEight = ComposableLambdaKt.composableLambdaInstance(-79370601, false, new LambdaDispatcher(13));
    public static final ComposableLambda lambdaNine = ComposableLambdaKt.composableLambdaInstance(856735993, false, new ComposableLambdas(22));
}
