/*
 * Renders one list or grid cell. It casts items[index] to the type that kind selects and hands it
 * to the matching composable. Palette items become a clickable card whose tint and border depend
 * on whether the palette's name equals the shared selected palette name. Clicking the card calls
 * selectPalette.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanbevik.pindou.success.network.BeanLedgerData
import com.lanbevik.pindou.success.network.MemberApplicationData

/**
 * 列表 / 网格的单项内容.
 * kind 0: 豆子账单, 1: 会员申请, 其他: 可点选的色板卡片.
 */
class ListItemContent(private val items: List<Any>, private val kind: Int = 2) {

    @Composable
    operator fun invoke(scope: Any?, index: Int) {
        // The kind must match the element types in items; a mismatch throws ClassCastException at
        // the cast.
        when (kind) {
            0 -> {
                val ledger = items[index] as BeanLedgerData
                BeanLedgerComposables.BeanLedgerItem(ledger)
            }
            1 -> {
                val item = items[index] as MemberApplicationData
                recordCard(item)
            }
            else -> {
                val gq = items[index] as ColorPalette
                // Selection is compared by name, so two palettes with the same name both show as
                // selected.
                val isSelected = BrandColorPalettes.selectedPaletteName.value == gq.name
                // A selected card gets a 12% tint of the palette colour and a 2 dp border in that
                // colour. Other cards get the surface colour and a faint 1 dp border.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { BrandColorPalettes.selectPalette(gq) },
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isSelected) gq.color.copy(alpha = 0.12f)
                        else MaterialTheme.colorScheme.surface,
                    ),
                    border = BorderStroke(
                        width = if (isSelected) 2.dp else 1.dp,
                        color = if (isSelected) gq.color
                        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
                    ),
                )
                {
                    StatusDotRow(indicator = gq, selected = isSelected)
                }
            }
        }
    }
}
