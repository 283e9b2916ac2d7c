/*
 * One Function1 class whose variant selects one of three behaviors using the stored target and
 * integer argument. Variant 0 passes the target list, the argument and the input list to
 * AmbiguousColumnResolver.a. Variant 1 clips the input string with StringUtils.clip and the
 * argument, then hands the result to a target callback. Any other variant loads a sound resource
 * into the given SoundPool.
 */
package unnamed;

import android.content.Context;
import android.media.SoundPool;

import androidx.room.AmbiguousColumnResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class DispatchingFunction implements Function1 {
    public final int variant;
    public final int argument;
    public final Object target;

    public DispatchingFunction(Object obj, int i, int i2) {
        this.variant = i2;
        this.target = obj;
        this.argument = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AmbiguousColumnResolver.a((ArrayList) this.target, this.argument, (List) obj);
            case 1:
                Function1 function1 = (Function1) this.target;
                String str = (String) obj;
                Objects.requireNonNull(str);
                function1.invoke(StringUtils.clip(this.argument, str));
                return UnitResult.INSTANCE;
            default:
                Context context = (Context) this.target;
                SoundPool soundPool = (SoundPool) obj;
                Objects.requireNonNull(soundPool);
                // SoundPool.load returns a sound id, which is boxed here. The resource id is the
                // stored argument, the priority passed is 1, and the target's application context
                // is used rather than the target context itself.
                return Integer.valueOf(soundPool.load(context.getApplicationContext(), this.argument, 1));
        }
    }
}
