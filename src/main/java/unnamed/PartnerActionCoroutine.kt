/*
 * Runs two network actions and reports their results through Compose states and toasts. unlock
 * buys a partner, updates the shared bean balance and the shown detail, then selects the partner
 * in PartnerRuntimeStore. submitReport sends a report. Both rethrow cancellation and reset their
 * busy flag after any other outcome.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.lanbevik.base.network.NetworkException
import com.lanbevik.pindou.success.data.PartnerRuntimeStore
import com.lanbevik.pindou.success.network.PartnerDetailData
import com.lanbevik.pindou.success.network.PindouRepository

import kotlin.coroutines.cancellation.CancellationException

internal class PartnerActionCoroutine {
    suspend fun unlock(
        id: Long,
        detail: MutableState<PartnerDetailData?>,
        context: Context,
        showInsufficientDialog: MutableState<Boolean>,
        isPurchasing: MutableState<Boolean>
    ): Unit {
        runCatching { PindouRepository.unlockPartner(id) }
            .onSuccess {
                UserProfileState.beanBalance.longValue = it.beanBalance
                // Only a loaded detail is updated, and the partner from the response is stored
                // with isUnlocked forced to true.
                detail.value = detail.value?.copy(
                    partner = it.partner.copy(
                        isUnlocked = true
                    )
                )
                // A failed selection only shows a toast; the unlock and the new balance stay in
                // place.
                runCatching { PartnerRuntimeStore.select(context, id) }
                    .onSuccess {
                        Toast.makeText(context, "解锁成功，已切换伙伴", Toast.LENGTH_SHORT).show()
                    }
                    .onFailure {
                        if (it is CancellationException) throw it
                        Toast.makeText(context, it.message ?: "资源下载失败，请重试", Toast.LENGTH_SHORT).show()
                    }
            }
            .onFailure {
                if (it is CancellationException) throw it
                // Error code 10002 opens the insufficient dialog instead of showing a toast.
                if (it is NetworkException && it.code == 10002) {
                    showInsufficientDialog.value = true
                } else {
                    Toast.makeText(context, it.message ?: "解锁失败", Toast.LENGTH_SHORT).show()
                }
            }
        // Skipped when cancellation is rethrown, so isPurchasing then stays true.
        isPurchasing.value = false
    }
    suspend fun submitReport(
        submitting: MutableState<Boolean>,
        id: Long,
        reason: MutableState<String>,
        description: MutableState<String>,
        contact: MutableState<String>,
        context: Context,
        onSuccess: () -> Unit
    ): Unit {
        submitting.value = true
        // The reason is sent as it is, while the description and contact are trimmed first.
        runCatching {
            PindouRepository.submitReport(
                workId = id,
                reportType = reason.value,
                content = description.value.trim(),
                contact = contact.value.trim()
            )
        }.onSuccess {
            Toast.makeText(context, "举报提交成功，平台会尽快核查处理", Toast.LENGTH_LONG).show()
            onSuccess()
        }
            .onFailure { if (it is CancellationException) throw it; Toast.makeText(context, it.message ?: "举报提交失败", Toast.LENGTH_SHORT).show() }
        // Reached after an ordinary failure, or after onSuccess has run.
        submitting.value = false
    }
}
