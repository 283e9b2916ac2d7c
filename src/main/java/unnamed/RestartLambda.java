package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that Compose calls to run a composable again with the arguments captured on the
 * first call. Kind 3 is PrivacyAgreementDialog with its four callbacks.
 */
public final class RestartLambda implements Function2 {
    public final Object first;
    public final Function second;
    public final Object third;
    public final Object fourth;
    public final int changedFlags;
    public final int kind;

    public RestartLambda(Object obj, Function function, Object obj2, Object obj3, int i, int i2) {
        this.first = obj;
        this.second = function;
        this.third = obj2;
        this.fourth = obj3;
        this.changedFlags = i;
        this.kind = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Flags come from the stored changedFlags with bit 0 set, and obj2 is never read.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PrivacyAgreementDialogKt.PrivacyAgreementDialog((Function0) this.first, (Function0) this.second,
                (Function0) this.third, (Function0) this.fourth, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
