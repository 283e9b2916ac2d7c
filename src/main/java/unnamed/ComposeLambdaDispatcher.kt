/*
 * Draws the bodies of several composable lambdas behind one Function3 whose invoke switches on
 * caseIndex: a record grid with loading, error and empty states; an image canvas with draggable
 * marker bubbles; an animated switch of source fields; an authorization and proof form; and a list
 * with loading and empty states. Each instance keeps eight untyped slots plus a case number, and
 * each branch casts those slots back to the types its constructor stored. Layout nodes are emitted
 * by hand: start the node, set policy, locals, key hash and modifier, emit children, end the node.
 * Handlers are cached in remembered slots and rebuilt only when their listed inputs change.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import kotlinx.coroutines.CoroutineScope

// Composable lambda bodies of several screens; the slot fields hold the values each case captures.
class ComposeLambdaDispatcher(
    val primary: Any?,
    val dataState: Any?,
    val listState: Any?,
    val filterState: Any?,
    val proofState: Any?,
    val proofCheckState: Any?,
    val uploadEnabledState: Any?,
    val contextOrIndex: Any?,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds the list-screen variant, which invoke reaches through its else branch with caseIndex
     * 4. The arguments are stored out of declaration order: listState goes to primary, context to
     * proofCheckState, castSubmitted to uploadEnabledState, castHintState to proofState and
     * selectedIndexState to contextOrIndex. These positions match the casts at the start of the
     * else branch exactly. Reordering the arguments here without changing those casts would make a
     * cast throw or hand one holder to code that expects another.
     */
    constructor(
        listState: LazyListState,
        context: Context,
        loadingState: MutableState<*>,
        itemsState: MutableState<*>,
        state: MutableState<*>,
        castSubmitted: MutableLongState,
        castHintState: MutableState<*>,
        selectedIndexState: MutableIntState,
    ) : this(
        listState,
        loadingState,
        itemsState,
        state,
        castHintState,
        context,
        castSubmitted,
        selectedIndexState,
        4
    )
    /**
     * Builds the case 2 variant. The Context goes first into primary, and the seven state holders
     * each shift one slot to the right, so sourceTypeState lands in dataState and submittingState
     * in contextOrIndex. Case 2 reads them back from exactly these slots, with only the source
     * type holder cast as non-null.
     */
    constructor(
        sourceTypeState: MutableState<*>,
        originalAuthorState: MutableState<*>,
        originalAuthorErrorState: MutableState<*>,
        acceptOriginalAuthorPolicyState: MutableState<*>,
        context: Context,
        proofLinkState: MutableState<*>,
        proofLinkErrorState: MutableState<*>,
        submittingState: MutableState<*>,
    ) : this(
        context,
        sourceTypeState,
        originalAuthorState,
        originalAuthorErrorState,
        acceptOriginalAuthorPolicyState,
        proofLinkState,
        proofLinkErrorState,
        submittingState,
        2
    )
    /**
     * Overload of the previous constructor that differs only in taking a String as its first
     * parameter instead of a state holder, and it selects case 3. Here the source type string goes
     * to primary and the Context goes last, into contextOrIndex, which is the layout
     * composeAuthorForm casts from. Kotlin picks between the two overloads by the static type of
     * that first argument.
     */
    constructor(
        sourceType: String,
        originalAuthorState: MutableState<*>,
        originalAuthorErrorState: MutableState<*>,
        acceptOriginalAuthorPolicyState: MutableState<*>,
        context: Context,
        proofLinkState: MutableState<*>,
        proofLinkErrorState: MutableState<*>,
        submittingState: MutableState<*>,
    ) : this(
        sourceType,
        originalAuthorState,
        originalAuthorErrorState,
        acceptOriginalAuthorPolicyState,
        proofLinkState,
        proofLinkErrorState,
        submittingState,
        context,
        3
    )
    /**
     * Single entry point for every variant. arg1 is the lambda's own parameter: padding values for
     * cases 0 and 4, a BoxWithConstraintsScope for case 1, and unread in cases 2 and 3. arg2 is
     * the Composer and arg3 the changed-flags integer. Each path returns Unit. A slot holding the
     * wrong type, or null where a non-null cast is made, throws at the cast before anything is
     * composed.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Any caseIndex outside 0 to 3 falls through to the else branch, so 4 and every unexpected
        // value render the list screen.
        when (caseIndex) {
            0 -> {
                // No secondary constructor here produces case 0, so its slot layout is defined
                // only by these casts. The loading, records and error holders are cast as non-null
                // and must be present; the scope, the other holders and the page index may be
                // null.
                val scope = primary as CoroutineScope?
                val loadingState = dataState as MutableState<*>
                val recordsState = listState as MutableState<*>
                val errorState = filterState as MutableState<*>
                val recordActionState = proofState as MutableState<*>?
                val recordDialogState = proofCheckState as MutableState<*>?
                val recordPreviewState = uploadEnabledState as MutableState<*>?
                val pageIndexState = contextOrIndex as MutableIntState?
                val values = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changedFlags = arg3 as Int
                // Bits 1 and 2 of the flags report whether the padding argument changed. When the
                // caller left both clear, the composer compares the padding with its stored copy
                // and records 4 for changed or 2 for unchanged, so the skip test below always sees
                // a decided value.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(values)) 4 else 2
                }
                // The body is skipped only when the masked flags equal 18 and the composer allows
                // skipping. For example, flags 18 (16 plus 2, padding unchanged) give 18 and 0x13
                // = 18, so recomposition is skipped. Flags 20 (16 plus 4, padding changed) give
                // 16, so the body runs again.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The trace start and end are emitted only while a trace is active. The
                    // integer key and the label serve only to identify this group in trace output
                    // and do not affect composition.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1909996845,
                            changedFlags,
                            -1,
                            "com.lanbevik.pindou.success.ui.ChibiRecordScreen.<anonymous> (ChibiRecordScreen.kt:167)"
                        )
                    }
                    // The branches are tested in order: loading with no records shows a spinner; a
                    // non-blank error with no records shows that error; an empty list shows a
                    // fixed empty state; only a non-empty list reaches the grid. Records that are
                    // already present therefore stay on screen during a reload or after an error.
                    // The casts require loadingState to hold a Boolean and recordsState a List.
                    if ((loadingState.value as Boolean) && (recordsState.value as List<*>).isEmpty()) {
                        // Each branch opens a replace group with its own key. When the chosen
                        // branch changes, the previous branch's slots and nodes are therefore
                        // discarded instead of being matched by position against the new content.
                        composer.startReplaceGroup(-1555929902)
                        // The box fills the available space and is inset by the padding received
                        // in arg1, so the spinner centres within the content area rather than the
                        // whole screen.
                        val boxModifier = PaddingKt.padding(
                            SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                            values
                        )
                        // The box centres its child and does not pass its minimum constraints
                        // down, so the spinner keeps its own size instead of stretching to the
                        // box.
                        val boxPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                            Alignment.Companion.Center,
                            false
                        )
                        // Manual node emission starts here. The composite key hash, the current
                        // composition locals and the materialized modifier are captured before the
                        // node is started, because all three are written onto the node that is
                        // created or reused at this position.
                        val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
                        val nodeCompanion = ComposeUiNode.Companion
                        val boxFactory = nodeCompanion.Constructor
                        // Emitting a layout node requires an applier. Without one, invalidApplier
                        // is called before any node is started.
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        // On first composition a new layout node is created with the node factory.
                        // On recomposition the node already at this position is reused, so its
                        // state survives.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(boxFactory)
                        } else {
                            composer.useNode()
                        }
                        // The updater writes properties onto the current node. The measure policy
                        // and locals are set through NodeSetupHelper, and its returned value is
                        // passed on to the key-hash step below.
                        val boxUpdater = Updater.constructor_impl(composer)
                        val boxSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                            nodeCompanion,
                            boxUpdater,
                            boxPolicy,
                            boxUpdater,
                            boxLocals
                        )
                        // The key hash is written only when the node was just inserted or when the
                        // stored hash differs from the current one. This avoids rewriting it on
                        // every recomposition while still correcting a reused node that moved.
                        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                            CompositeKeyHelper.applyKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxSetKeyHash)
                        }
                        // The modifier is applied after the policy, locals and key hash and before
                        // any children are emitted, so the children are composed into a fully
                        // configured node.
                        Updater.set_impl_2(boxUpdater, boxMaterialized, nodeCompanion.SetModifier)
                        // The spinner takes the theme's primary color, and every other argument is
                        // left at its default as signalled by the trailing mask.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                            null,
                            ThemeColors.primaryColor(),
                            0.0f,
                            0L,
                            0,
                            composer,
                            0,
                            29
                        )
                        // Closes the box node. Every startReusableNode must be matched by an
                        // endNode before the replace group ends, or the composer's node stack
                        // stays unbalanced for everything composed afterwards.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (!(errorState.value as String).isBlank() && (recordsState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(-1555920762)
                        // The stored error message is the title and is paired with a fixed hint
                        // string, laid out in the same padded full-size area as the spinner box.
                        EmptyStateView.render(
                            errorState.value as String,
                            "\u4e0b\u62c9\u540e\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                            PaddingKt.padding(
                                SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                                values
                            ),
                            0.0f,
                            composer,
                            48,
                            8
                        )
                        composer.endReplaceGroup()
                    } else if ((recordsState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(-1555913909)
                        // Fixed title and description shown when a load finished without error and
                        // returned no records.
                        EmptyStateView.render(
                            "\u6682\u65e0Q\u7248\u8bb0\u5f55",
                            "\u53bb\u4f53\u9a8c\u4e00\u6b21\uff0c\u628a\u559c\u6b22\u7684\u56fe\u7247\u53d8\u6210Q\u7248\u5427",
                            PaddingKt.padding(
                                SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                                values
                            ),
                            0.0f,
                            composer,
                            54,
                            8
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-988462327)
                        // The grid has two fixed columns, 12 dp of padding around its content and
                        // 10 dp between items both horizontally and vertically, inside the padded
                        // full-size area.
                        val columns = GridCells.Fixed(2)
                        val gridModifier = PaddingKt.padding(
                            SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                            values
                        )
                        val contentPadding = PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(12.0f))
                        val arrangement = Arrangement
                        val verticalSpacing = arrangement.spacedBy_0680j_4(Dp.constructor_impl(10.0f))
                        val horizontalSpacing = arrangement.spacedBy_0680j_4(Dp.constructor_impl(10.0f))
                        // The grid content builder captures all the state holders plus the
                        // coroutine scope, but it is rebuilt only when the scope instance changes.
                        // The holders are passed as objects, so the content sees their current
                        // values whenever it reads them; a new holder instance alone does not
                        // rebuild the builder.
                        val scopeChanged = composer.changedInstance(scope)
                        var gridContent = composer.rememberedValue()
                        if (scopeChanged || gridContent === Composer.Empty) {
                            gridContent = ChibiRecordGridContent(
                                recordsState,
                                recordActionState,
                                recordDialogState,
                                recordPreviewState,
                                scope,
                                loadingState,
                                errorState,
                                pageIndexState
                            )
                            composer.updateRememberedValue(gridContent)
                        }
                        // The grid receives the column rule, the modifier, the content padding,
                        // the two spacings and the remembered content builder. The trailing
                        // integers tell the callee which arguments changed and which to default.
                        LazyGridDslKt.LazyVerticalGrid(
                            columns,
                            gridModifier,
                            null,
                            contentPadding,
                            false,
                            horizontalSpacing,
                            verticalSpacing,
                            null,
                            false,
                            gridContent as Function1<*, *>,
                            composer,
                            1772544,
                            404
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the trace section opened at the start of the body, under the same
                    // active-trace check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                // Unit is returned on every path, including the one that skipped composition.
                return Unit
            }

            1 -> {
                // Case 1 slots hold the density used for pixel conversion, the source bitmap, an
                // optional mask layer, two gesture callbacks, the marker list, an overlay style
                // and the callback that receives a changed marker list. Only the density is cast
                // as non-null; every other slot may be null at this point.
                val density = primary as Density
                val bitmap = dataState as Bitmap?
                val maskLayer = listState as MaskLayer?
                val firstGestureCallback = filterState as Function1<*, *>?
                val secondGestureCallback = proofState as Function1<*, *>?
                val markers = proofCheckState as List<*>?
                val overlayStyle = uploadEnabledState as CanvasOverlayStyle?
                val onMarkersChange = contextOrIndex as Function1<*, *>?
                val scope = arg1 as BoxWithConstraintsScope
                val composer = arg2 as Composer
                val changedFlags = arg3 as Int
                // This is the same changed-flags rule as in case 0, applied to the
                // BoxWithConstraintsScope argument instead of the padding.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or if (composer.changed(scope)) 4 else 2
                } else {
                    changedFlags
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            2077960955,
                            flags,
                            -1,
                            "com.lanbevik.pindou.success.ui.RecognitionCanvas.<anonymous> (ColorIdentifierScreen.kt:392)"
                        )
                    }
                    // The canvas size in pixels comes from the box's maximum constraints. With
                    // density 2 and a 180 dp by 320 dp box, this gives 360 by 640 px.
                    val canvasWidth = density.toPx_0680j_4(scope.getMaxWidth_D9Ej5fM())
                    val canvasHeight = density.toPx_0680j_4(scope.getMaxHeight_D9Ej5fM())
                    // Non-short-circuit or makes every changed call run and record its value in
                    // the slot table. Stopping at the first true result would skip later calls and
                    // leave their comparisons out of step on the next recomposition.
                    val imageRectChanged = composer.changed(bitmap) or composer.changed(maskLayer) or
                        composer.changed(canvasWidth) or composer.changed(canvasHeight)
                    var rememberedImageRect = composer.rememberedValue()
                    // The image rectangle is recomputed when the bitmap, the mask layer or either
                    // canvas dimension changes. With no bitmap it is null and stays null until a
                    // bitmap arrives.
                    if (imageRectChanged || rememberedImageRect === Composer.Empty) {
                        val rect: RectF? = if (bitmap != null) {
                            RecognitionCanvasHelper.computeImageRect(canvasWidth, canvasHeight, bitmap, maskLayer)
                        } else {
                            null
                        }
                        composer.updateRememberedValue(rect)
                        rememberedImageRect = rect
                    }
                    val imageRect = rememberedImageRect as RectF?
                    val bitmapChanged = composer.changed(bitmap)
                    var rememberedContentRect = composer.rememberedValue()
                    // The content rectangle depends only on the bitmap, through bitmapBounds, and
                    // is null when there is no bitmap.
                    if (bitmapChanged || rememberedContentRect === Composer.Empty) {
                        val rect: RectF? = if (bitmap != null) {
                            RecognitionCanvasHelper.bitmapBounds(bitmap)
                        } else {
                            null
                        }
                        composer.updateRememberedValue(rect)
                        rememberedContentRect = rect
                    }
                    val contentRect = rememberedContentRect as RectF?
                    val clampedRectChanged = composer.changed(bitmap) or composer.changed(imageRect) or
                        composer.changed(contentRect)
                    var rememberedClampedRect = composer.rememberedValue()
                    // When both the bitmap and the image rectangle exist, the rectangle is passed
                    // through clampRect together with the content rectangle. Otherwise the
                    // unclamped image rectangle, which may be null, is kept, and the null checks
                    // further down decide what is drawn.
                    if (clampedRectChanged || rememberedClampedRect === Composer.Empty) {
                        rememberedClampedRect = if (bitmap != null && imageRect != null) {
                            RecognitionCanvasHelper.clampRect(imageRect, bitmap, contentRect)
                        } else {
                            imageRect
                        }
                        composer.updateRememberedValue(rememberedClampedRect)
                    }
                    val clampedRect = rememberedClampedRect as RectF?
                    val markerWidthPx = density.toPx_0680j_4(Dp.constructor_impl(56.0f))
                    val markerHeightPx = density.toPx_0680j_4(Dp.constructor_impl(28.0f))
                    val markerWidthDp = Dp.constructor_impl(56.0f)
                    val markerHeightDp = Dp.constructor_impl(28.0f)
                    // Wrapping the mask layer in an updated state lets the gesture handler read
                    // the latest mask without being rebuilt. The state object stays the same
                    // across compositions, so composer.changed on it remains false when only the
                    // mask changes.
                    val maskLayerState: State<*> = SnapshotStateKt.rememberUpdatedState(maskLayer, composer, 0)
                    val companion = Modifier.Companion
                    val canvasModifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                    // pointerInput restarts its gesture coroutine whenever any of these keys
                    // differs from the previous composition. A new bitmap, a resized canvas or a
                    // new content rectangle therefore cancels an ongoing gesture and begins again.
                    val pointerKeys = arrayOf<Any?>(bitmap, canvasWidth, canvasHeight, contentRect)
                    val gestureChanged = composer.changedInstance(bitmap) or composer.changed(maskLayerState) or
                        composer.changedInstance(contentRect) or composer.changed(firstGestureCallback) or
                        composer.changed(secondGestureCallback)
                    var gestureHandler = composer.rememberedValue()
                    if (gestureChanged || gestureHandler === Composer.Empty) {
                        // The handler captures the bitmap, the content rectangle, both gesture
                        // callbacks and the mask state. It is rebuilt when any of those instances
                        // changes.
                        gestureHandler = CanvasGestureHandler(
                            bitmap,
                            contentRect,
                            firstGestureCallback,
                            secondGestureCallback,
                            maskLayerState,
                            null,
                            0
                        )
                        composer.updateRememberedValue(gestureHandler)
                    }
                    val pointerModifier = SuspendingPointerInputFilterKt.pointerInput(
                        canvasModifier,
                        pointerKeys,
                        gestureHandler as Function2<*, *, *>
                    )
                    // The draw lambda is rebuilt whenever anything it paints from changes,
                    // including the pixel marker sizes, which differ with density, and the overlay
                    // style.
                    val drawChanged = composer.changedInstance(bitmap) or composer.changedInstance(imageRect) or
                        composer.changedInstance(clampedRect) or composer.changedInstance(markers) or
                        composer.changed(markerWidthPx) or composer.changed(markerHeightPx) or
                        composer.changed(overlayStyle)
                    var drawer = composer.rememberedValue()
                    if (drawChanged || drawer === Composer.Empty) {
                        drawer = RecognitionDrawer(
                            bitmap,
                            imageRect,
                            clampedRect,
                            markers,
                            overlayStyle,
                            markerWidthPx,
                            markerHeightPx
                        )
                        composer.updateRememberedValue(drawer)
                    }
                    // The canvas fills the box, takes the pointer handling and paints through the
                    // remembered drawer. The placeholder and marker bubbles composed after it come
                    // later in the same box.
                    CanvasKt.Canvas(pointerModifier, drawer as Function1<*, *>, composer, 0)
                    // Without a bitmap, a centred full-size box holding the placeholder is emitted
                    // over the canvas, using the same node steps as the spinner box.
                    if (bitmap == null) {
                        composer.startReplaceGroup(1176469788)
                        val placeholderModifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                        val placeholderPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                            Alignment.Companion.Center,
                            false
                        )
                        val placeholderKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val placeholderLocals = composer.currentCompositionLocalMap
                        val placeholderMaterialized = ComposedModifierKt.materializeModifier(
                            composer,
                            placeholderModifier
                        )
                        val nodeCompanion = ComposeUiNode.Companion
                        val placeholderFactory = nodeCompanion.Constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(placeholderFactory)
                        } else {
                            composer.useNode()
                        }
                        val placeholderUpdater = Updater.constructor_impl(composer)
                        val placeholderSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                            nodeCompanion,
                            placeholderUpdater,
                            placeholderPolicy,
                            placeholderUpdater,
                            placeholderLocals
                        )
                        if (placeholderUpdater.inserting ||
                            placeholderUpdater.rememberedValue() != placeholderKeyHash
                        ) {
                            CompositeKeyHelper.applyKeyHash(
                                placeholderKeyHash,
                                placeholderUpdater,
                                placeholderKeyHash,
                                placeholderSetKeyHash
                            )
                        }
                        Updater.set_impl_2(placeholderUpdater, placeholderMaterialized, nodeCompanion.SetModifier)
                        RecognitionCanvasHelper.emptyPlaceholder(composer, 0)
                        composer.endNode()
                    } else {
                        // An empty group with its own key keeps the single endReplaceGroup after
                        // this if balanced on both paths. The same key is reused for the empty
                        // group after the marker block.
                        composer.startReplaceGroup(1156229671)
                    }
                    composer.endReplaceGroup()
                    // Markers are composed only when both the bitmap and the image rectangle
                    // exist, because their positions are mapped from image space into that
                    // rectangle. Inside this block the markers slot is cast to a non-null list of
                    // MarkerPoint.
                    if (bitmap != null && imageRect != null) {
                        composer.startReplaceGroup(1176707031)
                        for (point in markers as List<MarkerPoint>) {
                            // Converts the marker's image coordinates into canvas pixels from the
                            // image rectangle and the bitmap.
                            val markerPosition = RecognitionCanvasHelper.imageToCanvas(
                                point.x,
                                point.y,
                                imageRect,
                                bitmap
                            )
                            var labelOffset = point.labelOffset
                            // When a clamped rectangle exists, the stored label offset is passed
                            // through clampMarkerOffset with the marker position, the bubble's
                            // pixel size and that rectangle. Otherwise the stored offset is used
                            // unchanged.
                            if (clampedRect != null) {
                                labelOffset = RecognitionCanvasHelper.clampMarkerOffset(
                                    markerPosition,
                                    labelOffset,
                                    markerWidthPx,
                                    markerHeightPx,
                                    clampedRect
                                )
                            }
                            // The bubble is centred on the marker position plus the label offset.
                            // For example, a position of (100, 200), an offset of (0, -40) and
                            // density 2 give a 112 by 56 px bubble, so the top-left is (100 - 56,
                            // 160 - 28) = (44, 132).
                            val bubbleTopLeft = Offset.minus_MK_Hz9U(
                                Offset.plus_MK_Hz9U(markerPosition, labelOffset),
                                OffsetKt.Offset(markerWidthPx / 2.0f, markerHeightPx / 2.0f)
                            )
                            // The drag handler is rebuilt whenever the update callback, the list,
                            // the point, the clamp rectangle, the computed position or offset, or
                            // either pixel size changes. A drag therefore starts from the values
                            // shown in the current composition.
                            val dragChanged = composer.changed(onMarkersChange) or composer.changedInstance(markers) or
                                composer.changed(point) or composer.changedInstance(clampedRect) or
                                composer.changed(markerPosition) or composer.changed(labelOffset) or
                                composer.changed(markerWidthPx) or composer.changed(markerHeightPx)
                            // Each iteration reads two remembered slots in turn, so their
                            // positions follow the marker's index in the list. The changed checks
                            // on the point and the list rebuild the handlers when a different
                            // marker arrives at an index.
                            var dragHandler = composer.rememberedValue()
                            if (dragChanged || dragHandler === Composer.Empty) {
                                dragHandler = MarkerDragHandler(
                                    onMarkersChange,
                                    markers,
                                    point,
                                    clampedRect,
                                    labelOffset,
                                    markerPosition,
                                    markerWidthPx,
                                    markerHeightPx
                                )
                                composer.updateRememberedValue(dragHandler)
                            }
                            // The remove click depends only on the callback, the list and the
                            // point, so moving a marker's label offset does not rebuild it.
                            val removeChanged = composer.changed(onMarkersChange) or
                                composer.changedInstance(markers) or composer.changed(point)
                            var removeClick = composer.rememberedValue()
                            if (removeChanged || removeClick === Composer.Empty) {
                                removeClick = MarkerRemoveClick(onMarkersChange, markers, point, 3)
                                composer.updateRememberedValue(removeClick)
                            }
                            // Each bubble is placed at its computed top-left with the dp sizes and
                            // wired to the remembered drag and remove handlers.
                            RecognitionCanvasHelper.markerBubble(
                                point,
                                bubbleTopLeft,
                                markerWidthDp,
                                markerHeightDp,
                                dragHandler as Function1<*, *>,
                                removeClick as Function0<*>,
                                composer,
                                3456
                            )
                        }
                    } else {
                        // This empty group has the same key as the bitmap branch's empty group, so
                        // the shared endReplaceGroup below closes a group on both paths.
                        composer.startReplaceGroup(1156229671)
                    }
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }

            2 -> {
                // Only the source type holder is required to be non-null. The other slots are
                // passed on as nullable into the content lambda.
                val sourceTypeState = dataState as State<*>
                val originalAuthorState = listState as MutableState<*>?
                val originalAuthorErrorState = filterState as MutableState<*>?
                val acceptOriginalAuthorPolicyState = proofState as MutableState<*>?
                val context = primary as Context?
                val proofLinkState = proofCheckState as MutableState<*>?
                val proofLinkErrorState = uploadEnabledState as MutableState<*>?
                val submittingState = contextOrIndex as MutableState<*>?
                val composer = arg2 as Composer
                val changedFlags = arg3 as Int
                // arg1 is not read, so the mask 0x11 keeps only bits 0 and 4. The body is skipped
                // only when they read 16 and the composer allows skipping; for example, flags 16
                // are skipped while flags 17 run.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            948598991,
                            changedFlags,
                            -1,
                            "com.lanbevik.pindou.success.ui.PublishWorkScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PublishWorkScreen.kt:451)"
                        )
                    }
                    // AnimatedContent targets the current source type string and transitions
                    // whenever that string changes. The label only names the transition. The
                    // content is a remembered composable lambda, so its captured holders are
                    // updated on recomposition while the lambda instance passed to AnimatedContent
                    // stays stable.
                    AnimatedContentKt.AnimatedContent(
                        sourceTypeState.value as String?,
                        null,
                        null,
                        null,
                        "dynamicSourceFields",
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1387151751,
                            true,
                            DynamicSourceFieldsContent(
                                originalAuthorState,
                                originalAuthorErrorState,
                                acceptOriginalAuthorPolicyState,
                                context,
                                proofLinkState,
                                proofLinkErrorState,
                                submittingState
                            ),
                            composer,
                            54
                        ),
                        composer,
                        1597440,
                        46
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }

            // The form body lives in its own method and reads the slots in the layout written by
            // the String-first constructor.
            3 -> return composeAuthorForm(arg1, arg2, arg3)

            else -> {
                // The list variant reads the slots in the order the LazyListState constructor
                // wrote them. loadingState and itemsState are cast as non-null; the scroll state,
                // the context and the other holders may be null.
                val lazyListState = primary as LazyListState?
                val context = proofCheckState as Context?
                val loadingState = dataState as MutableState<*>
                val itemsState = listState as MutableState<*>
                val state = filterState as MutableState<*>?
                val castSubmitted = uploadEnabledState as MutableLongState?
                val castHintState = proofState as MutableState<*>?
                val selectedIndexState = contextOrIndex as MutableIntState?
                val values = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changedFlags = arg3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(values)) 4 else 2
                }
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1678704682,
                            changedFlags,
                            -1,
                            "com.lanbevik.pindou.success.ui.WishPoolScreen.<anonymous> (WishPoolScreen.kt:141)"
                        )
                    }
                    // The ordering matches case 0 but has no error branch: loading with no items
                    // shows a spinner, no items shows a hint, and otherwise the list is shown.
                    if ((loadingState.value as Boolean) && (itemsState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(1672506298)
                        val boxModifier = PaddingKt.padding(
                            SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                            values
                        )
                        val boxPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                            Alignment.Companion.Center,
                            false
                        )
                        val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
                        val nodeCompanion = ComposeUiNode.Companion
                        val boxFactory = nodeCompanion.Constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(boxFactory)
                        } else {
                            composer.useNode()
                        }
                        val boxUpdater = Updater.constructor_impl(composer)
                        val boxSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                            nodeCompanion,
                            boxUpdater,
                            boxPolicy,
                            boxUpdater,
                            boxLocals
                        )
                        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                            CompositeKeyHelper.applyKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxSetKeyHash)
                        }
                        Updater.set_impl_2(boxUpdater, boxMaterialized, nodeCompanion.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                            null,
                            ThemeColors.primaryColor(),
                            0.0f,
                            0L,
                            0,
                            composer,
                            0,
                            29
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if ((itemsState.value as List<*>).isEmpty()) {
                        // The empty hint is wrapped in its own centred full-size box, emitted with
                        // the same node steps as the spinner box and inset by the same padding.
                        composer.startReplaceGroup(1672511563)
                        val boxModifier = PaddingKt.padding(
                            SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                            values
                        )
                        val boxPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                            Alignment.Companion.Center,
                            false
                        )
                        val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
                        val nodeCompanion = ComposeUiNode.Companion
                        val boxFactory = nodeCompanion.Constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(boxFactory)
                        } else {
                            composer.useNode()
                        }
                        val boxUpdater = Updater.constructor_impl(composer)
                        val boxSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                            nodeCompanion,
                            boxUpdater,
                            boxPolicy,
                            boxUpdater,
                            boxLocals
                        )
                        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                            CompositeKeyHelper.applyKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxSetKeyHash)
                        }
                        Updater.set_impl_2(boxUpdater, boxMaterialized, nodeCompanion.SetModifier)
                        // A fixed message is centred in the box.
                        EmptyHint.show(
                            "\u8fd8\u6ca1\u6709\u613f\u671b\uff0c\u6765\u8bb8\u4e0b\u7b2c\u4e00\u4e2a\u5427",
                            composer,
                            6
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // The list fills the padded area and scrolls with the caller's
                        // LazyListState, so the scroll position is held outside this lambda and
                        // survives rebuilds of the content.
                        composer.startReplaceGroup(308443351)
                        val listModifier = PaddingKt.padding(
                            SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                            values
                        )
                        // The content padding is 16 dp at the start and end and 88 dp at the
                        // bottom. The default mask 2 leaves the top argument at its default of
                        // zero.
                        val contentPadding = PaddingKt.`PaddingValues_a9UjIt4$default`(
                            Dp.constructor_impl(16.0f),
                            0.0f,
                            Dp.constructor_impl(16.0f),
                            Dp.constructor_impl(88.0f),
                            2,
                            null
                        )
                        // The list content is rebuilt only when the Context instance changes. The
                        // state holders it captures are passed as objects, so value changes reach
                        // it through them.
                        val contextChanged = composer.changedInstance(context)
                        var listContent = composer.rememberedValue()
                        if (contextChanged || listContent === Composer.Empty) {
                            listContent = WishPoolListContent(
                                itemsState,
                                state,
                                castSubmitted,
                                context,
                                castHintState,
                                selectedIndexState,
                                loadingState
                            )
                            composer.updateRememberedValue(listContent)
                        }
                        // The column receives the padded modifier, the caller's scroll state, the
                        // content padding and the remembered content builder. The trailing
                        // integers tell the callee which arguments changed and which to default.
                        LazyDslKt.LazyColumn(
                            listModifier,
                            lazyListState,
                            contentPadding,
                            false,
                            null,
                            null,
                            null,
                            false,
                            listContent as Function1<*, *>,
                            composer,
                            384,
                            248
                        )
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
    /**
     * Draws the case 3 form: a padded column holding a header row, the original-author field with
     * its error line, an authorization row with a two-option toggle, and a proof column with its
     * field, error line and upload button. Nodes nest in that order and are closed in reverse, so
     * each endNode must follow the children of the node it closes. State holder values are read on
     * every composition, so typing or toggling recomposes this body with the new values.
     */
    private fun composeAuthorForm(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        // Only sourceType and context may be null. Every other slot must hold a state holder, or
        // its cast throws.
        val sourceType = primary as String?
        val originalAuthor = dataState as MutableState<*>
        val originalAuthorError = listState as MutableState<*>
        val acceptOriginalAuthorPolicy = filterState as MutableState<*>
        val context = contextOrIndex as Context?
        val proofLink = proofState as MutableState<*>
        val proofLinkError = proofCheckState as MutableState<*>
        val submitting = uploadEnabledState as MutableState<*>
        val composer = arg2 as Composer
        val changedFlags = arg3 as Int
        // The skip test is the same as in case 2, because arg1 is not read here either.
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1580646996,
                    changedFlags,
                    -1,
                    "com.lanbevik.pindou.success.ui.PublishWorkScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PublishWorkScreen.kt:497)"
                )
            }
            val companion = Modifier.Companion
            // The outer column is padded by 12 dp, spaces its children 8 dp apart and aligns them
            // to the start.
            val formModifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(12.0f))
            val arrangement = Arrangement
            val formArrangement = arrangement.spacedBy_0680j_4(Dp.constructor_impl(8.0f))
            val alignment = Alignment.Companion
            val formPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(formArrangement, alignment.Start, composer, 6)
            val formKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val formLocals = composer.currentCompositionLocalMap
            val formMaterialized = ComposedModifierKt.materializeModifier(composer, formModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val formFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(formFactory)
            } else {
                composer.useNode()
            }
            val formUpdater = Updater.constructor_impl(composer)
            val formSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                nodeCompanion,
                formUpdater,
                formPolicy,
                formUpdater,
                formLocals
            )
            if (formUpdater.inserting || formUpdater.rememberedValue() != formKeyHash) {
                CompositeKeyHelper.applyKeyHash(formKeyHash, formUpdater, formKeyHash, formSetKeyHash)
            }
            Updater.set_impl_2(formUpdater, formMaterialized, nodeCompanion.SetModifier)
            // The header row has no modifier of its own and centres the icon, the spacer and the
            // title vertically.
            val headerPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                arrangement.Start,
                alignment.CenterVertically,
                composer,
                48
            )
            val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = ComposedModifierKt.materializeModifier(composer, companion)
            val headerFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(headerFactory)
            } else {
                composer.useNode()
            }
            val headerUpdater = Updater.constructor_impl(composer)
            val headerSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                nodeCompanion,
                headerUpdater,
                headerPolicy,
                headerUpdater,
                headerLocals
            )
            if (headerUpdater.inserting || headerUpdater.rememberedValue() != headerKeyHash) {
                CompositeKeyHelper.applyKeyHash(headerKeyHash, headerUpdater, headerKeyHash, headerSetKeyHash)
            }
            Updater.set_impl_2(headerUpdater, headerMaterialized, nodeCompanion.SetModifier)
            val rowScope = RowScopeInstance
            val warning: ImageVector = Icons.Default.Warning
            // This color literal also colors one of the author field's color slots and the
            // background of the selected toggle option.
            val warningTint = ColorKt.Color(4293241147L)
            IconKt.Icon_ww6aTOc_3(
                warning,
                null,
                SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(14.0f)),
                warningTint,
                composer,
                3504,
                0
            )
            SpacerHelper.horizontalSpacer(6.0f, companion, composer, 6)
            // The title is built from three fixed pieces. The middle piece is chosen by whether
            // sourceType equals "secondary"; any other value, null included, selects the other
            // piece.
            val requiredTitle = TextConcat.concat(
                "\u5fc5\u586b\uff1a",
                if (sourceType == "secondary") "\u4e8c\u521b" else "\u8f6c\u8f7d",
                "\u539f\u521b\u5f52\u5c5e\u4e0e\u7248\u6743\u534f\u8bae"
            )
            val fontWeights = FontWeight.Companion
            val bold = fontWeights.Bold
            val titleSize = TextUnitKt.getSp(11.5)
            TextKt.Text__4IGK_g(
                requiredTitle, null, ColorKt.Color(4286601749L), titleSize, null, bold, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 200064, 0, 131026
            )
            // Closes the header row before the author field, so the field becomes the next child
            // of the outer column.
            composer.endNode()
            val authorValue = originalAuthor.value as String?
            val authorStyle = TextStyle.`copy_p1EtxEg$default`(
                composer.consume(TextKt.getLocalTextStyle()), 0L,
                TextUnitKt.getSp(11), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                0, 0L, null, null, null, 0, 0, null, 16777213, null
            )
            // The author field spans the full width and carries a test tag so UI tests can find
            // it.
            val authorModifier = TestTagKt.testTag(
                SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                "publish_input_original_author"
            )
            val authorHasError = originalAuthorError.value as Boolean
            // Only two color parameters are given: one with the warning color literal and one with
            // the title color literal. Every other zero or null argument is left to the defaults.
            val authorColors: TextFieldColors = OutlinedTextFieldDefaults.colors_0hiis_0(
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, null, ColorKt.Color(4293241147L), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                ColorKt.Color(4286601749L), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, composer, 0, 48, 3072, 0, 3072, 2139092991, 4095
            )
            // The change handler is remembered with no keys. It is created once and keeps the
            // author and error holders it captured in the first composition.
            var authorChangeHandler = composer.rememberedValue()
            if (authorChangeHandler === Composer.Empty) {
                authorChangeHandler = TextFieldChangeHandler(originalAuthor, originalAuthorError, 5)
                composer.updateRememberedValue(authorChangeHandler)
            }
            // The value, the error flag and the handler come from the author holders, while the
            // label and placeholder are shared slot lambdas from PublishFieldSlots.
            OutlinedTextFieldKt.OutlinedTextField(
                authorValue, authorChangeHandler as Function1<*, *>, authorModifier, false, false, authorStyle,
                PublishFieldSlots.authorLabel as Function2<*, *, *>,
                PublishFieldSlots.authorPlaceholder as Function2<*, *, *>,
                null, null, null, null, null, authorHasError, null, null, null,
                true, 0, 0, null, null, authorColors, composer, 14156208, 12582912, 0, 4054808
            )
            // The error line appears only while the error flag is true. Both branches open replace
            // groups with distinct keys, so toggling the flag swaps the content instead of
            // matching slots by position.
            if (originalAuthorError.value as Boolean) {
                composer.startReplaceGroup(-350276310)
                val errorColor = Color.Companion.getRed_0d7_KjU()
                val errorSize = TextUnitKt.getSp(9.5)
                TextKt.Text__4IGK_g(
                    "\u5fc5\u987b\u6ce8\u660e\u539f\u521b\u4f5c\u8005\u7684\u59d3\u540d\u6216\u5e73\u53f0ID",
                    PaddingKt.`padding_qDBjuR0$default`(
                        companion, Dp.constructor_impl(4.0f), 0.0f, 0.0f, 0.0f, 14,
                        null
                    ), errorColor, errorSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3510, 0, 131056
                )
            } else {
                composer.startReplaceGroup(-377060000)
            }
            composer.endReplaceGroup()
            // The authorization row spans the full width and, with SpaceBetween, pushes the text
            // column and the toggle to opposite ends.
            val authRowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val authRowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                arrangement.SpaceBetween,
                alignment.CenterVertically,
                composer,
                54
            )
            val authRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val authRowLocals = composer.currentCompositionLocalMap
            val authRowMaterialized = ComposedModifierKt.materializeModifier(composer, authRowModifier)
            val authRowFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(authRowFactory)
            } else {
                composer.useNode()
            }
            val authRowUpdater = Updater.constructor_impl(composer)
            val authRowSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                nodeCompanion,
                authRowUpdater,
                authRowPolicy,
                authRowUpdater,
                authRowLocals
            )
            if (authRowUpdater.inserting || authRowUpdater.rememberedValue() != authRowKeyHash) {
                CompositeKeyHelper.applyKeyHash(authRowKeyHash, authRowUpdater, authRowKeyHash, authRowSetKeyHash)
            }
            Updater.set_impl_2(authRowUpdater, authRowMaterialized, nodeCompanion.SetModifier)
            // A weight of 1 with fill false lets the text column take the width the toggle leaves,
            // without being forced to fill it.
            val authTextModifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
            val authTextPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                arrangement.Top,
                alignment.Start,
                composer,
                0
            )
            val authTextKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val authTextLocals = composer.currentCompositionLocalMap
            val authTextMaterialized = ComposedModifierKt.materializeModifier(composer, authTextModifier)
            val authTextFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(authTextFactory)
            } else {
                composer.useNode()
            }
            val authTextUpdater = Updater.constructor_impl(composer)
            val authTextSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                nodeCompanion,
                authTextUpdater,
                authTextPolicy,
                authTextUpdater,
                authTextLocals
            )
            if (authTextUpdater.inserting || authTextUpdater.rememberedValue() != authTextKeyHash) {
                CompositeKeyHelper.applyKeyHash(authTextKeyHash, authTextUpdater, authTextKeyHash, authTextSetKeyHash)
            }
            Updater.set_impl_2(authTextUpdater, authTextMaterialized, nodeCompanion.SetModifier)
            val authTitleWeight = fontWeights.Bold
            val authTitleSize = TextUnitKt.getSp(11)
            val colors = Color.Companion
            // A bold dark-gray title followed by a smaller gray hint, both fixed strings, stacked
            // in the text column.
            TextKt.Text__4IGK_g(
                "\u5f81\u5f97\u539f\u4f5c\u8005\u6388\u6743\u540c\u610f", null,
                colors.getDarkGray_0d7_KjU(), authTitleSize, null, authTitleWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 200070, 0, 131026
            )
            val authHintSize = TextUnitKt.getSp(8.5)
            TextKt.Text__4IGK_g(
                "\u5efa\u8bae\u6c9f\u901a\u786e\u8ba4\u4ee5\u9632\u4e0b\u67b6", null,
                colors.getGray_0d7_KjU(), authHintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 3462, 0, 131058
            )
            // Closes the text column. The toggle row that follows becomes the second child of the
            // authorization row.
            composer.endNode()
            // The toggle is clipped to a 6 dp rounded shape, given a 4% black background and
            // padded by 2 dp. The clip comes before the background, so the fill follows the
            // rounded corners.
            val toggleModifier = PaddingKt.padding_3ABfNKs(
                BackgroundKt.`background_bw27NRU$default`(
                    ClipKt.clip(
                        companion,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6.0f))
                    ),
                    Color.`copy_wmQWz5c$default`(colors.getBlack_0d7_KjU(), 0.04f, 0.0f, 0.0f, 0.0f, 14, null),
                    null,
                    2,
                    null
                ),
                Dp.constructor_impl(2.0f)
            )
            val togglePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                arrangement.spacedBy_0680j_4(Dp.constructor_impl(4.0f)),
                alignment.CenterVertically,
                composer,
                54
            )
            val toggleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val toggleLocals = composer.currentCompositionLocalMap
            val toggleMaterialized = ComposedModifierKt.materializeModifier(composer, toggleModifier)
            val toggleFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(toggleFactory)
            } else {
                composer.useNode()
            }
            val toggleUpdater = Updater.constructor_impl(composer)
            val toggleSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                nodeCompanion,
                toggleUpdater,
                togglePolicy,
                toggleUpdater,
                toggleLocals
            )
            if (toggleUpdater.inserting || toggleUpdater.rememberedValue() != toggleKeyHash) {
                CompositeKeyHelper.applyKeyHash(toggleKeyHash, toggleUpdater, toggleKeyHash, toggleSetKeyHash)
            }
            Updater.set_impl_2(toggleUpdater, toggleMaterialized, nodeCompanion.SetModifier)
            // The option loop runs inside one replace group, so its remembered slots and option
            // nodes form a single unit inside the toggle row.
            composer.startReplaceGroup(1155658217)
            // There are two options, true and then false, each with a fixed label. The list order
            // sets their left-to-right order in the toggle.
            val options = listOf(
                Pair(true, "\u5df2\u6388\u6743"),
                Pair(false, "\u672a\u5b9a/\u975e\u6388\u6743")
            )
            for (option in options) {
                val optionValue = option.first
                val optionLabel = option.second
                // An option is selected when the policy holder's Boolean equals its value, so
                // exactly one of the two options is highlighted at any time.
                val selected = (acceptOriginalAuthorPolicy.value as Boolean) == optionValue
                val optionBackground = BackgroundKt.`background_bw27NRU$default`(
                    ClipKt.clip(
                        Modifier.Companion,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4.0f))
                    ),
                    if (selected) ColorKt.Color(4293241147L) else Color.Companion.getTransparent_0d7_KjU(),
                    null,
                    2,
                    null
                )
                // The click lambda is keyed on the option's value. Because the first iteration is
                // always true and the second always false, each slot keeps its lambda across
                // recompositions.
                val optionChanged = composer.changed(optionValue)
                var optionClick = composer.rememberedValue()
                if (optionChanged || optionClick === Composer.Empty) {
                    optionClick = AuthorizationOptionClick(optionValue, acceptOriginalAuthorPolicy, 0)
                    composer.updateRememberedValue(optionClick)
                }
                // Clickable is applied after the clipped background and before the 8 dp by 4 dp
                // padding, so both the tint and the click area cover the padding.
                val optionModifier = PaddingKt.padding_VpY3zN4(
                    ClickableKt.`clickable_XHw0xAI$default`(
                        optionBackground, false,
                        null, null, optionClick as Function0<*>, 7, null
                    ),
                    Dp.constructor_impl(8.0f),
                    Dp.constructor_impl(4.0f)
                )
                val optionPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                val optionKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val optionLocals = composer.currentCompositionLocalMap
                val optionMaterialized = ComposedModifierKt.materializeModifier(composer, optionModifier)
                val optionNodeCompanion = ComposeUiNode.Companion
                val optionFactory = optionNodeCompanion.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(optionFactory)
                } else {
                    composer.useNode()
                }
                val optionUpdater = Updater.constructor_impl(composer)
                val optionSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                    optionNodeCompanion,
                    optionUpdater,
                    optionPolicy,
                    optionUpdater,
                    optionLocals
                )
                if (optionUpdater.inserting || optionUpdater.rememberedValue() != optionKeyHash) {
                    CompositeKeyHelper.applyKeyHash(optionKeyHash, optionUpdater, optionKeyHash, optionSetKeyHash)
                }
                Updater.set_impl_2(optionUpdater, optionMaterialized, optionNodeCompanion.SetModifier)
                val optionSize = TextUnitKt.getSp(9.5)
                val optionWeight = FontWeight.Companion.Bold
                val optionColors = Color.Companion
                // The label of the selected option is white on the tinted background; the
                // unselected label is gray on a transparent background.
                TextKt.Text__4IGK_g(
                    optionLabel, null,
                    if (selected) optionColors.getWhite_0d7_KjU() else optionColors.getGray_0d7_KjU(),
                    optionSize, null, optionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    199680, 0, 131026
                )
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the toggle row and then the authorization row, returning to the outer column
            // for the proof section.
            composer.endNode()
            composer.endNode()
            // The proof column spaces its children 4 dp apart and has no modifier of its own.
            val proofArrangement = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(4.0f))
            val proofCompanion = Modifier.Companion
            val proofPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                proofArrangement,
                Alignment.Companion.Start,
                composer,
                6
            )
            val proofKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val proofLocals = composer.currentCompositionLocalMap
            val proofMaterialized = ComposedModifierKt.materializeModifier(composer, proofCompanion)
            val proofNodeCompanion = ComposeUiNode.Companion
            val proofFactory = proofNodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(proofFactory)
            } else {
                composer.useNode()
            }
            val proofUpdater = Updater.constructor_impl(composer)
            val proofSetKeyHash = NodeSetupHelper.setPolicyAndLocals(
                proofNodeCompanion,
                proofUpdater,
                proofPolicy,
                proofUpdater,
                proofLocals
            )
            if (proofUpdater.inserting || proofUpdater.rememberedValue() != proofKeyHash) {
                CompositeKeyHelper.applyKeyHash(proofKeyHash, proofUpdater, proofKeyHash, proofSetKeyHash)
            }
            Updater.set_impl_2(proofUpdater, proofMaterialized, proofNodeCompanion.SetModifier)
            val proofTitleWeight = FontWeight.Companion.Bold
            val proofTitleSize = TextUnitKt.getSp(11)
            val proofColors = Color.Companion
            TextKt.Text__4IGK_g(
                "\u6388\u6743\u8bc1\u660e/\u6765\u6e90\u94fe\u63a5 (\u5fc5\u586b)", null,
                proofColors.getDarkGray_0d7_KjU(), proofTitleSize, null, proofTitleWeight, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 200070, 0, 131026
            )
            val proofValue = proofLink.value as String?
            val proofStyle = TextStyle.`copy_p1EtxEg$default`(
                composer.consume(TextKt.getLocalTextStyle()), 0L,
                TextUnitKt.getSp(11), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0,
                0, 0L, null, null, null, 0, 0, null, 16777213, null
            )
            // The proof field has a fixed height of 56 dp, spans the full width and carries a test
            // tag.
            val proofModifier = TestTagKt.testTag(
                SizeKt.height_3ABfNKs(
                    SizeKt.`fillMaxWidth$default`(proofCompanion, 0.0f, 1, null),
                    Dp.constructor_impl(56.0f)
                ),
                "publish_input_proof"
            )
            val proofHasError = proofLinkError.value as Boolean
            // Like the author handler, this one is remembered without keys and writes to the proof
            // link and proof error holders it captured first.
            var proofChangeHandler = composer.rememberedValue()
            val composerCompanion = Composer.Companion
            if (proofChangeHandler === composerCompanion.Empty) {
                proofChangeHandler = TextFieldChangeHandler(proofLink, proofLinkError, 6)
                composer.updateRememberedValue(proofChangeHandler)
            }
            // Unlike the author field, this field has no label, only a placeholder, and leaves its
            // colors at the defaults.
            OutlinedTextFieldKt.OutlinedTextField(
                proofValue, proofChangeHandler as Function1<*, *>, proofModifier, false, false, proofStyle, null,
                PublishFieldSlots.proofPlaceholder as Function2<*, *, *>,
                null, null, null, null, null, proofHasError, null, null, null, false, 0, 0, null,
                null, null, composer, 12583344, 0, 0, 8380248
            )
            // The proof error line follows the same pattern as the author error line, with its own
            // pair of group keys.
            if (proofLinkError.value as Boolean) {
                composer.startReplaceGroup(-2097678088)
                val errorColor = proofColors.getRed_0d7_KjU()
                val errorSize = TextUnitKt.getSp(9.5)
                TextKt.Text__4IGK_g(
                    "\u8bf7\u7b80\u8981\u586b\u5199\u6388\u6743\u8bc1\u660e\u6216\u63d0\u4f9b\u6765\u6e90\u94fe\u63a5",
                    PaddingKt.`padding_qDBjuR0$default`(
                        proofCompanion, Dp.constructor_impl(4.0f), 0.0f, 0.0f, 0.0f, 14,
                        null
                    ), errorColor, errorSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3510, 0, 131056
                )
            } else {
                composer.startReplaceGroup(-2130040662)
            }
            composer.endReplaceGroup()
            // The upload button spans the full width at 34 dp high and carries a test tag.
            val uploadModifier = TestTagKt.testTag(
                SizeKt.height_3ABfNKs(
                    SizeKt.`fillMaxWidth$default`(proofCompanion, 0.0f, 1, null),
                    Dp.constructor_impl(34.0f)
                ),
                "publish_upload_btn"
            )
            val defaults = ButtonDefaults
            val containerBase: Long
            val containerAlpha: Float
            // The container color and alpha depend on submitting: a fixed color at 12% alpha while
            // submitting, otherwise gray at 8%. The content color switches on the same flag.
            if (submitting.value as Boolean) {
                containerBase = ColorKt.Color(4283215696L)
                containerAlpha = 0.12f
            } else {
                containerBase = proofColors.getGray_0d7_KjU()
                containerAlpha = 0.08f
            }
            val uploadColors: ButtonColors = defaults.buttonColors_ro_MJ88(
                Color.`copy_wmQWz5c$default`(containerBase, containerAlpha, 0.0f, 0.0f, 0.0f, 14, null),
                if (submitting.value as Boolean) ColorKt.Color(4281896508L) else proofColors.getDarkGray_0d7_KjU(),
                0L,
                0L,
                composer,
                ButtonDefaults.`$stable` shl 12,
                12
            )
            val uploadShape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6.0f))
            val uploadPadding = PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(0.0f))
            // The upload click is rebuilt when the Context instance changes and captures the
            // submitting holder.
            val contextChanged = composer.changedInstance(context)
            var uploadClick = composer.rememberedValue()
            if (contextChanged || uploadClick === composerCompanion.Empty) {
                uploadClick = UploadProofClick(context, submitting, 4)
                composer.updateRememberedValue(uploadClick)
            }
            // The button has a 6 dp rounded shape and no content padding. Its inner content is a
            // remembered composable lambda that also captures the submitting holder.
            ButtonKt.Button(
                uploadClick as Function0<*>, uploadModifier, false, uploadShape, uploadColors, null, null,
                uploadPadding, null,
                ComposableLambdaKt.rememberComposableLambda(
                    -1675048824, true, UploadButtonContent(26, submitting),
                    composer, 54
                ) as Function3<*, *, *, *>, composer, 817889328, 356
            )
            // This closes the proof column first, then the outer form column.
            composer.endNode()
            composer.endNode()
            // Ends the trace section opened at the start of this body when tracing is active.
            if (TraceHelper.isTraceInProgress(composer)) {
                ComposerKt.traceEventEnd()
            }
        }
        // Unit is returned whether the form was composed or skipped.
        return Unit
    }
}
