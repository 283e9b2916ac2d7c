/*
 * Draws the inner content of one of several buttons, or of a loading shell, picked by variant and
 * driven by the single processing flag. The class is itself a composable lambda with one untyped
 * argument, so invoke casts that argument to the receiver the chosen branch expects: PaddingValues
 * for variant 1 and RowScope for all others. A mismatched argument throws ClassCastException. Each
 * branch either draws inline or hands off to a private RowScope extension, and both flags are
 * read-only vals, so the content only changes when a new instance is passed in.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable content; the receiver is a RowScope, or PaddingValues for variant 1.
class BusyButtonContent(
    val processing: Boolean,
    val variant: Int, // 0=完成/取消, 1=加载指示, 2=立即充值, 3=立即开通, 4=完成并应用, 5=确定, 6=回关, 7=看广告, 其他=更多
) : @Composable (Any?) -> Unit {

    /**
     * Any variant outside 0 to 7, negatives included, falls to the else branch and draws the 更多
     * label with its arrow.
     */
    @Composable
    override operator fun invoke(p1: Any?) = when (variant) {
        0 -> { // BeadCraftContent: 完成按钮
            (p1 as RowScope).invoke_RowScope_0()
        }
        1 -> { // BeadCraftLoadingShell
            // Only this branch reads p1 as PaddingValues and applies it as padding, so the centred
            // spinner sits inside the padding the host supplies; passing a RowScope here fails the
            // cast.
            val pv = p1 as PaddingValues
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(pv),
                contentAlignment = Alignment.Center,
            ) {
                // When processing is false the box is still laid out at full size but stays empty.
                if (processing) {
                    CircularProgressIndicator(color = ThemeColors.primary())
                }
            }
        }
        2 -> { // BeanRechargeBottomBar: 立即充值按钮
            (p1 as RowScope).invoke_RowScope_2()
        }
        3 -> { // EditorLimitPaywallDialog: 立即开通按钮
            (p1 as RowScope).invoke_RowScope_3()
        }
        4 -> { // EditorScreen: 完成并应用按钮
            // The bare cast draws nothing; it only makes a non-RowScope argument fail at once, as
            // in variants 6 and 7.
            p1 as RowScope
            // Here processing true picks the CheckCircle icon and 完成并应用, and false picks Close and
            // 取消, the reverse of variant 0, where true shows 取消.
            val finished = processing
            Icon(
                imageVector = if (finished) Icons.Default.CheckCircle else Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = if (finished) "完成并应用" else "取消",
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Variant 5 maps to invoke_RowScope_4 and the else branch to invoke_RowScope_6, so the
        // extension suffixes do not match the variant numbers.
        5 -> { // PublishedWorkRenameDialog: 确定按钮
            (p1 as RowScope).invoke_RowScope_4()
        }
        6 -> { // MessageCenterScreen: 关注关系按钮
            p1 as RowScope
            // A nested Row spaces the 11 dp icon and the text 4 dp apart, whatever arrangement the
            // outer row uses.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = if (processing) Icons.Default.Sync else Icons.Default.Add,
                    contentDescription = "Follow Action",
                    modifier = Modifier.size(11.dp),
                )
                Text(
                    text = if (processing) "互相关注" else "回关",
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        7 -> { // TaskRowCard: 看广告按钮
            p1 as RowScope
            Text(
                text = if (processing) "处理中" else "看广告",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
        else -> { // WorkPreviewScreen: 查看全部色号按钮
            (p1 as RowScope).invoke_RowScope_6()
        }
    }

    @Composable
    private fun RowScope.invoke_RowScope_0() {
        // The icon is always CheckCircle and only the text follows processing; no spacer separates
        // the two.
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Text(
            text = if(processing) "取消" else "完成",
            fontSize = 12.sp,
        )
    }

    @Composable
    private fun RowScope.invoke_RowScope_2() {
        // While processing, the spinner, spacer and text go straight into the caller's row, but
        // the idle branch wraps its icon and text in a Row of their own.
        if (processing) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                "支付中...",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Icon(imageVector = Icons.Default.Bolt, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    "立即充值",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }

    @Composable
    private fun RowScope.invoke_RowScope_3() {
        // While processing, an 18 dp white spinner is the only child drawn; the 立即开通 text appears
        // only when idle.
        if (processing) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Text("立即开通", fontWeight = FontWeight.Bold, fontSize = 14.sp)
        }
    }

    @Composable
    private fun RowScope.invoke_RowScope_4() {
        Text(
            text = if(processing) "提交中" else "确定",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    @Composable
    private fun RowScope.invoke_RowScope_6() {
        // The text and the arrow share one alpha rule, 1 when processing and 0.35 otherwise, so
        // both dim together, and the text keeps the hue of ThemeColors.accentColor.
        Text(
            "更多",
            color = ThemeColors.accentColor().copy(alpha = if (processing) 1f else 0.35f),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
        SmallArrowIcon(
            direction = Direction.RIGHT,
            contentDescription = "查看全部色号",
            modifier = Modifier
                .size(14.dp)
                .alpha(if (processing) 1f else 0.35f),
        )
    }
}
