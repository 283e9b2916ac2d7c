/*
 * Holds three shared composable lambdas, created once at class initialisation, each with a fixed
 * key and tracking off: lambda1 wraps rn selector 15, and lambda2 and lambda3 wrap mn selectors 26
 * and 27.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder2 {
   public static final ComposableLambda lambda1;
   public static final ComposableLambda lambda2;
   public static final ComposableLambda lambda3;


   static {
      lambda1 = ComposableLambdaKt.composableLambdaInstance(-331563867, false, new rn(15));
      lambda2 = ComposableLambdaKt.composableLambdaInstance(-1152368886, false, new mn(26));
      lambda3 = ComposableLambdaKt.composableLambdaInstance(-1756542970, false, new mn(27));
   }
}
