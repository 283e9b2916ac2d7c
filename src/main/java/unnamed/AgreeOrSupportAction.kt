/*
 * Runs one of two flows, chosen by which constructor built it, when called as a zero-argument
 * function. The Boolean-callback constructor records agreement in private preferences and hands
 * off to WishFlowHelper.continueAfterAgreement. The WishData constructor flips the wish's support
 * in the shared state at once, shows the dialog and then launches support. Both constructors store
 * the state and callback under erased types, so each branch casts them back to its own types.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.network.WishData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// id 0 records the terms agreement, id 1 toggles the support of a wish
class AgreeOrSupportAction private constructor(
    private val id: Int,
    private val context: Context,
    private val wishState: MutableState<Any>,
    private val scope: CoroutineScope,
    private val dialogVisible: MutableState<Boolean>,
    private val onResult: (Boolean) -> Unit,
) : Function0<Unit> {
    constructor(
        context: Context,
        wishState: MutableState<Any>,
        scope: CoroutineScope,
        dialogVisible: MutableState<Boolean>,
        onResult: (Boolean) -> Unit,
    ) : this(0, context, wishState, scope, dialogVisible, onResult)

    /**
     * Generic types are erased, so these casts do not fail here; branch 1 casts both values back
     * to their WishData types before use.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        scope: CoroutineScope,
        wishState: MutableState<WishData>,
        dialogVisible: MutableState<Boolean>,
        onResult: (WishData) -> Unit,
        context: Context,
    ) : this(1, context, wishState as MutableState<Any>, scope, dialogVisible, onResult as (Boolean) -> Unit)

    override fun invoke() {
        when (id) {
            1 -> {
                val currentWish = wishState.value as WishData
                val isCurrentlySupported = currentWish.isSupported
                val willSupport = !isCurrentlySupported
                val countChange = if (isCurrentlySupported) -1 else 1
                // Example: supportCount 0 with isSupported true gives -1, which the copy below
                // clamps to 0.
                val newCount = currentWish.supportCount + countChange
                wishState.value =
                    currentWish.copy(
                        supportCount = if (newCount < 0) 0 else newCount,
                        isSupported = willSupport,
                    )
                dialogVisible.value = true
                scope.launch {
                    // Passes the wish as it was before the local change, together with the
                    // requested new support flag.
                    support(currentWish, willSupport, onResult as (WishData) -> Unit, wishState as MutableState<WishData>, context, dialogVisible)
                }
            }

            else -> {
                // Mode 0 is Context.MODE_PRIVATE; apply() writes asynchronously and returns at
                // once.
                context.applicationContext
                    .getSharedPreferences(
                        "app_settings",
                        0,
                    ).edit()
                    .putBoolean("has_agreed_to_terms", true)
                    .apply()
                wishState.value = false
                WishFlowHelper.continueAfterAgreement(scope, dialogVisible, context, onResult)
            }
        }
    }
}
