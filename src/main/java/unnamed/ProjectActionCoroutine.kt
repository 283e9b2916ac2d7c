/*
 * Runs three project actions as suspend functions that report back only through the Compose state
 * holders and callbacks they are given. exportPdf advances a progress bar through fixed timed
 * stages and saves the blueprint on Dispatchers.IO. It then either shows a failure toast or
 * records the share and opens the share sheet. viewDrawing and openBeadPlan ask PixelPointTracker
 * whether a feature is allowed. They invoke the callback if it is, fill in the quota dialog state
 * if it is not, and show a toast if the check throws.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.WorkData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Toasts and state writes run in the caller's coroutine context, because only the save and the
 * share record switch to Dispatchers.IO.
 */
internal class ProjectActionCoroutine(private val context: Context) {

    suspend fun exportPdf(
        isExporting: MutableState<Boolean>,
        exportProgress: MutableState<Float>,
        exportStatus: MutableState<String>,
        exportDesign: MutableState<String>,
        exportAnchor: MutableState<String>,
        exportedPath: MutableState<String>,
        showShareSheet: MutableState<Boolean>
    ) {
        // The caller must set isExporting to true before calling, otherwise nothing happens.
        if (!isExporting.value) return

        // The stages are timed only by delays that add up to 1.7 s before the real save starts, so
        // the progress does not reflect actual work.
        exportProgress.value = 0f
        exportStatus.value = "正在解析像素坐标网格..."
        delay(400)

        exportProgress.value = 0.25f
        exportStatus.value = "正在统计并汇总相同色彩数..."
        delay(500)

        exportProgress.value = 0.6f
        exportStatus.value = "正在转译排版 A4 纸比例定位图..."
        delay(500)

        exportProgress.value = 0.9f
        exportStatus.value = "正在渲染生成最终 PDF/Excel 矢量结构..."
        delay(300)

        val path = withContext(Dispatchers.IO) {
            com.lanbevik.pindou.success.util.PixelPdfToolsUtils.saveBlueprint(
                context,
                exportDesign.value,
                exportAnchor.value
            )
        }

        // A null path becomes an empty string, so the blank check below treats null and blank
        // results the same way.
        exportedPath.value = path ?: ""

        exportProgress.value = 1f
        if (exportedPath.value.isBlank()) {
            // Only the failure branch clears the exporting flag here, and the success branch
            // leaves it as it is.
            isExporting.value = false
            Toast.makeText(context, "图纸导出失败，请重试", Toast.LENGTH_LONG).show()
        } else {
            // The values are copied into locals before switching dispatchers.
            val design = exportDesign.value
            val p = exportedPath.value
            withContext(Dispatchers.IO) {
                // The saved file path serves as the work id, and the scheme path is empty.
                PixelPointTracker.onWorkShared(
                    workId = p,
                    workType = "PDF",
                    context = context,
                    designJson = design,
                    schemePath = ""
                )
            }
            showShareSheet.value = true
        }
    }

    suspend fun viewDrawing(
        work: WorkData,
        quotaMessage: MutableState<QuotaInfo?>,
        showQuotaDialog: MutableState<Boolean>,
        onOpenDrawing: (Long) -> Unit
    ) {
        // runCatching covers only the permission check, so an exception thrown by the callback or
        // by getQuotaMessage inside onSuccess is not caught here.
        runCatching {
            PixelPointTracker.isFeatureAllowed("view_drawing")
        }.onSuccess { allowed ->
            if (allowed) {
                onOpenDrawing(work.id)
            } else {
                quotaMessage.value = PixelPointTracker.getQuotaMessage("view_drawing")
                showQuotaDialog.value = true
            }
        }.onFailure {
            // If the exception has no message, a fixed fallback text is shown.
            Toast.makeText(context, it.message ?: "查看图纸失败", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun openBeadPlan(
        draft: DraftEntity,
        quotaMessage: MutableState<QuotaInfo?>,
        showQuotaDialog: MutableState<Boolean>,
        onGeneratePlan: (Long) -> Unit
    ) {
        runCatching {
            PixelPointTracker.isFeatureAllowed("bead_plan")
        }.onSuccess { allowed ->
            if (allowed) {
                // 草稿以负数 id 区分于已发布作品
                val virtualId = -draft.id.toLong()
                // A draft with id 7 is passed on as -7.
                onGeneratePlan(virtualId)
            } else {
                quotaMessage.value = PixelPointTracker.getQuotaMessage("bead_plan")
                showQuotaDialog.value = true
            }
        }.onFailure {
            Toast.makeText(context, it.message ?: "拼豆计划开启失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }
}
