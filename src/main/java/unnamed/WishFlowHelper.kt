package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object WishFlowHelper {
    /**
     * Goes on with the start once the terms were agreed: hides the agreement dialog, then sets up
     * the third-party SDKs and reports through onResult whether that setup returned normally.
     */
    fun continueAfterAgreement(
        scope: CoroutineScope,
        dialogVisible: MutableState<Boolean>,
        context: Context,
        onResult: (Boolean) -> Unit,
    ) {
        dialogVisible.value = false
        scope.launch {
            val result = runCatching { ThirdPartySdkInitializer.INSTANCE.initialize(context) }
            onResult(result.isSuccess)
        }
    }
}
