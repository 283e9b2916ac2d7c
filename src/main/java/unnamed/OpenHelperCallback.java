/*
 * A one-argument function chosen by variant. Variant 0 forwards the flag and a
 * SupportSQLiteDatabase to AutoClosingSupportSQLiteDatabase.t. Any other variant ignores its
 * Integer argument's value and returns 36 when the flag is set, otherwise 28.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

public final class OpenHelperCallback implements Function1 {
    public final int variant;
    public final boolean enabled;

    public OpenHelperCallback(boolean z, int i) {
        this.variant = i;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.t(this.enabled, (SupportSQLiteDatabase) obj);
            default:
                ((Integer) obj).intValue();
                return this.enabled ? 36 : 28;
        }
    }
}
