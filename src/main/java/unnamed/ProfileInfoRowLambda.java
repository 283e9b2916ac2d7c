/*
 * Restartable composable body that stores the arguments of one profileInfoRow call and replays it
 * when Compose invokes it with a Composer, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileInfoRowLambda implements Function2 {
    public final int changed;
    public final int icon;
    public final int changed1;
    public final long color;
    public final String subtitle;
    public final String title;
    public final String value;
    public final Function0 onClick;

    /**
     * value1 is stored as subtitle and value2 as title, and invoke passes them in that same order,
     * so the two strings keep their positions end to end.
     */
    public ProfileInfoRowLambda(int icon, String value1, String value2, long value3, String value4, Function0 value5, int value6, int value7) {
        this.icon = icon;
        this.subtitle = value1;
        this.title = value2;
        this.color = value3;
        this.value = value4;
        this.onClick = value5;
        this.changed = value6;
        this.changed1 = value7;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Setting the lowest bit (value 1) of the stored mask forces the replayed call to run
        // instead of skipping; changed1 is passed through untouched.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileScreensKt.profileInfoRow(this.icon, this.subtitle, this.title, this.color, this.value, this.onClick, composer, flags, this.changed1);
        return UnitValue.INSTANCE;
    }
}
