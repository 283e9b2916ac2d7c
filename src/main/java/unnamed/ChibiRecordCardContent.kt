/*
 * Renders one card body: a full-width image box whose height follows the given aspect ratio, with
 * a faint two-color gradient behind the image, then a padded caption block. The caption holds a
 * fixed bold label, the title in small gray text, and a small icon button that calls onDelete.
 * Every value comes from the constructor, so new data needs a new instance, and calling that
 * instance from a card's column slot draws it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanbevik.pindou.success.network.ChibiTaskData

/**
 * The body of a chibi record card, drawn in a column-scoped content slot. The scope is unused,
 * and the layout goes into its own Column.
 */
internal class ChibiRecordCardContent(
    private val aspectRatio: Float,
    private val chibiTask: ChibiTaskData,
    private val title: String,
    private val onDelete: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Width fills the parent and height is width divided by aspectRatio. For example, 0.75
            // at 160dp wide gives about 213dp. Compose's aspectRatio rejects values that are not
            // above zero.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                ThemeColors.gradientStart().copy(alpha = 0.12f),
                                ThemeColors.gradientEnd().copy(alpha = 0.12f)
                            )
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Crop scales the image to cover the whole box and cuts off the overflow, so the
                // card keeps its ratio whatever the image's shape. The 12% gradient shows only
                // where no image is painted.
                AsyncImage(
                    model = chibiTask.generatedImageUrl,
                    contentDescription = "Q\u7248\u56fe",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // The 8dp padding applies only to the text area, so the image above stays edge to
            // edge.
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label is kept to one line and ellipsized if it does not fit. The same fixed
                // string also serves as the image's content description.
                Text(
                    text = "Q\u7248\u56fe",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // SpaceBetween puts the title at the start and the delete button at the end of the
                // full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // No line limit is set, so a long title wraps onto more lines and makes the
                    // card taller.
                    Text(
                        text = title,
                        color = Color.Gray,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // Tapping calls onDelete directly, and this code asks for no confirmation. The
                    // icon comes from ChibiRecordContent.iconContent, and the button is shrunk to
                    // 24dp.
                    IconButton(
                        onClick = onDelete,
                        modifier = Modifier.Companion.size(24.dp),
                        content = ChibiRecordContent.iconContent
                    )
                }
            }
        }
    }

}
