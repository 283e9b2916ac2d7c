/*
 * Runs one of two partner operations as a suspend function of a CoroutineScope, chosen by kind.
 * One fetches partner detail while driving loading and error states. The other selects a partner
 * in PartnerRuntimeStore, patches the shown detail and reports the outcome in a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.data.PartnerRuntimeStore
import com.lanbevik.pindou.success.network.PartnerDetailData
import com.lanbevik.pindou.success.network.PindouRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Kind 0 loads the partner detail, any other kind switches to the partner.
class PartnerLoader private constructor(
    val kind: Int,
    val partnerId: Long,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val target: Any,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Switch form: kind 1, with the detail and switching states in the two slots and the context
     * as target.
     */
    constructor(
        partnerId: Long,
        context: Context,
        detailState: MutableState<PartnerDetailData?>,
        switchingState: MutableState<Boolean>,
    ) : this(1, partnerId, detailState, switchingState, context)

    /**
     * Load form: kind 0, with the loading and error states in the slots and the detail state as
     * target.
     */
    constructor(
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        partnerId: Long,
        detailState: MutableState<PartnerDetailData?>,
    ) : this(0, partnerId, loadingState, errorState, detailState)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> loadDetail(
                firstState as MutableState<Boolean>,
                secondState as MutableState<String?>,
                target as MutableState<PartnerDetailData?>,
            )
            else -> switchPartner(
                target as Context,
                firstState as MutableState<PartnerDetailData?>,
                secondState as MutableState<Boolean>,
            )
        }
    }

    private suspend fun loadDetail(
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        detailState: MutableState<PartnerDetailData?>,
    ) {
        loadingState.value = true
        // Clears any earlier error first, so a retry that succeeds shows no stale message.
        errorState.value = null
        runCatching {
            PindouRepository.partnerDetail(partnerId)
        }.onSuccess {
            detailState.value = it
        }.onFailure {
            // runCatching also catches CancellationException; rethrowing it lets coroutine
            // cancellation propagate instead of showing as an error.
            if (it is CancellationException) throw it
            errorState.value = it.message ?: "伙伴详情加载失败"
        }
        loadingState.value = false
    }

    private suspend fun switchPartner(
        context: Context,
        detailState: MutableState<PartnerDetailData?>,
        switchingState: MutableState<Boolean>,
    ) {
        runCatching {
            PartnerRuntimeStore.select(context, partnerId)
        }.onSuccess {
            // Keeps the rest of the current detail and swaps only the partner, falling back to the
            // old one when the runtime has none; a null detail stays null.
            detailState.value =
                detailState.value?.copy(partner = it.runtime.partner ?: detailState.value!!.partner)
            Toast.makeText(context, "已切换为${it.runtime.partner?.name.orEmpty()}", Toast.LENGTH_SHORT)
                .show()
        }.onFailure {
            if (it is CancellationException) throw it
            Toast.makeText(context, it.message ?: "伙伴资源下载失败", Toast.LENGTH_SHORT).show()
        }
        // Cleared after success or ordinary failure; this path never sets the flag to true.
        switchingState.value = false
    }
}
