/*
 * Renders one clickable row in a list of bead-color actions, and the constructor that is called
 * sets the mode that picks one of two fixed layouts. Compose calls invoke as a column-scoped
 * composable. It remembers a ColorClickAction built from the same five values and attaches it to a
 * full-width, padded outer Row. Inside, it emits a nested Row holding an icon and a Column with a
 * bold title and a gray description, then a right arrow. The fields are set once in a constructor
 * and only read during composition. Each layout opens three nodes and closes them in strict
 * nesting order.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * 颜色操作行：mode 0 为拼豆颜色替换，mode 1 为合并至相似色号
 * 设计: 左侧图标与文字 + 右侧箭头
 */
class ColorActionItem : Function3<ColumnScope, Composer, Int, Any> {
    /**
     * Selects the layout in invoke. The context-first constructor sets 0 and the viewModel-first
     * constructor sets 1; invoke treats any value other than 0 like 1.
     */
    val mode: Int
    val context: Context
    val label: String
    val beadColor: BeadColor
    val viewModel: EditorViewModel
    /**
     * Passed unchanged to ColorClickAction and never read here. It is not one of the remember
     * keys, so a remembered action keeps the state object it was first built with until some other
     * key changes.
     */
    val state: MutableState<*>

    /**
     * All five parameter types differ, so the argument order alone picks this overload. This
     * viewModel-first order stores mode 1.
     */
    constructor(viewModel: EditorViewModel, label: String, context: Context, beadColor: BeadColor, state: MutableState<*>) {
        this.mode = 1
        this.viewModel = viewModel
        this.label = label
        this.context = context
        this.beadColor = beadColor
        this.state = state
    }

    /**
     * The context-first order stores mode 0. Both constructors fill the same five fields, so mode
     * is the only stored difference.
     */
    constructor(context: Context, label: String, beadColor: BeadColor, viewModel: EditorViewModel, state: MutableState<*>) {
        this.mode = 0
        this.context = context
        this.label = label
        this.beadColor = beadColor
        this.viewModel = viewModel
        this.state = state
    }

    /**
     * Compose passes the enclosing ColumnScope, which neither layout uses, and a word of changed
     * flags. Each layout emits its whole row and returns UnitValue.INSTANCE, whether it composed
     * or skipped.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int): Any {
        // Only 0 has its own case. Every other value, including any value no constructor assigns,
        // falls to the else layout.
        when (this.mode) {
            0 -> {
                // When the caller's flags show no change and the composer allows skipping, the
                // previous output of this group is kept and nothing below runs. That includes the
                // click-action remember and the trace calls.
                if ((changed and 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                    return UnitValue.INSTANCE
                }
                // The trace start here pairs with the end call at the bottom, which runs under the
                // same check. The early skip return happens before this point, so it never leaves
                // a section open.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1827631116, changed, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:5246)")
                }
                val companion = Modifier.Companion
                // The outer row spans the full parent width, so the clickable area covers the
                // whole line and not just the text.
                val modifierFillWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                // Uses a non-short-circuit or so that every changed call runs. Each call records
                // its value in the composer's slot table, and skipping one after an earlier true
                // would shift the slots read on the next pass. Context and viewModel are compared
                // by instance; label and beadColor are compared by equality.
                val invalid = composer.changedInstance(context) or composer.changed(
                    label
                ) or composer.changed(
                    beadColor
                ) or composer.changedInstance(
                    viewModel
                )
                // 点击回调按依赖记忆，依赖变化时重建
                var onClick = composer.rememberedValue()
                // A new action is built on the first composition, when the slot is still empty, or
                // when any of the four keys differs. Otherwise the same instance is reused, so the
                // clickable modifier receives an unchanged callback across recompositions.
                if (invalid || onClick === Composer.Companion.getEmpty()) {
                    // The arguments follow this class's context-first constructor order, the order
                    // that yields mode 0.
                    onClick = ColorClickAction(
                        context,
                        label,
                        beadColor,
                        viewModel,
                        state
                    )
                    composer.updateRememberedValue(onClick)
                }
                // Clickable is applied before padding, so the padded margin around the content
                // also responds to taps.
                val modifierClickable = ClickableKt.`clickable_XHw0xAI$default`(
                    modifierFillWidth,
                    false,
                    null,
                    null,
                    onClick as Function0<*>,
                    7,
                    null
                )
                // Adds 14 dp on the left and right and 12 dp on the top and bottom, inside the
                // clickable bounds.
                val modifierPadding = PaddingKt.padding_VpY3zN4(
                    modifierClickable,
                    Dp.constructor_impl(14.0f),
                    Dp.constructor_impl(12.0f)
                )
                val alignment = Alignment.Companion.getCenterVertically()
                val arrangement = Arrangement.INSTANCE
                // With two children, SpaceBetween puts the inner row at the start and the arrow at
                // the end. Both are centered vertically.
                val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                    arrangement.getSpaceBetween(),
                    alignment,
                    composer,
                    54
                )
                // From here to set_impl_2 is the sequence that emits one layout node. It captures
                // the key hash and composition locals, resolves the modifier, creates or reuses
                // the node, and then writes its properties. The same sequence repeats for the
                // inner row and the column.
                val currentCompositeKeyHash =
                    ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                // Resolves composed modifiers such as clickable against the current composition.
                // The node receives plain modifier elements.
                val modifierMaterializeModifier =
                    ComposedModifierKt.materializeModifier(composer, modifierPadding)
                val nodeConstructor = ComposeUiNode.Companion.getConstructor()
                // A composition with no applier cannot hold layout nodes, so invalidApplier is
                // called before any node is started.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                // On the first composition inserting is true and a fresh node is created. On later
                // passes the node already at this position is reused and only its properties are
                // rewritten.
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updaterComposer =
                    Updater.constructor_impl(composer)
                // Writes the measure policy and composition locals to the node. The value returned
                // here is the setter that the key-hash step below uses.
                val setCompositeKeyHash =
                    ComposeNodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        updaterComposer,
                        rowMeasurePolicy,
                        updaterComposer,
                        currentCompositionLocalMap
                    )
                // Writes the key hash only when the node is new or the stored hash differs from
                // the current one. An ordinary recomposition with the same hash skips the write.
                if (updaterComposer.getInserting() || !ValueEquality.areEqual(
                        updaterComposer.rememberedValue(),
                        currentCompositeKeyHash
                    )
                ) {
                    CompositeKeyUpdater.applyCompositeKeyHash(
                        currentCompositeKeyHash,
                        updaterComposer,
                        currentCompositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                // The resolved chain of width, clickable and padding becomes the outer node's
                // modifier.
                Updater.set_impl_2(
                    updaterComposer,
                    modifierMaterializeModifier,
                    ComposeUiNode.Companion.getSetModifier()
                )
                val rowScopeInstance = RowScopeInstance.INSTANCE
                // Weight 1 without fill lets the inner row use at most the width left after the
                // arrow is measured. This keeps long text from taking the arrow's space.
                val modifierWeight = RowScope.`weight$default`(rowScopeInstance, companion, 1.0f, false, 2, null)
                // The inner row spaces the icon and the text column with a 10.0f gap passed to a
                // helper, and centers them vertically.
                val innerRowMeasurePolicy =
                    ComposeTextHelpers.spacedRowMeasurePolicy(
                        10.0f,
                        arrangement,
                        Alignment.Companion.getCenterVertically(),
                        composer,
                        54
                    )
                val currentCompositeKeyHash2 =
                    ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap()
                val modifierMaterializeModifier2 =
                    ComposedModifierKt.materializeModifier(composer, modifierWeight)
                val nodeConstructor2 = ComposeUiNode.Companion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor2)
                } else {
                    composer.useNode()
                }
                val updaterComposer2 =
                    Updater.constructor_impl(composer)
                val setCompositeKeyHash2 =
                    ComposeNodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        updaterComposer2,
                        innerRowMeasurePolicy,
                        updaterComposer2,
                        currentCompositionLocalMap2
                    )
                if (updaterComposer2.getInserting() || !ValueEquality.areEqual(
                        updaterComposer2.rememberedValue(),
                        currentCompositeKeyHash2
                    )
                ) {
                    CompositeKeyUpdater.applyCompositeKeyHash(
                        currentCompositeKeyHash2,
                        updaterComposer2,
                        currentCompositeKeyHash2,
                        setCompositeKeyHash2
                    )
                }
                Updater.set_impl_2(
                    updaterComposer2,
                    modifierMaterializeModifier2,
                    ComposeUiNode.Companion.getSetModifier()
                )
                // A 24 dp icon drawn from a drawable resource. Its content description is the same
                // string as the title and the arrow in this layout.
                ImageKt.Image(
                    PainterResources_androidKt.painterResource(2131165346, composer, 0),
                    "\u62fc\u8c46\u989c\u8272\u66ff\u6362",
                    SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(24.0f)),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    120
                )
                // Weight 1 on the column makes it take the inner row's width that remains after
                // the icon and the gap, which bounds the text width.
                val modifierColumnWeight = RowScope.`weight$default`(rowScopeInstance, companion, 1.0f, false, 2, null)
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                    arrangement.getTop(),
                    Alignment.Companion.getStart(),
                    composer,
                    0
                )
                val currentCompositeKeyHash3 =
                    ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap()
                val modifierMaterializeModifier3 =
                    ComposedModifierKt.materializeModifier(composer, modifierColumnWeight)
                val nodeConstructor3 = ComposeUiNode.Companion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor3)
                } else {
                    composer.useNode()
                }
                val updaterComposer3 =
                    Updater.constructor_impl(composer)
                val setCompositeKeyHash3 =
                    ComposeNodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        updaterComposer3,
                        columnMeasurePolicy,
                        updaterComposer3,
                        currentCompositionLocalMap3
                    )
                if (updaterComposer3.getInserting() || !ValueEquality.areEqual(
                        updaterComposer3.rememberedValue(),
                        currentCompositeKeyHash3
                    )
                ) {
                    CompositeKeyUpdater.applyCompositeKeyHash(
                        currentCompositeKeyHash3,
                        updaterComposer3,
                        currentCompositeKeyHash3,
                        setCompositeKeyHash3
                    )
                }
                Updater.set_impl_2(
                    updaterComposer3,
                    modifierMaterializeModifier3,
                    ComposeUiNode.Companion.getSetModifier()
                )
                // Title line: 13 sp, bold, default color.
                TextKt.Text__4IGK_g(
                    "\u62fc\u8c46\u989c\u8272\u66ff\u6362",
                    null,
                    0L,
                    TextUnitKt.getSp(13),
                    null,
                    FontWeight.Companion.getBold(),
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
                    199686,
                    0,
                    131030
                )
                // Description line: 10 sp, gray, limited to one line and cut with an ellipsis. The
                // row height therefore stays the same whatever the text length.
                TextKt.Text__4IGK_g(
                    "\u4ece\u8272\u5e93\u4e2d\u9009\u62e9\u65b0\u8272\u53f7\uff0c\u4e00\u952e\u66ff\u6362\u56fe\u7eb8\u4e2d\u6240\u6709\u7684\u6b64\u989c\u8272",
                    null,
                    Color.Companion.getGray_0d7_KjU(),
                    TextUnitKt.getSp(10),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    3462,
                    3120,
                    120818
                )
                // The first endNode closes the column and the second closes the inner row. Both
                // must come before the arrow, so that the arrow is a direct child of the outer row
                // and SpaceBetween places it at the end.
                composer.endNode()
                composer.endNode()
                // requiredSize keeps the arrow at 20 dp even if the parent offers less room. Mode
                // 1 uses size instead, which can shrink under tight constraints.
                val arrowModifier = SizeKt.requiredSize_3ABfNKs(companion, Dp.constructor_impl(20.0f))
                // A right-pointing arrow that reuses the title string as its content description.
                ActionButtons.DirectionIcon(
                    Direction.RIGHT,
                    "\u62fc\u8c46\u989c\u8272\u66ff\u6362",
                    arrowModifier,
                    composer,
                    438,
                    0
                )
                // Closes the outer row. At this point every startReusableNode above has its
                // matching endNode.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return UnitValue.INSTANCE
            }

            else -> {
                // Same skip rule as mode 0. The trace key and source label differ, so the two
                // layouts appear separately in traces.
                if ((changed and 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                    return UnitValue.INSTANCE
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(567419701, changed, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:5297)")
                }
                val companion = Modifier.Companion
                val modifierFillWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                // The same four keys as mode 0, in a different order. Because each changed call
                // reads the slot at its position, this order has to stay fixed between
                // compositions of this layout.
                val invalid = composer.changedInstance(viewModel) or composer.changed(
                    label
                ) or composer.changedInstance(
                    context
                ) or composer.changed(
                    beadColor
                )
                // 点击回调按依赖记忆，依赖变化时重建
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Companion.getEmpty()) {
                    // The arguments follow the viewModel-first constructor order, the order that
                    // yields mode 1.
                    onClick = ColorClickAction(
                        viewModel,
                        label,
                        context,
                        beadColor,
                        state
                    )
                    composer.updateRememberedValue(onClick)
                }
                val modifierClickable2 = ClickableKt.`clickable_XHw0xAI$default`(
                    modifierFillWidth,
                    false,
                    null,
                    null,
                    onClick as Function0<*>,
                    7,
                    null
                )
                // Same 14 dp horizontal and 12 dp vertical padding as mode 0, applied inside the
                // clickable area.
                val modifierPadding2 = PaddingKt.padding_VpY3zN4(
                    modifierClickable2,
                    Dp.constructor_impl(14.0f),
                    Dp.constructor_impl(12.0f)
                )
                val alignment2 = Alignment.Companion.getCenterVertically()
                val arrangement = Arrangement.INSTANCE
                val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(
                    arrangement.getSpaceBetween(),
                    alignment2,
                    composer,
                    54
                )
                val currentCompositeKeyHash3 =
                    ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap()
                val modifierMaterializeModifier3 =
                    ComposedModifierKt.materializeModifier(composer, modifierPadding2)
                val nodeConstructor3 = ComposeUiNode.Companion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor3)
                } else {
                    composer.useNode()
                }
                val updaterComposer3 =
                    Updater.constructor_impl(composer)
                val setCompositeKeyHash3 =
                    ComposeNodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        updaterComposer3,
                        rowMeasurePolicy2,
                        updaterComposer3,
                        currentCompositionLocalMap3
                    )
                if (updaterComposer3.getInserting() || !ValueEquality.areEqual(
                        updaterComposer3.rememberedValue(),
                        currentCompositeKeyHash3
                    )
                ) {
                    CompositeKeyUpdater.applyCompositeKeyHash(
                        currentCompositeKeyHash3,
                        updaterComposer3,
                        currentCompositeKeyHash3,
                        setCompositeKeyHash3
                    )
                }
                Updater.set_impl_2(
                    updaterComposer3,
                    modifierMaterializeModifier3,
                    ComposeUiNode.Companion.getSetModifier()
                )
                val innerRowMeasurePolicy =
                    ComposeTextHelpers.spacedRowMeasurePolicy(
                        10.0f,
                        arrangement,
                        Alignment.Companion.getCenterVertically(),
                        composer,
                        54
                    )
                val currentCompositeKeyHash4 =
                    ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap()
                // Here the inner row gets a plain Modifier with no weight, so it is measured at
                // its natural width. In mode 0, weight bounds that width instead.
                val modifierMaterializeModifier4 =
                    ComposedModifierKt.materializeModifier(composer, companion)
                val nodeConstructor4 = ComposeUiNode.Companion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor4)
                } else {
                    composer.useNode()
                }
                val updaterComposer4 =
                    Updater.constructor_impl(composer)
                val setCompositeKeyHash4 =
                    ComposeNodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        updaterComposer4,
                        innerRowMeasurePolicy,
                        updaterComposer4,
                        currentCompositionLocalMap4
                    )
                if (updaterComposer4.getInserting() || !ValueEquality.areEqual(
                        updaterComposer4.rememberedValue(),
                        currentCompositeKeyHash4
                    )
                ) {
                    CompositeKeyUpdater.applyCompositeKeyHash(
                        currentCompositeKeyHash4,
                        updaterComposer4,
                        currentCompositeKeyHash4,
                        setCompositeKeyHash4
                    )
                }
                Updater.set_impl_2(
                    updaterComposer4,
                    modifierMaterializeModifier4,
                    ComposeUiNode.Companion.getSetModifier()
                )
                // A 24 dp icon from a different drawable resource than mode 0. Its content
                // description shares its leading characters with the title but is shorter.
                ImageKt.Image(
                    PainterResources_androidKt.painterResource(2131165381, composer, 0),
                    "\u5408\u5e76\u81f3\u76f8\u4f3c\u8272",
                    SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(24.0f)),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    120
                )
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                    arrangement.getTop(),
                    Alignment.Companion.getStart(),
                    composer,
                    0
                )
                val currentCompositeKeyHash5 =
                    ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap5 = composer.getCurrentCompositionLocalMap()
                // The column also has no weight in this layout, so its width follows its widest
                // text line within the space the inner row allows.
                val modifierMaterializeModifier5 =
                    ComposedModifierKt.materializeModifier(composer, companion)
                val nodeConstructor5 = ComposeUiNode.Companion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor5)
                } else {
                    composer.useNode()
                }
                val updaterComposer5 =
                    Updater.constructor_impl(composer)
                val setCompositeKeyHash5 =
                    ComposeNodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        updaterComposer5,
                        columnMeasurePolicy,
                        updaterComposer5,
                        currentCompositionLocalMap5
                    )
                if (updaterComposer5.getInserting() || !ValueEquality.areEqual(
                        updaterComposer5.rememberedValue(),
                        currentCompositeKeyHash5
                    )
                ) {
                    CompositeKeyUpdater.applyCompositeKeyHash(
                        currentCompositeKeyHash5,
                        updaterComposer5,
                        currentCompositeKeyHash5,
                        setCompositeKeyHash5
                    )
                }
                Updater.set_impl_2(
                    updaterComposer5,
                    modifierMaterializeModifier5,
                    ComposeUiNode.Companion.getSetModifier()
                )
                // Title line: 13 sp and bold, the same style as the mode 0 title.
                TextKt.Text__4IGK_g(
                    "\u5408\u5e76\u81f3\u76f8\u4f3c\u8272\u53f7",
                    null,
                    0L,
                    TextUnitKt.getSp(13),
                    null,
                    FontWeight.Companion.getBold(),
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
                    199686,
                    0,
                    131030
                )
                // Description line: 10 sp, gray. No ellipsis or line limit is passed, so long text
                // can wrap and make this row taller than a mode 0 row.
                TextKt.Text__4IGK_g(
                    "\u81ea\u52a8\u5bfb\u753b\u5e03\u4e2d\u6700\u63a5\u8fd1\u3001\u6700\u878d\u6d3d\u8272\u53f7\u8fdb\u884c\u5927\u6279\u6574\u7f16",
                    null,
                    Color.Companion.getGray_0d7_KjU(),
                    TextUnitKt.getSp(10),
                    null,
                    null,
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
                    3462,
                    0,
                    131058
                )
                // Closes the column and then the inner row, so the arrow that follows is placed in
                // the outer row.
                composer.endNode()
                composer.endNode()
                // Plain size, unlike the requiredSize in mode 0, so the arrow can be measured
                // smaller than 20 dp when space runs short.
                val arrowModifier = SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(20.0f))
                // The arrow's content description is a short string that matches the first two
                // characters of the title.
                ActionButtons.DirectionIcon(
                    Direction.RIGHT,
                    "\u5408\u5e76",
                    arrowModifier,
                    composer,
                    438,
                    0
                )
                // Closes the outer row, which balances the three nodes opened in this layout.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
