/*
 * Loads the "bead_plan" copy from CommonUtils.getQuotaMessage into planState, then sets loaded to
 * true. invoke builds a fresh instance tied to the caller's continuation. label 0 starts load();
 * if it suspends, resuming enters label 1.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class BeadPlanLoader(
    private val planState: MutableState<FeatureUsagePaywallCopy?>,
    private val loaded: MutableState<Boolean>,
    completion: Continuation<Any?>?
) : LoaderContinuation(1, completion), Function1<Continuation<Unit>, Any?> {

    // 0 = not started, 1 = load already issued
    private var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return BeadPlanLoader(planState, loaded, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Continuation<Unit>): Any? {
        return (create(p1) as BeadPlanLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // load() runs with this instance as its completion, so a suspended load resumes
                // here at label 1.
                val outcome = (suspend { load() }).startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Rethrows a failure from load(); on success the call finishes with Unit.
            1 -> { result.getOrThrow() }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    suspend fun load() {
        planState.value = CommonUtils.getQuotaMessage("bead_plan")
        // Set only after planState, so anything reacting to loaded already sees the copy; if the
        // fetch throws, loaded stays false.
        loaded.value = true
    }
}
