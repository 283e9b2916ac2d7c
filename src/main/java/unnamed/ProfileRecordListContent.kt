package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.lanbevik.pindou.success.ui.ProfileRecordListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The record lists' top bar: the title with a back button, on the screen's background colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun titleBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(title, fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
    )
}

/**
 * One row per liked or browsed work, keyed by work id. Tapping a work imports it into the canvas
 * and runs [onAction]; that is a VIP right, so without VIP the work is kept in [onPendingImport]
 * and [onShowVipDialog] opens the VIP offer instead. The icon unlikes the work on the likes list
 * and takes it off the browse list.
 */
fun LazyListScope.beadListContent(
    records: List<WorkData>,
    scope: CoroutineScope,
    context: Context,
    model: EditorViewModel,
    onAction: () -> Unit,
    vm: ProfileRecordListViewModel,
    onShowVipDialog: (Boolean) -> Unit,
    onPendingImport: (SavedWorkItem?) -> Unit,
    isLikeTab: Boolean = false
) {
    items(records, key = { work -> work.id }) { work ->
        val item = work.toWorkItem()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) {
                SavedWorkItemCard(
                    item,
                    isArchiveMode = !isLikeTab,
                    isSelectMode = false,
                    onClick = {
                        if (CommonUtils.isVipUser()) {
                            importIntoCanvas(item, model, onAction, context, if (isLikeTab) "点赞清单" else "浏览历史")
                        } else {
                            onPendingImport(item)
                            onShowVipDialog(true)
                        }
                    },
                    onCheckChange = {}
                )
            }
            IconButton(onClick = {
                if (isLikeTab) {
                    scope.launch { SuspendActionTask().unlikeWork(context, work, vm) }
                } else {
                    vm.removeWork(work.id)
                    Toast.makeText(context, "⭐ 已将【" + item.title + "】从收藏夹中移出", Toast.LENGTH_SHORT).show()
                }
            }) {
                WorkCardIconContent(showDelete = false, isFavorite = isLikeTab)
            }
        }
    }
}

/**
 * Lays the work out on the canvas as a disc of its colour code on a gridSize × gridSize board,
 * with an "H01" block in the middle, then runs [onImported] and says where it came from.
 */
private fun importIntoCanvas(item: SavedWorkItem, model: EditorViewModel, onImported: () -> Unit, context: Context, source: String) {
    val size = item.gridSize
    val cells = Array(size * size) { "" }
    // Integer division throughout: gridSize 12 gives centre 6, radius 4 and the 3 × 3 "H01" block
    // around (6, 6).
    val center = size / 2
    val radius = size / 3
    for (y in 0 until size) {
        for (x in 0 until size) {
            val dx = x - center
            val dy = y - center
            if (dx * dx + dy * dy <= radius * radius) {
                cells[y * size + x] = if (Math.abs(dx) <= radius / 3 && Math.abs(dy) <= radius / 3) "H01" else item.colorCode
            }
        }
    }
    model.initFromPixels(size, size, cells)
    onImported()
    Toast.makeText(context, "已从" + source + "自动导入画布 【" + item.title + "】🎮", Toast.LENGTH_LONG).show()
}

/**
 * One card per export record, keyed by record id. Tapping a record opens its file; its delete
 * button hands it to [onDelete].
 */
fun LazyListScope.exportRecordItems(records: List<ExportRecordItem>, context: Context, onDelete: (ExportRecordItem) -> Unit) {
    items(records, key = { record -> record.id }) { record ->
        ExportRecordItemCard(
            record,
            onClick = { openAttachment(context, record) },
            onDelete = { onDelete(record) }
        )
    }
}
