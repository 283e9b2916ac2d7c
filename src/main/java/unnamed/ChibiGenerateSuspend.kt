/*
 * Crops the chosen image on the IO dispatcher, then sends the result down one of two paths
 * selected by forceReset. Without it, the crop path is handed to EditorViewModel, either through
 * searchQuery followed by navigation or by importing it as a pattern. With it, a paid chibi image
 * is generated: the bean balance is checked, the crop is compressed and uploaded, a task is
 * created and awaited, and the result is downloaded and can have its background removed. The chibi
 * result is then either stored for the example flow or imported. Progress is written to the
 * caller's MutableStates, and each failure return clears showLoadingState and shows a Toast or the
 * insufficient-beans dialog.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.base.network.NetworkException
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Q 版生成协程逻辑
 *
 * 整体流程：
 * 1. 按裁剪参数在 IO 线程裁剪图片，得到本地图片路径；
 * 2. 若不制作 Q 版，则把图片路径交给 [EditorViewModel]（照片编辑、预览或生成图纸）；
 * 3. 若需要制作 Q 版：
 *    - 校验拼豆余额是否足够；
 *    - 压缩并上传原图，调用 createChibiTask 创建任务并等待结果；
 *    - 下载生成的 Q 版图片，按需再去除背景；
 *    - 示例流程只保存结果，否则继续生成图纸。
 */
internal suspend fun chibiGenerateSuspend(
    forceReset: Boolean,
    cropState: CropState,
    toGhibli: Boolean,
    context: Context,
    editorViewModel: EditorViewModel,
    isQ: Boolean,
    onNavigateWork: () -> Unit,
    isSheet: Boolean,
    isPhoto: Boolean,
    isColor: Boolean,
    imageUri: String,
    showLoadingState: MutableState<Boolean>,
    showInsufficientBeansDialogState: MutableState<Boolean>,
    statusMessageState: MutableState<String?>,
    chibiResultUrlState: MutableState<String?>
) {
    // A true forceReset does two things: the crop keeps its background, and the code later takes
    // the chibi generation path instead of the editor hand-off.
    val state = if (forceReset) cropState.copy(removeBackground = false) else cropState
    // 使用 IO 线程执行图片裁剪，避免阻塞 Main 线程
    val cropPathL: String? = withContext(Dispatchers.IO) {
        cropAndSaveImage(context, imageUri, state)
    }
    // A null path and a blank path both count as a failed crop. The background-removal message is
    // used only when toGhibli is true and forceReset is false; every other combination shows the
    // crop message.
    if (cropPathL == null || cropPathL.isBlank()) {
        showLoadingState.value = false
        // 裁剪失败，根据场景给出更友好的提示文案
        val cropFailedMessage = when {
            toGhibli && !forceReset ->
                "去背景失败，请重试。"
            else -> "裁剪失败，请重新选择图片。"
        }
        Toast.makeText(context, cropFailedMessage, Toast.LENGTH_SHORT).show()
        return
    }

    // 先清空编辑器中之前传入的图片路径
    // The hand-off field (searchQuery) is cleared, so only a branch below carries this crop's path.
    editorViewModel.searchQuery.value = null

    // The three flags are checked in order, and the first true one wins, so with isSheet and
    // isPhoto both true only the colour panel is hidden. These branches navigate without clearing
    // showLoadingState.
    if (!forceReset) {
        if (isSheet) {
            editorViewModel.setColorPanelVisible(false)
            editorViewModel.searchQuery.value = cropPathL
            onNavigateWork()
            return
        }
        if (isPhoto) {
            editorViewModel.setLayerPanelVisible(false)
            editorViewModel.searchQuery.value = cropPathL
            onNavigateWork()
            return
        }
        if (isColor) {
            editorViewModel.setPreviewVisible(false)
            editorViewModel.searchQuery.value = cropPathL
            onNavigateWork()
            return
        }
        // 走拼豆生成图纸
        statusMessageState.value = "正在生成图纸..."
        // The crop is imported directly only when none of the three flags is set. On failure, the
        // view model's error message is shown if it has one, otherwise a fixed fallback.
        val success = editorViewModel.importImage(cropPathL)
        if (!success) {
            showLoadingState.value = false
            val errorMessage = editorViewModel.currentErrorMessage()
            Toast.makeText(
                context,
                errorMessage ?: "图片转换失败，请重试。",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // 导入成功后跳转 Work 页
        onNavigateWork()
        return
    }
    // Q 版生成：校验余额
    val wallet = try {
        // A failed wallet fetch ends the run, with the exception's message or a fallback as the
        // toast text.
        PindouRepository.beanWallet()
    } catch (e: Throwable) {
        showLoadingState.value = false
        val msg = e.message ?: "获取拼豆余额失败，请重试。"
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        return
    }
    // Only a balance strictly below the cost blocks generation, so a balance of 10 against a cost
    // of 10 proceeds.
    if (wallet.balance < AppRuntimeConfig.chibiBeanCost) {
        showLoadingState.value = false
        showInsufficientBeansDialogState.value = true
        return
    }
    // Every step in this block shares the single catch below, and the block's last expression
    // becomes finalPathL.
    val finalPathL = try {
        statusMessageState.value = "正在压缩原图..."
        val appContext = context.applicationContext
        val file = File(cropPathL)
        val compressOptions = UploadImageCompressOptions(2048, 84, 0, "chibi_original", 34)
        val c = withContext(Dispatchers.IO) {
            compressImageForUpload(file, appContext, compressOptions)
        }
        val upload = PindouRepository.uploadToAliyun(c.file, c.extension, c.mimeType, "chibiOriginal")
        statusMessageState.value = "正在生成Q版图片..."
        // The uploaded image's url and key are sent with toGhibli to create the task.
        // awaitChibiTask suspends until the task's result data is available.
        val task = PindouRepository.createChibiTask(
            upload.url,
            upload.ossKey,
            toGhibli
        )
        // 等待任务完成，拿到生成结果
        val data = awaitChibiTask(task)
        statusMessageState.value = if (toGhibli) {
            "正在下载并去除背景..."
        } else {
            "正在下载生成图片..."
        }
        val url = data.generatedImageUrl
        // 1. 先把生成后的 Q 版图片从网络下载到本地
        val resizedQ = withContext(Dispatchers.IO, ImageSaveTask(url, context, null, 3) as suspend CoroutineScope.() -> String)
        // 2. 开启去除背景时再处理下载后的图片，否则直接使用
        if (toGhibli) {
            // The value of this if-expression becomes finalPathL. With toGhibli the downloaded
            // result goes through saveBackgroundRemoved; otherwise it is used as is.
            MemberImageLoader().saveBackgroundRemoved(context, resizedQ)
        } else {
            resizedQ
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops without showing an error toast. A
        // NetworkException with code 10002 opens the same dialog as the balance check, and any
        // other error is shown as a long toast.
        if (e is CancellationException) throw e
        showLoadingState.value = false
        if (e is NetworkException && e.code == 10002) {
            showInsufficientBeansDialogState.value = true
        } else {
            val msg = e.message ?: "Q版生成失败，请重试。"
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
        return
    }

    // 查看示例流程：只负责把生成的 Q 版结果交给外层，并标记已显示示例
    if (isQ) {
        // The example flow sets two preference flags, then publishes the result path to the view
        // model and chibiResultUrlState. It clears loading but does not navigate.
        context.getSharedPreferences("chibi_example_pref", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("first_home_shown", true)
            .putBoolean("generated_from_example", true)
            .apply()
        editorViewModel.setStatusText(finalPathL)
        chibiResultUrlState.value = finalPathL
        showLoadingState.value = false
        return
    }
    // 正常 Q 版流程：用生成的图片继续生成图纸
    statusMessageState.value = "正在生成图纸..."
    // The generated image is imported the same way as the direct import above, and on success the
    // caller navigates to the Work page.
    val success = editorViewModel.importImage(finalPathL)
    if (!success) {
        showLoadingState.value = false
        val errorMessage = editorViewModel.currentErrorMessage()
        Toast.makeText(
            context,
            errorMessage ?: "图片转换失败，请重试。",
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    // 导入成功后：Q 版图纸生成成功跳转 Work 页
    onNavigateWork()
}
