/*
 * Restart lambda for ProfileRecordScreens.WorkListScreenFrame: it keeps the call's arguments and
 * both flag words, and each time Compose invokes it with a Composer it repeats the call with them.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListComposableLambda implements Function2 {
    public final LazyListState listState;
    public final String subtitle;
    public final boolean enabled;
    public final Function1 content;
    public final Modifier modifier;
    public final String title;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public LazyListComposableLambda(String str, boolean z, String str2, Function0 function0, LazyListState lazyListState, Modifier modifier, Function1 function1, int i, int i2) {
        this.title = str;
        this.enabled = z;
        this.subtitle = str2;
        this.onClick = function0;
        this.listState = lazyListState;
        this.modifier = modifier;
        this.content = function1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored changed flags before updateChangedFlags, so the repeated
        // call carries that bit whatever was captured; defaultFlags is passed on unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProfileRecordScreens.WorkListScreenFrame(this.title, this.enabled, this.subtitle, this.onClick, this.listState, this.modifier, this.content, composer, updateChangedFlags, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
