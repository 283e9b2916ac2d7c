/*
 * Builds a login screen whose form, loading, countdown and captcha state live in remembered
 * MutableState holders created in LoginScreen and handed by reference to composeLoginContent, the
 * captcha callbacks and the countdown effect, so all of them read and write the same values. A
 * background image sits under a transparent Scaffold that hosts the form, and a slide-to-verify
 * dialog is composed on top only while showSlideCaptcha is true. startLogin gates a third-party
 * login behind the agreement checkbox and the isLoading flag before it hands a SocialLoginCallback
 * to the caller's launcher.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanbevik.pindou.success.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(
    onLoginFinished: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    isSystemInDarkTheme()
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope              = rememberCoroutineScope()

    val phone            = remember { mutableStateOf("") }
    val password         = remember { mutableStateOf("") }
    val isLoading        = remember { mutableStateOf(false) }
    val showLoading      = remember { mutableStateOf(false) }
    val loadingText      = remember { mutableStateOf("登录中...") }
    val showProtocolHint = remember { mutableStateOf(false) }
    val countdown        = remember { mutableIntStateOf(0) }
    val countdownRunning = remember { mutableStateOf(false) }
    val protocolChecked  = remember { mutableStateOf(false) }
    val showSlideCaptcha = remember { mutableStateOf(false) }

    // Walks down the ContextWrapper chain until it reaches a ComponentActivity, or yields null if
    // the chain ends first; for example, a theme wrapper around the activity is unwrapped in one
    // step. Keying on context recomputes the result only when the context changes.
    val activity = remember(context) {
        var c = context
        while (c is android.content.ContextWrapper && c !is androidx.activity.ComponentActivity)
            c = c.baseContext
        c as? androidx.activity.ComponentActivity
    }

    // Both values are keys, so every countdown tick or running-flag change cancels the running
    // effect and starts a new one with the current values.
    LaunchedEffect(countdownRunning.value, countdown.intValue) { CountdownLoopCoroutine(countdownRunning, countdown, 0).run() }

    RechargeProgressOverlay(
        showLoading.value,
        loadingText.value,
        0f,
        null
    )

    // 布局：背景图→Scaffold→内容
    Box(
        modifier          = modifier
            .fillMaxSize(),
        contentAlignment  = Alignment.TopStart
    ) {

        Image(
            painter            = painterResource(R.drawable.pic_background ),
            contentDescription = null,
            modifier           = Modifier.fillMaxSize(),
            contentScale       = ContentScale.Crop
        )

        Scaffold(
            modifier       = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            containerColor = Color.Transparent,
        )
        {

            // 登录内容
            composeLoginContent(
                keyboardController = keyboardController,
                scope = scope,
                context = context,
                onLoginFinished = onLoginFinished,
                phone = phone,
                password = password,
                countdownRunning = countdownRunning,
                showSlideCaptcha = showSlideCaptcha,
                countdown = countdown,
                showLoading = showLoading,
                isLoading = isLoading,
                protocolChecked = protocolChecked,
                loadingText = loadingText,
                showProtocolHint = showProtocolHint,
                activity = activity
            )
        }
    }
    // The dialog leaves composition when the flag turns false, which discards its remembered
    // slider state, so each reopening starts from zero.
    if (showSlideCaptcha.value) {

        // Unkeyed remember keeps one lambda instance across recompositions; it captures the same
        // remembered state object every time.
        val onDismiss : () -> Unit  = remember { { showSlideCaptcha.value = false } }/* 销毁验证框 */

        // Keyed on scope and context so a new lambda is built only if either changes; the state
        // holders it captures are themselves remembered and stay the same.
        val onSuccess : () -> Unit = remember(scope, context) {
            {
                EditClickAction(scope, showSlideCaptcha, loadingText, showLoading, context, phone, countdown, countdownRunning)
            }
        }

        SlideToVerifyDialog(onDismiss, onSuccess)
    }
}

fun startLogin(
    context: Context,
    protocolChecked: MutableState<Boolean>,
    scope: CoroutineScope,
    showProtocolHint: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    loadingText: MutableState<String>,
    onLoginFinished: () -> Unit,
    showLoading: MutableState<Boolean>,
    platformName: String,
    launcher: (SocialLoginCallback) -> Unit
) {
    // The agreement check runs before the loading guard, so an unchecked box always shows the hint
    // and toast, even while a login is in progress.
    if (!protocolChecked.value) {
        showProtocolHint.value = true
        scope.launch { delayedAction(5, showProtocolHint) }
        Toast.makeText(context, "⚠️ 请先同意《用户协议》和《隐私政策》后关联登录", Toast.LENGTH_SHORT).show()
        return
    }
    // isLoading is set before launcher runs, so repeated taps return here instead of starting a
    // second login.
    if (isLoading.value) return
    loadingText.value = "正在唤起${platformName}登录..."
    isLoading.value = true
    val callback = SocialLoginCallback(scope, context, loadingText, onLoginFinished, showLoading, isLoading)
    launcher(callback)
}

/* ✅ 滑块弹窗 */
@Composable
fun SlideToVerifyDialog(onDismiss: () -> Unit, onSuccess: () -> Unit) { // [滑块弹窗]

    val sliderOffset   = remember { mutableStateOf(value = 0f) }

    val slideProgress  = remember { mutableStateOf(value = 0) }

    val isDragging     = remember { mutableStateOf(value = false) }

    val scope = rememberCoroutineScope()

    val density        = LocalDensity.current

    val buttonSize     = 48.dp

    // Converts through the current density; at a density of 2.0, 48dp becomes 96f pixels.
    val buttonSizePx   = with(density) { buttonSize.toPx() }

    // Back press closes the dialog through onDismiss, while taps outside it are ignored.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)) {

        SlideVerifyDialogContent(buttonSizePx, scope, onSuccess, onDismiss, isDragging, slideProgress, sliderOffset, density, buttonSize)
    }
}

/**
 * Works on any state whose value is a Number, truncating it with toInt(); a null or non-numeric
 * value makes the cast throw.
 */
fun MutableState<*>.toInt() = (value as Number).toInt()
