package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.DraftEntity

/**
 * The cloud space screen's preview of a draft (the card of its preview dialog, NavIconContent
 * kind 2): the draft's beads, its title and size, and a button that closes the preview. Both the
 * close icon and the button set [toggleState] back to false. Source form of DraftPreviewContent.kt
 * variant 0, which is the compiler's output of this card.
 */
@Composable
fun DraftPreviewContent(toggleState: MutableState<Boolean>, draft: DraftEntity) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("👁️ 原图拼豆预览", color = ThemeColors.primary(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            IconButton(onClick = remember { { toggleState.value = false } }) {
                Icon(Icons.Default.Close, contentDescription = "关闭")
            }
        }
        // The 8dp padding sits inside the border, so the beads get 224dp of the 240dp box.
        Box(
            modifier = Modifier
                .size(240.dp)
                .background(Color.Gray.copy(alpha = 0.05f), RoundedCornerShape(12.dp))
                .border(1.dp, Color.LightGray.copy(alpha = 0.35f), RoundedCornerShape(12.dp))
                .padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            DraftThumbnail(draft.serializedLayers, draft.width, draft.height, Modifier.fillMaxSize())
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(draft.title, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text("规格尺寸: ${draft.width} x ${draft.height} 格子", color = Color.Gray, fontSize = 11.sp)
            Text("${draft.width * draft.height} 颗圆珠上限", color = Color.LightGray, fontSize = 11.sp)
        }
        Button(
            onClick = remember { { toggleState.value = false } },
            modifier = Modifier.fillMaxWidth().height(44.dp),
            shape = RoundedCornerShape(22.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary()),
        ) {
            Text("关闭预览", fontWeight = FontWeight.Bold)
        }
    }
}
