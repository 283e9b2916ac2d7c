/*
 * Shows a full-width bottom bar holding one button for a partner, or nothing when `partner` is
 * null. A click builds a RechargeActionFunction from the partner, scope, context, user id and the
 * three mutable states, then invokes it. The button is disabled while `isLoadingState` is true,
 * and the button content from `ComposableLambdaSource` receives the same loading state.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanbevik.pindou.success.network.PartnerData

import unnamed.ComposableLambdaSource
import unnamed.RechargeActionFunction
import unnamed.ThemeColors

@Composable
fun PartnerDetailBottomBar(
    partner: PartnerData?,
    scope: kotlinx.coroutines.CoroutineScope,
    context: android.content.Context,
    userId: Long,
    isVipState: androidx.compose.runtime.MutableState<com.lanbevik.pindou.success.network.PartnerDetailData?>,
    isLoadingState: androidx.compose.runtime.MutableState<Boolean>,
    passwordVisible: androidx.compose.runtime.MutableState<Boolean>,
    isPartnerActive: Boolean
) {
    // A null partner emits no UI at all, not even the surface background.
    if (partner == null) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Button(
            onClick = { RechargeActionFunction(partner, scope, isLoadingState, context, userId, isVipState, passwordVisible).invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !isLoadingState.value,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.buttonColor()
            )
        ) {
            ComposableLambdaSource(partner, isPartnerActive, isLoadingState)
        }
    }
}
