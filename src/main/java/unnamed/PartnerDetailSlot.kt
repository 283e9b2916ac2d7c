/*
 * Renders a partner's detail summary in Compose, invoked as a composable lambda whose Any argument
 * is never read. Variant 0 draws a flat, outlined, rounded Card whose content builds another
 * PartnerDetailSlot with variant 1. Variant 1 draws the body: the partner name, then a row with a
 * 96 dp preview image loaded by Coil beside a column of price, published version and action count.
 * The two variants share the same PartnerDetailData, so the card and its body always describe the
 * same partner.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanbevik.pindou.success.network.PartnerDetailData

// Variant 0 is the list item card, any other variant is the card's content.
class PartnerDetailSlot(
    private val partnerDetail: PartnerDetailData,
    private val variant: Int
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (variant) {
            0 -> {
                // Zero elevation plus a 1 dp outlineVariant border gives an outlined look with no
                // shadow. The content lambda passes its ColumnScope receiver as the inner slot's
                // unused argument.
                Card(
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(0.dp),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                    content = { PartnerDetailSlot(partnerDetail, 1)(this) }
                )
            }
            else -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(18.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name is shown at 22 sp bold as the heading above the image row.
                    Text(partnerDetail.partner.name, fontWeight = FontWeight.Bold, fontSize = 22.sp)
                    Spacer(Modifier.height(14.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        Box(Modifier.size(96.dp), contentAlignment = Alignment.Center) {
                            // The name doubles as the image's content description for
                            // accessibility. FilterQuality.None scales without smoothing, so small
                            // pixel previews keep hard edges. ContentScale.Fit keeps the whole
                            // image inside the 96 dp box without cropping.
                            AsyncImage(
                                model = partnerDetail.partner.previewUrl,
                                contentDescription = partnerDetail.partner.name,
                                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4.dp)),
                                contentScale = ContentScale.Fit,
                                filterQuality = FilterQuality.None
                            )
                        }
                        Column(
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Free partners get a fixed label instead of a price. Otherwise the
                            // bean price is followed by its unit, so a price of 30 shows as "30
                            // 拼豆".
                            val priceText = if (partnerDetail.partner.isFree) "免费伙伴" else "${partnerDetail.partner.beanPrice} 拼豆"
                            Text(priceText, fontWeight = FontWeight.SemiBold)
                            Text("版本 ${partnerDetail.partner.publishedVersion}", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                            // The count is taken from the size of the actions list, so an empty
                            // list shows 0.
                            Text("${partnerDetail.actions.size} 个已发布动作", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}
