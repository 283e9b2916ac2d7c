/*
 * Wraps the editor screen in an entry gate that refreshes the account's usage state each time the
 * lifecycle starts, and blocks touches until that refresh finishes. All state lives in remembered
 * local flags: showRewardThanks and usageLoading mark a running check, usageRefreshed records that
 * at least one check has finished, and editorEntrySuspendInFlight marks a pending ad request. The
 * lifecycle observer starts checks on ON_START and a background refresh on ON_STOP. The touch
 * blocker, the loading overlay and the paywall dialog all read these same flags.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.lanbevik.base.network.NetworkException
import com.lanbevik.pindou.success.network.PindouBusinessCode
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.launch

@Composable
fun EditorEntryUsageGate(
    viewModel: EditorViewModel,
    onBackToMain: () -> Unit,
    onPro: () -> Unit,
    onResult: (String) -> Unit,
    onOpenVipCenter: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    var showRewardThanks by remember { mutableStateOf(false) }
    var rewardCloseDismiss by remember { mutableStateOf(false) }
    var rewardSoundUnlocked by remember { mutableStateOf(false) }
    var usageLoading by remember { mutableStateOf(false) }
    var usageRefreshed by remember { mutableStateOf(false) }
    // False until the first ON_START. It makes only the first check in this composition ask
    // refreshAccount to consume an entry, and it gates the ON_STOP refresh.
    var editorGateStateInitialized by remember { mutableStateOf(false) }
    // Becomes true after an ad reward succeeds and is never cleared here, so from then on the
    // paywall can be closed.
    var rewardDismissOffloaded by remember { mutableStateOf(false) }
    var editorEntrySuspendInFlight by remember { mutableStateOf(false) }
    var publishSuccessShown by remember { mutableStateOf(false) }

    // Starts a usage check unless one is already running or the paywall is open.
    fun startUsageCheck(consumeEntry: Boolean) {
        if (!showRewardThanks && !rewardCloseDismiss) {
            showRewardThanks = true
            rewardSoundUnlocked = false
            scope.launch {
                usageLoading = true
                // runCatching catches every failure from the network calls. A used-up editor entry
                // opens the paywall; any other failure is swallowed. The flags below are reset and
                // usageRefreshed still becomes true even when the refresh fails.
                runCatching {
                    PindouRepository.systemNote()
                    // systemNote is always called, but only a logged-in user's account is
                    // refreshed.
                    if (PindouRepository.loggedInValue()) {
                        PindouRepository.refreshAccount(consumeEntry)
                    }
                }.onFailure {
                    if (it is NetworkException && it.code == PindouBusinessCode.FEATURE_USAGE_EXHAUSTED) {
                        rewardCloseDismiss = true
                    }
                }
                usageLoading = false
                usageRefreshed = true
                showRewardThanks = false
            }
        }
    }

    fun refreshAccountInBackground() {
        scope.launch {
            // Failures are ignored, and publishSuccessShown is cleared afterwards whether or not
            // the refresh worked.
            runCatching { PindouRepository.refreshAccount(false) }
            publishSuccessShown = false
        }
    }

    fun closePaywallAndLeave() {
        rewardCloseDismiss = false
        onBackToMain()
    }

    fun watchAdForEditorEntry() {
        // Prevents a second ad request while one is pending. The flag is cleared after the request
        // ends, whether it succeeded or failed.
        if (!editorEntrySuspendInFlight) {
            editorEntrySuspendInFlight = true
            scope.launch {
                // Only a successful result closes the paywall and makes it dismissible; a failure
                // leaves the dialog as it was.
                requestAdForEditorEntry(context).onSuccess {
                    rewardDismissOffloaded = true
                    rewardCloseDismiss = false
                    showRewardThanks = false
                }
                editorEntrySuspendInFlight = false
            }
        }
    }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Example: the first ON_START passes consumeEntry = true. Every later start,
                    // such as returning from the background, passes false because the flag is set
                    // on the next line.
                    startUsageCheck(consumeEntry = !editorGateStateInitialized)
                    editorGateStateInitialized = true
                }
                Lifecycle.Event.ON_STOP -> {
                    // The background refresh runs only after the gate has started at least once
                    // and publishSuccessShown is set.
                    if (editorGateStateInitialized && publishSuccessShown) {
                        refreshAccountInBackground()
                    }
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when lifecycleOwner changes, keeps stale callbacks
        // from writing this composition's state.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The editor is usable only when a check has completed, nothing is loading or pending, and no
    // ad request is in flight. Before the first ON_START usageRefreshed is false, so the editor
    // starts out blocked.
    val blockEditorInteraction = !(usageRefreshed && !usageLoading && !showRewardThanks && !editorEntrySuspendInFlight)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        EditorScreen(
            viewModel = viewModel,
            onBackToMain = onBackToMain,
            onPro = onPro,
            onPublish = onResult,
            onOpenVipCenter = onOpenVipCenter,
            modifier = Modifier.fillMaxSize(),
        )
        if (blockEditorInteraction) {
            // Swallows touches so the editor cannot be used until the entry check is done.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {},
            )
        }
    }
    // Shown from the first composition until the first check completes, and again during any later
    // load.
    RechargeProgressOverlay(
        visible = !usageRefreshed || usageLoading,
        text = "加载中...",
    )
    // isBusy covers both a usage load and an ad request. Purchasing closes the dialog and reports
    // the "editor_usage_limit" source through onResult.
    EditorLimitPaywallDialog(
        visible = rewardCloseDismiss,
        canDismiss = rewardDismissOffloaded,
        isBusy = usageLoading || editorEntrySuspendInFlight,
        initialFreeUsesHintDismissed = publishSuccessShown,
        onDismissRequest = ::closePaywallAndLeave,
        onWatchAd = ::watchAdForEditorEntry,
        onPurchase = {
            rewardCloseDismiss = false
            rewardSoundUnlocked = true
            onResult("editor_usage_limit")
        },
    )
}

@Composable
private fun EditorLimitPaywallDialog(
    visible: Boolean,
    canDismiss: Boolean,
    isBusy: Boolean,
    initialFreeUsesHintDismissed: Boolean,
    onDismissRequest: () -> Unit,
    onWatchAd: () -> Unit,
    onPurchase: () -> Unit,
) {
    // Returning before BackHandler means back presses are intercepted only while the dialog is
    // shown.
    if (!visible) return
    BackHandler(onBack = onDismissRequest)
    // Back presses and outside taps do not close the dialog on their own. Closing goes through
    // onDismissRequest, which is also passed to the content as onClose.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        EditorLimitPaywallContent(
            onClose = onDismissRequest,
            initialFreeUsesHintDismissed = initialFreeUsesHintDismissed,
            canDismiss = canDismiss,
            isBusy = isBusy,
            onWatchAd = onWatchAd,
            onPurchase = onPurchase,
        )
    }
}
