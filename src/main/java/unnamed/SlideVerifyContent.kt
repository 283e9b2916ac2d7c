/*
 * Draws the content column of a slide-to-verify dialog as a Compose lambda over a ColumnScope: a
 * round status badge, a title, a hint, a rounded track holding a progress fill, a label and a
 * thumb, then a text retry button. Almost every color, icon and text switches between two looks on
 * verified. The track gets a remembered size-change callback built around trackWidthState and a
 * remembered pointer-input handler built from verified, trackWidthState, trackWidthPx, scope,
 * offsetState and onVerified. The thumb's offset comes from a remembered lambda built around
 * offsetState. Each layout node is started, created or reused, configured and closed with endNode
 * in strict nesting order.
 */
package unnamed

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardKt
import androidx.compose.material.icons.filled.CheckKt
import androidx.compose.material.icons.filled.LockKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.OnRemeasuredModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnitKt

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3

import kotlinx.coroutines.CoroutineScope

/**
 * 滑动验证 - 内容组件
 */
class SlideVerifyContent(
    val trackWidthPx: Float,
    val scope: CoroutineScope,
    val onVerified: () -> Unit,
    val onRetryClick: () -> Unit,
    val verified: MutableState<Boolean>,
    val trackWidthState: MutableState<Int>,
    val offsetState: MutableState<Float>,
    val density: Density,
    val thumbInset: Float,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Compose calls this with the column scope, the active composer and change flags; because
     * memoization is positional, the order of node starts, node ends and rememberedValue calls
     * must stay the same on every pass.
     */
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        intValue: Int,
    ) {
        // When the bits under mask 0x11 equal 16 and the composer allows skipping, nothing is
        // emitted and the group keeps its earlier output; otherwise the whole UI below is rebuilt.
        if ((intValue and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are recorded only while a composition trace runs, and this start is
            // paired with traceEventEnd at the end of the branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1698546423, intValue, -1,
                    "com.lanbevik.pindou.success.ui.SlideToVerifyDialog.<anonymous>.<anonymous> (LoginScreen.kt:610)")
            }
            val modifierCompanion = Modifier.Companion
            // The outer column fills the width with 24 dp padding on every side; the policy on the
            // next lines spaces its children 16 dp apart and centers them horizontally.
            var modifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null), Dp.constructor_impl(24.0f))
            val alignmentCompanion = Alignment.Companion
            var horizontalCenter = alignmentCompanion.getCenterHorizontally()
            var columnMeasurePolicy: MeasurePolicy = LayoutHelpers.spacedColumnPolicy(16.0f, Arrangement.INSTANCE, horizontalCenter, composer, 54)
            // The key hash and the local map are captured before the node starts, so they describe
            // this node's position and the CompositionLocals in effect for it.
            var currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            var currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            var modifier2 = ComposedModifierKt.materializeModifier(composer, modifier)
            val nodeCompanion = ComposeUiNode.Companion
            var nodeFactory = nodeCompanion.getConstructor()
            // Without an applier no layout node can be hosted, so invalidApplier is called before
            // any node starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition a new layout node is built from the factory; on recomposition
            // the node already in this slot is reused.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // columnComposer updates that node: the measure policy and locals are applied first,
            // the key hash only when inserting or when the remembered hash differs, and the
            // modifier last.
            var columnComposer = Updater.constructor_impl(composer)
            var setCompositeKeyHash = ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, columnComposer, columnMeasurePolicy, columnComposer, currentCompositionLocalMap)
            if (columnComposer.getInserting() || !ValueEquality.areEqual(columnComposer.rememberedValue(), currentCompositeKeyHash)) {
                CompositeKeyUpdater.update(currentCompositeKeyHash, columnComposer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(columnComposer, modifier2, nodeCompanion.getSetModifier())
            val columnScopeInstance = ColumnScopeInstance.INSTANCE
            val box = SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(56.0f))
            val circleShape = RoundedCornerShapeKt.getCircleShape()
            var alpha2 = ClipKt.clip(box, circleShape)
            // The badge is a 56 dp circle tinted with the success color at 15 percent alpha when
            // verified, and with the primary color at 10 percent alpha otherwise.
            var color = if (verified.getValue()) Color.`copy_wmQWz5c$default`(ThemeColors.success(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null) else Color.`copy_wmQWz5c$default`(ThemeColors.primary(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null)
            var color2 = BackgroundKt.`background_bw27NRU$default`(alpha2, color, null, 2, null)
            // The badge's content is centered by a box policy that does not pass minimum
            // constraints on to its child.
            var boxMeasurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenter(), false)
            var currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            var currentCompositionLocalMap2: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            var modifier4 = ComposedModifierKt.materializeModifier(composer, color2)
            var nodeFactory2 = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory2)
            } else {
                composer.useNode()
            }
            // The badge node repeats the column's sequence: capture, start, create or reuse, then
            // apply the policy, locals, hash and modifier.
            var iconBoxComposer = Updater.constructor_impl(composer)
            var setCompositeKeyHash2 = ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, iconBoxComposer, boxMeasurePolicy, iconBoxComposer, currentCompositionLocalMap2)
            if (iconBoxComposer.getInserting() || !ValueEquality.areEqual(iconBoxComposer.rememberedValue(), currentCompositeKeyHash2)) {
                CompositeKeyUpdater.update(currentCompositeKeyHash2, iconBoxComposer, currentCompositeKeyHash2, setCompositeKeyHash2)
            }
            Updater.set_impl_2(iconBoxComposer, modifier4, nodeCompanion.getSetModifier())
            val boxScope: BoxScope = BoxScopeInstance.INSTANCE
            // A check in the success color is shown once verification passes; before that, a lock
            // in the primary color.
            var icon: ImageVector = if (verified.getValue()) CheckKt.getCheck(Icons.INSTANCE.getDefault()) else LockKt.getLock(Icons.INSTANCE.getDefault())
            var tint = if (verified.getValue()) ThemeColors.success() else ThemeColors.primary()
            var str = "\u9a8c\u8bc1"
            val size2 = SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(28.0f))
            IconKt.Icon_ww6aTOc_3(icon, str, size2, tint, composer, 432, 0)
            // Closes the badge box, so the title and hint that follow are direct children of the
            // column again.
            composer.endNode()
            // The title and the hint below each pick one of two fixed texts by verified, so the
            // wording changes as soon as the state flips.
            val titleText = if (verified.getValue()) "\u9a8c\u8bc1\u901a\u8fc7" else "\u5b89\u5168\u6ed1\u5757\u9a8c\u8bc1"
            val titleSize = TextUnitKt.getSp(18)
            val fontWeightCompanion = FontWeight.Companion
            val bold = fontWeightCompanion.getBold()
            // The title is 18 sp bold text in the theme's onSurface color, read from MaterialTheme
            // through the composer.
            TextKt.Text__4IGK_g(titleText, null,
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurface_0d7_KjU(), titleSize,
                null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
            val text = if (verified.getValue()) {
                "\u6b63\u5728\u53d1\u9001\u9a8c\u8bc1\u7801..."
            } else {
                "\u4e3a\u4fdd\u969c\u8d26\u6237\u5b89\u5168\uff0c\u8bf7\u6309\u4f4f\u6ed1\u5757\u5411\u53f3\u62d6\u52a8\u5230\u6700\u53f3\u4fa7"
            }
            val textSize = TextUnitKt.getSp(13)
            val colorCompanion = Color.Companion
            val gray = colorCompanion.getGray_0d7_KjU()
            val centerAlign = TextAlign.Companion.getCenter_e0LSkKk()
            // The hint is gray 13 sp text, center aligned, with 8 dp of horizontal padding.
            TextKt.Text__4IGK_g(text,
                PaddingKt.`padding_VpY3zN4$default`(modifierCompanion, Dp.constructor_impl(8.0f), 0.0f, 2, null),
                gray,
                textSize,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.box_impl(centerAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3504,
                0,
                130544)
            ComposeNodeHelper.heightSpacer(8.0f, modifierCompanion, composer, 6)
            // The track is a full-width bar 56 dp tall, clipped by roundedClip with 28, half of
            // that height.
            var box2 = SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null), Dp.constructor_impl(56.0f))
            var alpha4 = SpacingHelper.roundedClip(box2, 28.0f)
            // Background and border colors change together: success tints at 12 and 40 percent
            // alpha when verified, light gray at 25 and 40 percent alpha otherwise.
            var background = BackgroundKt.`background_bw27NRU$default`(alpha4, if (verified.getValue()) Color.`copy_wmQWz5c$default`(ThemeColors.success(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null) else Color.`copy_wmQWz5c$default`(colorCompanion.getLightGray_0d7_KjU(), 0.25f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null)
            var modifier7 = LayoutHelpers.roundedBorder(28.0f, background, Dp.constructor_impl(1.0f), if (verified.getValue()) Color.`copy_wmQWz5c$default`(ThemeColors.success(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null) else Color.`copy_wmQWz5c$default`(colorCompanion.getLightGray_0d7_KjU(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null))
            // 记录轨道尺寸的回调只创建一次
            var onTrackSize = composer.rememberedValue()
            val composerCompanion = Composer.Companion
            val empty = composerCompanion.getEmpty()
            // Composer.Empty marks a slot with nothing remembered yet, so the callback is built on
            // the first pass and the same instance is reused afterwards, which keeps the
            // onSizeChanged modifier equal across recompositions.
            if (onTrackSize === empty) {
                onTrackSize = StateLambda(5, trackWidthState)
                composer.updateRememberedValue(onTrackSize)
            }
            modifier7 = OnRemeasuredModifierKt.onSizeChanged(modifier7, onTrackSize as (IntSize) -> Unit)

            // verified and the current track width become the pointerInput keys, so the input
            // block restarts whenever either of them changes.
            val verifiedValue = verified.getValue()
            val trackWidth = LoginScreenKt.getTrackWidth(trackWidthState)
            // 所有 changed 调用都需要执行，因此使用非短路的 or
            var invalid = composer.changed(trackWidthPx)
            invalid = invalid or composer.changedInstance(scope)
            invalid = invalid or composer.changed(onVerified)
            var dragHandler = composer.rememberedValue()
            // The handler is rebuilt on the first pass or when trackWidthPx, scope or onVerified
            // change; if trackWidthPx goes from 600 to 720, invalid becomes true and a new handler
            // replaces the remembered one.
            if (invalid || dragHandler === composerCompanion.getEmpty()) {
                dragHandler = HorizontalDragSuspendLambda(verified, trackWidthState, trackWidthPx, scope, offsetState, onVerified, null)
                composer.updateRememberedValue(dragHandler)
            }
            modifier7 = SuspendingPointerInputFilterKt.pointerInput(modifier7, verifiedValue, trackWidth, dragHandler as (PointerInputScope, Continuation<Unit>) -> Any?)
            // Children of the track are aligned to the vertical center of its start edge, so the
            // fill and the thumb are placed from the left.
            var horizontalStart = alignmentCompanion.getCenterStart()
            var boxMeasurePolicy2: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(horizontalStart, false)
            var currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            var currentCompositionLocalMap3: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            var modifier6 = ComposedModifierKt.materializeModifier(composer, modifier7)
            var nodeFactory3 = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory3)
            } else {
                composer.useNode()
            }
            var trackComposer = Updater.constructor_impl(composer)
            var setCompositeKeyHash3 = ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, trackComposer, boxMeasurePolicy2, trackComposer, currentCompositionLocalMap3)
            if (trackComposer.getInserting() || !ValueEquality.areEqual(trackComposer.rememberedValue(), currentCompositeKeyHash3)) {
                CompositeKeyUpdater.update(currentCompositeKeyHash3, trackComposer, currentCompositeKeyHash3, setCompositeKeyHash3)
            }
            Updater.set_impl_2(trackComposer, modifier6, nodeCompanion.getSetModifier())
            var modifier5 = SizeKt.`fillMaxHeight$default`(modifierCompanion, 0.0f, 1, null)
            // The fill width in pixels is half of trackWidthPx plus the current offset; with
            // trackWidthPx 600 and offset 100 it is 400 px, which density converts to dp before
            // use.
            val progressWidth = trackWidthPx / 2.0f + offsetState.getValue()
            // Only the top-start and bottom-start corners are rounded by 28 dp, so the fill's far
            // edge stays square.
            val progressShape = RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(Dp.constructor_impl(28.0f), 0.0f, 0.0f, Dp.constructor_impl(28.0f), 6, null)
            val clip = ClipKt.clip(SizeKt.width_3ABfNKs(modifier5, density.toDp_u2uoSUM_2(progressWidth)), progressShape)
            var color7 = if (verified.getValue()) Color.`copy_wmQWz5c$default`(ThemeColors.success(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null) else Color.`copy_wmQWz5c$default`(ThemeColors.primary(), 0.3f, 0.0f, 0.0f, 0.0f, 14, null)
            // The fill is an empty Box drawn entirely by its modifier: success at 40 percent alpha
            // when verified, primary at 30 percent alpha otherwise.
            BoxKt.Box(BackgroundKt.`background_bw27NRU$default`(clip, color7, null, 2, null), composer, 0)
            val str3 = if (verified.getValue()) "\u9a8c\u8bc1\u6210\u529f \ud83c\udf89" else "\u5411\u53f3\u6ed1\u52a8\u5b8c\u6210\u9a8c\u8bc1 >>>"
            val sp = TextUnitKt.getSp(12)
            val color8 = if (verified.getValue()) ThemeColors.success() else colorCompanion.getGray_0d7_KjU()
            val bold1 = fontWeightCompanion.getBold()
            // The label is centered over the whole track with horizontal padding of 8 plus
            // thumbInset dp on each side; a thumbInset of 48 gives 56 dp.
            val modifier9 = boxScope.align(modifierCompanion, alignmentCompanion.getCenter())
            val dp = Dp.constructor_impl(8f + thumbInset)
            TextKt.Text__4IGK_g(str3,
                PaddingKt.`padding_VpY3zN4$default`(modifier9, dp, 0.0f, 2, null),
                color8,
                sp,
                null,
                bold1,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                131024)
            // The thumb position goes to offset through a remembered lambda built around
            // offsetState; offset evaluates its lambda form during placement rather than during
            // composition.
            var thumbOffset = composer.rememberedValue()
            if (thumbOffset === composerCompanion.getEmpty()) {
                thumbOffset = StateLambda(6, offsetState)
                composer.updateRememberedValue(thumbOffset)
            }
            // The thumb is a thumbInset dp square shrunk by 4 dp on each side and then clipped to
            // a circle, so a thumbInset of 48 leaves a 40 dp disc in success or primary.
            var modifier14 = BackgroundKt.`background_bw27NRU$default`(ClipKt.clip(PaddingKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(OffsetKt.offset(modifierCompanion, thumbOffset as (Density) -> IntOffset), thumbInset), Dp.constructor_impl(4.0f)),
                RoundedCornerShapeKt.getCircleShape()),
                if (verified.getValue()) ThemeColors.success() else ThemeColors.primary(),
                null,
                2,
                null)
            // The thumb's click handler is remembered once, in the same way as the other
            // callbacks.
            var onThumbClick = composer.rememberedValue()
            if (onThumbClick === composerCompanion.getEmpty()) {
                onThumbClick = ActionLambda(5)
                composer.updateRememberedValue(onThumbClick)
            }
            var modifier3 = ClickableKt.`clickable_XHw0xAI$default`(modifier14, false, null, null, onThumbClick as () -> Unit, 6, null)
            var alpha3: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenter(), false)
            var currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            var currentCompositionLocalMap4: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            var modifier18 = ComposedModifierKt.materializeModifier(composer, modifier3)
            var nodeFactory4 = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory4)
            } else {
                composer.useNode()
            }
            var thumbComposer = Updater.constructor_impl(composer)
            var setCompositeKeyHash4 = ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, thumbComposer, alpha3, thumbComposer, currentCompositionLocalMap4)
            if (thumbComposer.getInserting() || !ValueEquality.areEqual(thumbComposer.rememberedValue(), currentCompositeKeyHash4)) {
                CompositeKeyUpdater.update(currentCompositeKeyHash4, thumbComposer, currentCompositeKeyHash4, setCompositeKeyHash4)
            }
            Updater.set_impl_2(thumbComposer, modifier18, nodeCompanion.getSetModifier())
            // Inside the thumb, a white 20 dp icon shows a check once verified and a forward arrow
            // before that.
            var arrowIcon: ImageVector = if (verified.getValue()) CheckKt.getCheck(Icons.INSTANCE.getDefault()) else ArrowForwardKt.getArrowForward(Icons.INSTANCE.getDefault())
            var onPrimary = colorCompanion.getWhite_0d7_KjU()
            IconKt.Icon_ww6aTOc_3(arrowIcon,
                "\u62d6\u52a8\u6309\u94ae",
                SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(20.0f)),
                onPrimary,
                composer,
                3504,
                0)
            // The first endNode closes the thumb box and the second closes the track box; dropping
            // either one would nest the spacer and the button inside the track.
            composer.endNode()
            composer.endNode()
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifierCompanion, Dp.constructor_impl(8.0f)), composer, 6)
            // The retry button uses text-button colors with gray content, and its label comes from
            // a shared composable lambda.
            var colors: ButtonColors = ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L,
                colorCompanion.getGray_0d7_KjU(),
                0L,
                0L,
                composer,
                (ButtonDefaults.`$stable` shl 12) or 0x30,
                13)
            val buttonContent: ComposableLambda = LoginScreenSingletons.textButtonContent
            // Clicks go straight to onRetryClick, which is passed in unchanged from the
            // constructor.
            ButtonKt.TextButton(onRetryClick,
                null,
                false,
                null,
                colors,
                null,
                null,
                null,
                null,
                buttonContent,
                composer,
                805306368,
                494)
            // Closes the outer column, matching the first startReusableNode in this method.
            composer.endNode()
            // Ends the trace event started at the top, but only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
