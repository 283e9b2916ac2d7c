/*
 * Packs eight small coroutine bodies into one suspend-lambda class, picked by the variant number.
 * A constructor stores two untyped values in primary and payload. create copies them into a fresh
 * instance bound to a new continuation, casting each to the type its variant expects, and invoke
 * runs that copy's invokeSuspend with Unit. Variants 2, 4 and 6 return a value: rebuilt canvas
 * layers, the result of a blocking decoder call, or a list of draft bead items. The others cause a
 * side effect, such as a toast, a preference write or a launched task, and return Unit.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import coil.decode.BitmapFactoryDecoder
import com.lanbevik.pindou.success.MainActivity
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadColorPalette
import com.lanbevik.pindou.success.data.BeadInventoryManager
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.ui.BrandColorsUiViewModel
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.lanbevik.pindou.success.ui.ImmersionSettingsUiViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

class ProfileUiCoroutine : LoaderContinuation, Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 6 each have their own branch in create and invokeSuspend; any other value falls
     * through to the brand-colors branch.
     */
    @JvmField
    val variant: Int

    /**
     * Mutable only because variant 4 stores its coroutine scope here after construction.
     */
    @JvmField
    var primary: Any?

    @JvmField
    val payload: Any?

    constructor(
        viewModel: ImmersionSettingsUiViewModel,
        context: Context,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        // This overload is only for the immersion-settings body.
        variant = 3
        primary = viewModel
        payload = context
    }

    /**
     * Primary stays null until create copies the launching scope into it.
     */
    constructor(task: ReceiverDispatch, continuation: Continuation<Any?>?) : super(2, continuation) {
        variant = 4
        primary = null
        payload = task
    }

    constructor(
        primary: Any?,
        payload: Any?,
        continuation: Continuation<Any?>?,
        variant: Int
    ) : super(2, continuation) {
        this.variant = variant
        this.primary = primary
        this.payload = payload
    }

    // Takes the payload first; the flag only tells this overload apart from the one above.
    constructor(
        payload: Any?,
        primary: Any?,
        continuation: Continuation<Any?>?,
        variant: Int,
        reversed: Boolean
    ) : super(2, continuation) {
        this.variant = variant
        this.payload = payload
        this.primary = primary
    }

    /**
     * The casts must match what the matching constructor stored, or create throws
     * ClassCastException. Variants 2 and 6 go through the reversed-argument overload, so their
     * payload and primary land in the right fields.
     */
    override fun create(scope: Any?, continuation: Continuation<*>): Continuation<*> =
        when (variant) {
            0 -> ProfileUiCoroutine(primary as EditorViewModel, payload as Context, continuation as Continuation<Any?>, 0)
            1 -> ProfileUiCoroutine(primary as SharedPreferences, payload as MutableState<*>, continuation as Continuation<Any?>, 1)
            2 -> ProfileUiCoroutine(payload as DraftEntity, primary as EditorViewModel, continuation as Continuation<Any?>, 2, false)
            3 -> ProfileUiCoroutine(primary as ImmersionSettingsUiViewModel, payload as Context, continuation as Continuation<Any?>)
            4 ->
                ProfileUiCoroutine(payload as ReceiverDispatch, continuation as Continuation<Any?>).also {
                    // invokeSuspend for variant 4 reads the coroutine context from this scope.
                    it.primary = scope
                }
            5 -> ProfileUiCoroutine(primary as String, payload as MutableState<*>, continuation as Continuation<Any?>, 5)
            6 -> ProfileUiCoroutine(payload as Context, primary as DraftEntity, continuation as Continuation<Any?>, 6, false)
            else -> ProfileUiCoroutine(primary as BrandColorsUiViewModel, payload as Context, continuation as Continuation<Any?>, 7)
        }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val unit = Unit
        return when (variant) {
            // Only these variants return what invokeSuspend produced; the rest drop it and return
            // Unit.
            2, 4, 6 -> (create(scope as CoroutineScope, continuation as Continuation<*>) as ProfileUiCoroutine).invokeSuspend(unit)
            else -> {
                (create(scope as CoroutineScope, continuation as Continuation<*>) as ProfileUiCoroutine).invokeSuspend(unit)
                unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (variant) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val viewModel = primary as EditorViewModel
                // Clearing the message after the toast keeps a later run from showing it again.
                viewModel.getErrorMessage()?.let {
                    Toast.makeText(payload as Context, it, Toast.LENGTH_SHORT).show()
                    viewModel.setErrorMessage(null)
                }
                Unit
            }

            1 -> {
                // A non-Boolean state value would fail the cast here.
                ResultUtils.throwOnFailure(result)
                (primary as SharedPreferences).edit()
                    .putBoolean("immersive_dot_sound_enabled", (payload as MutableState<*>).value as Boolean)
                    .apply()
                Unit
            }

            2 -> {
                ResultUtils.throwOnFailure(result)
                val entity = payload as DraftEntity
                // The expected pixel count is height × width, so a 20×30 draft expects 600 cells
                // per layer.
                val layers = CanvasLayerSerializer.deserialize(
                    entity.serializedLayers,
                    entity.height * entity.width
                ).map { layer ->
                    // Canvas layers saved without a color snapshot get one built from the palettes.
                    if (layer.isCanvasType() &&
                        layer.colorSnapshot.isEmpty() &&
                        layer.pixelData.isNotEmpty()
                    ) {
                        // associateBy keeps the last entry for a repeated code, so a
                        // BeadColorPalette color replaces an active-brand color with the same
                        // code. Matching here is case-sensitive.
                        val fullLookup = (ActiveBrandPalette.colors.value + BeadColorPalette.colors)
                            .associateBy { it.code }
                        // For pixelData ["A1", "", "A1", "B2"] this looks up A1 and B2 once each.
                        // A code missing from both palettes is left out of the snapshot.
                        val snapshot = layer.pixelData.asSequence()
                            .filter { it.isNotEmpty() }
                            .distinct()
                            .mapNotNull { code -> fullLookup[code]?.let { code to it.hex } }
                            .toMap()
                        layer.copy(colorSnapshot = snapshot)
                    } else {
                        layer
                    }
                }
                layers
            }

            3 -> {
                ResultUtils.throwOnFailure(result)
                val viewModel = primary as ImmersionSettingsUiViewModel
                val context = payload as Context
                val appContext = context.applicationContext
                // The task gets the application context, not the caller's context.
                viewModel.launchOnce(Unit, DelayedActionCoroutine(appContext, null, 4))
                // Dot sound is switched off for non-VIP users, so the setting cannot stay on
                // without VIP.
                if (!CommonUtils.isVipUser() && ImmersiveSoundManager.isDotSoundEnabled()) {
                    ImmersiveSoundManager.setDotSoundEnabled(context, false)
                }
                Unit
            }

            4 -> {
                ResultUtils.throwOnFailure(result)
                // The scope here is the one create stored in primary.
                val coroutineContext = (primary as CoroutineScope).coroutineContext
                val work = payload as ReceiverDispatch
                try {
                    // Lets cancellation of the parent job interrupt the blocking decode.
                    val threadState = InterruptibleThreadState()
                    // Registers threadState to run when the context's job completes, and keeps the
                    // returned handle on it.
                    threadState.cancelHandle = ArrayBuilder.invokeOnCompletion(
                        ArrayBuilder.jobOf(coroutineContext),
                        true,
                        threadState
                    )
                    val state = InterruptibleThreadState.stateUpdater
                    // The loop leaves the state check only when the state is 0 and the
                    // compare-and-set succeeds, or when it is 2 or 3. Any other value goes to
                    // invalidState.
                    while (true) {
                        val current = state.get(threadState)
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptibleThreadState.invalidState(current)
                            }
                        } else if (!state.compareAndSet(threadState, current, 0)) {
                            continue
                        }
                        try {
                            return BitmapFactoryDecoder.a(work.receiver as BitmapFactoryDecoder)
                        } finally {
                            // Runs whether the decode returns or throws.
                            threadState.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    // On the JVM this exception type is the one coroutines treat as cancellation,
                    // so an interrupt ends the coroutine as cancelled rather than failed.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }

            5 -> {
                ResultUtils.throwOnFailure(result)
                (primary as String?)?.let {
                    // A null string skips the call and the body still returns Unit.
                    MainActivity.`onCreate$lambda$375$lambda$374$lambda$24`(payload as MutableState<*>, it)
                }
                Unit
            }

            6 -> {
                ResultUtils.throwOnFailure(result)
                (payload as Context).let { context ->
                    val entity = primary as DraftEntity
                    val serializedLayers = entity.serializedLayers
                    val width = entity.width
                    val height = entity.height

                    // Returns an empty list without parsing when there is nothing to read or the
                    // size is not positive.
                    if (serializedLayers.isEmpty() || width <= 0 || height <= 0) {
                        emptyList()
                    } else {
                        try {
                            val pixelCount = width * height
                            val layers = CanvasLayerSerializer.deserialize(serializedLayers, pixelCount)

                            val finalPixelData = arrayOfNulls<String>(pixelCount)
                            val finalColorSnapshot = arrayOfNulls<String>(pixelCount)

                            // Later layers overwrite the cells of earlier ones.
                            layers.asSequence().filter { it.isVisible }.forEach { layer ->
                                val safeLimit = minOf(pixelCount, layer.pixelData.size)
                                for (i in 0 until safeLimit) {
                                    val code = layer.pixelData[i]
                                    if (code.isNotEmpty()) {
                                        finalPixelData[i] = code
                                        // A code with no snapshot entry writes null here, wiping
                                        // any hex an earlier layer left in that cell.
                                        finalColorSnapshot[i] = layer.colorSnapshot[code]
                                    }
                                }
                            }

                            // For a 2×2 canvas whose visible layers merge to ["A", "B", "B",
                            // empty], counts becomes {A=1, B=2}.
                            val counts = mutableMapOf<String, Int>()
                            val snapshots = HashMap<String, String>()
                            for (i in 0 until pixelCount) {
                                val code = finalPixelData[i] ?: continue
                                counts[code] = (counts[code] ?: 0) + 1
                                val snapshotHex = finalColorSnapshot[i]
                                // Cells are scanned in order, so the first non-blank hex seen for
                                // a code is kept.
                                if (!snapshotHex.isNullOrBlank() && !snapshots.containsKey(code)) {
                                    snapshots[code] = snapshotHex
                                }
                            }

                            // Stock codes are matched case-insensitively, and among duplicates the
                            // item with the highest count is kept.
                            val inventory = BeadInventoryManager.getItems(context)
                                .groupBy { it.code.uppercase() }
                                .mapValues { entry -> entry.value.maxByOrNull { item -> item.count } }

                            val palette = (ActiveBrandPalette.colors.value + BeadColorPalette.colors)
                                .associateBy { it.code.uppercase() }

                            // The sort is stable and counts keeps insertion order, so ties stay in
                            // order of first appearance. In the example above, B (2) comes before
                            // A (1).
                            counts.entries.sortedWith(compareByDescending { it.value }).map { entry ->
                                val rawCode = entry.key
                                val need = entry.value
                                val matchedStock = inventory[rawCode.uppercase()]
                                val matchedPaletteColor = palette[rawCode.uppercase()]

                                // Hex priority is the layer snapshot, then inventory stock, then
                                // palette, then a fixed grey.
                                val resolvedHex = snapshots[rawCode]
                                    ?: matchedStock?.hex
                                    ?: matchedPaletteColor?.hex
                                    ?: "#CCCCCC"

                                // Name priority is stock name, then palette name, then the raw
                                // code itself.
                                val resolvedName = matchedStock?.name
                                    ?: if (matchedPaletteColor != null) matchedPaletteColor.name else rawCode

                                DraftItem(
                                    code = rawCode,
                                    name = resolvedName,
                                    hex = resolvedHex,
                                    needed = need,
                                    status = DraftItemStatus.Pending
                                )
                            }
                        } catch (_: Exception) {
                            // Any failure while parsing or resolving gives an empty list instead
                            // of an error.
                            emptyList()
                        }
                    }
                }
            }

            else -> {
                ResultUtils.throwOnFailure(result)
                val viewModel = primary as BrandColorsUiViewModel
                // Like variant 3, this passes the application context on to the launched task.
                val appContext = (payload as Context).applicationContext
                viewModel.launchOnce(Unit, PindouSuspendTask(viewModel, appContext, null, 3))
                Unit
            }
        }
    }
}
