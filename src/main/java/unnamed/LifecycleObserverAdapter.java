/*
 * Adapts one LifecycleEventObserver to four handlers chosen by variant, forwarding each lifecycle
 * event with the two captured objects to a static helper. The types of target and arg0 depend on
 * variant. A caller must pair them as the matching case casts them, or the first event throws a
 * ClassCastException.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.State;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlinx.coroutines.Job;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final int variant;
    public final Object target;
    public final Object arg0;

    public LifecycleObserverAdapter(int i, Object obj, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.arg0 = obj2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Any variant other than 0, 1 or 2 takes the menu-host branch, so an unexpected number is
        // not rejected.
        switch (this.variant) {
            case 0:
                ComponentActivity.a((OnBackPressedDispatcher) this.target, (ComponentActivity) this.arg0, lifecycleOwner, event);
                return;
            case 1:
                LifecycleController.a((LifecycleController) this.target, (Job) this.arg0, lifecycleOwner, event);
                return;
            case 2:
                LifecycleEffectKt.q((Lifecycle.Event) this.target, (State) this.arg0, lifecycleOwner, event);
                return;
            default:
                MenuHostHelper.b((MenuHostHelper) this.target, (MenuProvider) this.arg0, lifecycleOwner, event);
                return;
        }
    }
}
