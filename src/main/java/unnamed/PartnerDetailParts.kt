package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.network.PartnerData
import com.lanbevik.pindou.success.network.PartnerDetailData

/** The partner detail's top bar: the partner's name, or 伙伴详情 until the detail is loaded. */
@Composable
fun DetailTopBarContent(partner: PartnerData?, onBack: () -> Unit) {
    HomeStyleTopBar(title = partner?.name ?: "伙伴详情", onLeftClick = onBack)
}

/** The partner's published actions, one card each, below the partner's header card. */
@Composable
fun PartnerRuntimeSection(detail: PartnerDetailData) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (detail.actions.isEmpty()) {
            Text(text = "暂无已发布动作", color = MaterialTheme.colorScheme.onSurfaceVariant)
        } else {
            detail.actions.forEach { action -> PartnerActionCard(detail, action) }
        }
    }
}

/**
 * Label of the partner detail's switch button, or a spinner while the partner's resources
 * download. A free or unlocked partner is switched to (or, when [isActive], its resources are
 * updated); any other is unlocked for its price first.
 */
@Composable
fun ComposableLambdaSource(partner: PartnerData, isActive: Boolean, isDownloading: State<Boolean>) {
    if (isDownloading.value) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
    } else {
        val text = if (partner.isFree || partner.isUnlocked) {
            if (isActive) "更新资源并切换" else "切换为该伙伴"
        } else {
            "${partner.beanPrice} 拼豆解锁并切换"
        }
        Text(text, fontWeight = FontWeight.Bold)
    }
}
