/*
 * Draws one of two card bodies inside a Compose column. Variant 0 is a tool row with an icon box,
 * a bold title and trailing content the caller supplies. Variant 1 is a grid card with an icon, a
 * title, a one-line caption and a right arrow. Each public constructor fixes the variant and puts
 * its last distinct argument in the shared extra field: a composable RowScope lambda for variant 0
 * and a caption string for variant 1. The private content lambda picks the body by variant, and
 * invoke passes the scope, composer and change flags on to it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Variant 0 is the advanced tool row, variant 1 the tools feature grid card.
class ComposeRowContent private constructor(
    private val variant: Int,
    private val iconBackground: Color,
    private val icon: ImageVector,
    private val title: String,
    private val contentColor: Color,
    private val extra: Any
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Builds variant 1; the caption becomes extra and is shown under the label.
     */
    constructor(backgroundColor: Color, icon: ImageVector, label: String, color: Color, caption: String) :
            this(1, backgroundColor, icon, label, color, caption)

    /**
     * Builds variant 0; the icon comes last in this argument list, and the trailing lambda is what
     * goes into extra.
     */
    constructor(background: Color, label: String, labelColor: Color, trailing: @Composable (RowScope.() -> Unit), icon: ImageVector) :
            this(0, background, icon, label, labelColor, trailing)

    /**
     * Any variant other than 0 draws the grid card, and the two constructors only ever set 0 or 1.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        when (variant) {
            0 -> AdvancedToolRowContent()
            else -> ToolsFeatureGridCardContent()
        }
    }

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // A composable lambda is invoked at runtime with the composer and change flags.
        @Suppress("UNCHECKED_CAST")
        val body = content as ComposableLambda
        body(p1, p2, p3)
    }

    @Composable
    private fun AdvancedToolRowContent() {
        // This cast holds only for variant 0, whose constructor stores the trailing lambda in
        // extra.
        @Suppress("UNCHECKED_CAST")
        val trailing = extra as @Composable RowScope.() -> Unit
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 11.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(38.dp).roundedBackground(11f, iconBackground),
                contentAlignment = Alignment.Center
            ) {
                val onSurface = MaterialTheme.colorScheme.onSurface
                // Labels in the plain on-surface color get the theme's icon tint instead
                val tint = if (contentColor == onSurface) ThemeColors.defaultIconTint() else contentColor
                Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
            }
            Spacer(Modifier.width(12.dp))
            // Weight 1 gives the title all the space between the icon box and the trailing
            // content, and a single line keeps the row height steady. Long titles are clipped, not
            // ellipsized.
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = contentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            Spacer(Modifier.width(8.dp))
            // Called inside the Row, so it gets the RowScope its type asks for.
            trailing()
        }
    }

    @Composable
    private fun ToolsFeatureGridCardContent() {
        // This cast holds only for variant 1; a variant 0 instance would fail here.
        val subtitle = extra as String
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the row variant, the icon is labeled with the title for accessibility, and
            // contentColor tints it directly.
            Box(
                modifier = Modifier.size(40.dp).roundedClip(12f).background(iconBackground),
                contentAlignment = Alignment.Center
            ) {
                Icon(icon, contentDescription = title, modifier = Modifier.size(22.dp), tint = contentColor)
            }
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                // Title and caption use fixed grays, so contentColor affects only the icon in this
                // variant.
                Text(
                    title,
                    color = Color(0xFF2C2C2C),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    subtitle,
                    color = Color(0xFF9AA0A6),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // A fixed 20 dp arrow after the weighted column keeps it on the card's right edge.
            SmallArrowIcon(Direction.RIGHT, modifier = Modifier.size(20.dp))
        }
    }
}
