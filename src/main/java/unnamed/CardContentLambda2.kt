/*
 * Renders one of two composable bodies from a single function object, chosen by which public
 * constructor built it. Each constructor fixes kind and stores its item and two flags in the
 * shared active and available fields, so invoke must cast payload to the type that kind implies.
 * Kind 0 draws a sound row with a cover image or icon, a title, an applied badge and a
 * description. Kind 1 draws only a task button label. The scope argument passed to invoke is never
 * read.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.network.TaskItemData

// kind 0：音效卡片内容；kind 1：任务按钮文字
class CardContentLambda2 private constructor(
    private val kind: Int,
    private val payload: Any,
    private val active: Boolean,
    private val available: Boolean
) : @Composable (Any) -> Unit {

    /**
     * Sound card form: selected becomes active and playing becomes available, so the title
     * highlight and the badge need the item to be both selected and playing.
     */
    constructor(
        item: SoundItem,
        selected: Boolean,
        playing: Boolean
    ) : this(0, item, selected, playing)

    /**
     * Task button form: clickable becomes active and onBgClick becomes available, and the item
     * comes last here although payload is the second field.
     */
    constructor(
        clickable: Boolean,
        onBgClick: Boolean,
        item: TaskItemData
    ) : this(1, item, clickable, onBgClick)

    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The cast holds because only the sound-card constructor sets kind to 0.
                val item = payload as SoundItem
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // A blank coverUrl, including one made only of whitespace, falls back to
                        // the item's icon text, so no image request is made for it.
                        if (!item.coverUrl.isBlank()) {
                            AsyncImage(
                                model = item.coverUrl,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Text(item.icon, fontSize = 22.sp)
                        }
                    }
                    // weight(1f) gives the text column whatever width remains after the fixed 48dp
                    // cover and the 14dp gap.
                    Column(modifier = Modifier.weight(1f)) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                item.title,
                                color = if (active && available) ThemeColors.accent() else MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // This uses the same condition as the title colour. The badge appears
                            // only when the item is both selected and playing, so a selected item
                            // that is not playing shows neither highlight.
                            if (active && available) {
                                Text(
                                    "应用中",
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(ThemeColors.accent())
                                        .padding(horizontal = 5.dp, vertical = 1.5.dp),
                                    color = Color.White,
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                        Spacer(Modifier.height(3.dp))
                        Text(
                            item.description,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            else -> {
                // Every kind other than 0 lands here, and the private constructor leaves the task
                // form as the only such case.
                val item = payload as TaskItemData
                // Priority order: active wins outright. Otherwise, available together with an
                // unclaimable task shows 去完成. Every other case, including available being false,
                // shows the claim label. For example, active false, available true and claimable
                // true gives 领取.
                val btnText = if (active) {
                    "处理中"
                } else if (available && !item.claimable) {
                    "去完成"
                } else {
                    "领取"
                }
                Text(
                    btnText,
                    color = ThemeColors.accent(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
        }
    }
}
