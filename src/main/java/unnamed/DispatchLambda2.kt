/*
 * Bundles many small UI callbacks into one Function0 class. Each instance stores a kind code and
 * up to three captured values, and invoke switches on that code to run one action. The
 * constructors only fill the fields, so nothing happens until invoke is called, usually from a
 * click handler. The chosen branch then reads or writes the captured Compose states, preferences,
 * view models or callbacks. Each branch casts the stored slots back to the types it expects, so
 * the kind and the slot order must match what that branch reads.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.lifecycle.viewModelScope
import androidx.room.BaseRoomConnectionManager
import com.lanbevik.pindou.success.MainActivity
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadInventoryManager
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.AppUpdateConfigData
import com.lanbevik.pindou.success.network.RealizedWishData
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.lanbevik.pindou.success.ui.WorkDetailUiViewModel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind values 0 through 18 each select their own branch, and any other value falls through to the
 * final branch.
 */
class DispatchLambda2 : Function0<Any?> {
    /**
     * Selects the branch in invoke. The first four constructors fix it, and the last two let the
     * caller choose it.
     */
    val kind: Int
    /**
     * The three slots have no fixed meaning of their own, because each branch casts them to its
     * own types. For example, firstArg holds a Context for kinds 2, 8, 9, 12 and 15.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(context: Context, soundPrefs: SharedPreferences, currentVolume: MutableFloatState) {
        this.kind = 8
        this.firstArg = context
        this.secondArg = soundPrefs
        this.thirdArg = currentVolume
    }

    constructor(item: FrameRatioOption, realIntrinsicSize: Bitmap?, onFrameRatioChange: Function1<*, *>, calculatedFrameSize: FrameConfig) {
        this.kind = 4
        this.firstArg = item
        this.secondArg = onFrameRatioChange
        this.thirdArg = calculatedFrameSize
    }

    /**
     * Slot order matters here: the context goes in firstArg and the state in secondArg, which is
     * exactly how branch 15 reads them back.
     */
    constructor(blockedState: MutableState<*>, context: Context, updateData: AppUpdateConfigData) {
        this.kind = 15
        this.secondArg = blockedState
        this.firstArg = context
        this.thirdArg = updateData
    }

    /**
     * The click action goes in firstArg and the two dialog states in secondArg and thirdArg.
     * Branch 11 then reorders them for MainActivity.onDialogAction.
     */
    constructor(showDrawingGuideSheet: MutableState<*>, showNotificationDialog: MutableState<*>, clickAction: ClickAction) {
        this.kind = 11
        this.secondArg = showDrawingGuideSheet
        this.thirdArg = showNotificationDialog
        this.firstArg = clickAction
    }

    /**
     * Its third parameter is typed MutableState, so overload resolution prefers this constructor
     * over the all-Any one when a state is passed third. That state lands in secondArg rather than
     * thirdArg, and callers must order their arguments with this swap in mind.
     */
    constructor(firstArg: Any?, thirdArg: Any?, secondArg: MutableState<*>?, kind: Int) {
        this.kind = kind
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.secondArg = secondArg
    }

    /**
     * Slots are stored in the order given, so the caller must match the order in which the chosen
     * branch casts them.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * The casts are unchecked because the slots are typed Any?. A mismatched kind or slot order
     * surfaces as a ClassCastException when invoke runs, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Most branches return Unit, but kinds 1, 6 and 11 return whatever the forwarded call
        // returns.
        return when (kind) {
            0 -> {
                // Both text states are read at the moment of the call, so the retry gets the
                // latest typed values. A non-String value fails the cast.
                val onRetry = firstArg as Function2<Any?, Any?, Any?>
                val email = secondArg as MutableState<*>
                val password = thirdArg as MutableState<*>
                onRetry.invoke(email.value as String, password.value as String)
                Unit
            }
            // Forwards the three slots unchanged, in their stored order, to that static call.
            1 -> BaseRoomConnectionManager.DriverWrapper.a(
                firstArg as BaseRoomConnectionManager,
                secondArg as BaseRoomConnectionManager.DriverWrapper,
                thirdArg as String
            )
            2 -> {
                val globalContext = firstArg as Context
                val nightMode = secondArg as MutableState<Any?>
                val lastNotifiedCount = thirdArg as MutableIntState
                // The state is set to true before the changes are marked as read, and only then is
                // the counter zeroed.
                nightMode.value = true
                BeadInventoryManager.markChangesAsRead(globalContext)
                lastNotifiedCount.intValue = 0
                Unit
            }
            3 -> {
                val selectAction = firstArg as Function1<Any?, Any?>
                val selectedGroupedUsageRecords = secondArg as List<*>
                val clickedUsageRecord = thirdArg as UsageRecord
                val updatedList = ArrayList<Any?>()
                // Drop every record that matches the clicked one
                for (recordItem in selectedGroupedUsageRecords) {
                    val record = recordItem as UsageRecord
                    // A record is dropped only when both key and subKey equal the clicked
                    // record's. If nothing matches, the callback gets a copy with the same
                    // contents, and an empty list yields an empty list.
                    if (record.key == clickedUsageRecord.key && record.subKey == clickedUsageRecord.subKey) {
                        continue
                    }
                    updatedList.add(recordItem)
                }
                // The callback always receives a new ArrayList, never the original list.
                selectAction.invoke(updatedList)
                Unit
            }
            4 -> {
                val ratio = firstArg as FrameRatioOption
                val onFrameRatioChange = secondArg as Function1<Any?, Any?>
                val calculatedFrameSize = thirdArg as FrameConfig
                val ratioKey = ratio.key
                // Known keys map to width-to-height ratios, and any unrecognised key falls back to
                // 4:3.
                val frameTargetRatio = when (ratioKey) {
                    "1:1" -> 1.0f
                    "3:4" -> 0.75f
                    "4:3" -> 1.3333334f
                    "16:9" -> 1.7777778f
                    "original" -> {
                        // The "original" key skips the 80% fit and uses the whole canvas as a 1×1
                        // frame. It then returns early so the fitting code below does not run.
                        val fullSize = Size(1.0f, 1.0f)
                        onFrameRatioChange.invoke(
                            calculatedFrameSize.copy(
                                aspectRatio = ratioKey,
                                frameOffset = FrameMath.offsetFor(fullSize),
                                frameSize = fullSize
                            )
                        )
                        return Unit
                    }
                    else -> 1.3333334f
                }
                // Fit the frame into 80% of the canvas while keeping the aspect ratio
                val physicalMaxDim = 0.8f
                // Height is derived from the full 0.8 width and clamped to 0.8 for tall ratios,
                // then width is derived from that height. For 16:9, height is 0.8/1.7777778 = 0.45
                // and width 0.8, giving 0.8×0.45. For 3:4, height 1.0667 is clamped to 0.8 and
                // width becomes 0.6.
                var frameHeight = 0.8f / frameTargetRatio
                if (frameHeight > 0.8f) {
                    frameHeight = 0.8f
                }
                val frameWidth = frameTargetRatio * frameHeight
                // Caps the width at 0.8, which matters when rounding makes ratio × height land
                // slightly above 0.8.
                val newFrameSize = Size(if (!(frameWidth > 0.8f)) frameWidth else physicalMaxDim, frameHeight)
                onFrameRatioChange.invoke(
                    calculatedFrameSize.copy(
                        aspectRatio = ratioKey,
                        frameOffset = FrameMath.offsetFor(newFrameSize),
                        frameSize = newFrameSize
                    )
                )
                Unit
            }
            5 -> {
                val frameSpecs = firstArg as FrameConfig
                val isConfiguredValue = secondArg as MutableState<Any?>
                val hasFrameChanges = thirdArg as MutableIntState
                // Replaces the state with the mapped value of the frame config, then zeroes the
                // change counter.
                isConfiguredValue.value = FrameStateMapper.toState(frameSpecs)
                hasFrameChanges.intValue = 0
                Unit
            }
            6 -> DropUnlessLifecycleKt.a(
                firstArg as LifecycleOwner,
                secondArg as Lifecycle.State,
                thirdArg as Function0<*>
            )
            7 -> {
                val onUsageLimitReached = firstArg as Function1<Any?, Any?>
                val shouldTrigger9PauseState = secondArg as MutableState<Any?>
                val targetInstantaneousLevelState = thirdArg as MutableState<Any?>
                // Both states are changed before the callback runs, so the callback already sees
                // the updated values.
                shouldTrigger9PauseState.value = false
                targetInstantaneousLevelState.value = true
                onUsageLimitReached.invoke("editor_usage_limit")
                Unit
            }
            8 -> {
                val context = firstArg as Context
                val prefs = secondArg as SharedPreferences
                val soundIntensity = thirdArg as MutableFloatState
                // Applies the current slider value to the sound player, then persists the same
                // value under a fixed key. SharedPreferences.apply writes in the background, not
                // before this returns.
                DotSoundPlayer.applyIntensity(context, soundIntensity.floatValue)
                prefs.edit().putFloat("immersive_dot_sound_intensity", soundIntensity.floatValue).apply()
                Unit
            }
            9 -> {
                val ctx = firstArg as Context
                val onComplete = thirdArg as Function0<*>
                val showInputDialog = secondArg as MutableState<Any?>
                // Shows a long toast, hides the dialog, and only then calls the completion
                // callback.
                Toast.makeText(ctx, "🖼️ 拼豆超高清效果图已成功渲染并保存到手机相册！", Toast.LENGTH_LONG).show()
                showInputDialog.value = false
                onComplete.invoke()
                Unit
            }
            10 -> {
                val viewModel = firstArg as EditorViewModel
                val showReupdateToast = secondArg as Context
                val showDimensionDialog = thirdArg as MutableIntState
                // This is captured before any resizing, so the toast wording reflects the canvas
                // mode at the moment of the click.
                val usePerfectModeForToast = viewModel.isImageBased() && !viewModel.sourceImagePath().isNullOrBlank()
                // The entered size is clamped to 20..500, so 10 becomes 20 and 700 becomes 500.
                val newSize = showDimensionDialog.intValue.coerceIn(20, 500)
                // Work is done when any of the three size values differs from the new square size.
                // If all three already equal it, only the toast is shown.
                if (newSize != viewModel.canvasSize.intValue ||
                    newSize != viewModel.canvasWidth.intValue ||
                    newSize != viewModel.canvasHeight.intValue
                ) {
                    if (viewModel.isImageBased() && !viewModel.sourceImagePath().isNullOrEmpty()) {
                        // Image-based canvas: analyse the source image again at the new size
                        val currentRawImg = viewModel.sourceImagePath()
                        if (currentRawImg != null && !currentRawImg.isBlank()) {
                            // The counter is incremented before the launch, and its new value is
                            // passed to the task as the job id.
                            val jobId = ++viewModel.analysisJobCounter
                            viewModel.viewModelScope.launch(
                                block = ReanalyzeImageTask(viewModel, jobId, newSize, currentRawImg, null)
                            )
                        } else {
                            viewModel.showMessage("未找到原始导入图片，无法重新分析")
                        }
                    } else {
                        // Hand-drawn canvas: resample every layer to the new size
                        viewModel.recordHistory()
                        val currentBlueprint = viewModel.blueprint
                        val currentLayers = currentBlueprint.layers
                        val oldWidth = currentBlueprint.width
                        // Pixels are resampled only when the blueprint dimensions actually differ.
                        // The canvas size, refresh and dirty flag below still run either way.
                        if (newSize != oldWidth || newSize != currentBlueprint.height) {
                            // The old height must be read before width and height are overwritten,
                            // because resizePixels needs the old dimensions.
                            val oldHeight = currentBlueprint.height
                            currentBlueprint.width = newSize
                            currentBlueprint.height = newSize
                            val layerCount = currentLayers.size
                            for (idx in 0 until layerCount) {
                                val oldLayer = currentLayers[idx]
                                // Each layer is replaced by a copy with resampled pixels that
                                // keeps its other fields. onLayersChanged is called once, after
                                // the whole loop.
                                currentLayers[idx] = oldLayer.copy(
                                    pixelData = Blueprint.resizePixels(oldLayer.pixelData, oldWidth, oldHeight, newSize, newSize)
                                )
                            }
                            currentBlueprint.onLayersChanged()
                        }
                        viewModel.setCanvasSize(newSize)
                        viewModel.refreshCanvas()
                        viewModel.markDirty()
                    }
                }
                // For a new size of 64, this builds the reanalysis message in image mode and the
                // canvas-switch message otherwise, each with 64 inserted.
                val resumeMsg = if (usePerfectModeForToast) {
                    "正在按 " + newSize + " 重新分析图片"
                } else {
                    "已切换至 " + newSize + " 画布"
                }
                Toast.makeText(showReupdateToast, resumeMsg, Toast.LENGTH_SHORT).show()
                Unit
            }
            // The two states are passed before the action, in a different order from how they are
            // stored.
            11 -> MainActivity.onDialogAction(
                secondArg as MutableState<*>,
                thirdArg as MutableState<*>,
                firstArg as ClickAction
            )
            12 -> {
                val context = firstArg as Context
                val draft = thirdArg as DraftEntity
                val refreshCounter = secondArg as MutableState<Any?>
                BeadInventoryManager.markWorkInventorySynced(context, draft.id)
                // The state holds a Set and is replaced by the result of IdSets.updatedWith rather
                // than mutated in place, so the state receives a new value.
                refreshCounter.value = IdSets.updatedWith(refreshCounter.value as Set<*>, draft.id)
                Unit
            }
            13 -> {
                val viewModel = firstArg as EditorViewModel
                val onConfirm = thirdArg as Function0<*>
                (secondArg as MutableState<Any?>).value = false
                // The dialog state is cleared first, then a 72×72 canvas is created, and onConfirm
                // runs last.
                viewModel.createCanvas(72, 72)
                onConfirm.invoke()
                Unit
            }
            14 -> {
                val scope = firstArg as CoroutineScope
                val context = secondArg as Context
                val onComplete = thirdArg as Function0<*>
                // Returns immediately; the work runs in the launched task inside the caller's
                // scope.
                scope.launch(block = ContextCoroutineTask(context, onComplete, null, 12))
                Unit
            }
            15 -> {
                val blockedState = secondArg as MutableState<Any?>
                val context = firstArg as Context
                val data = thirdArg as AppUpdateConfigData
                // The state is cleared before trying to open the link, so the dialog closes even
                // if the link cannot be opened.
                blockedState.value = null
                val runCatching = runCatching {
                    // Failures from building the intent or from startActivity, such as having no
                    // app that handles the link, are caught by runCatching. They are reported with
                    // a short toast instead of propagating.
                    val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(data.downloadUrl))
                    browserIntent.addCategory("android.intent.category.BROWSABLE")
                    context.startActivity(browserIntent)
                }
                if (runCatching.exceptionOrNull() != null) {
                    Toast.makeText(context, "无法打开下载链接", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            16 -> {
                val paletteKey = firstArg as BrandPaletteOption
                val context = thirdArg as Context
                val paletteAppliedName = secondArg as MutableState<Any?>
                val paletteName = paletteKey.name
                // Applies the brand id, name and colors, confirms with a toast naming the palette,
                // then clears the state.
                ActiveBrandPalette.apply(paletteKey.brandId, paletteName, paletteKey.colors)
                Toast.makeText(context, "成功应用 \"" + paletteName + "\" 作为画布优选匹配色盘！", Toast.LENGTH_SHORT).show()
                paletteAppliedName.value = null
                Unit
            }
            17 -> {
                val lastNotifiedCount = firstArg as MutableIntState
                val canvasSizeString = secondArg as MutableState<Any?>
                val showChangeSizeDialog = thirdArg as MutableState<Any?>
                // Copies the current number into the text state as a string, so 72 becomes "72"
                // before the dialog opens.
                canvasSizeString.value = lastNotifiedCount.intValue.toString()
                showChangeSizeDialog.value = true
                Unit
            }
            18 -> {
                val finalId = firstArg as Long?
                val it = secondArg as RealizedWishData
                val onWorkClick = thirdArg as Function1<Any?, Any?>
                // A null id does nothing, so neither tracking nor navigation happens.
                if (finalId != null) {
                    val longValue = finalId.toLong()
                    // A missing wish or work, or a null user id on either, is passed on as 0.
                    val userId = it.wish?.userId ?: 0L
                    val userId2 = it.work?.userId ?: 0L
                    RealizedWishTracker.update(longValue, userId, userId2)
                    onWorkClick.invoke(longValue)
                }
                Unit
            }
            else -> {
                // Reached for every kind outside 0..18, including negative values.
                val context = firstArg as Context
                val action = secondArg as Function1<Any?, Any?>
                val viewModel = thirdArg as WorkDetailUiViewModel
                val extraMap = mapOf("source" to "work_detail")
                // Analytics is only sent after the user agreed to the terms; failures are ignored
                if (context.applicationContext.getSharedPreferences("app_settings", 0)
                        .getBoolean("has_agreed_to_terms", false)
                ) {
                    try {
                        if (extraMap.isEmpty()) {
                            MobclickAgent.onEvent(context, "relax_click")
                        } else {
                            MobclickAgent.onEvent(context, "relax_click", extraMap)
                        }
                    } catch (e: Throwable) {
                    }
                }
                // Navigation runs whether or not the analytics event was sent.
                val currentWork = viewModel.currentWork()
                action.invoke(currentWork.id)
                Unit
            }
        }
    }
}
