/*
 * Renders one work as a card with the cover on top, then the title, an author line and a like
 * counter. It holds no state of its own: everything shown comes from the WorkData fields and
 * isSelected, and taps go back to the caller through the two callbacks. The like counter has its
 * own clickable nested inside the card's clickable, so a tap on the counter is handled there as
 * onConfirm, and a tap anywhere else on the card runs onClick.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanbevik.pindou.success.network.WorkData

/**
 * The cover box takes its height from the work's width-to-height ratio; with ContentScale.Fit the
 * whole cover stays visible and may be letterboxed. Tapping the card runs onClick, tapping the
 * like counter runs onConfirm; isSelected fills the heart.
 */
@Composable
internal fun HomeCategoryWorkCard(
    work: WorkData,
    isSelected: Boolean,
    onConfirm: () -> Unit,
    onClick: () -> Unit
) {
    // Read once here and handed to the cover's loading overlay as its pixel colour.
    val likeColor = ImageLoadingDefaults.pixelColor
    // Captured once so the nickname (0.78), the unselected heart (0.46) and the count (0.50) can
    // each use it at a different alpha.
    val onSurface = MaterialTheme.colorScheme.onSurface

    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(computeAspectRatio(work)),
            contentAlignment = Alignment.Center
        ) {
            // Fills the ratio-sized box, so the space for the cover is reserved before the image
            // arrives.
            LoadingOverlayImage(
                imageUrl = work.coverUrl,
                contentDescription = work.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                loadingPixelSize = 38.dp,
                pixelColor = likeColor
            )
        }
        // The 7dp spacing separates the title from the author and like row below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            Text(
                text = work.title,
                color = androidx.compose.ui.graphics.Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 19.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val author = work.author
                // The weight takes whatever width the like counter leaves, so a long nickname is
                // ellipsized instead of pushing the counter out of the row.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Negating isNullOrBlank lets the compiler treat author and avatarUrl as
                    // non-null inside this branch, so the avatar is only requested for a non-blank
                    // URL.
                    if (!author?.avatarUrl.isNullOrBlank()) {
                        AsyncImage(
                            model = author.avatarUrl,
                            contentDescription = author.nickname.ifBlank { "作者头像" },
                            modifier = Modifier
                                .size(21.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // The placeholder keeps the same 21dp circle as the avatar, so the
                        // nickname starts at the same place either way.
                        Box(
                            modifier = Modifier
                                .size(21.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.surfaceVariant),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon is decorative, so it has no content description.
                            Icon(
                                imageVector = Icons.Default.Person,
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                    // A missing author and a blank nickname both fall back to the fixed default
                    // name.
                    Text(
                        text = author?.nickname?.takeIf { it.isNotBlank() } ?: "拼豆玩家",
                        color = onSurface.copy(alpha = 0.78f),
                        fontSize = 10.5.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Clipping before clickable keeps the ripple inside the rounded shape. The padding
                // comes after clickable, so it lies inside the touch area.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .clickable(onClick = onConfirm)
                        .padding(horizontal = 2.dp, vertical = 1.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The filled heart and primary tint show only when isSelected is true; the
                    // count itself is not changed here.
                    Icon(
                        imageVector = if (isSelected) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = "点赞",
                        modifier = Modifier.size(17.dp),
                        tint = if (isSelected) MaterialTheme.colorScheme.primary else onSurface.copy(alpha = 0.46f)
                    )
                    Text(
                        text = when {
                            // A zero or negative count shows the word in place of a number.
                            work.likeCount <= 0 -> "赞"
                            // From 10000 upward the count is shown in units of 万 with one decimal.
                            // For example, 12345 becomes "1.2万", 20000 formats as "2.0" and loses
                            // ".0" to give "2万", and 99999 rounds to "10.0" and is shown as "10万".
                            work.likeCount >= 10000 -> String.format("%.1f", work.likeCount / 10000.0f).removeSuffix(".0") + "万"
                            else -> work.likeCount.toString()
                        },
                        color = onSurface.copy(alpha = 0.50f),
                        fontSize = 11.5.sp
                    )
                }
            }
        }
    }
}
