/*
 * Builds the wish submission screen: a scaffold with a top bar and a form body, a loading overlay,
 * a rules dialog and a confirmation alert. All of them run on MutableState holders that are
 * created here and passed down. Form fields use rememberSaveable so they survive recreation, while
 * the fetched config and the visibility flags use remember and reset. The config is loaded once on
 * entry, the image picker fills the reference fields, and the body, top bar and dialogs read and
 * change shared flags such as isSubmitLoading, isRulesShown and isAlertShown.
 */
package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanbevik.pindou.success.network.WishConfigData
import com.lanbevik.pindou.success.network.WishData

@Composable
fun WishRulesDialog(content: String, version: Int, onDismiss: () -> Unit) {
    // Turning off the platform default width lets WishRulesDialogCard set its own width instead of
    // taking the system dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        WishRulesDialogCard(version, content, onDismiss)
    }
}

@Composable
fun WishSubmitScreen(
    onBack: () -> Unit,
    onSubmit: (WishData) -> Unit,
    onAlertConfirm: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Entries held with rememberSaveable keep their values across configuration changes.
    // contactInput and wishInput hold Boolean flags rather than text.
    val nicknameInput = rememberSaveable { mutableStateOf("") }
    val referenceUrl = rememberSaveable { mutableStateOf("") }
    val referenceData = rememberSaveable { mutableStateOf("") }
    val contactInput = rememberSaveable { mutableStateOf(false) }
    val wishInput = rememberSaveable { mutableStateOf(false) }

    // This starts as a default WishConfigData, so the rules dialog shows those default values
    // until loadWishConfig writes a result.
    val configResult = remember { mutableStateOf(WishConfigData()) }
    val isSubmitLoading = remember { mutableStateOf(false) }
    val isRulesShown = remember { mutableStateOf(false) }
    val isAlertShown = remember { mutableStateOf(false) }

    // GetContent hands back null when the user cancels, and then neither reference field changes.
    val imagePicker = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            referenceUrl.value = it.toString()
            // When the path cannot be resolved, referenceData gets an empty string, while
            // referenceUrl still keeps the raw URI string.
            referenceData.value = PickedImageFiles.resolvePath(context, it).orEmpty()
        }
    }

    // Keyed on Unit, the load runs once when the screen enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        loadWishConfig(context, configResult)
    }

    Box(modifier = modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { WishTopBar(onBack = onBack, isRulesShown = isRulesShown) },
            containerColor = ThemeColors.Background
        ) { paddingValues ->
            WishSubmitBody(
                paddingValues = paddingValues,
                nickname = nicknameInput,
                context = context,
                wishContent = wishInput,
                coroutineScope = coroutineScope,
                referenceData = referenceData,
                contact = contactInput,
                onSubmit = onSubmit,
                imagePicker = imagePicker,
                referenceUri = referenceUrl,
                isAlertShown = isAlertShown,
                configResult = configResult,
                isRulesShown = isRulesShown,
                isSubmitLoading = isSubmitLoading
            )
        }

        // Dimmed overlay that blocks the screen while loading
        if (isSubmitLoading.value) {
            // This is composed after the Scaffold inside the same Box, so it is drawn over the
            // whole form.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)),
                contentAlignment = Alignment.Center
            ) {
                Card(
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White)
                ) {
                    WishLoadingContent()
                }
            }
        }
    }

    // Both dialogs are placed outside the Box and open in their own windows, so they appear above
    // the screen content, including the loading overlay.
    if (isRulesShown.value) {
        WishRulesDialog(
            content = configResult.value.ruleContent,
            version = configResult.value.ruleVersion,
            onDismiss = { isRulesShown.value = false }
        )
    }

    if (isAlertShown.value) {
        // Tapping outside the alert or pressing back clears isAlertShown. The confirm and dismiss
        // buttons also receive this flag.
        AlertDialog(
            onDismissRequest = { isAlertShown.value = false },
            confirmButton = { WishAlertConfirmButton(onAlertConfirm, isAlertShown) },
            dismissButton = { WishAlertDismissButton(isAlertShown) },
            title = { WishAlertTitle() },
            text = { WishAlertText() }
        )
    }
}
