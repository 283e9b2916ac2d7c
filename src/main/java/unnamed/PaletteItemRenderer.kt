/*
 * Draws tappable bead-colour swatches showing a colour code and a bead count. ColorItem draws a 32
 * dp cell for a lazy list and PreviewItem a square cell for a lazy grid. Both cast items[index]
 * without a check, so the list must hold the type each method expects. A swatch counts as selected
 * when its code string equals selectedCode, and a tap passes a value back through onSelect.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

//调色盘色块渲染:显示色号和豆数,用于惰性列表和惰性网格
class PaletteItemRenderer(val kind: Int, val items: List<Any>, val selectedCode: String, val onSelect: (Any) -> Unit)
{
    @Composable
    fun LazyItemScope.ColorItem(index: Int)
    {
        // The item at this index must be a BeadColorCount, or the cast throws ClassCastException.
        val item = items[index] as BeadColorCount
            val colorInfo = item.color
            val count = item.beadCount
            val beadColor = colorInfo.toColor()
            // Example: pure white has luminance 1.0, which is above 0.45, so the text is
            // near-black 0xFF1F1F1F; pure blue is about 0.07, so its text is white.
            val textColor = if (beadColor.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White //亮度>45%->深色,否则白色
            val selected = selectedCode == colorInfo.code //selectedCode->选中的颜色码
// Clip comes before background, so the fill takes the 9 dp rounded shape. When selected, the
// border grows from 0.75 dp to 1.5 dp and changes from the faint 8% black to the theme highlight.
val cardModifier = Modifier.size(32.dp).clip(RoundedCornerShape(9.dp)).background(beadColor)
        .border((if (selected) 1.5.dp else 0.75.dp), if (selected) ThemeColors.highlightColor() else Color.Black.copy(alpha = 0.08f),RoundedCornerShape(9.dp))
            // clickable is applied before padding, so the whole card, padding included, takes
            // taps. onSelect receives colorInfo, not the BeadColorCount.
            Column(
                modifier = cardModifier.clickable { onSelect(colorInfo) }.padding(2.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = colorInfo.code,
                    fontSize = 8.sp,
                    lineHeight = 8.sp,
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
                // Counts from 1000 up shrink from 9 sp to 8 sp: 999 shows at 9 sp and 1000 at 8
                // sp. Overflow clips the digits instead of ending in an ellipsis.
                Text(
                    text = count.toString(),
                    fontSize = if (count >= 1000) 8.sp else 9.sp,
                    lineHeight = if (count >= 1000) 8.sp else 9.sp,
                    color = textColor,
                    fontWeight = FontWeight.ExtraBold,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                )
            }
    }
    @Composable
    fun LazyGridItemScope.PreviewItem(index: Int)
    {
        // This index must hold a ColorAnalysisItem, whose color is already a Color, so no
        // toColor() conversion is needed here.
        val item = items[index] as ColorAnalysisItem
        val code = item.code
        val count = item.count
        val beadColor = item.color
            val selected = selectedCode == code
            val textColor = if (beadColor.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
            // aspectRatio(1f) makes a square cell as wide as the grid column. The selected border
            // is 2 dp against 0.75 dp, on a 12 dp rounded shape.
            val previewModifier = Modifier.fillMaxWidth().aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp)).background(beadColor).border((if (selected) 2.dp else 0.75.dp), if (selected) ThemeColors.highlightColor() else Color.Black.copy(alpha = 0.08f),RoundedCornerShape(12.dp))
            // Unlike ColorItem, this passes the whole ColorAnalysisItem to onSelect.
            Column(
                modifier = previewModifier.clickable { onSelect(item) }.padding(horizontal = 4.dp, vertical = 5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = item.code,
                    fontSize = 11.sp,
                    lineHeight = 11.sp,
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
                // Uses the same 1000 threshold as ColorItem, stepping from 13 sp down to 11 sp.
                Text(
                    text = count.toString(),
                    fontSize = if (count >= 1000) 11.sp else 13.sp,
                    lineHeight = if (count >= 1000) 11.sp else 13.sp,
                    color = textColor,
                    fontWeight = FontWeight.ExtraBold,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                )
            }
    }
}
