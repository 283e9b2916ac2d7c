package unnamed

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeleteExportRecordAction(
    context: Context,
    record: ExportRecordItem
) {
    // The deletion finishes on IO before the toast is shown on the caller's dispatcher.
    withContext(Dispatchers.IO) {
        PindouSuspendTask(context, record.path)
    }
    Toast.makeText(context, "导出记录已删除", Toast.LENGTH_SHORT).show()
}
