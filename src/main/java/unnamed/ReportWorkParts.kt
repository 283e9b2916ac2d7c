/*
 * Builds the report-a-work screen from pieces that share the same MutableState holders:
 * ReportEffect fills work and clears isLoading, ReportWorkContent reads those and writes the
 * chosen reason, description and contact, and ReportBottomBar reads the flags and hands the
 * holders to submitReport. Loading must finish, whether it succeeded or failed, before the submit
 * button is enabled, because the effect is what clears isLoading. ReportTargetInfo only draws the
 * work it is given and picks placeholders from the loading flag and a null work. Reasons are kept
 * by their string, so the selected value is the reason text itself.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WorkData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The parts of ReportWorkScreen (ReportWorkScreenKt.kt) in source form: the target card's body
// after ScreenSlotRenderer's kind 5, the submit label after its kind 4, and the reason rows after
// ComposeContentLambda3's kind 2 (held by a reason string here instead of an index).

/**
 * Loads the reported work into [work]. [isLoading] is cleared after either outcome; a failure is
 * shown as a toast and the card keeps its 未知作品 placeholder.
 */
class ReportEffect(
    private val workId: Long,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val work: MutableState<WorkData?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The rest of the method is skipped on cancellation, so isLoading is cleared only when the
     * request returns or fails for another reason.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { PindouRepository.workDetail(workId) }
            .onSuccess { work.value = it }
            .onFailure {
                // runCatching also catches CancellationException; rethrowing it lets the coroutine
                // stop as cancelled instead of showing a toast.
                if (it is CancellationException) throw it
                // An exception with no message falls back to 作品加载失败.
                Toast.makeText(context, it.message ?: "作品加载失败", Toast.LENGTH_SHORT).show()
            }
        // This runs after both success and an ordinary failure, so the bottom bar's button becomes
        // enabled even when no work was loaded.
        isLoading.value = false
    }
}

/**
 * The reported work: its cover (or a flag when it has none), title and id. While [loading] the
 * title reads 正在加载作品信息...; a null work shows 未知作品 and the id "-".
 */
@Composable
fun ReportTargetInfo(targetWork: WorkData?, loading: Boolean) {
    Row(
        modifier = Modifier.padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(
            modifier = Modifier
                .size(58.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(ThemeColors.warning().copy(alpha = 0.08f)),
            contentAlignment = Alignment.Center
        ) {
            // The cover is shown only when there is a work whose coverUrl passes the blank check;
            // otherwise the flag icon sits in the tinted 58 dp box.
            if (targetWork != null && !StringUtils.isBlank(targetWork.coverUrl)) {
                AsyncImage(
                    model = targetWork.coverUrl,
                    contentDescription = targetWork.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(Icons.Default.Flag, null, tint = ThemeColors.warning())
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // While loading, this text is shown whatever the work holds. Otherwise a null work
            // becomes an empty title first, so it goes through the same blank check that picks
            // 未知作品. For example, a null work with loading false reads 未知作品.
            Text(
                text = if (loading) "正在加载作品信息..." else (targetWork?.title ?: "").let { title ->
                    if (StringUtils.isBlank(title)) "未知作品" else title
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null work shows 作品ID: -, and a work with id 42 shows 作品ID: 42.
            Text(
                text = "作品ID: ${targetWork?.id ?: "-"}",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * The form: the work card, the reasons (one chosen), the description and the contact. Reads the
 * same state holders the bottom bar submits.
 */
class ReportWorkContent(
    private val scrollState: ScrollState,
    private val work: MutableState<WorkData?>,
    private val isLoading: MutableState<Boolean>,
    private val reasons: List<String>,
    private val selectedReason: MutableState<String>,
    private val description: MutableState<String>,
    private val contact: MutableState<String>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The Scaffold padding is applied before verticalScroll, so the insets stay outside the
        // scrolled area. The 16 dp padding comes after it, so it scrolls together with the
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            ReportTargetCard(work.value, isLoading.value)
            Text(text = "请选择举报理由：", fontSize = 12.sp, fontWeight = FontWeight.Bold)
            // Each reason becomes one row. A tap anywhere on the row and a tap on the radio both
            // store the reason string, so selection is decided by string equality, and two equal
            // strings in reasons would show as selected together.
            reasons.forEach { reason ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = { selectedReason.value = reason })
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selectedReason.value == reason,
                        onClick = { selectedReason.value = reason },
                        colors = RadioButtonDefaults.colors(selectedColor = ThemeColors.primary)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = reason, fontSize = 12.sp)
                }
            }
            Text(text = "详细描述", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // The field is not single-line, so the description wraps and scrolls inside the fixed
            // 140 dp box.
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                modifier = Modifier.fillMaxWidth().height(140.dp),
                shape = RoundedCornerShape(12.dp)
            )
            Text(text = "联系方式", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // Contact is single-line, so Enter does not add a new line and the field stays one row
            // high.
            OutlinedTextField(
                value = contact.value,
                onValueChange = { contact.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
        }
    }
}

/**
 * The submit button. It is enabled once the work has loaded and no submission runs; a successful
 * report leaves the screen through [onBack].
 */
class ReportBottomBar(
    private val description: MutableState<String>,
    private val scope: CoroutineScope,
    private val workId: Long,
    private val context: Context,
    private val onBack: () -> Unit,
    private val isSubmitting: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val selectedReason: MutableState<String>,
    private val contact: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading both states here recomposes the bar whenever either flag changes. The button
        // works only when nothing is loading and no submission is running.
        val enabled = !isLoading.value && !isSubmitting.value
        Surface(modifier = Modifier.fillMaxWidth(), tonalElevation = 8.dp) {
            Button(
                onClick = {
                    scope.launch {
                        // The state holders are passed rather than their current values, so
                        // submitReport gets the live form state along with isSubmitting and
                        // onBack. The launch runs in the caller's scope, not in composition.
                        PartnerActionCoroutine().submitReport(isSubmitting, workId, selectedReason, description, contact, context, onBack)
                    }
                },
                enabled = enabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .height(48.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary)
            ) {
                // The spinner replaces the label while the report is sent.
                if (isSubmitting.value) {
                    // The white 20 dp ring with a 2 dp stroke fits inside the 48 dp button while a
                    // submission runs.
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    // The spinner takes this label's place during submission, so a gray label
                    // appears only while the work is still loading.
                    Text(
                        "提交举报安全审核",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = if (enabled) Color.White else Color.Gray
                    )
                }
            }
        }
    }
}
