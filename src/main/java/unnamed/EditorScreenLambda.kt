/*
 * Acts as a one-argument callback whose behavior depends on which constructor built it. Kind 0 is
 * a disposable-effect body: it attaches an EditorLifecycleObserver to a lifecycle owner, may start
 * an operation right away, and detaches the observer on dispose. Kind 1 is a lazy-list content
 * builder that emits two feedback items. Both constructors store their arguments in the same
 * loosely typed fields, and invoke casts them back by kind. Because of this, any change to a
 * constructor's field assignments must be matched in the casts of its branch.
 */
package unnamed

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

class EditorScreenLambda : Function1<Any?, Any?> {
    @JvmField val kind: Int
    /**
     * Holds the LifecycleOwner for kind 0 and the feedback submissions list for kind 1.
     */
    @JvmField val ownerOrSubmissions: Any
    /**
     * Holds the sessionRegistered state for kind 0 and the Context for kind 1.
     */
    @JvmField val registeredOrContext: Any
    @JvmField val scope: CoroutineScope
    /**
     * Holds the dailyPromptShown state for kind 0 and the system info list for kind 1.
     */
    @JvmField val promptShownOrSystemInfo: Any
    @JvmField val firstState: MutableState<*>
    @JvmField val secondState: MutableState<*>
    @JvmField val thirdState: MutableState<*>
    /**
     * Holds the alarmDismissed state for kind 0 and the activity result launcher for kind 1.
     */
    @JvmField val dismissedOrLauncher: Any
    @JvmField val fourthState: MutableState<*>
    @JvmField val fifthState: MutableState<*>
    @JvmField val sixthState: MutableState<*>

    constructor(
        context: LifecycleOwner,
        usageEnabled: MutableState<Boolean>,
        shouldRegisterSession: MutableState<Boolean>,
        scope: CoroutineScope,
        gateExpanded: MutableState<Boolean>,
        showDailyPrompt: MutableState<Boolean>,
        showBlockedDialog: MutableState<Boolean>,
        showAlarmConflict: MutableState<Boolean>,
        sessionRegistered: MutableState<Boolean>,
        dailyPromptShown: MutableState<Boolean>,
        alarmDismissed: MutableState<Boolean>,
    ) {
        // Kind 0 mapping; the kind 0 branch of invoke reads each field back under the matching
        // name.
        kind = 0
        ownerOrSubmissions = context
        firstState = usageEnabled
        secondState = shouldRegisterSession
        this.scope = scope
        thirdState = gateExpanded
        fourthState = showDailyPrompt
        fifthState = showBlockedDialog
        sixthState = showAlarmConflict
        registeredOrContext = sessionRegistered
        promptShownOrSystemInfo = dailyPromptShown
        dismissedOrLauncher = alarmDismissed
    }

    constructor(
        context: Context,
        openDialog: ManagedActivityResultLauncher<String?, Any?>,
        isOnline: MutableState<Boolean>,
        emailForReply: MutableState<String>,
        feedbackText: MutableState<String>,
        typeIndex: MutableState<Boolean>,
        expanded: MutableState<Boolean>,
        selected: MutableState<Boolean>,
        feedbackSubmissions: SnapshotStateList<*>,
        systemInfo: List<*>,
        scope: CoroutineScope,
    ) {
        // Kind 1 mapping; the six state fields are passed to FeedbackContent in this same order.
        kind = 1
        ownerOrSubmissions = feedbackSubmissions
        registeredOrContext = context
        this.scope = scope
        promptShownOrSystemInfo = systemInfo
        firstState = isOnline
        secondState = emailForReply
        thirdState = feedbackText
        dismissedOrLauncher = openDialog
        fourthState = typeIndex
        fifthState = expanded
        sixthState = selected
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val context = ownerOrSubmissions as LifecycleOwner
                @Suppress("UNCHECKED_CAST")
                val usageEnabled = firstState as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val shouldRegisterSession = secondState as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val sessionRegistered = registeredOrContext as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val gateExpanded = thirdState as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val showDailyPrompt = fourthState as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val showBlockedDialog = fifthState as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val alarmDismissed = dismissedOrLauncher as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val dailyPromptShown = promptShownOrSystemInfo as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val showAlarmConflict = sixthState as MutableState<Boolean>
                // For kind 0, p1 must be the DisposableEffectScope that supplies onDispose.
                val effectScope = p1 as DisposableEffectScope
                val observer = EditorLifecycleObserver(usageEnabled, shouldRegisterSession, scope, gateExpanded, showDailyPrompt, showBlockedDialog, showAlarmConflict, sessionRegistered, dailyPromptShown, alarmDismissed)
                // The observer is registered before the immediate check below, so later lifecycle
                // events reach it whether or not the check fires.
                context.lifecycle.addObserver(observer)
                // Run the check once right away when the owner is already resumed
                val enabled = context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                // alarmDismissed works as a once-only guard. If the owner is resumed and the flag
                // is false, the flag becomes true and the operation starts. A later run that finds
                // it true skips the call.
                if (enabled && !alarmDismissed.value) {
                    alarmDismissed.value = true
                    // Called with the shared states and a trailing true flag, on the effect's
                    // coroutine scope.
                    scope.beginOperation(gateExpanded, usageEnabled, showDailyPrompt, showBlockedDialog, showAlarmConflict, sessionRegistered, dailyPromptShown, true)
                }
                // The returned disposable result removes the same observer instance, undoing this
                // run's registration when the effect leaves composition.
                return effectScope.onDispose { context.lifecycle.removeObserver(observer) }
            }
            else -> {
                val feedbackSubmissions = ownerOrSubmissions as SnapshotStateList<*>
                val context = registeredOrContext as Context
                val systemInfo = promptShownOrSystemInfo as List<*>
                @Suppress("UNCHECKED_CAST")
                val openDialog = dismissedOrLauncher as ManagedActivityResultLauncher<String?, Any?>
                // For kind 1, p1 must be the LazyListScope being built.
                val item = p1 as LazyListScope
                // The first item is always the fixed lambda32 content, independent of any state.
                item.item(content = ScreenComposables.lambda32)
                @Suppress("UNCHECKED_CAST")
                item.item(content = composableLambdaInstance(1642504464, true, FeedbackContent(feedbackSubmissions, context, scope, systemInfo, firstState, secondState, thirdState, openDialog, fourthState, fifthState, sixthState, 2)) as @Composable LazyItemScope.() -> Unit)
                // Unit is returned because the list builder's result is unused.
                return Unit
            }
        }
    }
}
