/*
 * Answers a yes/no question about a Lottie composition result by reading its b and c values;
 * caseIndex picks the test. Case 0 is true when either is non-null, case 1 when c is, case 2 when
 * neither is, and any other index when b is.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LottieResultStateCheck extends LambdaBase implements Function0 {

    public final  int caseIndex;

    public  final  com.airbnb.lottie.compose.LottieCompositionResultImpl compositionResult;

    public LottieResultStateCheck(com.airbnb.lottie.compose.LottieCompositionResultImpl compositionResult , int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.compositionResult = compositionResult;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0 : {
                // The boolean is autoboxed to Boolean to fit Function0's Object return.
                return (compositionResult.b.getValue() != null
                            || compositionResult.c.getValue() != null);
            }

            case 1 : {
                return compositionResult.c.getValue() != null;
            }

            case 2 : {
                return (compositionResult.b.getValue() == null
                        && compositionResult.c.getValue() == null);
            }

            default : {
                return compositionResult.b.getValue() != null;
            }
        }
    }
}
