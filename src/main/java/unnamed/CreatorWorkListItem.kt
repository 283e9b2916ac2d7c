/*
 * Renders one row of a lazy list. The item index picks a group of work items, and each item in
 * that group becomes an equally weighted, clickable card inside a horizontal row. The four
 * constructor values feed a click action that is remembered per item and rebuilt only when the
 * item, view model, callback or context changes. Layout nodes for the row and for each card's box
 * are opened and closed in strict pairs. A row with fewer than two items gets a trailing weighted
 * spacer.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.unit.Dp

import com.lanbevik.pindou.success.ui.EditorViewModel

import java.util.ArrayList

/**
 * Each element of groups is expected to be a List of WorkItem. A non-List element fails at the
 * cast in invoke, and a list holding other element types fails when the loop reads its items.
 */
class CreatorWorkListItem(
    val groups: ArrayList<*>,
    val viewModel: EditorViewModel,
    val onItemClick: () -> Unit,
    val context: Context
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val scope = p1 as LazyItemScope
        val index = p2 as Int
        val composer = p3 as Composer
        var n = p4 as Int
        // If the caller has not said whether index changed (bits 0x30 clear), it is compared here:
        // a changed index sets 32 and an unchanged one sets 16.
        if ((n and 0x30) == 0) {
            n = n or if (composer.changed(index)) 32 else 16
        }
        // The item is skipped only when the masked flags equal 144 (0x90) and the composer allows
        // it. For example, n = 0x80 with an unchanged index becomes 0x90 and may skip. With a
        // changed index it becomes 0xA0, which masks to 0x80, so the row redraws.
        if ((n and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(157275280, n, -1, "com.lanbevik.pindou.success.ui.CreatorProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreatorProfileScreen.kt:426)")
            }
            @Suppress("UNCHECKED_CAST")
            val items = groups[index] as List<WorkItem>
            // The row fills the width, with 14 dp of horizontal and 6 dp of vertical padding.
            val rowModifier = PaddingKt.padding_VpY3zN4(SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null), Dp.constructor_impl(14f), Dp.constructor_impl(6f))
            // Cards are top-aligned with 12 dp between neighbours.
            val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12f)), Alignment.Companion.top, composer, 6)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowNodeCompanion = ComposeUiNode.Companion
            val rowConstructor = rowNodeCompanion.constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val rowSetKeyHash = ComposeNodeHelper.setNodeProperties(rowNodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocalMap)
            if (rowUpdater.inserting || !ValueCompare.isEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                CompositeKeyHelper.applyKeyHash(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
            }
            Updater.set_impl_2(rowUpdater, rowMaterialized, rowNodeCompanion.setModifier)
            val rowScope = RowScopeInstance.INSTANCE
            // The variable-length item loop sits in its own group, so a change in item count is
            // confined to it.
            composer.startReplaceGroup(327071004)
            for (item in items) {
                // Every card gets weight 1, so the cards split the width left after the gaps
                // equally. For example, two cards take half each.
                val weighted = RowScope.`weight$default`(rowScope, Modifier.Companion, 1.0f, false, 2, null)
                // Non-short-circuit or makes every changed call run on each pass. Each call reads
                // and records a slot, so skipping any of them would shift the slots read later.
                val changed = composer.changed(item) or composer.changedInstance(viewModel) or
                        composer.changed(onItemClick) or composer.changedInstance(context)
                var onClick = composer.rememberedValue()
                // Composer.Empty means nothing has been remembered in this slot yet, as happens on
                // the first composition.
                if (changed || onClick === Composer.Companion.Empty) {
                    onClick = WorkClickAction(item, viewModel, onItemClick, context)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val itemModifier = TestTagKt.testTag(ClickableKt.`clickable_XHw0xAI$default`(weighted, false, null, null, onClick as () -> Unit, 7, null), "white_work_" + item.title)
                // The box aligns its content to the top start and does not pass minimum
                // constraints down to it.
                val boxPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.topStart, false)
                val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val boxLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val boxMaterialized = ComposedModifierKt.materializeModifier(composer, itemModifier)
                val boxNodeCompanion = ComposeUiNode.Companion
                val boxConstructor = boxNodeCompanion.constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxConstructor)
                } else {
                    composer.useNode()
                }
                val boxUpdater = Updater.constructor_impl(composer)
                val boxSetKeyHash = ComposeNodeHelper.setNodeProperties(boxNodeCompanion, boxUpdater, boxPolicy, boxUpdater, boxLocalMap)
                if (boxUpdater.inserting || !ValueCompare.isEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                    CompositeKeyHelper.applyKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxSetKeyHash)
                }
                Updater.set_impl_2(boxUpdater, boxMaterialized, boxNodeCompanion.setModifier)
                // The card content becomes the box's child, and endNode closes the box before the
                // next item starts.
                CreatorProfileScreens.workCard(item, composer, 0)
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Pads an incomplete row so the single item keeps half the width
            if (items.size < 2) {
                // The spacer and no-spacer branches use different group keys, which keeps their
                // slots apart when a row gains or loses an item. An empty group emits no cards and
                // only this spacer.
                composer.startReplaceGroup(1551358600)
                SpacerKt.Spacer(RowScope.`weight$default`(rowScope, Modifier.Companion, 1.0f, false, 2, null), composer, 0)
            } else {
                composer.startReplaceGroup(1528775534)
            }
            composer.endReplaceGroup()
            // Closes the row node opened before the loop, after all cards and any spacer have been
            // added.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
