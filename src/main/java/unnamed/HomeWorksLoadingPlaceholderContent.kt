/*
 * Draws one skeleton placeholder card while content loads: a full-width image block, then a padded
 * strip holding a title bar and a row with a small round mark and a short bar, every shape filled
 * with placeholderColor. It is a composable function object called with a column scope, a composer
 * and change flags, and it either skips or emits the whole card. index and offset matter only
 * through the parity of their sum, which picks the image height.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class HomeWorksLoadingPlaceholderContent(val index: Int, val offset: Int) :
    Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when the flags have bit 0x10 set and bit 0x01 clear and the
        // composer allows skipping: changed = 16 may skip, while 17 or 0 always re-run the card.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -977234700,
                    changed,
                    -1,
                    "com.lanbevik.pindou.success.ui.HomeWorksLoadingPlaceholder.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoadingOverlayImage.kt:175)"
                )
            }
            // The image block takes its width from the container and its height from the ratio:
            // index 3 with offset 1 sums to 4, giving 0.86 and a block taller than wide, while an
            // odd sum gives a square; a negative odd sum leaves remainder -1 in Kotlin, so it is
            // also square.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // --- 图片占位主体 ---
                LoadingImagePlaceholder(
                    Modifier.fillMaxWidth().aspectRatio(
                        if ((index + offset) % 2 == 0) 0.86f else 1.0f
                    ),
                    38.dp,
                    placeholderColor
                )

                // --- 信息条 ---
                Column(
                    Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // 标题
                    Box(
                        Modifier
                            .fillMaxWidth(0.72f)
                            .height(14.dp)
                            .roundedClip(4f)
                            .background(placeholderColor)
                    )
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A 22 dp box clipped with 11, half its side; the row centres it
                        // vertically against the 11 dp bar that follows the 6 dp gap.
                        Box(
                            Modifier
                                .size(22.dp)
                                .roundedClip(11f)
                                .background(placeholderColor)
                        )
                        Spacer(Modifier.width(6.dp))
                        Box(
                            Modifier
                                .width(54.dp)
                                .height(11.dp)
                                .roundedClip(4f)
                                .background(placeholderColor)
                        )
                    }
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
