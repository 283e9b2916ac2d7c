/*
 * Builds the account-security section as a Compose lambda object whose layout is picked by mode.
 * Mode 0 draws a bold heading and three rows (login method, phone number, account status)
 * separated by faint dividers. Any other mode fills the screen with a scrollable column and places
 * a card inside it. The card's content is a fresh instance in mode 0 with the same arguments, so
 * the rows are defined only once. Tapping the phone row sets one of the two shared MutableState
 * flags, and nothing here clears them again.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import com.lanbevik.pindou.success.R

/**
 * mode selects the layout in invoke. context reaches only the status row's ContextLambda.
 * dialogState and pendingState are written, never read, here.
 */
class AccountSecurityLambda(
    private val loginMethod: String,
    private val phoneNumber: String,
    private val isBound: Boolean,
    private val context: Context,
    private val dialogState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val mode: Int,
) {

    // Mode 0 draws the card content, any other mode the whole screen body.
    @Composable
    operator fun invoke(firstArg: Any?) {
        // firstArg is ignored in mode 0 and must be the screen padding in every other mode.
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                // The heading colour comes from ThemeColors.sectionTitleColor() rather than the
                // Material scheme, unlike the dividers and row values.
                Text(
                    text = "账号安全与绑定",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = ThemeColors.sectionTitleColor()
                )
                // Has no keys, so it is created once and kept across recompositions. It captures
                // nothing and does nothing: the row only shows the login method.
                val loginMethodClick = remember {
                    {}
                }
                AccountSecurityRow(
                    iconRes = R.drawable.ic_avatar,
                    title = "当前登录方式",
                    value = loginMethod,
                    onClick = loginMethodClick
                )
                HorizontalDivider(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
                // The number counts as present when the login method string is exactly "手机号" or
                // isBound is true. For example, "手机号" with isBound false still shows phoneNumber
                // and opens the change sheet.
                val shouldShowBanner =
                    loginMethod == "手机号" || isBound
                val phoneValue =
                    if (shouldShowBanner) phoneNumber else "未绑定"
                // An unbound phone shows "未绑定" in the theme's error colour, and a bound one shows
                // the number in onSurfaceVariant.
                val phoneValueColor =
                    if (!shouldShowBanner) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                // The keys are exactly the two inputs of shouldShowBanner, so the remembered
                // lambda is rebuilt whenever the branch it captured could change. dialogState and
                // pendingState are not keys, so the first objects passed stay captured while those
                // keys hold.
                val phoneClick = remember(loginMethod, isBound) {
                    {
                        // A bound number opens the change sheet (dialogState), otherwise the bind
                        // sheet (pendingState).
                        if (shouldShowBanner) dialogState.value = true else pendingState.value = true
                    }
                }
                AccountSecurityRow(
                    iconRes = R.drawable.ic_phone,
                    title = "手机号",
                    value = phoneValue,
                    valueColor = phoneValueColor,
                    onClick = phoneClick
                )
                HorizontalDivider(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
                // Keyed on context, so a new ContextLambda is made only when the context changes.
                // The row then gets a bound reference to its invoke.
                val statusClick = remember(context) {
                    ContextLambda(context, 0)
                }
                AccountSecurityRow(
                    iconRes = R.drawable.ic_shield,
                    title = "账号状态",
                    value = "正常",
                    onClick = statusClick::invoke
                )
}
            }
            else -> {
                // Callers of the screen mode must pass PaddingValues, otherwise this cast throws
                // ClassCastException.
                val paddingValues = firstArg as PaddingValues
                // Modifier order matters here. The outer padding comes before background, so the
                // colour starts inside it. The navigation-bar and 16/12 dp paddings come after
                // verticalScroll, so they scroll with the content instead of staying fixed.
                Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A flat card, with zero elevation, surface colour and 16 dp corners, holds the rows.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // The Card's ColumnScope is passed as firstArg only to satisfy the signature, because
            // mode 0 ignores it.
            AccountSecurityLambda(
                loginMethod,
                phoneNumber,
                isBound,
                context,
                dialogState,
                pendingState,
                0,
            ).invoke(this)
        }
}
            }
        }
    }
}
