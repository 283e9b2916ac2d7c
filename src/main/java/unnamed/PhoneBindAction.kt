package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The confirm action of the account security phone sheets: binds (mode 0) or changes (any other
 * mode) the phone number with the entered code through [PhoneBindCoroutine], which closes the
 * sheet by clearing [sheetVisible] once the bind succeeds.
 */
class PhoneBindAction(
    private val mode: Int,
    private val context: Context,
    private val sheetVisible: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : (String, String) -> Unit {
    override fun invoke(phone: String, code: String) {
        scope.launch { PhoneBindCoroutine(phone, code, context, sheetVisible, mode).run() }
    }
}
