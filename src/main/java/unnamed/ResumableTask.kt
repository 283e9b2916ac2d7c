package unnamed

import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.FreeMembershipHomeViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies started as `CoroutineLauncher.launch(scope, null, null, ResumableTask(owner,
 * null, kind), 3)`, so in the compiled shape of a suspend lambda: a Function2 of the scope and the
 * continuation that returns the result or COROUTINE_SUSPENDED. The continuation argument of the
 * constructor is the decompiled form's completion and is always null. Kind 7 is the only one with
 * a caller: it loads the free-membership cases into the [FreeMembershipHomeViewModel] given as
 * owner.
 */
class ResumableTask(
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend CoroutineScope.() -> Unit = {
            when (kind) {
                7 -> loadMemberActivities(owner as FreeMembershipHomeViewModel)
                else -> throw IllegalArgumentException("no ResumableTask of kind $kind")
            }
        }
        return body.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    /**
     * Fills items with every case of the activity, or on a failure keeps the list and puts the
     * error message in title, which the home page shows as its failed state. Loading ends on both
     * paths.
     */
    private suspend fun loadMemberActivities(viewModel: FreeMembershipHomeViewModel) {
        runCatching { PindouRepository.memberActivities() }
            .onSuccess {
                viewModel.items.value = it
                viewModel.title.value = ""
            }
            .onFailure { if (it is CancellationException) throw it }
            .onFailure { viewModel.title.value = it.message?.takeIf { message -> message.isNotBlank() } ?: "案例加载失败，请稍后重试" }
        viewModel.isLoading.value = false
    }
}
