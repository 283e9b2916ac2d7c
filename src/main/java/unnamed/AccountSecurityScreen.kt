/*
 * Shows an account security screen and two bottom sheets, one to bind a phone number and one to
 * change it. The screen takes the login method and phone from AppMmkvStore and falls back to
 * UserProfileState for each. It masks the phone and hands these values to AccountSecurityLambda,
 * which draws the body. Two boolean states choose which sheet is composed. Each sheet keeps its
 * own phone, code, countdown and code-sent state. Confirm is enabled only after a code has been
 * sent successfully, and a LaunchedEffect keyed on the remaining seconds drives the countdown one
 * second at a time.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * One settings row: an icon, a title that fills the free width, a value cut to one line with an
 * ellipsis, and a trailing arrow that appears only when the row is clickable.
 */
@Composable
fun AccountSecurityRow(
    iconRes: Int,
    title: String,
    value: String,
    valueColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    clickable: Boolean = true,
    onClick: () -> Unit
) {
    // The clip comes before clickable, so the ripple stays inside the rounded corners. The padding
    // comes after clickable, so the padded area is part of the touch target.
    val row =
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .then(
                if (clickable) {
                    Modifier.clickable(onClick = onClick)
                } else {
                    // A bare Modifier adds nothing, so a row that is not clickable takes no clicks
                    // and shows no ripple.
                    Modifier
                }
            )
            .padding(horizontal = 4.dp, vertical = 10.dp)

    Row(
        modifier = row,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProjectResourceIcon(iconRes, modifier = Modifier.size(22.dp))
        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives the title all the width left after the icon and the value, which pushes
        // the value to the far end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        Text(
            text = value,
            color = valueColor,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (clickable) {
            Spacer(modifier = Modifier.width(4.dp))
            SmallArrowIcon(Direction.RIGHT)
        }
    }
}

@Composable
fun AccountSecurityScreen(
    onBack: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val showBindSheet = remember { mutableStateOf(false) }
    val showChangeSheet = remember { mutableStateOf(false) }
    val loginMethodRecord = AppMmkvStore.currentLoginMethodState.value
    val rawPhone = AppMmkvStore.getCurrentUser()?.phone.orEmpty()
    // Recomputed only when the recorded method or the stored phone changes. For example, a blank
    // record with stored phone "13812345678" gives "手机号". A blank record with no phone gives the
    // current contactChannel value. That value is not a key, so a change to it alone does not
    // recompute the result.
    val loginMethod = remember(loginMethodRecord, rawPhone) {
        loginMethodRecord.ifBlank {
            if (rawPhone.isNotBlank()) "手机号" else UserProfileState.contactChannel.value
        }
    }
    // The stored user's phone wins, and the profile phone is used only when the stored one is
    // blank.
    val maskedPhone = maskPhone(rawPhone.ifBlank { UserProfileState.phone.value })
    // True only when there is a phone to show and at least one of these holds: a stored phone
    // exists, isSelected is set, or the login method is "手机号". An empty maskedPhone always gives
    // false.
    val chatNotifySateton = maskedPhone.isNotBlank() && (rawPhone.isNotBlank() || UserProfileState.isSelected.value || loginMethod == "手机号")

    Scaffold(
        modifier = modifier,
        topBar = { HomeStyleTopBar("账号安全", onBack) }
    ) { innerPadding ->
        AccountSecurityLambda(loginMethod, maskedPhone, chatNotifySateton, context, showChangeSheet, showBindSheet, 1).invoke(innerPadding)
    }

    // The sheet is in composition only while its flag is true. Closing it drops the sheet's
    // remembered input and countdown, so the next opening starts empty.
    if (showBindSheet.value) {
        PhoneVerificationSheet(
            title = "绑定手机号",
            message = "当前通过${loginMethod}登录，绑定手机号后可以更安全地同步云端数据。",
            confirmText = "立即绑定",
            onDismiss = remember { StateSetter(0, showBindSheet) }::invoke,
            onConfirm = remember(coroutineScope, context) { PhoneBindAction(0, context, showBindSheet, coroutineScope) }
        )
    }

    if (showChangeSheet.value) {
        PhoneVerificationSheet(
            title = "更换手机号",
            message = "当前手机号：${maskedPhone}，请输入新的手机号并完成验证码确认。",
            confirmText = "确认更换",
            onDismiss = remember { StateSetter(1, showChangeSheet) }::invoke,
            onConfirm = remember(coroutineScope, context) { PhoneBindAction(1, context, showChangeSheet, coroutineScope) }
        )
    }
}

/**
 * Keeps the first three and last four characters when there are at least 11. For example,
 * "13812345678" becomes "138****5678". Shorter input, including empty, comes back unchanged.
 */
internal fun maskPhone(phone: String): String {
    return if (phone.length >= 11) {
        phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    } else {
        phone
    }
}

@Composable
fun PhoneVerificationSheet(
    title: String,
    message: String,
    confirmText: String,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val phoneInput = remember { mutableStateOf("") }
    val codeInput = remember { mutableStateOf("") }
    val countdownRemaining = remember { mutableIntStateOf(0) }
    val codeSent = remember { mutableStateOf(false) }
    // Valid means exactly 11 digits. The field's filter already removes non-digits, so this is in
    // effect a length check.
    val isPhoneValid = phoneInput.value.length == 11 && phoneInput.value.all(Character::isDigit)

    // Each decrement changes the key, which restarts the effect and schedules the next tick. A
    // value of 60 therefore reaches 0 after about 60 seconds and stops there. The effect is
    // cancelled when the sheet leaves composition.
    LaunchedEffect(countdownRemaining.intValue) {
        tickCountdown(countdownRemaining)
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(),
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp
    ) {
        PhoneVerificationSheetContent(title, message, phoneInput, codeInput, isPhoneValid, coroutineScope, context, countdownRemaining, codeSent, onDismiss, onConfirm, confirmText)
    }
}

/** One tick of the code countdown: a second later the remaining seconds drop by one, down to 0. */
private suspend fun tickCountdown(remaining: MutableIntState) {
    // At 0 nothing happens, so the restarted effect ends without another delay.
    if (remaining.intValue > 0) {
        delay(1000L)
        remaining.intValue = remaining.intValue - 1
    }
}

/**
 * The sheet body: title and message, the phone field, the code field with its send button, then
 * cancel and confirm. A code can be requested for a valid number once the previous countdown has
 * run out; confirm needs a valid number and a code, and hands both to [onConfirm].
 */
@Composable
private fun PhoneVerificationSheetContent(
    title: String,
    message: String,
    phoneInput: MutableState<String>,
    codeInput: MutableState<String>,
    isPhoneValid: Boolean,
    coroutineScope: CoroutineScope,
    context: Context,
    countdownRemaining: MutableIntState,
    codeSent: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit,
    confirmText: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text(text = title, color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(text = message, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 19.sp)
        OutlinedTextField(
            value = phoneInput.value,
            // Only digits are kept, at most 11.
            onValueChange = { phoneInput.value = it.filter(Char::isDigit).take(11) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("手机号") },
            leadingIcon = { ProjectResourceIcon(R.drawable.ic_phone, "手机号") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            shape = RoundedCornerShape(12.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The code field keeps only digits, at most 6.
            OutlinedTextField(
                value = codeInput.value,
                onValueChange = { codeInput.value = it.filter(Char::isDigit).take(6) },
                modifier = Modifier.weight(1f),
                label = { Text("验证码") },
                leadingIcon = { ProjectResourceIcon(R.drawable.ic_verify_code, "验证码") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(12.dp)
            )
            // The button is enabled only for a valid number with no countdown running. While
            // counting down it shows the seconds left, for example "42s".
            TextButton(
                onClick = {
                    coroutineScope.launch {
                        // The countdown starts only once the code has been sent.
                        try {
                            // If this call throws, the countdown and codeSent are left unchanged,
                            // so the button stays enabled for another try.
                            PindouRepository.sendPhoneCode(phoneInput.value)
                            countdownRemaining.intValue = 60
                            codeSent.value = true
                            Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show()
                        } catch (e: Throwable) {
                            // Cancellation is passed on so that a coroutine stopped by leaving
                            // composition does not show an error toast.
                            if (e is CancellationException) throw e
                            // Shows the exception's own message when it has one, or a generic
                            // failure text otherwise.
                            Toast.makeText(context, e.message ?: "验证码发送失败，请稍后重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                enabled = isPhoneValid && countdownRemaining.intValue == 0
            ) {
                Text(
                    text = if (countdownRemaining.intValue > 0) "${countdownRemaining.intValue}s" else "获取验证码",
                    fontSize = 13.sp
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.weight(1f).height(44.dp),
                shape = RoundedCornerShape(22.dp)
            ) {
                Text("取消")
            }
            // The number and the trimmed code go to onConfirm. The sheet does not close itself
            // here; that is up to the confirm handler.
            Button(
                onClick = { onConfirm(phoneInput.value, codeInput.value.trim()) },
                modifier = Modifier.weight(1f).height(44.dp),
                enabled = isPhoneValid && codeSent.value && codeInput.value.isNotBlank(),
                shape = RoundedCornerShape(22.dp)
            ) {
                Text(confirmText)
            }
        }
    }
}
