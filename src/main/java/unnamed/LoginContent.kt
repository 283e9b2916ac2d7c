/*
 * Builds the phone-and-SMS login form and the slide check that guards sending a code. Every piece
 * of state is a MutableState owned by the caller, so these functions only read and write it. The
 * code button raises showSlideCaptcha, and EditClickAction lowers it again before launching the
 * code send; the phone button launches phoneLogin, and the WeChat and QQ buttons go through
 * startLogin. loadingText and showLoading are written before the code send and handed on to the
 * login calls, while isLoading blocks repeated phone-login taps. SlideVerifyDialogContent draws
 * the slide card from verified and offsetState and hands dragging to HorizontalDragSuspendLambda.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.TipsAndUpdates
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.base.social.QQAuthManager
import com.lanbevik.base.social.WechatAuthManager
import com.lanbevik.pindou.success.R
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The login form inside LoginScreen's Scaffold: phone and SMS code fields, the code button with its
 * count-down, the agreement checkbox, the phone login button and the WeChat and QQ buttons. The
 * states belong to LoginScreen; password holds the SMS code.
 */
@Composable
fun composeLoginContent(
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    context: Context,
    onLoginFinished: () -> Unit,
    phone: MutableState<String>,
    password: MutableState<String>,
    countdownRunning: MutableState<Boolean>,
    showSlideCaptcha: MutableState<Boolean>,
    countdown: MutableIntState,
    showLoading: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    protocolChecked: MutableState<Boolean>,
    loadingText: MutableState<String>,
    showProtocolHint: MutableState<Boolean>,
    activity: ComponentActivity?,
) {
    // Bottom-aligned spacing packs the form against the bottom edge with 16 dp between children,
    // so any space left over stays above the phone field.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Input is cleaned rather than rejected: non-digits are dropped and the rest is cut to 11,
        // so pasting 138-0013-8000-9 stores 13800138000. The buttons' length check of 11 relies on
        // this cap.
        OutlinedTextField(
            value = phone.value,
            onValueChange = { phone.value = it.filter(Char::isDigit).take(11) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "手机号码", fontSize = 14.sp) },
            placeholder = { Text(text = "请输入11位手机号码", fontSize = 14.sp) },
            leadingIcon = {
                Row(modifier = Modifier.padding(start = 12.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Prefix row: phone mark, the fixed +86 label, then a 1 by 16 dp light-grey
                    // bar that divides it from the typed number.
                    Image(painter = painterResource(R.drawable.ic_phone), contentDescription = "手机号", modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(text = "+86", color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(modifier = Modifier.size(width = 1.dp, height = 16.dp).background(Color.LightGray))
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            shape = RoundedCornerShape(16.dp)
        )
        // Same cleaning as the phone field with a cap of 6: typing 12a3456789 keeps 123456. The
        // login button only checks that this is non-empty, so a shorter code still reaches
        // phoneLogin.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it.filter(Char::isDigit).take(6) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "验证码", fontSize = 14.sp) },
            placeholder = { Text(text = "请输入6位验证码", fontSize = 14.sp) },
            leadingIcon = {
                Image(painter = painterResource(R.drawable.ic_verify_code), contentDescription = "验证码", modifier = Modifier.size(24.dp))
            },
            trailingIcon = {
                Box(modifier = Modifier.padding(end = 6.dp)) {
                    // The slide check comes first; the code is sent only once it passes.
                    Button(
                        onClick = {
                            if (phone.value.length != 11) {
                                // A wrong length opens nothing; the slide check is only reached
                                // with exactly 11 digits.
                                Toast.makeText(context, "请先输入正确的11位中国大陆手机号码", Toast.LENGTH_SHORT).show()
                            } else {
                                // A null controller just skips the hide; the keyboard is dismissed
                                // before showSlideCaptcha is raised, and the caller owns what that
                                // flag shows.
                                keyboardController?.hide()
                                showSlideCaptcha.value = true
                            }
                        },
                        modifier = Modifier.height(36.dp),
                        enabled = !countdownRunning.value,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.primary(),
                            disabledContainerColor = Color.LightGray.copy(alpha = 0.4f)
                        ),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                    ) {
                        // While countdownRunning is true the button is disabled and its label
                        // shows the seconds left in countdown, for example 42 gives 42s 后获取.
                        Text(
                            text = if (countdownRunning.value) "${countdown.intValue}s 后获取" else "获取验证码",
                            color = if (countdownRunning.value) Color.DarkGray else Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(16.dp)
        )
        // The phone login button raises showProtocolHint when the agreement box is unticked; in a
        // Column, AnimatedVisibility fades and expands the banner in and out rather than popping
        // it.
        AnimatedVisibility(visible = showProtocolHint.value) {
            Row(
                modifier = Modifier
                    .background(Color.Red.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(imageVector = Icons.Default.TipsAndUpdates, contentDescription = "温馨提示", modifier = Modifier.size(16.dp), tint = Color.Red)
                Text(text = "请先同意《用户协议》与《隐私协议》", color = Color.Red, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
        }
        // The checkbox writes protocolChecked directly; the login buttons read it when tapped, not
        // as it changes.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = protocolChecked.value, onCheckedChange = { protocolChecked.value = it })
            Text(text = "我已阅读并同意", fontSize = 12.sp, color = Color.Gray)
            // remember keyed by context keeps one ContextLambda per link across recompositions;
            // the second argument, 1 here and 2 for the privacy link, tells the two apart.
            Text(
                text = "《用户协议》",
                modifier = Modifier.clickable(onClick = remember(context) { ContextLambda(context, 1) } as () -> Unit),
                fontSize = 12.sp,
                color = ThemeColors.primary()
            )
            Text(text = "和", fontSize = 12.sp, color = Color.Gray)
            Text(
                text = "《隐私政策》",
                modifier = Modifier.clickable(onClick = remember(context) { ContextLambda(context, 2) } as () -> Unit),
                fontSize = 12.sp,
                color = ThemeColors.primary()
            )
        }
        // Checks run in a fixed order and stop at the first failure: agreement, then an 11-digit
        // phone, then a non-empty code, then no login already running. With the box ticked, 11
        // digits and an empty code, the user sees only the code toast.
        Button(
            onClick = {
                if (!protocolChecked.value) {
                    // Banner and toast both appear; launch returns at once, so the toast is not
                    // held back by delayedAction.
                    showProtocolHint.value = true
                    scope.launch { delayedAction(5, showProtocolHint) }
                    Toast.makeText(context, "⚠️ 请先阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show()
                } else if (phone.value.length != 11) {
                    Toast.makeText(context, "请先输入正确的11位中国大陆手机号码", Toast.LENGTH_SHORT).show()
                } else if (password.value.isEmpty()) {
                    Toast.makeText(context, "请输入您收到的短信验证码", Toast.LENGTH_SHORT).show()
                } else if (!isLoading.value) {
                    // Set before the launch, so further taps do nothing while the login runs.
                    loadingText.value = "登录中..."
                    isLoading.value = true
                    // phoneLogin gets the states themselves, not their values, so it reads phone
                    // and code as they are when it runs and can write showLoading and isLoading.
                    scope.launch { phoneLogin(keyboardController, context, phone, password, showLoading, onLoginFinished, isLoading) }
                }
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary())
        ) {
            // The label follows isLoading, not loadingText; the same flag also gates new taps
            // above.
            Text(text = if (isLoading.value) "登录中..." else "手机一键登录", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        // Two equal-width outlined buttons; each hands startLogin the shared states, a provider
        // name (微信 or QQ) and a lambda that starts that provider's login with the argument
        // startLogin supplies.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(
                onClick = {
                    startLogin(context, protocolChecked, scope, showProtocolHint, isLoading, loadingText, onLoginFinished, showLoading, "微信") {
                        // it is whatever startLogin passes in; the WeChat call takes the context,
                        // while the QQ call below needs the activity.
                        WechatAuthManager.login(context, it)
                    }
                },
                modifier = Modifier.weight(1f).height(46.dp),
                shape = RoundedCornerShape(23.dp)
            ) {
                Text(text = "微信登录", fontSize = 14.sp)
            }
            OutlinedButton(
                onClick = {
                    // Without an activity the QQ login cannot start, so the user only gets a toast.
                    if (activity == null) {
                        Toast.makeText(context, "当前页面无法唤起 QQ 登录", Toast.LENGTH_SHORT).show()
                    } else {
                        startLogin(context, protocolChecked, scope, showProtocolHint, isLoading, loadingText, onLoginFinished, showLoading, "QQ") {
                            // activity is smart-cast to non-null inside the else branch, since a
                            // parameter cannot change.
                            QQAuthManager.login(activity, it)
                        }
                    }
                },
                modifier = Modifier.weight(1f).height(46.dp),
                shape = RoundedCornerShape(23.dp)
            ) {
                Text(text = "QQ登录", fontSize = 14.sp)
            }
        }
    }
}

/**
 * Runs once the slide check passes: closes the check, shows the overlay while the SMS code is sent,
 * and a sent code starts the 60 s count-down.
 */
fun EditClickAction(
    scope: CoroutineScope,
    showSlideCaptcha: MutableState<Boolean>,
    loadingText: MutableState<String>,
    showLoading: MutableState<Boolean>,
    context: Context,
    phone: MutableState<String>,
    countdown: MutableIntState,
    countdownRunning: MutableState<Boolean>,
) {
    // Order matters for what the user sees: the slide check closes, the overlay text is set, and
    // only then is showLoading raised, so the overlay never flashes earlier text such as 登录中....
    showSlideCaptcha.value = false
    loadingText.value = "正在发送验证码..."
    showLoading.value = true
    // A new MemberImageLoader is made per send; sendPhoneCode gets the live states, phone
    // included, so it reads the number as it is when it runs and can drive countdown and
    // countdownRunning.
    scope.launch { MemberImageLoader().sendPhoneCode(context, showLoading, countdown, countdownRunning, phone) }
}

/**
 * 滑动验证弹窗的卡片：状态徽标、标题、提示、拖动轨道与滑块，以及取消按钮。verified switches every
 * visual to the success look; a drag past trackWidthPx calls onVerified.
 */
@Composable
fun SlideVerifyDialogContent(
    trackWidthPx: Float,
    scope: CoroutineScope,
    onVerified: () -> Unit,
    onRetryClick: () -> Unit,
    verified: MutableState<Boolean>,
    trackWidthState: MutableState<Int>,
    offsetState: MutableState<Float>,
    density: Density,
    thumbInset: Dp,
) {
    // Every colour, icon and text below branches on verified.value, so flipping that one flag
    // switches the whole card to its success look.
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(24.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 56 dp circular badge; success colours replace the primary ones, with a 15% tint
            // against 10%.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(if (verified.value) ThemeColors.success().copy(alpha = 0.15f) else ThemeColors.primary().copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center
            ) {
                // Lock before the check passes, a tick after; the content description stays 验证 in
                // both.
                Icon(
                    imageVector = if (verified.value) Icons.Default.Check else Icons.Default.Lock,
                    contentDescription = "验证",
                    modifier = Modifier.size(28.dp),
                    tint = if (verified.value) ThemeColors.success() else ThemeColors.primary()
                )
            }
            Text(
                text = if (verified.value) "验证通过" else "安全滑块验证",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // Once verified, the hint reads the same 正在发送验证码... text that EditClickAction puts in
            // loadingText.
            Text(
                text = if (verified.value) "正在发送验证码..." else "为保障账户安全，请按住滑块向右拖动到最右侧",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = Color.Gray,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            // The track below stores its measured pixel width in trackWidthState on every size
            // change, while the fill is sized from the trackWidthPx parameter plus offsetState:
            // with trackWidthPx 400 and offset 100 the fill is 300 px, 150 dp at density 2. The
            // drag itself is handled by HorizontalDragSuspendLambda, which gets offsetState,
            // trackWidthPx, scope and onVerified.
            Spacer(modifier = Modifier.height(8.dp))
            // The track is 56 dp tall with a 28 dp corner radius, so both ends are half circles.
            // verified and the measured width key the gesture, so a change to either restarts it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(if (verified.value) ThemeColors.success().copy(alpha = 0.12f) else Color.LightGray.copy(alpha = 0.25f))
                    .border(1.dp, if (verified.value) ThemeColors.success().copy(alpha = 0.4f) else Color.LightGray.copy(alpha = 0.4f), RoundedCornerShape(28.dp))
                    .onSizeChanged { trackWidthState.value = it.width }
                    .pointerInput(verified.value, trackWidthState.toInt(), HorizontalDragSuspendLambda(verified, trackWidthState, trackWidthPx, scope, offsetState, onVerified)),
                contentAlignment = Alignment.CenterStart
            ) {
                // The fill is half of trackWidthPx plus the drag offset wide, with only its left
                // corners rounded.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(with(density) { (trackWidthPx / 2f + offsetState.value).toDp() })
                        .clip(RoundedCornerShape(topStart = 28.dp, bottomStart = 28.dp))
                        .background(if (verified.value) ThemeColors.success().copy(alpha = 0.4f) else ThemeColors.primary().copy(alpha = 0.3f))
                )
                // Horizontal padding of 8 dp plus thumbInset on each side keeps the centred label
                // out from under the thumb at either end: with a 48 dp thumb the text has 56 dp
                // clear each side. It is composed before the thumb, so the thumb is drawn over it.
                Text(
                    text = if (verified.value) "验证成功 🎉" else "向右滑动完成验证 >>>",
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp + thumbInset),
                    color = if (verified.value) ThemeColors.success() else Color.Gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                // The thumb slot is thumbInset wide; the 4 dp padding leaves a visible circle
                // 8 dp smaller.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(offsetState.value.roundToInt(), 0) }
                        .size(thumbInset)
                        .padding(4.dp)
                        .clip(CircleShape)
                        .background(if (verified.value) ThemeColors.success() else ThemeColors.primary())
                        .clickable(enabled = false) {},
                    contentAlignment = Alignment.Center
                ) {
                    // The thumb moves through the lambda form of offset, which reads offsetState
                    // during placement; roundToInt turns the float offset into whole pixels, 12.6
                    // giving 13. The arrow becomes a tick once verified.
                    Icon(
                        imageVector = if (verified.value) Icons.Default.Check else Icons.Default.ArrowForward,
                        contentDescription = "拖动按钮",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Tapping this button calls onRetryClick; this card itself resets neither verified nor
            // offsetState.
            TextButton(onClick = onRetryClick, colors = ButtonDefaults.textButtonColors(contentColor = Color.Gray)) {
                Text(text = "取消验证", fontSize = 13.sp)
            }
        }
    }
}
