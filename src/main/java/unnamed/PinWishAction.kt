package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WishData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The 置顶 button of the author's own wish in the wish pool. Pinning is for VIP users: they pin the
 * wish at once, with [busy] set until the request ends; anyone else gets [onNotVip] (the pool's
 * 置顶 dialog). The request and its toasts are those of MemberImageLoader.pinWish, which can't be
 * called (that file doesn't build and the function is private).
 */
class PinWishAction(
    private val onNotVip: () -> Unit,
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val wish: MutableState<WishData>,
    private val onPinned: (WishData) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val currentUser = AppMmkvStore.getCurrentUser()
        if (currentUser != null && currentUser.isVip) {
            busy.value = true
            scope.launch {
                runCatching {
                    PindouRepository.pinWish(wish.value.id, true)
                }.onSuccess {
                    wish.value = wish.value.copy(isPinned = true)
                    onPinned(wish.value)
                    Toast.makeText(context, "愿望已置顶", Toast.LENGTH_SHORT).show()
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    Toast.makeText(context, "置顶失败：${error.message ?: "请稍后重试"}", Toast.LENGTH_SHORT).show()
                }
                busy.value = false
            }
        } else {
            onNotVip()
        }
    }
}
