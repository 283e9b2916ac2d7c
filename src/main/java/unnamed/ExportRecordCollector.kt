/*
 * Adapts a downstream FlowCollector by mode: mode 0 turns each emitted list of export entities
 * into display items, and any other mode forwards non-null values unchanged and drops nulls.
 */
package unnamed

import com.lanbevik.pindou.success.data.ExportRecordEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class ExportRecordCollector(
    private val collector: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> collector.emit((value as List<ExportRecordEntity>).map { e ->
                val isPdf = e.exportType.equals("PDF", ignoreCase = true)
                ExportRecordItem(
                    id = e.id,
                    title = e.title,
                    type = if (isPdf) "PDF" else "图片",
                    time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(
                        Date(e.createdAt)
                    ),
                    fileSize = e.fileSize,
                    coverLabel = if (isPdf) "PDF" else "图",
                    coverBg = if (isPdf) ThemeColors.primary() else ThemeColors.accent(),
                    filePath = e.filePath,
                    coverPath = e.coverPath
                )
            })
            else -> value?.let { collector.emit(it) }
        }
    }
}
