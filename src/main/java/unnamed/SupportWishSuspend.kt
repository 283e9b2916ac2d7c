/*
 * Sends a support toggle for a wish through PindouRepository and reconciles the caller's state
 * with the result. On success localItem takes the server's count and flag and is passed to
 * onItemUpdated; on failure localItem goes back to item and a Toast shows the error.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WishData
import kotlin.coroutines.cancellation.CancellationException

suspend fun support(
    item: WishData,
    nextSupported: Boolean,
    onItemUpdated: (WishData) -> Unit,
    localItem: MutableState<WishData>,
    context: Context,
    isLoading: MutableState<Boolean>
) {
    val result = runCatching { PindouRepository.supportWish(item.id, nextSupported) }
    result.onSuccess { response ->
        localItem.value = localItem.value.copy(
            supportCount = response.supportCount,
            isSupported = response.supported
        )
        onItemUpdated(localItem.value)
    }
    // runCatching also catches CancellationException, so it is rethrown to let cancellation
    // propagate; in that case isLoading is not reset.
    result.onFailure { error ->
        if (error is CancellationException) throw error
        // 失败时恢复为原始数据
        localItem.value = item
        Toast.makeText(context, "支持失败：${error.message ?: "请稍后重试"}", Toast.LENGTH_SHORT).show()
    }
    isLoading.value = false
}
