/*
 * Zero-argument function whose index picks what each call returns: a manager object, a new mutable
 * state on every call, or true for unlisted indices.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import com.lanbevik.base.social.WechatAuthManager

class ViewStateSupplier(
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> return WechatAuthManager
            1 -> {
                // Reads the state only for its effect, then returns Unit.
                FeatureLandingChromeSession.state
                return Unit
            }
            2 -> return mutableStateOf("")
            3 -> return mutableStateOf(null)
            4 -> return mutableStateOf("")
            5 -> return mutableStateOf(false)
            6 -> return mutableStateOf(false)
            else -> return true
        }
    }
}
