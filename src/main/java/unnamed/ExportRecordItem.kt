package unnamed

import androidx.compose.ui.graphics.Color
import com.lanbevik.pindou.success.data.ExportRecordEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One export record as the record lists show it: type is "PDF" or "图片", time is the creation
 * time as "yyyy-MM-dd HH:mm", and the cover placeholder shows coverLabel on coverBg.
 */
data class ExportRecordItem(
    val id: String,
    val title: String,
    val type: String,
    val time: String,
    val fileSize: String,
    val coverLabel: String,
    val coverBg: Color,
    val filePath: String,
    val coverPath: String
) {
    /**
     * Builds the item for a stored record; any export type other than "PDF" (in any letter case)
     * counts as an image.
     */
    constructor(entity: ExportRecordEntity) : this(
        id = entity.id,
        title = entity.title,
        type = if (entity.exportType.equals("PDF", ignoreCase = true)) "PDF" else "图片",
        time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(entity.createdAt)),
        fileSize = entity.fileSize,
        coverLabel = if (entity.exportType.equals("PDF", ignoreCase = true)) "PDF" else "图",
        coverBg = if (entity.exportType.equals("PDF", ignoreCase = true)) ThemeColors.primary() else ThemeColors.accent(),
        filePath = entity.filePath,
        coverPath = entity.coverPath
    )
}
