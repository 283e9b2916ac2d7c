/*
 * Function0 that writes one fixed value, selected by kind, into a captured MutableState. The state
 * must hold a type matching that kind's value. Kinds 0, 1, 7 and 21 to 27 write false; 2, 3 and 16
 * write true; 4, 15 and 18 to 20 write null; 5 and 17 write an empty string. Kind 6 advances a
 * sort order, 8 to 10 and 28 write fixed strings, and 11 to 14 write filter types. Any other kind,
 * including a negative one, writes "avatar".
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {
    public final int kind;
    public final MutableState $this_apply;

    public StateSetter(int i, MutableState $this_apply) {
        this.kind = i;
        this.$this_apply = $this_apply;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 1:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 2:
                this.$this_apply.setValue(true);
                return UnitValue.INSTANCE;
            case 3:
                this.$this_apply.setValue(true);
                return UnitValue.INSTANCE;
            case 4:
                this.$this_apply.setValue(null);
                return UnitValue.INSTANCE;
            case 5:
                this.$this_apply.setValue("");
                return UnitValue.INSTANCE;
            case 6:
                // Kind 6 maps the current value's ordinal to the next value: 0 to STOCK_ASC, 1 to
                // STOCK_DESC, 2 to RECENT_UPDATED and 3 to CODE_ASC. Example: a current ordinal of
                // 1 stores STOCK_DESC. The state must hold a non-null SortOrder.
                MutableState mutableState = this.$this_apply;
                int ordinal = ((SortOrder) mutableState.getValue()).ordinal();
                // An ordinal above 3 calls throwUnsupportedState and leaves the state unchanged.
                if (ordinal > 3) {
                    SmartRefreshDefaults.throwUnsupportedState();
                    return null;
                }
                SortOrder sortOrder = ordinal == 0 ? SortOrder.STOCK_ASC : ordinal == 1 ? SortOrder.STOCK_DESC : ordinal == 2 ? SortOrder.RECENT_UPDATED : SortOrder.CODE_ASC;
                mutableState.setValue(sortOrder);
                return UnitValue.INSTANCE;
            case 7:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 8:
                // Kinds 8, 9 and 10 write the strings "inbound", "outbound" and "audit".
                this.$this_apply.setValue("inbound");
                return UnitValue.INSTANCE;
            case 9:
                this.$this_apply.setValue("outbound");
                return UnitValue.INSTANCE;
            case 10:
                this.$this_apply.setValue("audit");
                return UnitValue.INSTANCE;
            case 11:
                // Kinds 11 to 14 write HEALTHY, ALL, LOW and CRITICAL in that order.
                this.$this_apply.setValue(FilterType.HEALTHY);
                return UnitValue.INSTANCE;
            case 12:
                this.$this_apply.setValue(FilterType.ALL);
                return UnitValue.INSTANCE;
            case 13:
                this.$this_apply.setValue(FilterType.LOW);
                return UnitValue.INSTANCE;
            case 14:
                this.$this_apply.setValue(FilterType.CRITICAL);
                return UnitValue.INSTANCE;
            case 15:
                this.$this_apply.setValue(null);
                return UnitValue.INSTANCE;
            case 16:
                this.$this_apply.setValue(true);
                return UnitValue.INSTANCE;
            case 17:
                this.$this_apply.setValue("");
                return UnitValue.INSTANCE;
            case 18:
                this.$this_apply.setValue(null);
                return UnitValue.INSTANCE;
            case 19:
                this.$this_apply.setValue(null);
                return UnitValue.INSTANCE;
            case 20:
                this.$this_apply.setValue(null);
                return UnitValue.INSTANCE;
            case 21:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 22:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 23:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 24:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 25:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 26:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 27:
                this.$this_apply.setValue(false);
                return UnitValue.INSTANCE;
            case 28:
                // Kind 28 writes "app"; the default branch below writes "avatar".
                this.$this_apply.setValue("app");
                return UnitValue.INSTANCE;
            default:
                this.$this_apply.setValue("avatar");
                return UnitValue.INSTANCE;
        }
    }
}
