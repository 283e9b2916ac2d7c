/*
 * Supplies the bodies of many small composable content lambdas through one Function3 class, and
 * invoke picks the body from the constructor index. Indexes 0 to 19 and 27 are written inline, 20
 * to 26 and 28 call private helpers, and any other value falls to the last branch. Each body takes
 * a first argument (a layout scope, padding values or a content lambda), a Composer and a change
 * bit mask. It skips itself when the mask and the composer allow it, and otherwise emits text,
 * icons, spacers or layout nodes. A Row or Box opened with startReusableNode is closed with
 * endNode in the same call, inner nodes first, and every branch returns UnitValue.INSTANCE.
 */
package unnamed

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckKt
import androidx.compose.material.icons.filled.DeleteSweepKt
import androidx.compose.material.icons.filled.DescriptionKt
import androidx.compose.material.icons.filled.RestartAltKt
import androidx.compose.material.icons.filled.SelectAllKt
import androidx.compose.material.icons.filled.VisibilityKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Composable lambda bodies of the editor and free-membership screens, selected by index.
class ComposeLambda3(val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Row content for index 22: a 16 dp DeleteSweep icon with no content description, followed by
     * the label 重置选区 ("reset selection"). It emits no layout node of its own, so the two children
     * go straight into the caller's Row.
     */
    private fun renderResetSelectionButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as RowScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Skips only when bit 0x10 is set, bit 0x01 is clear and the composer allows skipping. For
        // example, changed = 16 gives 16 and 0x11 = 16, so a skipping composer jumps to the group
        // end. With changed = 17 the result is 17, so the body always runs again. Every RowScope,
        // ColumnScope and LazyItemScope body in this class opens with the same test.
        if ((changed and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Trace events open only while a trace is running. Each start is matched by the
            // traceEventEnd at the end of this branch, and the numeric key and label are passed
            // through unchanged.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-712096833, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-712096833.<anonymous> (EditorScreen.kt:2276)")
            }
            val deleteSweep: ImageVector = DeleteSweepKt.getDeleteSweep(Icons.INSTANCE.getDefault())
            val companion: Modifier.Companion = Modifier.Companion_2
            IconKt.Icon_ww6aTOc_3(deleteSweep, null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(16.0f)), 0L, composer, 432, 8)
            // Whatever ThemeRowSpacing.spacedFontSize returns goes into the font-size slot of
            // Text. It also receives the modifier companion and the composer, so it is called
            // inside this composition.
            TextKt.Text__4IGK_g("重置选区", null, 0L, ThemeRowSpacing.spacedFontSize(6.0f, companion, composer, 6, 13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Column content for index 20: a Row filling the full height that holds a 24 dp drawable icon
     * and the bold 12 sp label 图层 ("layers"). Both are colored with ThemeColors.primary().
     */
    private fun renderLayerPanel(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Same skip test as the other scope bodies. When it skips, no node is opened, so no
        // endNode is owed either.
        if ((changed and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-641537698, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-641537698.<anonymous> (EditorScreen.kt:1472)")
            }
            val companion: Modifier.Companion = Modifier.Companion_2
            // fillMaxHeight keeps its default fraction, and the padding call supplies 10 dp as its
            // first (horizontal) value while leaving the vertical one at its default.
            val modifier: Modifier = PaddingKt.`padding_VpY3zN4$default`(SizeKt.`fillMaxHeight$default`(companion, 0.0f, 1, null), Dp.constructor_impl(10.0f), 0.0f, 2, null)
            val centerVertically: Alignment.Vertical = Alignment.Companion_2.getCenterVertically()
            // spacedRowPolicy receives 5.0f, Arrangement and center-vertical alignment. The
            // MeasurePolicy it returns is what the new Row node uses to place the icon and text.
            val policy: MeasurePolicy = RowPolicies.spacedRowPolicy(5.0f, Arrangement.INSTANCE, centerVertically, composer, 54)
            // The key hash and the locals map are read before the node is opened, because both
            // describe the current position and are written into the node once it exists.
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier1: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion1: ComposeUiNode.Companion = ComposeUiNode.Companion_2
            val constructor: Function0<ComposeUiNode> = companion1.getConstructor()
            // Emitting a node needs an applier. Without one, invalidApplier is called before any
            // node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition getInserting() is true and a fresh node is built from the
            // constructor. On recomposition, useNode() reuses the node already stored at this
            // slot.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1: Composer = Updater.constructor_impl(composer)
            // The measure policy and the locals map are passed to
            // NodeUpdater.applyPolicyAndLocals, and the value it returns is handed on to
            // applyKeyHash below.
            val function = NodeUpdater.applyPolicyAndLocals(companion1, composer1, policy, composer1, currentCompositionLocalMap)
            // Writes the key hash only on insertion or when the remembered value differs from the
            // current hash. An unchanged node is therefore not updated again on every
            // recomposition.
            if (composer1.getInserting() || !ValueChecks.isSame(composer1.rememberedValue(), currentCompositeKeyHash)) {
                KeyHashUpdater.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function)
            }
            // The materialized modifier is set last, after the policy, the locals and the key
            // hash.
            Updater.set_impl_2(composer1, modifier1, companion1.getSetModifier())
            val instance = RowScopeInstance.INSTANCE
            // The drawable is looked up by a fixed resource id. Its content description 图层管理
            // ("layer management") is the text accessibility services read for the icon.
            val painter: Painter = PainterResources_androidKt.painterResource(2131165363, composer, 0)
            val tint = ThemeColors.primary()
            IconKt.Icon_ww6aTOc(painter, "图层管理", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(24.0f)), tint, composer, 432, 0)
            TextKt.Text__4IGK_g("图层", null, ThemeColors.primary(), TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026)
            // Closes the Row opened above. It must come after the icon and the text so that both
            // become children of that Row.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Row content for index 21: a single 10 sp 确认 ("confirm") label in the default color. It pairs
     * with the 10 sp 取消 label at index 7.
     */
    private fun renderConfirmText(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as RowScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if ((changed and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-588937313, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-588937313.<anonymous> (EditorScreen.kt:1508)")
            }
            TextKt.Text__4IGK_g("确认", null, 0L, TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Row content for index 23: an 18 dp SelectAll icon with no content description, then the
     * label 矩形 ("rectangle"). The text goes through the same spacedFontSize call as index 22, with
     * 6.0f and flags 13, so only the icon and its size differ.
     */
    private fun renderRectSelectButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as RowScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if ((changed and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(143577708, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}143577708.<anonymous> (EditorScreen.kt:2369)")
            }
            val selectAll: ImageVector = SelectAllKt.getSelectAll(Icons.INSTANCE.getDefault())
            val companion: Modifier.Companion = Modifier.Companion_2
            IconKt.Icon_ww6aTOc_3(selectAll, null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(18.0f)), 0L, composer, 432, 8)
            TextKt.Text__4IGK_g("矩形", null, 0L, ThemeRowSpacing.spacedFontSize(6.0f, companion, composer, 6, 13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Index 24: receives PaddingValues instead of a scope and centers a CircularProgressIndicator
     * in a Box that fills the whole space inside those paddings.
     */
    private fun renderLoadingIndicator(p1: Any?, p2: Any?, p3: Any?): Any? {
        val values = p1 as PaddingValues
        val composer = p2 as Composer
        var changed = p3 as Int
        // When bits 0x6 are zero, the caller has not said whether values changed, so the composer
        // is asked. It ORs in 4 if values differs from the stored one and 2 if it is the same, so
        // changed = 16 becomes 20 or 18.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(values)) 4 else 2)
        }
        // The extra bit 0x02 in this test means skipping also needs values reported unchanged. 18
        // and 0x13 = 18 can skip, while 20 and 0x13 = 16 always recomposes.
        if ((changed and 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1757680012, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}FreeMembershipScreenKt.lambda${'$'}1757680012.<anonymous> (FreeMembershipScreen.kt:193)")
            }
            // The padding is applied after fillMaxSize, so the Box takes the full space and its
            // content area is shrunk by the given paddings.
            val modifier: Modifier = PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier.Companion_2, 0.0f, 1, null), values)
            // The second argument is propagateMinConstraints = false, so the indicator keeps its
            // own size instead of being stretched to the Box.
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion_2.getCenter(), false)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier1: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion: ComposeUiNode.Companion = ComposeUiNode.Companion_2
            val constructor: Function0<ComposeUiNode> = companion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // Same open, create-or-reuse and update sequence as the Row above. The Box has no key
            // hash of its own beyond the one read just before.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1: Composer = Updater.constructor_impl(composer)
            val function = NodeUpdater.applyPolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
            if (composer1.getInserting() || !ValueChecks.isSame(composer1.rememberedValue(), currentCompositeKeyHash)) {
                KeyHashUpdater.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function)
            }
            Updater.set_impl_2(composer1, modifier1, companion.getSetModifier())
            val instance = BoxScopeInstance.INSTANCE
            // Draws the indicator colored with ThemeColors.primary() as the only child of the Box,
            // and endNode right after closes that Box.
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, ThemeColors.primary(), 0.0f, 0L, 0, composer, 0, 29)
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Lazy-list item for index 25: a drawable image centered in a full-width Box. Its content
     * description 可直接用于发布的一些素材 reads "some materials that can be used directly for publishing".
     */
    private fun renderSampleImage(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if ((changed and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1290130487, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}FreeMembershipScreenKt.lambda${'$'}1290130487.<anonymous> (FreeMembershipScreen.kt:249)")
            }
            val companion: Modifier.Companion = Modifier.Companion_2
            // Only the width is constrained here. The Box's height comes from the image inside it.
            val modifier: Modifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion_2.getCenter(), false)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier1: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion1: ComposeUiNode.Companion = ComposeUiNode.Companion_2
            val constructor: Function0<ComposeUiNode> = companion1.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1: Composer = Updater.constructor_impl(composer)
            val function = NodeUpdater.applyPolicyAndLocals(companion1, composer1, policy, composer1, currentCompositionLocalMap)
            if (composer1.getInserting() || !ValueChecks.isSame(composer1.rememberedValue(), currentCompositeKeyHash)) {
                KeyHashUpdater.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function)
            }
            Updater.set_impl_2(composer1, modifier1, companion1.getSetModifier())
            val instance = BoxScopeInstance.INSTANCE
            val painter: Painter = PainterResources_androidKt.painterResource(2131165371, composer, 0)
            val fit: ContentScale = ContentScale.Companion_2.getFit()
            // The image is 280 dp wide and aspectRatio 2.25 derives its height from the width: 280
            // / 2.25 ≈ 124.4 dp. ContentScale.Fit scales the drawable to fit inside that area
            // without cropping.
            ImageKt.Image(painter, "可直接用于发布的一些素材", AspectRatioKt.`aspectRatio$default`(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(280.0f)), 2.25f, false, 2, null), null, fit, 0.0f, null, composer, 25008, 104)
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Lazy-list item for index 26: a full-width Box fixed at 120 dp tall with a primary-colored
     * CircularProgressIndicator centered in it. The item's height stays the same whatever the
     * indicator's own size is.
     */
    private fun renderLoadingBox(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if ((changed and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1616141494, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}FreeMembershipScreenKt.lambda${'$'}1616141494.<anonymous> (FreeMembershipScreen.kt:259)")
            }
            // The height is set after fillMaxWidth. The width follows the list's width while the
            // height stays at exactly 120 dp.
            val modifier: Modifier = SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0f, 1, null), Dp.constructor_impl(120.0f))
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion_2.getCenter(), false)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier1: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion: ComposeUiNode.Companion = ComposeUiNode.Companion_2
            val constructor: Function0<ComposeUiNode> = companion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1: Composer = Updater.constructor_impl(composer)
            val function = NodeUpdater.applyPolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
            if (composer1.getInserting() || !ValueChecks.isSame(composer1.rememberedValue(), currentCompositeKeyHash)) {
                KeyHashUpdater.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function)
            }
            Updater.set_impl_2(composer1, modifier1, companion.getSetModifier())
            val instance = BoxScopeInstance.INSTANCE
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, ThemeColors.primary(), 0.0f, 0L, 0, composer, 0, 29)
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Lazy-list item for index 28: shows 案例素材正在准备中 ("example materials are being prepared")
     * through MessageViews.messageText, without any layout node of its own.
     */
    private fun renderPreparingText(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if ((changed and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1060550978, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}FreeMembershipScreenKt.lambda${'$'}-1060550978.<anonymous> (FreeMembershipScreen.kt:261)")
            }
            MessageViews.messageText("案例素材正在准备中", composer, 6)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Dispatches on index, which is fixed at construction, so one instance always renders the same
     * body. Each branch casts p1, p2 and p3 to the types it expects, so a call with a first
     * argument of the wrong kind or a third argument that is not an Int fails on the cast. Indexes
     * 0 to 28 each have a branch, and any other value reaches else.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Shared Unit result that every inline branch returns as the value of its run block.
        val unit = UnitValue.INSTANCE
        when (index) {
            // Index 0: a full-width Row holding three children. They are a 40 dp rounded, tinted
            // Box with an image icon, the bold 14 sp label 导出图片 ("export image") taking the free
            // width, and a right arrow.
            0 -> return run {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1788805542, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}1788805542.<anonymous> (EditorScreen.kt:3893)")
                    }
                    val companion: Modifier.Companion = Modifier.Companion_2
                    // The padding follows fillMaxWidth, so the 16 dp inset on every side lies
                    // inside the full width.
                    val modifier: Modifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), Dp.constructor_impl(16.0f))
                    val companion1: Alignment.Companion = Alignment.Companion_2
                    val centerVertically: Alignment.Vertical = companion1.getCenterVertically()
                    // Passes 14.0f with center-vertical alignment for the outer Row, which is
                    // wider than the 5.0f used by the layer panel.
                    val policy: MeasurePolicy = RowPolicies.spacedRowPolicy(14.0f, Arrangement.INSTANCE, centerVertically, composer, 54)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier1: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion2: ComposeUiNode.Companion = ComposeUiNode.Companion_2
                    val constructor: Function0<ComposeUiNode> = companion2.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the outer Row. Everything emitted until the second endNode in this
                    // branch becomes its child.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1: Composer = Updater.constructor_impl(composer)
                    val function = NodeUpdater.applyPolicyAndLocals(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                    if (composer1.getInserting() || !ValueChecks.isSame(composer1.rememberedValue(), currentCompositeKeyHash)) {
                        KeyHashUpdater.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function)
                    }
                    Updater.set_impl_2(composer1, modifier1, companion2.getSetModifier())
                    val instance = RowScopeInstance.INSTANCE
                    // The inner Box is 40 dp square with a 10.0f rounded background. Its color is
                    // ThemeColors.secondary() copied at alpha 0.15, a faint version of the icon's
                    // own tint.
                    val modifier2: Modifier = ComposeHelpers.roundedBackground(10.0f, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(40.0f)), Color.`copy_wmQWz5c$default`(ThemeColors.secondary(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null))
                    val policy1: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion1.getCenter(), false)
                    // The nested Box repeats the node-opening steps with its own key hash and
                    // locals. They are read after the outer Row is open, so they reflect the
                    // child's position.
                    val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap1: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier3: Modifier = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor1: Function0<ComposeUiNode> = companion2.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the Box as a child of the Row. Its endNode must come before the text
                    // so that the label is a sibling of the Box rather than inside it.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2: Composer = Updater.constructor_impl(composer)
                    val function1 = NodeUpdater.applyPolicyAndLocals(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
                    if (composer2.getInserting() || !ValueChecks.isSame(composer2.rememberedValue(), currentCompositeKeyHash1)) {
                        KeyHashUpdater.applyKeyHash(currentCompositeKeyHash1, composer2, currentCompositeKeyHash1, function1)
                    }
                    Updater.set_impl_2(composer2, modifier3, companion2.getSetModifier())
                    val instance1 = BoxScopeInstance.INSTANCE
                    val image: ImageVector = androidx.compose.material.icons.filled.ImageKt.getImage(Icons.INSTANCE.getDefault())
                    val tint = ThemeColors.secondary()
                    // A 20 dp icon tinted with ThemeColors.secondary(), the same base color as the
                    // 0.15-alpha background behind it.
                    IconKt.Icon_ww6aTOc_3(image, "导出图片", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(20.0f)), tint, composer, 432, 0)
                    // Closes only the inner Box. The Row is still open for the label and the
                    // arrow.
                    composer.endNode()
                    val sp = TextUnitKt.getSp(14)
                    val bold = FontWeight.Companion.getBold()
                    val onSurface = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurface_0d7_KjU()
                    // weight 1.0f gives the label the width left over after the Box, the spacing
                    // and the arrow, so the arrow ends up at the Row's end edge.
                    TextKt.Text__4IGK_g("导出图片", RowScope.`weight$default`(instance, companion, 1.0f, false, 2, null), onSurface, sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131024)
                    ArrowIcons.arrowIcon(ArrowDirection.RIGHT, null, null, composer, 6, 6)
                    // Closes the outer Row, giving one endNode for each startReusableNode in this
                    // branch.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            // Index 1: a white 12 sp label 导出 ("export") placed directly into the caller's
            // RowScope.
            1 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-648793928, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-648793928.<anonymous> (EditorScreen.kt:549)")
                    }
                    TextKt.Text__4IGK_g("导出", null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            // Index 2: the same layout as index 0, but with the Description icon, the label 导出图纸
            // ("export drawing") and ThemeColors.primary() instead of secondary. Sizes, spacing
            // and padding are written out separately in both branches, so keeping the two rows
            // alike means editing both.
            2 -> return run {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1589683229, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}1589683229.<anonymous> (EditorScreen.kt:4032)")
                    }
                    val companion: Modifier.Companion = Modifier.Companion_2
                    val modifier: Modifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), Dp.constructor_impl(16.0f))
                    val companion1: Alignment.Companion = Alignment.Companion_2
                    val centerVertically: Alignment.Vertical = companion1.getCenterVertically()
                    val policy: MeasurePolicy = RowPolicies.spacedRowPolicy(14.0f, Arrangement.INSTANCE, centerVertically, composer, 54)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier1: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion2: ComposeUiNode.Companion = ComposeUiNode.Companion_2
                    val constructor: Function0<ComposeUiNode> = companion2.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1: Composer = Updater.constructor_impl(composer)
                    val function = NodeUpdater.applyPolicyAndLocals(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                    if (composer1.getInserting() || !ValueChecks.isSame(composer1.rememberedValue(), currentCompositeKeyHash)) {
                        KeyHashUpdater.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function)
                    }
                    Updater.set_impl_2(composer1, modifier1, companion2.getSetModifier())
                    val instance = RowScopeInstance.INSTANCE
                    // The background is ThemeColors.primary() at alpha 0.15 here, where index 0
                    // uses secondary.
                    val modifier2: Modifier = ComposeHelpers.roundedBackground(10.0f, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(40.0f)), Color.`copy_wmQWz5c$default`(ThemeColors.primary(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null))
                    val policy1: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion1.getCenter(), false)
                    val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap1: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier3: Modifier = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor1: Function0<ComposeUiNode> = companion2.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2: Composer = Updater.constructor_impl(composer)
                    val function1 = NodeUpdater.applyPolicyAndLocals(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
                    if (composer2.getInserting() || !ValueChecks.isSame(composer2.rememberedValue(), currentCompositeKeyHash1)) {
                        KeyHashUpdater.applyKeyHash(currentCompositeKeyHash1, composer2, currentCompositeKeyHash1, function1)
                    }
                    Updater.set_impl_2(composer2, modifier3, companion2.getSetModifier())
                    val instance1 = BoxScopeInstance.INSTANCE
                    val description: ImageVector = DescriptionKt.getDescription(Icons.INSTANCE.getDefault())
                    val tint = ThemeColors.primary()
                    IconKt.Icon_ww6aTOc_3(description, "导出图纸", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(20.0f)), tint, composer, 432, 0)
                    // Closes the icon Box before the label so that the text and the arrow stay
                    // children of the Row.
                    composer.endNode()
                    val sp = TextUnitKt.getSp(14)
                    val bold = FontWeight.Companion.getBold()
                    val onSurface = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurface_0d7_KjU()
                    TextKt.Text__4IGK_g("导出图纸", RowScope.`weight$default`(instance, companion, 1.0f, false, 2, null), onSurface, sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131024)
                    ArrowIcons.arrowIcon(ArrowDirection.RIGHT, null, null, composer, 6, 6)
                    // Closes the outer Row, matching the first startReusableNode of this branch.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            3 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1903195490, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}1903195490.<anonymous> (EditorScreen.kt:4176)")
                    }
                    TextKt.Text__4IGK_g("我知道了", null, Color.Companion.getWhite_0d7_KjU(), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            4 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1881328200, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-1881328200.<anonymous> (EditorScreen.kt:4494)")
                    }
                    // Index 4: a gray 取消 ("cancel") at the default size. Index 8 emits identical
                    // text, yet the two branches are independent, so editing one leaves the other
                    // unchanged.
                    TextKt.Text__4IGK_g("取消", null, Color.Companion.getGray_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            5 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-35962374, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-35962374.<anonymous> (EditorScreen.kt:4509)")
                    }
                    // Index 5: a white 立即导出 ("export now") at the default size and weight.
                    TextKt.Text__4IGK_g("立即导出", null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            6 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1017669994, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-1017669994.<anonymous> (EditorScreen.kt:4592)")
                    }
                    // Index 6: the white 我知道了 label of index 3, but with the weight left at its
                    // default.
                    TextKt.Text__4IGK_g("我知道了", null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            7 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-85888627, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-85888627.<anonymous> (EditorScreen.kt:1534)")
                    }
                    // Index 7: 取消 at 10 sp in the default color, the small counterpart of the 确认
                    // label at index 21.
                    TextKt.Text__4IGK_g("取消", null, 0L, TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            8 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2013651945, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-2013651945.<anonymous> (EditorScreen.kt:4866)")
                    }
                    // Index 8: a gray 取消 identical to index 4.
                    TextKt.Text__4IGK_g("取消", null, Color.Companion.getGray_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            9 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-168286119, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-168286119.<anonymous> (EditorScreen.kt:4881)")
                    }
                    // Index 9: a white 立即输出图纸 ("output the drawing now").
                    TextKt.Text__4IGK_g("立即输出图纸", null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            10 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1149993739, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-1149993739.<anonymous> (EditorScreen.kt:4977)")
                    }
                    // Index 10: a white 知道了 ("got it"), a shorter wording than indexes 3 and 6.
                    TextKt.Text__4IGK_g("知道了", null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            11 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(901492269, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}901492269.<anonymous> (EditorScreen.kt:5484)")
                    }
                    val sp = TextUnitKt.getSp(11)
                    // Index 11: a white, bold 11 sp label 一键开始轻量清洗整合 ("one tap to start light
                    // cleanup and merge"), a long label set at a small size.
                    TextKt.Text__4IGK_g("一键开始轻量清洗整合", null, Color.Companion.getWhite_0d7_KjU(), sp, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            12 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(707915289, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}707915289.<anonymous> (EditorScreen.kt:5757)")
                    }
                    // Index 12: a 15 dp RestartAlt icon and the bold label 清空数值 ("clear values").
                    val restartAlt: ImageVector = RestartAltKt.getRestartAlt(Icons.INSTANCE.getDefault())
                    val companion: Modifier.Companion = Modifier.Companion_2
                    IconKt.Icon_ww6aTOc_3(restartAlt, null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(15.0f)), 0L, composer, 432, 8)
                    // spacedFontSize receives 4.0f and flags 11 here, where indexes 22 and 23 pass
                    // 6.0f and 13.
                    TextKt.Text__4IGK_g("清空数值", null, 0L, ThemeRowSpacing.spacedFontSize(4.0f, companion, composer, 6, 11), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            13 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1318238573, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-1318238573.<anonymous> (EditorScreen.kt:5821)")
                    }
                    // Index 13: a bold 取消 at the default size and color.
                    TextKt.Text__4IGK_g("取消", null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            14 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1253273233, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}1253273233.<anonymous> (EditorScreen.kt:5832)")
                    }
                    // Index 14: a 17 dp Check icon, a spacer, then the bold label 确认调整 ("confirm
                    // adjustment").
                    val check: ImageVector = CheckKt.getCheck(Icons.INSTANCE.getDefault())
                    val companion: Modifier.Companion = Modifier.Companion_2
                    IconKt.Icon_ww6aTOc_3(check, null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(17.0f)), 0L, composer, 432, 8)
                    // Row children are placed in call order, so this 6.0f spacer from Spacers sits
                    // between the icon and the text.
                    Spacers.horizontalSpacer(6.0f, companion, composer, 6)
                    TextKt.Text__4IGK_g("确认调整", null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            // Index 15: wraps a content lambda supplied by the caller in a full-size Box with a
            // rounded surface background and a 1 dp outlineVariant border, and centers the
            // content.
            15 -> return run {
                val content = p1 as Function2<*, *, *>
                val composer = p2 as Composer
                var changed = p3 as Int
                // changedInstance compares the lambda against the stored instance. It ORs in 4
                // when the instance differs and 2 when it is the same, so changed = 16 becomes 20
                // or 18.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(content)) 4 else 2)
                }
                // Skips only when the content lambda is reported unchanged: 18 and 0x13 = 18 can
                // skip, while 20 and 0x13 = 16 always recomposes.
                if ((changed and 0x13) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1937376115, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-1937376115.<anonymous> (EditorScreen.kt:5917)")
                    }
                    val modifier: Modifier = SizeKt.`fillMaxSize$default`(Modifier.Companion_2, 0.0f, 1, null)
                    val theme = MaterialTheme.INSTANCE
                    val stable = MaterialTheme.`$stable`
                    // roundedBackground is applied first and roundedBorder wraps its result, both
                    // with 8.0f corners. Both colors are read from the MaterialTheme color scheme
                    // at this point in the composition.
                    val modifier1: Modifier = ComposeHelpers.roundedBorder(8.0f, ComposeHelpers.roundedBackground(8.0f, modifier, theme.getColorScheme(composer, stable).getSurface_0d7_KjU()), Dp.constructor_impl(1.0f), theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU())
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion_2.getCenter(), false)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier2: Modifier = ComposedModifierKt.materializeModifier(composer, modifier1)
                    val companion: ComposeUiNode.Companion = ComposeUiNode.Companion_2
                    val constructor: Function0<ComposeUiNode> = companion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1: Composer = Updater.constructor_impl(composer)
                    val function1 = NodeUpdater.applyPolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
                    if (composer1.getInserting() || !ValueChecks.isSame(composer1.rememberedValue(), currentCompositeKeyHash)) {
                        KeyHashUpdater.applyKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function1)
                    }
                    Updater.set_impl_2(composer1, modifier2, companion.getSetModifier())
                    // changed and 0xe passes on only the three content bits. For example, 20 and
                    // 0xe = 4 when the lambda changed, and 18 and 0xe = 2 when it did not.
                    val instance = BoxScopeInstance.INSTANCE
                    // Draws the content inside the box and closes the node; reports whether tracing is on.
                    if (ComposeHelpers.finishBoxContent(composer, changed and 0xe, content)) {
                        // finishBoxContent has already closed the Box, so this branch issues no
                        // endNode of its own, only the trace end.
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            16 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(604869818, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}604869818.<anonymous> (EditorScreen.kt:6383)")
                    }
                    // Index 16: a bold 15 sp 立即发布 ("publish now") in the default color.
                    TextKt.Text__4IGK_g("立即发布", null, 0L, TextUnitKt.getSp(15), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            17 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1353823049, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-1353823049.<anonymous> (EditorScreen.kt:6488)")
                    }
                    // Index 17: 取消 at 14 sp with medium weight, the same size as the bold 确定 at
                    // index 18.
                    TextKt.Text__4IGK_g("取消", null, 0L, TextUnitKt.getSp(14), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            18 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(792691502, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}792691502.<anonymous> (EditorScreen.kt:6503)")
                    }
                    // Index 18: a bold 14 sp 确定 ("OK").
                    TextKt.Text__4IGK_g("确定", null, 0L, TextUnitKt.getSp(14), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            19 -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1408883121, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}EditorScreenKt.lambda${'$'}-1408883121.<anonymous> (EditorScreen.kt:575)")
                    }
                    // Index 19: a white 16 dp Visibility icon described as 退出关注模式 ("exit focus
                    // mode"), a 4 dp spacer, then the white 12 sp label 退出关注 ("exit focus").
                    val visibility: ImageVector = VisibilityKt.getVisibility(Icons.INSTANCE.getDefault())
                    val colors: Color.Companion = Color.Companion
                    val white = colors.getWhite_0d7_KjU()
                    val companion1: Modifier.Companion = Modifier.Companion_2
                    IconKt.Icon_ww6aTOc_3(visibility, "退出关注模式", SizeKt.size_3ABfNKs(companion1, Dp.constructor_impl(16.0f)), white, composer, 3504, 0)
                    // A plain 4 dp-wide Spacer from the foundation library, unlike the Spacers
                    // helper used at index 14.
                    SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion1, Dp.constructor_impl(4.0f)), composer, 6)
                    TextKt.Text__4IGK_g("退出关注", null, colors.getWhite_0d7_KjU(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            // Indexes 20 to 26 go to the private helpers above, which use the same casts, skip
            // rules and trace bracketing as the inline branches.
            20 -> return renderLayerPanel(p1 = p1, p2 = p2, p3 = p3)
            21 -> return renderConfirmText(p1 = p1, p2 = p2, p3 = p3)
            22 -> return renderResetSelectionButton(p1 = p1, p2 = p2, p3 = p3)
            23 -> return renderRectSelectButton(p1 = p1, p2 = p2, p3 = p3)
            24 -> return renderLoadingIndicator(p1 = p1, p2 = p2, p3 = p3)
            25 -> return renderSampleImage(p1 = p1, p2 = p2, p3 = p3)
            26 -> return renderLoadingBox(p1 = p1, p2 = p2, p3 = p3)
            // Index 27: a lazy-list item showing 案例加载失败，请稍后重试 ("examples failed to load, please
            // try again later") through MessageViews.messageText. It is the failure counterpart of
            // the preparing text at index 28.
            27 -> return run {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1888662111, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}FreeMembershipScreenKt.lambda${'$'}1888662111.<anonymous> (FreeMembershipScreen.kt:260)")
                    }
                    MessageViews.messageText("案例加载失败，请稍后重试", composer, 6)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }

            // Index 28 goes to renderPreparingText. It is the last explicit index, so 29 and above
            // fall through to else.
            28 -> return renderPreparingText(p1 = p1, p2 = p2, p3 = p3)
            else -> return run {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1531866339, changed, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons${'$'}FreeMembershipScreenKt.lambda${'$'}1531866339.<anonymous> (FreeMembershipScreen.kt:308)")
                    }
                    TextKt.Text__4IGK_g("我已发布，申请领取", null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                    // The arrow gets an explicit 18 dp size modifier, whereas the arrows at
                    // indexes 0 and 2 pass null for it.
                    val modifier: Modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18.0f))
                    ArrowIcons.arrowIcon(ArrowDirection.RIGHT, null, modifier, composer, 390, 2)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                unit
            }
        }
    }
}
