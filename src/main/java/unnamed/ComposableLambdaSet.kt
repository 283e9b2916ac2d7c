/*
 * Renders a fixed set of small composable UI fragments behind one three-argument function, with
 * the fragment chosen by the kind given at construction. Each call receives a layout scope, the
 * active Composer and an integer of change flags. The scope is cast to the type the chosen branch
 * expects and is not used after that, so a caller must pass a matching scope or the cast throws.
 * Every branch first tries to skip its body when the flags and the composer allow it, then wraps
 * its drawing in an optional pair of trace events. Kind 0 builds a centered progress column, kinds
 * 1 and 2 emit a single label, kind 5 fills its box with white, and the rest emit icon-and-label
 * rows.
 */
package unnamed

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesomeKt
import androidx.compose.material.icons.filled.ContentCutKt
import androidx.compose.material.icons.filled.EditKt
import androidx.compose.material.icons.filled.GridOnKt
import androidx.compose.material3.IconKt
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
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

/**
 * kind is fixed for the life of an instance, so one instance draws the same fragment on every
 * call; every branch returns Unit.
 */
class ComposableLambdaSet(private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the receiver scope, p2 the Composer running this composition and p3 the change flags
     * the caller passes down.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (kind) {
0 -> {
                        val scope = p1 as ColumnScope
                        val composer = p2 as Composer
                        val n = p3 as Int
                        // The body is skipped only when the flag bits under 0x11 equal exactly 16
                        // and the composer reports it may skip. For example, n = 16 masks to 16
                        // and may skip, while n = 17 masks to 17 and always redraws.
                        if ((n and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            // Tracing is optional, but a start event here must be matched by the
                            // end event after the content so that trace sections nest correctly.
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(368899905, n, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons\$WishSubmitScreenKt.lambda\$368899905.<anonymous> (WishSubmitScreen.kt:253)")
                            }
                            val companion = Modifier.Companion
                            // Adds 34 dp of horizontal and 24 dp of vertical padding around the
                            // column.
                            val modifier = PaddingKt.padding_VpY3zN4(companion, Dp.constructor_impl(34f), Dp.constructor_impl(24f))
                            val centerHorizontally = Alignment.Companion.centerHorizontally
                            // Children stack from the top and are centered horizontally.
                            val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.top, centerHorizontally, composer, 48)
                            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                            // Resolves composed modifiers against this composer before they are
                            // attached to the node.
                            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                            val nodeCompanion = ComposeUiNode.Companion
                            val constructor = nodeCompanion.constructor
                            // A layout node can only be emitted when the composer has an applier,
                            // so the call stops here with an invalid-applier error if there is
                            // none.
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            // On first composition (inserting) a new layout node is created, and
                            // on recomposition the node already at this position is reused. This
                            // opening must stay paired with endNode below.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            val updater = Updater.constructor_impl(composer)
                            // The value returned here is passed to applyKeyHash, which is only
                            // called when the key hash needs storing.
                            val setKeyHash = ComposeNodeHelper.setNodeProperties(nodeCompanion, updater, policy, updater, currentCompositionLocalMap)
                            // Stores the composite key hash only when it is new or has changed
                            if (updater.inserting || !ValueCompare.isEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
                                CompositeKeyHelper.applyKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setKeyHash)
                            }
                            // The materialized modifier is attached after the measure policy and
                            // composition locals are set on the node.
                            Updater.set_impl_2(updater, materialized, nodeCompanion.setModifier)
                            // The spinner is tinted with the theme's primary colour and keeps the
                            // library defaults for everything else.
                            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, ThemeColors.primary(), 0.0f, 0L, 0, composer, 0, 29)
                            // Passes 12 dp to heightSpacer between the indicator and the label
                            // below it.
                            ComposeNodeHelper.heightSpacer(12.0f, companion, composer, 6)
                            TextKt.Text__4IGK_g("正在投进许愿池...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                            // Closes the column node opened above, which makes the indicator, gap
                            // and label its children.
                            composer.endNode()
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                        // Unit is returned whether the body ran or was skipped.
                        Unit
                    }

1 -> {
                        val scope = p1 as RowScope
                        val composer = p2 as Composer
                        val n = p3 as Int
                        if ((n and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(757005037, n, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons\$WishSubmitScreenKt.lambda\$757005037.<anonymous> (WishSubmitScreen.kt:268)")
                            }
                            // Kind 1 opens no node of its own, so the surrounding row lays out
                            // this label directly.
                            TextKt.Text__4IGK_g("去开通", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                        Unit
                    }

2 -> {
                        val scope = p1 as RowScope
                        val composer = p2 as Composer
                        val n = p3 as Int
                        if ((n and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1012466577, n, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons\$WishSubmitScreenKt.lambda\$-1012466577.<anonymous> (WishSubmitScreen.kt:269)")
                            }
                            // Kind 2 has the same shape as kind 1, with a different label.
                            TextKt.Text__4IGK_g("暂不置顶", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                        Unit
                    }

3 -> {
                        val scope = p1 as RowScope
                        val composer = p2 as Composer
                        val n = p3 as Int
                        if ((n and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1955679001, n, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons\$WorkDetailScreenKt.lambda\$-1955679001.<anonymous> (WorkDetailScreen.kt:316)")
                            }
                            // Kinds 3 and 4 share a layout: an 18-dp white icon, a 6-dp gap and a
                            // 13-sp extra-bold white label.
                            val gridOn: ImageVector = GridOnKt.getGridOn(Icons.Default)
                            val colorCompanion = Color.Companion
                            val white = colorCompanion.getWhite_0d7_KjU()
                            val companion = Modifier.Companion
                            // The icon's content description repeats the visible label, so
                            // accessibility services announce the same words.
                            IconKt.Icon_ww6aTOc_3(gridOn, "查看图纸", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(18f)), white, composer, 3504, 0)
                            SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(6f)), composer, 6)
                            TextKt.Text__4IGK_g("查看图纸", null, colorCompanion.getWhite_0d7_KjU(), TextUnitKt.getSp(13), null, FontWeight.Companion.ExtraBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                        Unit
                    }

4 -> {
                        val scope = p1 as RowScope
                        val composer = p2 as Composer
                        val n = p3 as Int
                        if ((n and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-180988642, n, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons\$WorkDetailScreenKt.lambda\$-180988642.<anonymous> (WorkDetailScreen.kt:341)")
                            }
                            // Only the icon and the label text differ from kind 3.
                            val contentCut: ImageVector = ContentCutKt.getContentCut(Icons.Default)
                            val colorCompanion = Color.Companion
                            val white = colorCompanion.getWhite_0d7_KjU()
                            val companion = Modifier.Companion
                            IconKt.Icon_ww6aTOc_3(contentCut, "拼豆计划", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(18f)), white, composer, 3504, 0)
                            SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(6f)), composer, 6)
                            TextKt.Text__4IGK_g("拼豆计划", null, colorCompanion.getWhite_0d7_KjU(), TextUnitKt.getSp(13), null, FontWeight.Companion.ExtraBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                        Unit
                    }

5 -> {
                        val scope = p1 as BoxScope
                        val composer = p2 as Composer
                        val n = p3 as Int
                        if ((n and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1457759797, n, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons\$WorkDetailScreenKt.lambda\$-1457759797.<anonymous> (WorkDetailScreen.kt:552)")
                            }
                            // Kind 5 draws one white box stretched to fill all the space its
                            // parent offers. No other content is placed in it.
                            BoxKt.Box(BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null), Color.Companion.getWhite_0d7_KjU(), null, 2, null), composer, 6)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                        Unit
                    }

6 -> {
                        val scope = p1 as RowScope
                        val composer = p2 as Composer
                        val n = p3 as Int
                        if ((n and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-188337716, n, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons\$WorkDetailScreenKt.lambda\$-188337716.<anonymous> (WorkDetailScreen.kt:621)")
                            }
                            val autoAwesome: ImageVector = AutoAwesomeKt.getAutoAwesome(Icons.Default)
                            // The tint is built from a packed ARGB long instead of the white the
                            // other icon rows use.
                            val tint = ColorKt.Color(4294936242L)
                            val companion = Modifier.Companion
                            IconKt.Icon_ww6aTOc_3(autoAwesome, "豆子解压", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(16f)), tint, composer, 3504, 0)
                            // The 5-dp gap goes through SpacerHelper.widthSpacer here, whereas
                            // kinds 3 and 4 call Spacer directly.
                            SpacerHelper.widthSpacer(5.0f, companion, composer, 6)
                            // The visible label is shorter than the icon's content description
                            // above it.
                            TextKt.Text__4IGK_g("解压", null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(13), null, FontWeight.Companion.ExtraBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                        Unit
                    }

else -> {
                        // Every kind outside 0 to 6, negatives included, lands here and draws the
                        // edit-icon row.
                        val scope = p1 as RowScope
                        val composer = p2 as Composer
                        val n = p3 as Int
                        if ((n and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-910501065, n, -1, "com.lanbevik.pindou.success.ui.ComposableSingletons\$WorkPreviewScreenKt.lambda\$-910501065.<anonymous> (WorkPreviewScreen.kt:326)")
                            }
                            val edit: ImageVector = EditKt.getEdit(Icons.Default)
                            val companion = Modifier.Companion
                            // This row is smaller than kinds 3 and 4: a 16-dp icon and a 12-sp
                            // bold label with a 5-dp gap.
                            val modifier = SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(16f))
                            val colorCompanion = Color.Companion
                            IconKt.Icon_ww6aTOc_3(edit, "制作同款", modifier, colorCompanion.getWhite_0d7_KjU(), composer, 3504, 0)
                            SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(5f)), composer, 6)
                            TextKt.Text__4IGK_g("制作同款", null, colorCompanion.getWhite_0d7_KjU(), TextUnitKt.getSp(12), null, FontWeight.Companion.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                        Unit
                    }

        }
    }
}
