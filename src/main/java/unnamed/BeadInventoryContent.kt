/*
 * Renders one of three composable contents, chosen by the fixed mode: a small count label, an
 * inventory row with an icon, a title, a subtitle and a count badge, or a full-size banner image
 * for the item argument. The class is itself a three-argument function, so it can be passed where
 * a composable lambda is expected, and invoke hands the item, composer and change flags to the
 * stored composable. The count is read from the shared MutableIntState during composition, so a
 * new value recomposes whichever content is shown.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import androidx.compose.foundation.shape.CircleShape

class BeadInventoryContent(
    private val countState: MutableIntState,
    private val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Only the banner branch uses item; modes 0 and 1 ignore it.
     */
    private val content: @Composable (Any?) -> Unit = { item ->
        when (mode) {
            0 -> {
                // Counts up to 99 print as digits and larger ones are capped, so 100 shows "99+".
                // Zero and negative values print as they are, because this branch has no
                // visibility check.
                Text(
                    text = if (countState.intValue <= 99) countState.intValue.toString() else "99+",
                    color = Color.White,
                    fontSize = 9.sp,
                    maxLines = 1,
                )
            }
            1 -> {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // clip comes before background, so the tinted square is painted with the 12dp
                    // rounded corners.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFFE5F7EA)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Inventory2,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color(0xFF4CAF6A),
                        )
                    }
                    Spacer(modifier = Modifier.width(14.dp))
                    // weight(1f) gives the text column all the width left after the icon and
                    // spacer, which pushes the badge to the end of the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "豆仓管理",
                            color = Color(0xFF2C2C2C),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Spacer(modifier = Modifier.height(3.dp))
                        Text(
                            text = "管理拼豆库存 · 色号余量",
                            color = Color(0xFF9AA0A6),
                            fontSize = 12.sp,
                        )
                    }
                    // The badge is left out for zero or negative counts. Its text uses the same 99
                    // cap as mode 0.
                    if (countState.intValue > 0) {
                        // With a 20dp height and a 20dp minimum width, a single digit gives a
                        // circle. Longer text such as "99+" widens the box, and CircleShape then
                        // rounds it into a pill. The padding comes after background, so the 6dp
                        // sits inside the red area.
                        Box(
                            modifier = Modifier
                                .height(20.dp)
                                .defaultMinSize(minWidth = 20.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFEF4444))
                                .padding(horizontal = 6.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = if (countState.intValue <= 99) countState.intValue.toString() else "99+",
                                color = Color.White,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 12.sp,
                            )
                        }
                    }
                }
            }
            else -> {
                // Any item other than a FeatureBanner makes this cast throw ClassCastException, so
                // callers using this mode must pass one.
                val banner = item as FeatureBanner
                // A blank title falls back to fixed text, so the image always gets a non-blank
                // content description.
                val description = banner.title.ifBlank { "会员 Banner" }
                // The test tag ends with the current count, so a count of 2 gives
                // "vip_feature_banner_2".
                AsyncImage(
                    model = banner.imageUrl,
                    contentDescription = description,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("vip_feature_banner_${countState.intValue}"),
                )
            }
        }
    }

    // A composable lambda runs as a function taking the composer and change flags as extra arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (content as ComposableLambda)(p1, p2 as Composer, p3 as Int)
    }
}
