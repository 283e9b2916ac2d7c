/*
 * Deletes an export record by its id on the IO dispatcher, then, back on the calling dispatcher,
 * shows a short confirmation toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.lanbevik.pindou.success.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeleteExportRecordAction(
    context: Context,
    record: ExportRecordItem
) {
    withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(context).dao().deleteExportRecordById(record.id)
    }
    Toast.makeText(context, "导出记录已删除", Toast.LENGTH_SHORT).show()
}
