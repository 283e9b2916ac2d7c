/*
 * Maps one untyped argument to a result chosen by kind, so one function type can stand in for many
 * small lambdas. Each branch casts the argument to the type it expects and throws
 * ClassCastException on a mismatch. Results range from DAO queries and formatted strings to field
 * reads, a grid span and a drawn checkerboard.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.core.animation.AnimatorKt
import androidx.navigation.ActivityNavigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import coil.compose.AsyncImagePainter
import com.lanbevik.base.network.interceptor.AuthHeaderInterceptor
import com.lanbevik.pindou.success.data.AppDao_Impl
import com.lanbevik.pindou.success.data.BeadInventoryItem
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.CloudDraftSyncManager
import com.lanbevik.pindou.success.data.Coordinate
import com.lanbevik.pindou.success.data.InventoryChangeLog
import com.lanbevik.pindou.success.network.BeanLedgerData
import com.lanbevik.pindou.success.network.ChibiTaskData
import com.lanbevik.pindou.success.network.WorkData
import kotlin.coroutines.CoroutineContext

// 按 kind 将入参转换为对应的结果。
class ResultMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> ActivityNavigator.c(p1 as Context)
            1 -> AnimatorKt.b(p1 as Animator)
            2 -> AnimatorKt.a(p1 as Animator)
            3 -> AppDao_Impl.getAllBeadPlans2(p1 as SQLiteConnection)
            4 -> AppDao_Impl.getUnfinishedDrafts(p1 as SQLiteConnection)
            5 -> AppDao_Impl.queryFinishedWorks(p1 as SQLiteConnection)
            6 -> AppDao_Impl.queryAllReports(p1 as SQLiteConnection)
            7 -> AppDao_Impl.queryObservedExportRecords(p1 as SQLiteConnection)
            8 -> AppDao_Impl.queryAllExportRecords(p1 as SQLiteConnection)
            // Formats the byte as two lowercase hex digits, with negative bytes taken as unsigned,
            // so -1 gives "ff" and 10 gives "0a"; kind 16 and any unlisted kind do the same.
            9 -> String.format("%02x", p1 as Byte)
            10 -> AsyncImagePainter.a(p1 as AsyncImagePainter.State)
            11 -> AuthHeaderInterceptor.headerToString(p1 as Pair<*, *>)
            12 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.a(p1 as SupportSQLiteDatabase)
            13 -> GridPointUtils.mapPoint(p1 as GridPoint)
            14 ->
                {
                    val point = p1 as GridPoint
                    // Copies the point's q and r into a Coordinate.
                    Coordinate(point.q, point.r)
                }
            15 ->
                {
                    // The cast only checks that the argument is a Long; the value is discarded and
                    // Unit returned.
                    p1 as Long
                    Unit
                }
            16 -> String.format("%02x", p1 as Byte)
            17 ->
                {
                    val inventoryItem = p1 as BeadInventoryItem
                    // Kinds 17, 18, 19, 23 and 24 each return just the id of the cast item.
                    inventoryItem.id
                }
            18 ->
                {
                    val changeLog = p1 as InventoryChangeLog
                    changeLog.id
                }
            19 ->
                {
                    val ledgerData = p1 as BeanLedgerData
                    ledgerData.id
                }
            20 ->
                {
                    val row = p1 as LazyGridItemSpanScope
                    // The item spans the full row by taking the scope's maxLineSpan.
                    GridItemSpan(row.maxLineSpan)
                }
            21 -> CanvasLayerSerializer.formatEntry(p1 as Map.Entry<*, *>)
            22 -> CanvasLayerSerializer.formatLayer(p1 as CanvasLayer)
            23 ->
                {
                    val workData = p1 as WorkData
                    workData.id
                }
            24 ->
                {
                    val taskData = p1 as ChibiTaskData
                    taskData.id
                }
            25 -> CloudDraftSyncManager.describeLayer(p1 as CanvasLayer)
            26 ->
                {
                    // Returns a fixed label whatever the list holds; the cast only rejects
                    // non-list input.
                    p1 as List<*>
                    "replace_palette_color_row"
                }
            // Returns the element when it is a DispatcherElement and null otherwise; a non-Element
            // argument still throws.
            27 -> (p1 as CoroutineContext.Element) as? DispatcherElement
            28 ->
                {
                    // 绘制透明背景的棋盘格
                    val floats = p1 as DrawScope
                    val gridSize = 24f
                    // The +1 and the inclusive ranges cover partial cells at the edges; e.g. width
                    // 100 gives 100/24 = 4, so cols = 5 and columns 0 to 5 reach 144 px, past the
                    // 100 px width.
                    val cols = (floats.size.width / gridSize).toInt() + 1
                    val rows = (floats.size.height / gridSize).toInt() + 1
                    for (col in 0..cols) {
                        for (row in 0..rows) {
                            // Only cells whose column and row sum to an even number are drawn,
                            // giving the alternating pattern; the rest stay transparent.
                            if ((col + row) % 2 == 0) {
                                floats.drawRect(
                                    color = Color.LightGray.copy(alpha = 0.15f),
                                    topLeft = Offset(col * gridSize, row * gridSize),
                                    size = Size(gridSize, gridSize),
                                )
                            }
                        }
                    }
                    Unit
                }
            else -> String.format("%02x", p1 as Byte)
        }
    }
}
