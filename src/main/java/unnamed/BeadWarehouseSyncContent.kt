/*
 * Renders a white rounded card for a bead-warehouse sync dialog: a centered title and message, an
 * optional last-sync line, a labelled progress bar, a fixed-height area showing a spinner, an
 * empty-state text or the color list, and a confirm button. The caller owns all state and the card
 * only reads progress, loading, colorCount, showConfirm and cachedBeadItems, so updating them from
 * outside drives recomposition. showConfirm gates three things together: the last-sync line, list
 * scrolling and the confirm button.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * progressPercent is shown exactly as passed and is not derived from progress here, so the caller
 * must keep the two in step; for example progress 0.42f with progressPercent 42 shows 42% beside a
 * bar filled to 42 percent.
 */
@Composable
fun BeadWarehouseSyncContent(
    title: String,
    message: String,
    lastSyncText: String?,
    progress: MutableFloatState,
    primary: Color,
    onConfirm: () -> Unit,
    showConfirm: MutableState<Boolean>,
    progressPercent: Int,
    listState: LazyListState,
    cachedBeadItems: MutableState<List<ColorItem>>,
    primarySoft: Color,
    loading: MutableState<Boolean>,
    colorCount: MutableIntState,
    version: Long
) {
    // Muted gray shared by the description and the empty-state text.
    val textSecondary = Color(0xFF9AA0A6)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White)
            .padding(horizontal = 22.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 标题
        Text(
            title,
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF1A1A1A),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(6.dp))

        // 描述
        Text(
            message,
            modifier = Modifier.fillMaxWidth(),
            color = textSecondary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(20.dp))


        // The timestamp appears only when confirmation is offered and a time exists; a null
        // lastSyncText hides it even when showConfirm is true.
        if (showConfirm.value && lastSyncText != null) {
            Text(
                text = "豆仓同步时间：$lastSyncText",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF64748B),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )

            Spacer(Modifier.height(10.dp))
        }

        // 进度条
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "处理进度",
                color = primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = "${progressPercent}%",
                color = primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(Modifier.height(8.dp))

        // The lambda form reads floatValue when the bar is drawn, and the indicator expects a
        // value from 0f to 1f.
        LinearProgressIndicator(
            progress = { progress.floatValue },
            modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(999.dp)),
            color = primary,
            trackColor = Color(0xFFEEF0F3)
        )

        Spacer(Modifier.height(16.dp))

        // 颜色列表
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(168.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Loading wins over the count check, so the spinner shows even if colorCount is
            // already non-zero; the surrounding 168dp box keeps the card height the same across
            // all three states.
            if (loading.value) {

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {

                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = primary,
                        strokeWidth = 3.dp
                    )

                }

            } else if (colorCount.intValue == 0) {

                // The empty state is chosen by colorCount, not by the size of cachedBeadItems, so
                // the caller must keep the two consistent.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {

                    Text(
                        "未检测到色号数据",
                        color = textSecondary,
                        fontSize = 13.sp
                    )

                }

            } else {
                // The builder is remembered against the state holder object, primary and
                // primarySoft; version is not a key, so changing version or reassigning
                // cachedBeadItems.value rebuilds nothing here unless the returned content reads
                // those values itself.
                val itemsContent = remember(cachedBeadItems, primary, primarySoft) {
                    beadItemsContent(
                        items = cachedBeadItems,
                        primary = primary,
                        primarySoft = primarySoft,
                        version = version
                    )
                }

                // Gestures cannot scroll the list until showConfirm is true, while the hoisted
                // listState still lets the caller scroll it in code.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    userScrollEnabled = showConfirm.value,
                    content = itemsContent
                )

            }
        }

        // 底部按钮
        if (showConfirm.value) {
            Spacer(Modifier.height(16.dp))

            // The button only invokes onConfirm; the card never changes showConfirm or hides the
            // button itself.
            Button(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth().height(44.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primary
                )
            ) {
                Text("确认同步", fontWeight = FontWeight.Bold, color = Color.White)
            }
        }

    }

}
