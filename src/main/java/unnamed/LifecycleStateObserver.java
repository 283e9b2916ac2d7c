/*
 * Lifecycle observer that links a pending result to a bottom sheet, sharing three Compose states
 * and a coroutine scope with the code that creates it. Stopping while a result is awaited marks
 * the sheet visible. Resuming while both flags are set launches a coroutine that is given the
 * context and all three states.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineScope;

public final class LifecycleStateObserver implements LifecycleEventObserver {

   public final CoroutineScope scope;
   public final MutableState awaitingResult;
   public final MutableState sheetVisible;
   public final MutableState resultState;
   public final Context context;

   public LifecycleStateObserver(Context context, MutableState awaitingResult, MutableState sheetVisible, MutableState resultState, CoroutineScope scope) {
      super();
      this.scope = scope;
      this.awaitingResult = awaitingResult;
      this.sheetVisible = sheetVisible;
      this.context = context;
      this.resultState = resultState;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      // Dispatches on the raw enum ordinal: 2 is ON_RESUME, 4 is ON_STOP.
      switch(event.ordinal()) {
      case 2:
         // Example: the user leaves while awaitingResult is true, ON_STOP sets sheetVisible, and
         // on return this branch sees both flags true and launches the coroutine.
         if (((Boolean)this.awaitingResult.getValue()).booleanValue() && ((Boolean)this.sheetVisible.getValue()).booleanValue()) {
            PaymentCancelCoroutine coroutine = new PaymentCancelCoroutine(this.context, this.awaitingResult, this.sheetVisible, this.resultState, null);
            // Runs in the observer's scope, not inside this callback, so onStateChanged returns at
            // once.
            CoroutineLauncher.launch(this.scope, null, null, coroutine, 3);
         }
         break;
      case 4:
         if (((Boolean)this.awaitingResult.getValue()).booleanValue()) {
            VipRechargeScreenKt.setSheetVisible(this.sheetVisible, true);
         }
         break;
      default:
         break;
      }

   }
}
