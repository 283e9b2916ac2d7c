/*
 * Builds, in Jetpack Compose, one of two column contents chosen by the variant fixed at
 * construction. The first is a centered draft preview card: a header with an icon button, a framed
 * cover image, title, size and bead-count lines, and a full-width button. The second is a single
 * row: a small cover thumbnail, a one-line title and size label, and a compact button. Each layout
 * node is opened by hand through the composer, given its measure policy, composition locals, key
 * hash and modifier, filled with children, then closed, so opens and closes must stay balanced and
 * in the same order on every pass. Both variants read one DraftEntity and build click handlers
 * from toggleState, remembered once.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import com.lanbevik.pindou.success.data.DraftEntity

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Column content used by two screens: [variant] 0 draws the draft preview card of the
 * cloud space screen, [variant] 1 draws the selected cover row of the publish screen.
 */
class DraftPreviewContent : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Selects the branch in invoke: 0 draws the preview card and any other value draws the cover
     * row. It is set only by which constructor ran and, being a val, never changes afterwards.
     */
    @JvmField
    val variant: Int

    /**
     * Passed only to the click handler objects and not read directly here. The handlers are
     * remembered on first composition, so later passes keep the handler built with the instance
     * present at that time.
     */
    @JvmField
    val toggleState: MutableState<*>

    /**
     * Source of every value shown. The title feeds the text lines, width and height feed the size
     * labels and bead count, and serializedLayers with width and height feed the cover image.
     */
    @JvmField
    val draft: DraftEntity

    /**
     * Argument order picks the variant: (toggleState, draft) gives 0, while the other constructor
     * takes (draft, toggleState) and gives 1. Swapping the arguments at a call site therefore
     * switches the layout without any other error.
     */
    constructor(toggleState: MutableState<*>, draft: DraftEntity) {
        variant = 0
        this.toggleState = toggleState
        this.draft = draft
    }

    /**
     * Called by Compose with the column scope, the composer and the change flags i. It emits nodes
     * straight into composer, so every startReusableNode in a branch must be matched by one
     * endNode, or by the helper that ends a node, in the same branch and order.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        when (variant) {
            0 -> {
                // When the tested bits of i and composer.skipping allow it, the whole group is
                // skipped and the nodes from the previous pass stay as they are. Otherwise
                // everything below is emitted again.
                if ((i and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The start event is recorded only while a trace is in progress. The end event
                    // at the bottom uses the same check, so the two stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -84220848,
                            i,
                            -1,
                            "com.lanbevik.pindou.success.ui.CloudSpaceScreen.<anonymous>.<anonymous> (CloudSpaceScreen.kt:658)"
                        )
                    }
                    // Outer column of the card: full width with 16dp padding on every side,
                    // children centered horizontally, and 16f handed to the policy helper.
                    val fillMaxWidth: Modifier =
                        SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
                    val padding: Modifier =
                        PaddingKt.padding_3ABfNKs(fillMaxWidth, Dp.constructor_impl(16f))
                    val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
                    val centeredColumnPolicy: MeasurePolicy =
                        LayoutHelpers.centeredColumnPolicy(16f, Arrangement, alignment, composer, 54)
                    // The key hash and composition-local map are read at the current position
                    // before the node is opened, then attached to that node below.
                    val compositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap: CompositionLocalMap =
                        composer.currentCompositionLocalMap
                    // Composed modifiers are resolved against the composer here, so the node
                    // receives a plain modifier chain.
                    val modifier: Modifier = ComposedModifierKt.materializeModifier(composer, padding)
                    val companion: ComposeUiNode.Companion = ComposeUiNode.Companion
                    val constructor: Function0<ComposeUiNode> = companion.constructor
                    // A node can be emitted only when an applier is attached; without one,
                    // invalidApplier stops with an error before any node is touched.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition (inserting), a fresh node is built from the
                    // constructor. On later passes, the node already in the tree at this position
                    // is reused instead.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater wraps the same composer, so the writes below go to the node just
                    // opened or reused.
                    val nodeComposer: Composer = Updater.constructor_impl(composer)
                    // Receives the measure policy and composition locals for this node. The
                    // function it returns is what setCompositeKeyHash uses to store the hash.
                    val setHash: Function2<*, *, *> = ComposeNodeHelper.set(
                        companion,
                        nodeComposer,
                        centeredColumnPolicy,
                        nodeComposer,
                        currentCompositionLocalMap
                    )
                    // The key hash is written only on insert, or when the value remembered at this
                    // slot differs from the current hash. An unchanged node is therefore not
                    // rewritten on each pass.
                    if (nodeComposer.inserting || !ValueEquality.safeEquals(
                            nodeComposer.rememberedValue(),
                            compositeKeyHash
                        )
                    ) {
                        CompositeKeyHelper.setCompositeKeyHash(compositeKeyHash, nodeComposer, compositeKeyHash, setHash)
                    }
                    // The modifier is applied last, after the policy, the locals and the key hash.
                    Updater.set_impl_2(
                        nodeComposer,
                        modifier,
                        companion.setModifier
                    )
                    val columnScopeInstance: ColumnScopeInstance = ColumnScopeInstance.INSTANCE
                    // Header row: full width with SpaceBetween, so the title sits at the start and
                    // the icon button at the end, both centered vertically.
                    val fillMaxWidth2: Modifier =
                        SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
                    val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
                    val rowMeasurePolicy: MeasurePolicy =
                        RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, verticalAlignment, composer, 54)
                    val compositeKeyHash2: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap2: CompositionLocalMap =
                        composer.currentCompositionLocalMap
                    val modifier2: Modifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth2)
                    val constructor2: Function0<ComposeUiNode> = companion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer2: Composer = Updater.constructor_impl(composer)
                    val setHash2: Function2<*, *, *> = ComposeNodeHelper.set(
                        companion,
                        nodeComposer2,
                        rowMeasurePolicy,
                        nodeComposer2,
                        currentCompositionLocalMap2
                    )
                    if (nodeComposer2.inserting || !ValueEquality.safeEquals(
                            nodeComposer2.rememberedValue(),
                            compositeKeyHash2
                        )
                    ) {
                        CompositeKeyHelper.setCompositeKeyHash(compositeKeyHash2, nodeComposer2, compositeKeyHash2, setHash2)
                    }
                    Updater.set_impl_2(
                        nodeComposer2,
                        modifier2,
                        companion.setModifier
                    )
                    val rowScopeInstance: RowScopeInstance = RowScopeInstance.INSTANCE
                    // Header title, 15sp bold in the theme primary color.
                    val sp = TextUnitKt.getSp(15)
                    val bold: FontWeight = FontWeight.Bold
                    TextKt.Text__4IGK_g(
                        "👁️ 原图拼豆预览", null, ThemeColors.primary(), sp,
                        null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0,
                        131026
                    )
                    // The handler is created only when this slot still holds Composer.Empty, which
                    // is the first composition, and is then stored. Later passes get the same
                    // object back, so IconButton sees an unchanged lambda. Slots are matched by
                    // position, so this read must keep its place before the second remembered read
                    // further down.
                    var rememberedValue: Any? = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        // The handler receives 22 and toggleState; the full-width button at the
                        // bottom of the card builds its own handler with 23 and the same state.
                        ButtonClickHandler(22, toggleState).also { rememberedValue = it }
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // Icon button with the remembered handler and default options; its inner
                    // content comes from DraftPreviewIcons.iconButtonContent.
                    IconButtonKt.IconButton(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        DraftPreviewIcons.iconButtonContent as Function2<Composer, Int, Unit>,
                        composer,
                        196614,
                        30
                    )
                    // Closes the header row, so the following nodes become children of the outer
                    // column again.
                    composer.endNode()
                    // Cover frame: a 240dp square with a very faint gray fill at 5% alpha, later
                    // bordered with 1dp of light gray at 35% alpha.
                    val size: Modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(240f))
                    val copyWmQWz5c: Long = Color.`copy_wmQWz5c$default`(
                        Color.Companion.getGray_0d7_KjU(), 0.05f, 0.0f, 0.0f, 0.0f, 14, null
                    )
                    // Padding is added after the background and border, so it insets the content
                    // rather than the frame. The image area is 240 − 2×8 = 224dp on each side.
                    val padding3: Modifier = PaddingKt.padding_3ABfNKs(
                        LayoutHelpers.border(
                            12f,
                            LayoutHelpers.background(12f, size, copyWmQWz5c),
                            Dp.constructor_impl(1f),
                            Color.`copy_wmQWz5c$default`(
                                Color.Companion.getLightGray_0d7_KjU(), 0.35f, 0.0f, 0.0f, 0.0f, 14, null
                            )
                        ),
                        Dp.constructor_impl(8f)
                    )
                    // The box centers its child, and false means the box's minimum constraints are
                    // not passed on to it.
                    val boxMeasurePolicy: MeasurePolicy =
                        BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash3: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap3: CompositionLocalMap =
                        composer.currentCompositionLocalMap
                    val modifier4: Modifier = ComposedModifierKt.materializeModifier(composer, padding3)
                    val constructor3: Function0<ComposeUiNode> = companion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor3)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer3: Composer = Updater.constructor_impl(composer)
                    val setHash3: Function2<*, *, *> = ComposeNodeHelper.set(
                        companion,
                        nodeComposer3,
                        boxMeasurePolicy,
                        nodeComposer3,
                        currentCompositionLocalMap3
                    )
                    if (nodeComposer3.inserting || !ValueEquality.safeEquals(
                            nodeComposer3.rememberedValue(),
                            compositeKeyHash3
                        )
                    ) {
                        CompositeKeyHelper.setCompositeKeyHash(compositeKeyHash3, nodeComposer3, compositeKeyHash3, setHash3)
                    }
                    Updater.set_impl_2(
                        nodeComposer3,
                        modifier4,
                        companion.setModifier
                    )
                    val boxScopeInstance: BoxScopeInstance = BoxScopeInstance.INSTANCE
                    // Draws the cover from the draft's serialized layers and grid size, filling
                    // the 224dp inner area of the frame.
                    DraftCoverImage.render(
                        draft.serializedLayers,
                        draft.width,
                        draft.height,
                        SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                        composer,
                        3072
                    )
                    // Closes the cover box.
                    composer.endNode()
                    // Text column under the cover: centered, 4f handed to the policy helper, and
                    // no modifier of its own, so it takes the size of its texts.
                    val centeredColumnPolicy2: MeasurePolicy =
                        LayoutHelpers.centeredColumnPolicy(4f, Arrangement, Alignment.CenterHorizontally, composer, 54)
                    val compositeKeyHash4: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap4: CompositionLocalMap =
                        composer.currentCompositionLocalMap
                    val modifier5: Modifier =
                        ComposedModifierKt.materializeModifier(composer, Modifier.Companion)
                    val constructor4: Function0<ComposeUiNode> = companion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor4)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer4: Composer = Updater.constructor_impl(composer)
                    val setHash4: Function2<*, *, *> = ComposeNodeHelper.set(
                        companion,
                        nodeComposer4,
                        centeredColumnPolicy2,
                        nodeComposer4,
                        currentCompositionLocalMap4
                    )
                    if (nodeComposer4.inserting || !ValueEquality.safeEquals(
                            nodeComposer4.rememberedValue(),
                            compositeKeyHash4
                        )
                    ) {
                        CompositeKeyHelper.setCompositeKeyHash(compositeKeyHash4, nodeComposer4, compositeKeyHash4, setHash4)
                    }
                    Updater.set_impl_2(
                        nodeComposer4,
                        modifier5,
                        companion.setModifier
                    )
                    // Draft title, 14sp bold and center aligned.
                    TextKt.Text__4IGK_g(
                        draft.title, null, 0L, TextUnitKt.getSp(14), null, FontWeight.Bold,
                        null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 130518
                    )
                    // Size line: width and height go to the formatter together with the label
                    // pieces. For example, a 30 by 40 draft passes 30 and 40, and the result is
                    // shown in 11sp gray.
                    val format: String =
                        SpacerHelper.format(draft.width, draft.height, "规格尺寸: ", " x ", " 格子")
                    val gray3: Long = Color.Companion.getGray_0d7_KjU()
                    val sp3 = TextUnitKt.getSp(11)
                    TextKt.Text__4IGK_g(
                        format, null, gray3, sp3, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                    // Bead-count line: the number passed is width × height as an Int, so a 30 by
                    // 40 draft passes 1200. It is shown in 11sp light gray.
                    TextKt.Text__4IGK_g(StringFormats.removeIndexChars(draft.width * draft.height, " 颗圆珠上限"), null, Color.Companion.getLightGray_0d7_KjU(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                    // Closes the text column.
                    composer.endNode()
                    // Only the container color is set, to the theme primary; the other button
                    // colors keep their defaults.
                    val buttonColors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(
                        ThemeColors.primary(), 0L, 0L, 0L, composer,
                        ButtonDefaults.`$stable` shl 12, 14
                    )
                    // Full-width button, 44dp tall with a 22dp corner radius. That is half the
                    // height, so both ends are fully round.
                    val buttonModifier: Modifier = SizeKt.height_3ABfNKs(
                        SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                        Dp.constructor_impl(44f)
                    )
                    val roundedCornerShape: RoundedCornerShape =
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(22f))
                    // Second remembered handler, also created once. It follows the icon button's
                    // slot, so the order of these two reads must not change between passes.
                    var rememberedValue2: Any? = composer.rememberedValue()
                    if (rememberedValue2 == Composer.Empty) {
                        ButtonClickHandler(23, toggleState).also { rememberedValue2 = it }
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    // Button whose content comes from DraftPreviewIcons.buttonContent and whose
                    // click runs the handler built with 23.
                    ButtonKt.Button(
                        rememberedValue2 as Function0<Unit>,
                        buttonModifier,
                        false,
                        roundedCornerShape,
                        buttonColors,
                        null,
                        null,
                        null,
                        null,
                        DraftPreviewIcons.buttonContent as Function3<RowScope, Composer, Int, Unit>,
                        composer,
                        805306422,
                        484
                    )
                    // Closes the outer column opened at the top of this branch. Together with the
                    // three inner closes, this balances all four nodes the card opens.
                    composer.endNode()
                    // Ends the trace event started at the top, under the same check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            else -> {
                // Same skip rule as the first branch; this branch runs for every variant other
                // than 0.
                if ((i and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2110234837,
                            i,
                            -1,
                            "com.lanbevik.pindou.success.ui.PublishWorkScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PublishWorkScreen.kt:244)"
                        )
                    }
                    // Outer row: full width with 14dp padding on each side, children placed from
                    // the start and centered vertically.
                    val fillMaxWidth: Modifier =
                        SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
                    val padding: Modifier =
                        PaddingKt.padding_3ABfNKs(fillMaxWidth, Dp.constructor_impl(14f))
                    val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
                    val rowFillAutoHeightWrapContent: MeasurePolicy =
                        RowKt.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    val compositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap: CompositionLocalMap =
                        composer.currentCompositionLocalMap
                    val modifier: Modifier = ComposedModifierKt.materializeModifier(composer, padding)
                    val companion: ComposeUiNode.Companion = ComposeUiNode.Companion
                    val constructor: Function0<ComposeUiNode> = companion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Same open sequence as in the card: create on insert, reuse otherwise, then
                    // set policy, key hash and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer: Composer = Updater.constructor_impl(composer)
                    val setHash: Function2<*, *, *> = ComposeNodeHelper.set(
                        companion,
                        nodeComposer,
                        rowFillAutoHeightWrapContent,
                        nodeComposer,
                        currentCompositionLocalMap
                    )
                    if (nodeComposer.inserting || !ValueEquality.safeEquals(
                            nodeComposer.rememberedValue(),
                            compositeKeyHash
                        )
                    ) {
                        CompositeKeyHelper.setCompositeKeyHash(compositeKeyHash, nodeComposer, compositeKeyHash, setHash)
                    }
                    Updater.set_impl_2(
                        nodeComposer,
                        modifier,
                        companion.setModifier
                    )
                    val rowScopeInstance: RowScopeInstance = RowScopeInstance.INSTANCE
                    // Cover thumbnail: a 54dp square with a white fill and a 1dp light gray border
                    // at 40% alpha. ShapeModifiers.rounded then wraps that with 8f.
                    val modifier2: Modifier =
                        SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(54f))
                    val white: Long = Color.Companion.getWhite_0d7_KjU()
                    val padding2: Modifier = ShapeModifiers.rounded(
                        LayoutHelpers.border(
                            8f,
                            LayoutHelpers.background(8f, modifier2, white),
                            Dp.constructor_impl(1f),
                            Color.`copy_wmQWz5c$default`(
                                Color.Companion.getLightGray_0d7_KjU(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null
                            )
                        ),
                        8f
                    )
                    // The box centers the cover inside the 54dp square.
                    val boxMeasurePolicy: MeasurePolicy =
                        BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash2: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap2: CompositionLocalMap =
                        composer.currentCompositionLocalMap
                    val modifier4: Modifier = ComposedModifierKt.materializeModifier(composer, padding2)
                    val constructor2: Function0<ComposeUiNode> = companion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer2: Composer = Updater.constructor_impl(composer)
                    val setHash2: Function2<*, *, *> = ComposeNodeHelper.set(
                        companion,
                        nodeComposer2,
                        boxMeasurePolicy,
                        nodeComposer2,
                        currentCompositionLocalMap2
                    )
                    if (nodeComposer2.inserting || !ValueEquality.safeEquals(
                            nodeComposer2.rememberedValue(),
                            compositeKeyHash2
                        )
                    ) {
                        CompositeKeyHelper.setCompositeKeyHash(compositeKeyHash2, nodeComposer2, compositeKeyHash2, setHash2)
                    }
                    Updater.set_impl_2(
                        nodeComposer2,
                        modifier4,
                        companion.setModifier
                    )
                    val boxScopeInstance: BoxScopeInstance = BoxScopeInstance.INSTANCE
                    // Same cover renderer as in the card, here filling the 54dp thumbnail instead
                    // of the 224dp frame area.
                    DraftCoverImage.render(
                        draft.serializedLayers,
                        draft.width,
                        draft.height,
                        SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                        composer,
                        3072
                    )
                    // Closes the cover box and adds the gap before the text column.
                    LayoutHelpers.endNodeWithSpacer(composer, 16f, Modifier.Companion, composer, 6)
                    // The text column takes weight 1f, so it gets whatever row width is left after
                    // the cover, the gap and the 68dp button. For example, a 360dp row leaves
                    // 332dp inside its padding, and the cover, gap and button are taken from that
                    // first.
                    val modifier5: Modifier = RowScope.`weight$default`(
                        rowScopeInstance,
                        Modifier.Companion,
                        1.0f,
                        false,
                        2,
                        null
                    )
                    // Top- and start-aligned column, so both text lines line up on the left edge
                    // next to the cover.
                    val columnFillMaxWidthWrapContent: MeasurePolicy =
                        ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash3: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap3: CompositionLocalMap =
                        composer.currentCompositionLocalMap
                    val modifier6: Modifier =
                        ComposedModifierKt.materializeModifier(composer, modifier5)
                    val constructor3: Function0<ComposeUiNode> = companion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor3)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer3: Composer = Updater.constructor_impl(composer)
                    val setHash3: Function2<*, *, *> = ComposeNodeHelper.set(
                        companion,
                        nodeComposer3,
                        columnFillMaxWidthWrapContent,
                        nodeComposer3,
                        currentCompositionLocalMap3
                    )
                    if (nodeComposer3.inserting || !ValueEquality.safeEquals(
                            nodeComposer3.rememberedValue(),
                            compositeKeyHash3
                        )
                    ) {
                        CompositeKeyHelper.setCompositeKeyHash(compositeKeyHash3, nodeComposer3, compositeKeyHash3, setHash3)
                    }
                    Updater.set_impl_2(
                        nodeComposer3,
                        modifier6,
                        companion.setModifier
                    )
                    val columnScopeInstance: ColumnScopeInstance = ColumnScopeInstance.INSTANCE
                    // First line, built from the label and the title, in 14sp bold with the
                    // theme's onSurface color. It is limited to one line and ends in an ellipsis
                    // when too long.
                    val format: String = ComposeStrings.label("已选择封面: ", draft.title)
                    val sp = TextUnitKt.getSp(14)
                    val bold: FontWeight = FontWeight.Bold
                    val onSurface: Long = MaterialTheme.getColorScheme(
                        composer,
                        MaterialTheme.`$stable`
                    ).getOnSurface_0d7_KjU()
                    TextKt.Text__4IGK_g(
                        format, null, onSurface, sp, null, bold, null, 0L, null, null, 0L,
                        TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 199680, 3120,
                        120786
                    )
                    // Fixed 2dp gap between the two text lines.
                    SpacerKt.Spacer(
                        SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(2f)),
                        composer,
                        6
                    )
                    // Size line from width and height with its own label pieces, shown in 11sp
                    // gray. It is also kept to one line with an ellipsis.
                    val format2: String =
                        SpacerHelper.format(draft.width, draft.height, "作品尺寸: ", "x", " (点击可更换)")
                    val gray: Long = Color.Companion.getGray_0d7_KjU()
                    val sp2 = TextUnitKt.getSp(11)
                    TextKt.Text__4IGK_g(
                        format2, null, gray, sp2, null, null, null, 0L, null,
                        null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 3456,
                        3120, 120818
                    )
                    // Closes the text column; the button that follows is the row's last child.
                    composer.endNode()
                    // Tinted button: the container is the theme primary at 15% alpha and the
                    // content is full primary, so the content shows in primary on a pale fill.
                    val buttonColors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(
                        Color.`copy_wmQWz5c$default`(
                            ThemeColors.primary(),
                            0.15f,
                            0.0f,
                            0.0f,
                            0.0f,
                            14,
                            null
                        ),
                        ThemeColors.primary(),
                        0L,
                        0L,
                        composer,
                        ButtonDefaults.`$stable` shl 12,
                        12
                    )
                    // Padding of 12dp horizontally and 4dp vertically inside a 68 by 32dp button
                    // leaves a 44 by 24dp content area.
                    val padding3: PaddingValues = PaddingKt.PaddingValues_YgX7TsA(
                        Dp.constructor_impl(12f),
                        Dp.constructor_impl(4f)
                    )
                    // 8dp corners, the same 8f used around the cover thumbnail.
                    val roundedCornerShape: RoundedCornerShape =
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8f))
                    val modifier7: Modifier = SizeKt.height_3ABfNKs(
                        SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(68f)),
                        Dp.constructor_impl(32f)
                    )
                    // This branch has only one remembered handler, built once from 16 and
                    // toggleState on first composition and reused afterwards.
                    var rememberedValue: Any? = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        DismissClickHandler(16, toggleState).also { rememberedValue = it }
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // Content comes from BackIcons.buttonContent, and the custom content padding
                    // is passed in place of the default.
                    ButtonKt.Button(
                        rememberedValue as Function0<Unit>,
                        modifier7,
                        false,
                        roundedCornerShape,
                        buttonColors,
                        null,
                        null,
                        padding3,
                        null,
                        BackIcons.buttonContent as Function3<RowScope, Composer, Int, Unit>,
                        composer,
                        817889334,
                        356
                    )
                    // Closes the outer row. This branch has three opens and three closes, counting
                    // the cover box closed by the spacer helper.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * Draft-first argument order selects variant 1; the other constructor, with toggleState first,
     * selects variant 0.
     */
    constructor(draft: DraftEntity, toggleState: MutableState<*>) {
        variant = 1
        this.draft = draft
        this.toggleState = toggleState
    }
}
