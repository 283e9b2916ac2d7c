/*
 * Runs actions started from the UI and writes each outcome into Compose state holders that the
 * caller passes in. Most suspend methods make one repository or file call. On success they update
 * lists, flags or counters and show a toast; on failure they show the error message or a fallback
 * text, and coroutine cancellation is rethrown. The pulse method drives a bead blast on a
 * BeadCanvas, and the image method removes a background and stores the result as a PNG file.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.MemberActivityData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WishData
import java.io.File
import java.io.FileOutputStream
import kotlin.math.atan2
import kotlin.math.sin
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MemberImageLoader {

    suspend fun pulseAnimation(
        weaveAnimation: Animatable<Float, AnimationVector1D>,
        beadCanvas: BeadCanvas,
        tapPoint: Offset,
        pulseCenter: MutableState<Offset?>,
        tapFeedback: MutableState<Job?>
    ) {
        // Resetting to 0 restarts the 900 ms ramp even if an earlier pulse left it part way.
        // animateTo suspends until the ramp ends, so beads are added only after it.
        weaveAnimation.snapTo(0f)
        weaveAnimation.animateTo(1f, tween(durationMillis = 900, easing = LinearEasing))
        beadCanvas.previousOffset = tapPoint
        beadCanvas.previousRadius = 1f
        // The radius scales with node size, e.g. scale 10 gives 65.
        val nearbyRadius = beadCanvas.scale * 6.5f
        val nearby = beadCanvas.findNearby(nearbyRadius, tapPoint)
        // At most 220 points around the tap take part in the pulse
        beadCanvas.addNodes(
            nearby.asSequence()
                .filter { (node, distance) ->
                    // Angle of the bead around the tap, in radians from -π to π. The sines give
                    // the blast a ragged edge, 0.53 to 0.91 radii before the random term.
                    val angle = atan2(node.startOffset.y - tapPoint.y, node.startOffset.x - tapPoint.x)
                    // For example, at angle 0 with scale 10 the sine terms give 0 + sin(0.8)·0.12
                    // ≈ 0.086. The edge then sits at (0.38·random + 0.806)·65, or about 52 units
                    // when the random term is 0. Repeated pairs are dropped before the 220 cap
                    // applies.
                    distance <= (pseudoRandom(node.pointerId + 503) * 0.38f +
                        (sin(angle * 9f) * 0.07f + sin(5f * angle + 0.8f) * 0.12f + 0.72f)) * nearbyRadius
                }
                .distinct()
                .take(220)
                .toList()
        ) { node, distance ->
            // Each bead flies off away from the tap at 35 to 80 node sizes a second, with a sideways
            // spread, and is free of gravity for its first 0.3 to 0.6 s.
            val direction = BeadCanvas.jitteredOffset(node, tapPoint, distance)
            // Rotating the direction by 90° gives the sideways axis used for the spread.
            val normal = Offset(-direction.y, direction.x)
            // Each property adds a different constant to pointerId (701, 811, 907), so speed,
            // spread and start scale use separate seeds.
            val along = (pseudoRandom(node.pointerId + 701) * 45f + 35f) * beadCanvas.scale
            // The 0.5 shift lets the sideways push take either sign.
            val across = (pseudoRandom(node.pointerId + 811) - 0.5f) * beadCanvas.scale * 18f
            node.startScale = pseudoRandom(node.pointerId + 907) * 0.3f + 0.3f
            direction * along + normal * across
        }
        // After 520 ms the pulse state is cleared: the centre becomes null, the weave value
        // returns to 0 and the feedback job reference is dropped.
        delay(520)
        pulseCenter.value = null
        weaveAnimation.snapTo(0f)
        tapFeedback.value = null
    }

    suspend fun saveBackgroundRemoved(context: Context, inputUri: String): String {
        // Decoding is bounded by maxBitmapSize. A failed decode throws an IllegalStateException
        // before any file is created.
        val sampledBitmap = loadSampledBitmap(maxBitmapSize(context), inputUri) ?: error("Q版图片解码失败")
        val input = sampledBitmap.bitmap
        var output: Bitmap? = null
        return try {
            // getOrThrow turns a failed Result into an exception. That skips the file write but
            // still reaches the finally block, where output is still null.
            val removed = BackgroundRemover.setTransparentBackground(context, input).getOrThrow()
            output = removed
            val outputDir = AppPrivateDirectories.editorImports(context)
            // The millisecond timestamp keeps repeated saves from overwriting one another unless
            // two land in the same millisecond.
            val outputFile = File(outputDir, "chibi_bg_removed_${System.currentTimeMillis()}.png")
            FileOutputStream(outputFile).use { stream ->
                if (!removed.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    error("去背景结果保存失败")
                }
            }
            outputFile.absolutePath
        } finally {
            // The result may be the input bitmap itself; recycle it only once
            if (output !== input) {
                output.recycleBitmap()
            }
            input.recycleBitmap()
        }
    }

    suspend fun downloadMaterial(isDownloadingAlbum: MutableState<Boolean>, context: Context, memberActivity: MemberActivityData, isDownloadedAlbum: MutableState<Boolean>) {
        isDownloadingAlbum.value = true
        // The save runs on the IO dispatcher. Because cancellation is rethrown from onFailure, the
        // busy flag below is reset only after a success or an ordinary failure.
        runCatching {
            withContext(Dispatchers.IO) { MemberImageSaveCoroutine().saveImages(memberActivity, context) }
        }.onSuccess {
            context.showToast("素材下载成功")
            // The downloaded flag is set only on success; a failure leaves it as it was.
            isDownloadedAlbum.value = true
        }.onFailure { error ->
            if (error is CancellationException) throw error
            context.showToast(error.message ?: "下载失败，请稍后重试")
        }
        isDownloadingAlbum.value = false
    }

    suspend fun sendPhoneCode(context: Context, sendingCode: MutableState<Boolean>, countdown: MutableIntState, isAwaitingCode: MutableState<Boolean>, phoneNumber: MutableState<String>) {
        try {
            PindouRepository.sendPhoneCode(phoneNumber.value)
            // The 60-second countdown and the awaiting state start only after the code request
            // returns. The finally block clears the sending flag in every case, cancellation
            // included.
            countdown.intValue = 60
            isAwaitingCode.value = true
            Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show()
        } catch (err: Throwable) {
            if (err is CancellationException) throw err
            Toast.makeText(context, err.message ?: "验证码发送失败，请稍后重试", Toast.LENGTH_SHORT).show()
        } finally {
            sendingCode.value = false
        }
    }

    private suspend fun deleteMessage(context: Context, msg: MessageItem, messages: SnapshotStateList<MessageItem>, selected: SnapshotStateMap<String, Any?>) {
        runCatching {
            PindouRepository.deleteMessage(msg.id)
        }.onSuccess {
            // The list entry and its selection, keyed by msg.key rather than the id, are removed
            // only after the server delete succeeds.
            messages.remove(msg)
            selected.remove(msg.key)
            Toast.makeText(context, "通知消息已删除", Toast.LENGTH_SHORT).show()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            Toast.makeText(context, error.message ?: "删除失败", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun checkTerms(context: Context, scope: CoroutineScope, showTermsDialog: MutableState<Boolean>, onTermsAgreed: (Boolean) -> Unit, hasCheckedTerms: MutableState<Boolean>) {
        // Waits half a second before reading the stored agreement flag; a missing key counts as
        // not agreed.
        delay(500)
        val prefs = context.applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        if (prefs.getBoolean("has_agreed_to_terms", false)) {
            WishFlowHelper.continueAfterAgreement(scope, showTermsDialog, context, onTermsAgreed)
        } else {
            // Without agreement only the checked flag is set, and the agreement flow is not
            // started here.
            hasCheckedTerms.value = true
        }
    }

    private suspend fun pinWish(context: Context, wish: MutableState<WishData>, onWishPinned: (WishData) -> Unit, showWishMenu: MutableState<Boolean>) {
        runCatching {
            PindouRepository.pinWish(wish.value.id, true)
        }.onSuccess {
            // The copy with isPinned set replaces the state before the callback runs, so
            // onWishPinned receives the updated wish.
            wish.value = wish.value.copy(isPinned = true)
            onWishPinned(wish.value)
            Toast.makeText(context, "愿望已置顶", Toast.LENGTH_SHORT).show()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            Toast.makeText(context, "置顶失败：${error.message ?: "请稍后重试"}", Toast.LENGTH_SHORT).show()
        }
        // The menu closes after either outcome, but not when cancellation is rethrown.
        showWishMenu.value = false
    }
}
