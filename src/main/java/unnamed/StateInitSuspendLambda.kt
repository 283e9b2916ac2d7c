/*
 * Runs a coroutine body as a label-driven state machine. invoke builds a new copy through create
 * and starts it with invokeSuspend(Unit). On first entry, unless CropGlobals.initialized is set,
 * it calls loadHomeContent with the shared states and context, passing itself as the continuation.
 * If that call suspends, resumption re-enters with label 1, which only rethrows a failure carried
 * in the result.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateInitSuspendLambda(
    val context: Context,
    val indexState: MutableIntState,
    val ownerState: MutableState<String?>,
    val selectedState: MutableState<Set<Int>>,
    val dialogState: MutableState<Boolean>,
    completion: Continuation<Unit>
) : SuspendLambdaBase(1, completion), Function1<Continuation<Unit>, Any?> {

    /**
     * 0 before the first step and 1 once loadHomeContent has started. Any other value means resume
     * was called without invoke.
     */
    var label = 0

    override fun create(completion: Continuation<Unit>): Continuation<Unit> =
        StateInitSuspendLambda(context, indexState, ownerState, selectedState, dialogState, completion)

    /**
     * The run happens on a fresh instance, so its label starts at 0 no matter what this object has
     * done.
     */
    override operator fun invoke(completion: Continuation<Unit>): Any? =
        (create(completion) as StateInitSuspendLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // loads only while the global flag is unset
                if (!CropGlobals.initialized) {
                    label = 1
                    val outcome = loadHomeContent(ownerState, selectedState, dialogState, indexState, context, this)
                    // If loadHomeContent completes without suspending, execution falls through and
                    // returns Unit at once.
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                Preconditions.throwIllegalStateMessage("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
