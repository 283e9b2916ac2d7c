package unnamed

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

@Composable
fun AccountSecurityRow(
    iconRes: Int,
    title: String,
    value: String,
    valueColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    clickable: Boolean = true,
    onClick: () -> Unit
) {
    val row =
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .then(
                if (clickable) {
                    // Clipping comes before clickable so the ripple stays inside the rounded
                    // corners. Padding comes after it so the padded area is also tappable.
                    Modifier.clickable(onClick = onClick)
                } else {
                    // Non-clickable rows get no click handling or ripple.
                    Modifier
                }
            )
            .padding(horizontal = 4.dp, vertical = 10.dp)

    Row(
        modifier = row,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(iconRes, modifier = Modifier.size(22.dp))
        Spacer(modifier = Modifier.width(10.dp))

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
        // The arrow is shown only on rows that respond to taps.
        if (clickable) {
            Spacer(modifier = Modifier.width(4.dp))
            Arrow(Direction.RIGHT)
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
    val loginMethodRecord = AppMmkvStore.loginMethodState.value
    val rawPhone = AppMmkvStore.currentUser?.phone.orEmpty()
    // Recomputed only when the stored record or the stored phone changes. A change to
    // contactChannel alone keeps the cached value.
    val loginMethod = remember(loginMethodRecord, rawPhone) {
        // A stored record wins. Otherwise, having a phone number implies phone login.
        loginMethodRecord.ifBlank {
            if (rawPhone.isNotBlank()) "手机号" else UserProfileState.contactChannel.value
        }
    }
    // Falls back to the profile phone when the stored user has none.
    val maskedPhone = maskPhone(rawPhone.ifBlank { UserProfileState.phone.value })
    // True only when there is a number to show and some source says a phone number is in use.
    val chatNotifySateton = maskedPhone.isNotBlank() && (rawPhone.isNotBlank() || UserProfileState.isSelected.value || loginMethod == "手机号")

    Scaffold(
        modifier = modifier,
        topBar = { AccountSecurityTopBar(onBack) }
    ) { innerPadding ->
        AccountSecurityContent(innerPadding, loginMethod, maskedPhone, chatNotifySateton, context, showChangeSheet, showBindSheet)
    }

    if (showBindSheet.value) {
        // The callbacks are remembered so each recomposition reuses the same instances.
        PhoneVerificationSheet(
            title = "绑定手机号",
            message = "当前通过${loginMethod}登录，绑定手机号后可以更安全地同步云端数据。",
            confirmText = "立即绑定",
            onDismiss = remember { StateSetter(0, showBindSheet) },
            onConfirm = remember(coroutineScope, context) { PhoneBindAction(0, context, showBindSheet, coroutineScope) }
        )
    }

    if (showChangeSheet.value) {
        PhoneVerificationSheet(
            title = "更换手机号",
            message = "当前手机号：${maskedPhone}，请输入新的手机号并完成验证码确认。",
            confirmText = "确认更换",
            onDismiss = remember { StateSetter(1, showChangeSheet) },
            onConfirm = remember(coroutineScope, context) { PhoneBindAction(1, context, showChangeSheet, coroutineScope) }
        )
    }
}

/**
 * Inputs of 11 or more characters keep the first 3 and last 4, e.g. "13812345678" becomes
 * "138****5678". Shorter input, including empty, is returned unchanged.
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
    // Exactly 11 characters, all accepted by Character.isDigit.
    val isPhoneValid = phoneInput.value.length == 11 && phoneInput.value.all(Character::isDigit)

    // The effect restarts with each new count, cancelling the previous tickCountdown run.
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
