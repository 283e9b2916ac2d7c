/*
 * Serves three Compose callbacks, selected by kind, reusing five generic fields whose types differ
 * per kind. So the casts in invoke must match what the constructor stored. Kind 0 updates the
 * editor's selected code and shows a toast. Kind 1 attaches a lifecycle observer and returns the
 * disposal object. Any other kind delegates a navigation back stack entry to NavControllerImpl.o.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.internal.NavControllerImpl;

import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.ui.EditorViewModel;
import com.lanbevik.pindou.success.ui.MainScreenKt$BeadInventoryEntryCard$lambda$681$lambda$680$$inlined$onDispose$1;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeCallbacks implements Function1 {
    /**
     * Field names do not describe their contents in kinds 1 and 2; the casts in invoke show each
     * slot's real type.
     */
    public final int kind;
    public final Object $context;
    public final Object $primaryColor;
    public final Object $activity;
    public final boolean $paidMembershipSwitch;
    public final Object $permissionLauncher;

    /**
     * Takes kind from the caller and stores owner, data, context and item in the $context,
     * $primaryColor, $activity and $permissionLauncher slots.
     */
    public ComposeCallbacks(Object owner, boolean flag, Object data, Context context, Object item, int i) {
        this.kind = i;
        this.$context = owner;
        this.$paidMembershipSwitch = flag;
        this.$primaryColor = data;
        this.$activity = context;
        this.$permissionLauncher = item;
    }

    /**
     * Always sets kind 2, so these values reach the default branch of invoke.
     */
    public ComposeCallbacks(ValueRef first, ValueRef second, NavControllerImpl controller, boolean flag, TaskQueue queue) {
        this.kind = 2;
        this.$context = first;
        this.$primaryColor = second;
        this.$activity = controller;
        this.$paidMembershipSwitch = flag;
        this.$permissionLauncher = queue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                Boolean it = (Boolean) p0;
                EditorViewModel editorViewModel = (EditorViewModel) this.$context;
                String str = (String) this.$primaryColor;
                Context context = (Context) this.$activity;
                BeadColor item = (BeadColor) this.$permissionLauncher;
                it.getClass();
                // When the flag is true the selection is cleared to null; otherwise the captured
                // code is selected.
                String str2 = this.$paidMembershipSwitch ? null : str;
                editorViewModel.getSelectedCode().setValue(str2);
                // With the flag false the toast shows the item's name; with it true it shows a
                // fixed restore message. Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, !this.$paidMembershipSwitch ? StringFormat.concat("", item.getName(), "") : "\ud83c\udfa8 已还原全色彩画布", 0).show();
                return UnitValue.INSTANCE;
            case 1:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.$context;
                CoroutineScope coroutineScope = (CoroutineScope) this.$primaryColor;
                Context context3 = (Context) this.$activity;
                MutableIntState launchedEngineerModeRow = (MutableIntState) this.$permissionLauncher;
                ((DisposableEffectScope) p0).getClass();
                // The observer stays registered on the lifecycle until something removes it. The
                // returned object receives both the owner and the observer.
                LifecycleObserverHolder3 lifecycleObserver = new LifecycleObserverHolder3(this.$paidMembershipSwitch, coroutineScope, context3, launchedEngineerModeRow);
                lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
                return new MainScreenKt$BeadInventoryEntryCard$lambda$681$lambda$680$$inlined$onDispose$1(lifecycleOwner, lifecycleObserver);
            default:
                ValueRef lib = (ValueRef) this.$context;
                ValueRef thisRef = (ValueRef) this.$primaryColor;
                NavControllerImpl controller = (NavControllerImpl) this.$activity;
                TaskQueue callbacks = (TaskQueue) this.$permissionLauncher;
                NavBackStackEntry entry = (NavBackStackEntry) p0;
                // The result of NavControllerImpl.o is returned as the callback's value.
                return NavControllerImpl.o(lib, thisRef, controller, this.$paidMembershipSwitch, callbacks, entry);
        }
    }
}
