/*
 * Loads partner lists into Compose state and finalizes membership state after a payment. Both
 * methods only write into the MutableState holders they are given, so composables reading those
 * holders recompose with the new values.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PartnerData
import com.lanbevik.pindou.success.network.PindouRepository
import kotlin.coroutines.cancellation.CancellationException

class PageLoader(
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val pageIndex: MutableState<Int>,
    private val pages: MutableState<List<PartnerData>>
) {
    suspend fun loadPages() {
        loading.value = true
        errorMessage.value = null
        runCatching {
            // The category comes from the partnerFilters entry at the current pageIndex. An index
            // out of range throws inside runCatching, so it shows up as the error message instead
            // of escaping.
            PindouRepository.partners(partnerFilters[pageIndex.value].category)
        }.onSuccess {
            pages.value = it.list
        }.onFailure {
            // Cancellation is rethrown so that a cancelled load is not shown as an error.
            if (it is CancellationException) throw it
            errorMessage.value = it.message ?: "加载失败，请稍后重试"
        }
        loading.value = false
    }

    suspend fun syncMembership(
        statusText: MutableState<String>,
        selectedProduct: MutableState<VipPackageOption>,
        dialogVisible: MutableState<Boolean>,
        paymentSynced: MutableState<Boolean>
    ) {
        statusText.value = "支付成功，正在同步会员状态..."
        runCatching {
            PindouRepository.me()
        }.onSuccess {
            // A failure of me() is dropped silently: no error state is set, and the steps below
            // still run.
            UserProfileState.updateFromUserData(it)
        }

        // 无论 me() 是否成功，都更新本地会员展示。
        UserProfileState.isVip.value = true
        UserProfileState.placeholderText.value = selectedProduct.value.name
        setDialogVisible(dialogVisible, false)
        paymentSynced.value = true
    }
}
