/*
 * Deferred int write chosen by mode. Mode 0 stores the value in a Compose state and mode 1 removes
 * from a snapshot list. Any other mode sets the unread count of a MessageCenterUiViewModel.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanbevik.pindou.success.ui.MessageCenterUiViewModel;

import kotlin.jvm.functions.Function0;

public final class ValueSetter implements Function0 {
    public final int mode;
    public final int value;
    public final Object target;

    public ValueSetter(int value, MutableState target) {
        this.mode = 0;
        this.value = value;
        this.target = target;
    }

    public ValueSetter(Object target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                MutableState state = (MutableState) target;
                // The int is boxed to Integer because setValue takes an object.
                state.setValue(value);
                return UnitValue.INSTANCE;
            }
            case 1: {
                SnapshotStateList list = (SnapshotStateList) target;
                // With an int argument, Java picks the index overload, so this removes the element
                // at position value rather than one equal to it; an index out of range throws
                // IndexOutOfBoundsException.
                list.remove(value);
                return UnitValue.INSTANCE;
            }
            default: {
                // 写入 MessageCenterUiViewModel 的未读数状态
                MessageCenterUiViewModel vm = (MessageCenterUiViewModel) target;
                vm.getUnreadCount().setIntValue(value);
                return UnitValue.INSTANCE;
            }
        }
    }
}
