/*
 * Suspend lambda that runs straight through without suspending and reloads a paged list. It calls
 * loadNextPage with the captured coroutine scope, the records, loading, page, has-more and error
 * states, and true. create copies all captured values into a new instance bound to the given
 * continuation. invoke builds that copy and runs its body with Unit, so each invocation works on
 * its own instance.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshEffectCoroutine extends LoaderContinuation implements Function1<Object, Object> {
   public final CoroutineScope scope;
   public final MutableState recordsState;
   public final MutableState loadingState;
   public final MutableIntState pageState;
   public final MutableState hasMoreState;
   public final MutableState errorState;

   public RefreshEffectCoroutine(CoroutineScope scope, MutableState recordsState, MutableState loadingState, MutableIntState pageState, MutableState hasMoreState, MutableState errorState, Continuation continuation) {
      // Arity 1, because invoke takes only the continuation.
      super(1, continuation);
      this.scope = scope;
      this.recordsState = recordsState;
      this.loadingState = loadingState;
      this.pageState = pageState;
      this.hasMoreState = hasMoreState;
      this.errorState = errorState;
   }

   @Override
   public final Continuation create(Continuation continuation) {
      CoroutineScope scope = this.scope;
      MutableState recordsState = this.recordsState;
      MutableState loadingState = this.loadingState;
      MutableIntState pageState = this.pageState;
      MutableState hasMoreState = this.hasMoreState;
      return (Continuation)(new RefreshEffectCoroutine(scope, recordsState, loadingState, pageState, hasMoreState, this.errorState, continuation));
   }

   @Override
   public final Object invoke(Object arg) {
      // A fresh copy is created from the continuation passed in, so this captured instance is
      // never run itself.
      RefreshEffectCoroutine coroutine = (RefreshEffectCoroutine)this.create((Continuation)arg);
      Unit unit = UnitValue.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the incoming result is a failure; invoke passes Unit, so that path always
      // continues.
      ResultUtils.throwOnFailure(result);
      // The final true is the only argument not taken from the captured scope and states.
      ChibiRecordScreenKt.loadNextPage(this.scope, this.recordsState, this.loadingState, this.pageState, this.hasMoreState, this.errorState, true);
      return UnitValue.INSTANCE;
   }
}
