/*
 * Renders small Jetpack Compose blocks for many screens behind one three-argument function object,
 * with invoke switching on selector and either composing a block inline or forwarding to one of
 * the private render methods. Every block uses the shared state holder. Most blocks read its value
 * cast to the one type they expect, and several blocks wrap it in remembered click or text
 * handlers, so taps and typing write back into the same holder the next recomposition reads. Each
 * block follows the same order: check the Int change bits to decide whether it can skip, open a
 * trace section, create or reuse layout nodes through the composer, emit children, then close the
 * nodes and the trace. Callers must pass the receiver scope or inner content first, the Composer
 * second and the change bits third.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CloudQueue
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Publish
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.CloudDraftQuotaData

/**
 * Content blocks of several screens, chosen by [selector]; every block reads or updates [state].
 */
class HeaderContent(val selector: Int,
    val state: MutableState<Any?>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Dims the whole area with 50% black and turns a tap anywhere on it into a call to an
     * IconClickHandler built with 12 and state. This block has no skip check, so its body runs
     * every time the lambda is invoked. Only the remembered interaction source and handler carry
     * over between runs.
     */
    private fun renderEditorDismissOverlay(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(1850749918, changed, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous> (EditorScreen.kt:2430)")
        }
        val modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f))
        // Remembered slots are read in a fixed order: this first read holds the interaction source
        // and the next read holds the click handler. Swapping the two reads would hand each one
        // the other's cached object on recomposition, and the cast on the clickable line would
        // then fail.
        val rememberedSource = composer.rememberedValue()
        val source = if (rememberedSource != Composer.Empty) rememberedSource else {
            val interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
            interactionSource
        }
        // The handler is created once, on first composition, because nothing is checked besides
        // the empty marker. A later change to state therefore reaches the handler through the same
        // holder, not through a new handler.
        var onClick = composer.rememberedValue()
        if (onClick == Composer.Empty) {
            onClick = IconClickHandler(
                12,
                state
            )
            composer.updateRememberedValue(onClick)
        }
        // indication = null removes the press ripple. The clickable box still takes every tap over
        // the full area it fills, so taps do not reach content drawn beneath it.
        val composed = modifier.clickable(interactionSource = source as MutableInteractionSource, indication = null, onClick = onClick as () -> Unit)
        Box(composed, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Wraps an inner content lambda in a centered full-size box and shows the grey hint "例如 25"
     * behind it while the String in state is empty. Worked example of the skip logic: changed = 16
     * with an unchanged content instance becomes 16 or 2 = 18, and 18 and 19 = 18, so a skipping
     * composer reuses the old output. With changed content it becomes 16 or 4 = 20, and 20 and 19
     * = 16, so the box is rebuilt.
     */
    private fun renderPlaceholderBox(content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
        var changed = changed
        // Bits 1 and 2 both clear mean the caller left the content's change state unknown. The
        // instance is therefore compared here: 4 marks it as changed and 2 marks it as the same.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changedInstance(content)) {
                4
            } else {
                2
            })
        }
        // The mask 19 covers bit 0 (forced recomposition), bit 1 (content unchanged) and bit 4.
        // Only the exact pattern 18 lets the group skip, and only when the composer itself reports
        // skipping.
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(521060309, changed, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:5452)")
            }
            val modifier = Modifier.fillMaxSize()
            // Box measure policy centered on both axes, with propagateMinConstraints set to false,
            // so the hint and the content get loose constraints inside the full-size box.
            val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            // Guard before emitting a layout node: nodes may only be created while an applier is
            // attached.
            if (composer.applier == null) {
                invalidApplier()
            }
            // On the first composition (inserting) a fresh layout node is constructed. On later
            // passes the existing node at this position is reused instead of being rebuilt.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Installs the measure policy and the current composition locals on the node. The
            // value this returns is passed on to the key-hash update that follows.
            val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
            // The composite key hash is written to the node only when the node is new or the
            // stored hash differs. This avoids a write on every recomposition when nothing moved.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
            // Empty check on the text value. For example, "" shows the hint and "25" shows nothing
            // extra besides the content. A null or non-String value in state throws
            // ClassCastException here.
            if ((state.value as String).length == 0) {
                // The two branches use different group keys, so switching between "hint shown" and
                // "hint hidden" replaces the group's slots rather than matching the Text against
                // an empty branch.
                composer.startReplaceGroup(-1419278352)
                Text("例如 25", null, Color.LightGray, 11.sp, null, null, null, TextUnit.Unspecified, null, TextAlign.Center,
                    TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3462, 0, 130546)
            } else {
                composer.startReplaceGroup(-1710226713)
            }
            composer.endReplaceGroup()
            // Only bits 1 to 3 (mask 0xe = 14) are forwarded, which is the slot for the content
            // parameter. For example, dirty = 18 passes 18 and 14 = 2, meaning "same instance".
            // The Boolean result decides whether the trace section is closed.
            if (LayoutHelpers.invokeAndEndNode(composer, changed and 0xe, content)) {
                traceEventEnd()
            }
        }
    }

    /**
     * Same full-screen scrim as the dismiss overlay, but its tap handler is a ClearSelectionAction
     * built with 4 and state. It also has no skip check.
     */
    private fun renderBackdropOverlay(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(1777165340, changed, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous> (EditorScreen.kt:2886)")
        }
        val modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f))
        val rememberedSource = composer.rememberedValue()
        val source = if (rememberedSource != Composer.Empty) rememberedSource else {
            val interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
            interactionSource
        }
        var onClick = composer.rememberedValue()
        if (onClick == Composer.Empty) {
            onClick = ClearSelectionAction(
                4,
                state
            )
            composer.updateRememberedValue(onClick)
        }
        // The handler and the interaction source both come from remembered slots, so repeated
        // recompositions do not allocate new ones or reset the pressed state.
        val composed = modifier.clickable(interactionSource = source as MutableInteractionSource, indication = null, onClick = onClick as () -> Unit)
        Box(composed, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Emits a full-width, 52 dp tall button with 18 dp rounded corners. Its container color comes
     * from ThemeColors.get() and its label is the shared MembershipSingletons.buttonLabel. The
     * click handler is an IconClickHandler built with 18 and state.
     */
    private fun renderMembershipButton(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when bit 0 is clear and bit 4 is set, that is when changed and 17 equals 16,
        // while the composer is skipping. For example, 16 skips, while 17 (forced) and 0 both
        // render.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1465252789, changed, -1, "com.lanbevik.pindou.success.ui.FreeMembershipHome.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FreeMembershipScreen.kt:240)")
            }
            // Remembered with no key, so one handler instance lives as long as this group, and it
            // always writes through the same state holder.
            var onClick = composer.rememberedValue()
            if (onClick == Composer.Empty) {
                onClick = IconClickHandler(
                    18,
                    state
                )
                composer.updateRememberedValue(onClick)
            }
            Button(onClick as () -> Unit, Modifier.fillMaxWidth().height(52.dp), false, RoundedCornerShape(18.dp),
                ButtonDefaults.buttonColors(ThemeColors.get(), Color.Unspecified, Color.Unspecified, Color.Unspecified, composer,
                    ButtonDefaults.`$stable` shl 12, 14),
                null, null, null, null, MembershipSingletons.buttonLabel, composer, 805306422, 484)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Picker row. It shows the icon and a 10 dp gap only when a platform is selected, then the
     * name or the "请选择平台" prompt, then a down arrow. state holds a ShortVideoApp or null.
     */
    private fun renderPlatformRow(scope: ColumnScope, composer: Composer, changed: Int) {
        // Row skip check, using the same 17/16 pattern as the other scoped blocks.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(517087087, changed, -1, "com.lanbevik.pindou.success.ui.MemberApplicationForm.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FreeMembershipScreen.kt:475)")
            }
            // Row with 16 dp horizontal and 15 dp vertical padding, filling the width and
            // centering children vertically.
            val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 15.dp)
            val policy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
            val selected = state.value as ShortVideoApp?
            if (selected == null) {
                // The two group keys differ by one so the composer can tell the empty branch from
                // the icon branch. When a platform is first picked, the icon and spacer are
                // inserted instead of being matched against nothing.
                composer.startReplaceGroup(697098158)
            } else {
                composer.startReplaceGroup(697098159)
                // The icon is drawn at 28 dp from the selected app's resource id, and the app name
                // is used as the content description.
                Image(painterResource(selected.iconRes, composer, 0), selected.name, Modifier.size(28.dp), null, null, 0.0f, null, composer, 384, 120)
                Spacer(Modifier.width(10.dp), composer, 6)
            }
            composer.endReplaceGroup()
            // state is read again here rather than reusing selected; both reads happen in the same
            // composition pass.
            val selectedPlatform = state.value as ShortVideoApp?
            val displayLabel = if (selectedPlatform != null) selectedPlatform.name else "请选择平台"
            // Weight 1 makes the label take all width left over after the icon and arrow, which
            // keeps the arrow pinned to the row's end.
            val modifier2 = with(RowScopeInstance) { Modifier.weight(1.0f) }
            val textColor: Color
            // The label color follows the same null check. With no selection it uses the muted
            // onSurfaceVariant color, and with a selection it uses the theme text color from
            // ComposeHelpers.
            if ((state.value as ShortVideoApp?) == null) {
                composer.startReplaceGroup(1823614651)
                textColor = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onSurfaceVariant
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1823616180)
                textColor = ComposeHelpers.themeTextColor(MaterialTheme, composer, MaterialTheme.`$stable`)
            }
            Text(displayLabel, modifier2, textColor, 14.sp, null, null, null, TextUnit.Unspecified, null, null,
                TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3072, 0, 131056)
            // The down-pointing arrow is always drawn last, whether or not a platform is selected.
            ShortVideoApp.arrowIcon(
                ArrowDirection.DOWN,
                null,
                null,
                composer,
                6,
                6
            )
            // Closes the row node opened before the icon, so every child above becomes part of
            // this row.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * A third variant of the full-screen 50% black scrim. Its tap runs an IconClickHandler built
     * with 22 and state.
     */
    private fun renderSettingsScrim(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(1905233195, changed, -1, "com.lanbevik.pindou.success.ui.ImmersionSettingsScreen.<anonymous>.<anonymous> (ImmersionSettingsScreen.kt:211)")
        }
        val modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f))
        val rememberedSource = composer.rememberedValue()
        val source = if (rememberedSource != Composer.Empty) rememberedSource else {
            val interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
            interactionSource
        }
        var onClick = composer.rememberedValue()
        if (onClick == Composer.Empty) {
            onClick = IconClickHandler(
                22,
                state
            )
            composer.updateRememberedValue(onClick)
        }
        val composed = modifier.clickable(interactionSource = source as MutableInteractionSource, indication = null, onClick = onClick as () -> Unit)
        Box(composed, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Shows white, bold, 16 sp button text that depends on a Boolean in state.
     */
    private fun renderLoginLabel(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(396106054, changed, -1, "com.lanbevik.pindou.success.ui.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:372)")
            }
            // true gives "登录中..." and false gives "手机一键登录". A null or non-Boolean value throws
            // ClassCastException.
            val label = if (state.value as Boolean) {
                "登录中..."
            } else {
                "手机一键登录"
            }
            Text(label, null, Color.White, 16.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null, null,
                TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 200064, 0, 131026)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Search-field decoration: a box aligned to the start and center that shows a placeholder
     * while the query String in state is empty, then runs the inner content lambda on top.
     */
    private fun renderWorksSearchBox(content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
        var changed = changed
        // Fills in the content's change state when the caller left it unknown, using the same 4
        // (changed) / 2 (same) scheme as the placeholder box.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changedInstance(content)) {
                4
            } else {
                2
            })
        }
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(274646801, changed, -1, "com.lanbevik.pindou.success.ui.WorksScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:2001)")
            }
            // CenterStart alignment places both the hint and the inner content at the left edge,
            // centered vertically. The box gets no size modifier, so it wraps its children.
            val policy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
            // The hint "搜索草稿名称..." appears only for an empty query. It is drawn at 13 sp with an
            // 18 sp line height, limited to one line, in onSurfaceVariant at 60% alpha.
            if ((state.value as String).length == 0) {
                composer.startReplaceGroup(1105814881)
                Text("搜索草稿名称...", null,
                    MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onSurfaceVariant.copy(alpha = 0.6f),
                    13.sp, null, null, null, TextUnit.Unspecified, null, null, 18.sp, TextOverflow.Clip, false, 1, 0, null,
                    null, composer, 3078, 3078, 121842)
            } else {
                composer.startReplaceGroup(1019352843)
            }
            composer.endReplaceGroup()
            // The inner content receives only its own change bits from dirty. The helper's Boolean
            // result controls the trace end.
            if (LayoutHelpers.invokeAndEndNode(composer, changed and 0xe, content)) {
                traceEventEnd()
            }
        }
    }

    /**
     * Save button text: "保存中" while the Boolean in state is true, "保存" otherwise. It uses default
     * color and size.
     */
    private fun renderSaveLabel(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1791466335, changed, -1, "com.lanbevik.pindou.success.ui.PersonalDetailsScreen.<anonymous>.<anonymous>.<anonymous> (ProfileScreens.kt:2015)")
            }
            val label = if (state.value as Boolean) {
                "保存中"
            } else {
                "保存"
            }
            Text(label, null, Color.Unspecified, TextUnit.Unspecified, null, null, null, TextUnit.Unspecified, null, null,
                TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 0, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Submit button content switches between a progress spinner and a bold label, based on a
     * Boolean in state.
     */
    private fun renderFeedbackSubmitLabel(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(835748456, changed, -1, "com.lanbevik.pindou.success.ui.FeedbackScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreens.kt:3778)")
            }
            // While true, an 18 dp white spinner with a 2 dp stroke is shown in place of the text,
            // so the label and the spinner never appear together.
            if (state.value as Boolean) {
                composer.startReplaceGroup(-143105143)
                CircularProgressIndicator(Modifier.size(18.dp), Color.White, 2.dp, Color.Unspecified, StrokeCap.Butt, composer, 438, 24)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-142801467)
                // The idle label "立即提交反馈数据" is drawn white, bold and at 14 sp.
                Text("立即提交反馈数据", null, Color.White, 14.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null, null,
                    TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 200070, 0, 131026)
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Shows a row of three filter chips spaced 8 dp apart. A chip is selected when the String in
     * state equals its label, so at most one chip is selected at a time. For example, state
     * "PDF导出" selects only the middle chip, and a value matching no label selects none.
     */
    private fun renderFilterChips(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1089275134, changed, -1, "com.lanbevik.pindou.success.ui.ProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreens.kt:1170)")
            }
            val modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            val policy = rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.CenterVertically, composer, 54)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
            // The replace group wraps the loop, so the three chips occupy consecutive slots in
            // list order. Reordering the list would change which remembered handler each chip
            // finds.
            composer.startReplaceGroup(-159226179)
            for (label in listOf("全部", "PDF导出", "图片导出")) {
                val isSelected = (state.value as String) == label
                // Color slots left as Color.Unspecified fall back to the chip defaults. Only two
                // slots take ThemeColors.get(), one of them at 15% alpha.
                val chipColors = FilterChipDefaults.filterChipColors(Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    ThemeColors.get().copy(alpha = 0.15f), Color.Unspecified, ThemeColors.get(), Color.Unspecified,
                    Color.Unspecified, composer, 0, FilterChipDefaults.`$stable` shl 6, 3455)
                // Compared by position inside the loop: if the label at this position ever differs
                // from last time, a new SelectOptionAction is built. Otherwise the remembered one
                // is reused. The handler gets the label, state and 8.
                val changed2 = composer.changed(label)
                var onClick = composer.rememberedValue()
                if (changed2 || onClick == Composer.Empty) {
                    onClick = SelectOptionAction(
                        label,
                        state,
                        8
                    )
                    composer.updateRememberedValue(onClick)
                }
                // The label content is a remembered composable lambda with one fixed key. It
                // receives the label and the selection flag through ChipLabelContent, so it
                // redraws when either changes.
                FilterChip(isSelected, onClick as () -> Unit,
                    rememberComposableLambda(903638013, true, ChipLabelContent(label, isSelected, 1), composer, 54),
                    null, false, null, null, null, chipColors, null, null, null, composer, 384, 0, 3832)
            }
            // The helper's Boolean result decides whether traceEventEnd runs for this block.
            if (CommonUtils.checkChanged(composer)) {
                traceEventEnd()
            }
        }
    }

    /**
     * Shows a primary-colored, extra-bold heading, an 8 dp gap, then a row of three equal-width
     * source cards. The card whose key equals the String in state is highlighted.
     */
    private fun renderSourceCards(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(371403278, changed, -1, "com.lanbevik.pindou.success.ui.PublishWorkScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PublishWorkScreen.kt:401)")
            }
            Text("4. 选择图纸来源", null, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).primary, 13.sp, null,
                FontWeight.ExtraBold, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0,
                0, null, null, composer, 199686, 0, 131026)
            ComposeHelpers.spacer(8.0f, Modifier, composer, 6)
            val modifier = Modifier.fillMaxWidth()
            // Row children are spaced 8 dp apart and aligned to the top. Each card gets weight 1,
            // so the three cards split the remaining width evenly.
            val policy = rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
            // Each option pairs a key, which is compared with state and used in the test tag, with
            // a visible label. For example, "secondary" pairs with "二创".
            val options = listOf(IndexedMatch("original", "原创"), IndexedMatch("secondary", "二创"), IndexedMatch("reprint", "转载"))
            composer.startReplaceGroup(171567534)
            for (option in options) {
                // Compares state with the option key, not the label. state "reprint" highlights
                // the third card, and an unknown value highlights none.
                val isSelected = (state.value as String) == option.key
                val cardBg: Color
                // The selected card uses the theme accent color from ComposeHelpers. The others
                // use surfaceVariant at 25% alpha, inside their own replace group.
                if (isSelected) {
                    cardBg = ComposeHelpers.themeAccentColor(composer, -1459310442)
                } else {
                    composer.startReplaceGroup(-1459308578)
                    cardBg = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).surfaceVariant.copy(alpha = 0.25f)
                    composer.endReplaceGroup()
                }
                val textColor: Color
                // The text color mirrors the background choice: white on the accent card and the
                // theme text color on the muted cards. The result is passed into the card content
                // below.
                if (isSelected) {
                    composer.startReplaceGroup(-1459305872)
                    composer.endReplaceGroup()
                    textColor = Color.White
                } else {
                    composer.startReplaceGroup(-1459304684)
                    textColor = ComposeHelpers.themeTextColor(MaterialTheme, composer, MaterialTheme.`$stable`)
                }
                val modifier2 = with(RowScopeInstance) { Modifier.weight(1.0f) }
                // The click handler depends on the option at this loop position. It is rebuilt
                // only when that option changes, as a UiAction carrying 23, the option and state.
                val changed2 = composer.changed(option)
                var onClick = composer.rememberedValue()
                if (changed2 || onClick == Composer.Empty) {
                    onClick = UiAction(
                        23,
                        option,
                        state
                    )
                    composer.updateRememberedValue(onClick)
                }
                // The test tag joins a fixed prefix with the key. For example, the first card is
                // tagged "publish_source_original" and the last "publish_source_reprint".
                val composed = modifier2.clickable(onClick = onClick as () -> Unit).testTag("publish_source_" + option.key)
                // The card has 8 dp rounded corners and its container color is set to cardBg. The
                // content lambda receives the option and the chosen text color through
                // SourceCardContent.
                Card(composed, RoundedCornerShape(8.dp),
                    CardDefaults.cardColors(cardBg, Color.Unspecified, Color.Unspecified, Color.Unspecified, composer,
                        CardDefaults.`$stable` shl 12, 14),
                    null, null,
                    rememberComposableLambda(-1308341927, true, SourceCardContent(option, textColor, 1), composer, 54),
                    composer, 196608, 24)
            }
            if (CommonUtils.checkChanged(composer)) {
                traceEventEnd()
            }
        }
    }

    /**
     * Publish button content: a white 18 dp spinner while the Boolean in state is true, otherwise
     * a Publish icon. The bold text "立即提交发布拼豆作品" follows in both cases.
     */
    private fun renderPublishLabel(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(866312102, changed, -1, "com.lanbevik.pindou.success.ui.PublishWorkScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PublishWorkScreen.kt:885)")
            }
            // The spinner and the icon occupy separate replace groups with different keys, so
            // toggling state swaps one for the other cleanly.
            if (state.value as Boolean) {
                composer.startReplaceGroup(-154598590)
                CircularProgressIndicator(Modifier.size(18.dp), Color.White, 2.dp, Color.Unspecified, StrokeCap.Butt, composer, 438, 24)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-154317792)
                Icon(Icons.Default.Publish, null, null, Color.Unspecified, composer, 48, 12)
                composer.endReplaceGroup()
            }
            // The font size argument comes from SpacerHelpers.spacerThenSp, called with 8.0f and
            // 14 before the Text is emitted.
            Text("立即提交发布拼豆作品", null, Color.Unspecified, SpacerHelpers.spacerThenSp(8.0f, Modifier, composer, 6, 14), null,
                FontWeight.Bold, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0,
                null, null, composer, 199686, 0, 131030)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Centered row showing the upload state of a proof image, all driven by one Boolean in state.
     */
    private fun renderUploadStatus(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1675048824, changed, -1, "com.lanbevik.pindou.success.ui.PublishWorkScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PublishWorkScreen.kt:644)")
            }
            // Arrangement.Center keeps the icon, gap and text grouped in the middle of the row.
            val policy = rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, composer, 54)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
            // true selects the CheckCircle icon and false the CloudUpload icon. The icon is drawn
            // at 12 dp, followed by a 4 dp spacer.
            val imageVector = if (state.value as Boolean) {
                Icons.Default.CheckCircle
            } else {
                Icons.Default.CloudUpload
            }
            Icon(imageVector, null, Modifier.size(12.dp), Color.Unspecified, composer, 432, 8)
            Spacer(Modifier.width(4.dp), composer, 6)
            // The text follows the same Boolean: "已上传授权凭证PNG" once uploaded, and the
            // optional-upload prompt before that. It is drawn bold at 10 sp.
            Text(if (state.value as Boolean) {
                "已上传授权凭证PNG"
            } else {
                "上传凭证/首发授权截图 (可选)"
            }, null, Color.Unspecified, 10.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null, null,
                TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 199680, 0, 131030)
            // Closes the row node opened earlier, so the icon, spacer and text all stay inside it.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Shows a padded column with a 154 dp tall text field bound to the String in state, then a
     * right-aligned character counter below it, spaced 8 dp apart.
     */
    private fun renderWishInputField(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-195845651, changed, -1, "com.lanbevik.pindou.success.ui.WishSubmitScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WishSubmitScreen.kt:112)")
            }
            val modifier = Modifier.padding(14.dp)
            val policy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
            val value = state.value as String
            // Unlike the handlers above, this one is keyed on the state holder itself. If a
            // different holder is passed in, a new StateSetterLambda built with 26 and that holder
            // replaces the remembered one.
            val changed2 = composer.changed(state)
            var onValueChange = composer.rememberedValue()
            if (changed2 || onValueChange == Composer.Empty) {
                onValueChange = StateSetterLambda(
                    26,
                    state
                )
                composer.updateRememberedValue(onValueChange)
            }
            val modifier2 = Modifier.fillMaxWidth().height(154.dp)
            val placeholder = WishSubmitSingletons.placeholder
            // Sentence capitalization only affects the keyboard's shift behavior; the text value
            // is not changed here.
            val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
            val shape = RoundedCornerShape(18.dp)
            // The focused and unfocused container colors use the same value, so focusing the field
            // does not change its fill.
            val focusedContainer = Color(4294572795L)
            val unfocusedContainer = Color(4294572795L)
            OutlinedTextField(value, onValueChange as (String) -> Unit, modifier2, false, false, null, null, placeholder,
                null, null, null, null, null, false, null, keyboardOptions, null, false, 0, 0, null, shape,
                OutlinedTextFieldDefaults.colors(Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    focusedContainer, unfocusedContainer, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    Color.Unspecified, null, Color.Transparent, Color.Transparent,
                    Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                    composer, 221184, 432, 0, 0, 3072, 2147477455, 4095),
                composer, 12583296, 196608, 0, 2064248)
            // The counter shows the current length over 500. For example, a 37-character wish
            // displays "37/500", and an empty one "0/500". It uses the shared hint color at 11 sp.
            Text("${(state.value as String).length}/500", Modifier.fillMaxWidth(), ThemeColors.hintColor, 11.sp, null, null,
                null, TextUnit.Unspecified, null, TextAlign.End, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null,
                null, composer, 3504, 0, 130544)
            // Closes the column node, which contains both the text field and the counter.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Dispatches on selector. p1 is the receiver scope or an inner content lambda, p2 the Composer
     * and p3 the change bits. Each branch casts state to one fixed type, such as String, Boolean,
     * SortOrder, NoFilter, ShortVideoApp? or CloudDraftQuotaData. A value of another type throws
     * ClassCastException. The method always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Selectors 0 to 12 are composed inline below. Selectors 13 to 27 forward to the private
        // render methods, and any other value, such as 28 or -1, falls through to the final else
        // block.
        when (this.selector) {
            0 -> {
                // p1 is the inner text-field content in this branch, so the cast fails with
                // ClassCastException if a scope object is passed instead.
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var dirty = p3 as Int
                // Resolves the content's unknown change state by comparing instances. It then
                // skips only on the exact pattern 18 under mask 19 while the composer is skipping.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changedInstance(content)) {
                        4
                    } else {
                        2
                    })
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-413199063, dirty, -1, "com.lanbevik.pindou.success.ui.BeadInventoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BeadInventoryScreen.kt:391)")
                    }
                    // A box aligned to the start and center, with no size modifier, holds the hint
                    // and the content.
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = composer.materializeModifier(Modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // The hint "搜索品牌、色号或颜色名" shows only while the query is empty. It uses 13 sp
                    // text with an 18 sp line height, one line, and onSurfaceVariant at 60% alpha.
                    if ((state.value as String).length == 0) {
                        composer.startReplaceGroup(-183184921)
                        Text("搜索品牌、色号或颜色名", null,
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onSurfaceVariant.copy(alpha = 0.6f),
                            13.sp, null, null, null, TextUnit.Unspecified, null, null, 18.sp, TextOverflow.Clip, false, 1, 0,
                            null, null, composer, 3078, 3078, 121842)
                    } else {
                        composer.startReplaceGroup(-200989709)
                    }
                    composer.endReplaceGroup()
                    // Only the content's three-bit slot from dirty is forwarded when the content
                    // is run.
                    if (LayoutHelpers.invokeAndEndNode(composer, dirty and 0xe, content)) {
                        traceEventEnd()
                    }
                }
            }

            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-117497089, changed, -1, "com.lanbevik.pindou.success.ui.BeadInventoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BeadInventoryScreen.kt:541)")
                    }
                    // Label for the current sort order, by its position in the enum
                    val label = when ((state.value as SortOrder).ordinal) {
                        0 -> "编号 ⬆️"
                        1 -> "库存最少 ⬆️"
                        2 -> "库存最多 ⬇️"
                        3 -> "最近更新 🕒"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The sort label is drawn bold at 11.5 sp in the theme color. An enum with
                    // more than four constants would reach the throwing branch above for any
                    // ordinal of 4 or higher.
                    Text(label, null, ThemeColors.get(), 11.5.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            2 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-222037253, changed, -1, "com.lanbevik.pindou.success.ui.BeadInventoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BeadInventoryScreen.kt:472)")
                    }
                    // This chip is selected only when the filter in state is ALL. Selectors 3, 4
                    // and 5 repeat the pattern for HEALTHY, LOW and CRITICAL, so exactly one of
                    // the four chips is selected at a time.
                    val isSelected = (state.value as NoFilter) == NoFilter.ALL
                    var onClick2 = composer.rememberedValue()
                    if (onClick2 == Composer.Empty) {
                        // The handler is remembered without a key, so one ActionLambda2 built with
                        // 12 and state is created per chip group. The sibling chips use 11, 13 and
                        // 14.
                        onClick2 = ActionLambda2(12, state)
                        composer.updateRememberedValue(onClick2)
                    }
                    // The chip label comes from a shared InventorySingletons entry. Two color
                    // slots take fixed ARGB constants and the rest stay unspecified.
                    FilterChip(isSelected, onClick2 as () -> Unit, InventorySingletons.allLabel, null, false, null, null, null,
                        FilterChipDefaults.filterChipColors(Color.Unspecified, Color.Unspecified, Color.Unspecified,
                            Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color(4293060848L),
                            Color.Unspecified, Color(4280166715L), Color.Unspecified, Color.Unspecified, composer, 817889280,
                            FilterChipDefaults.`$stable` shl 6, 3455),
                        null, null, null, composer, 432, 0, 3832)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1021211612, changed, -1, "com.lanbevik.pindou.success.ui.BeadInventoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BeadInventoryScreen.kt:483)")
                    }
                    // Selected only for HEALTHY. A null value in state throws ClassCastException
                    // on the cast before the comparison.
                    val isSelected = (state.value as NoFilter) == NoFilter.HEALTHY
                    var onClick2 = composer.rememberedValue()
                    if (onClick2 == Composer.Empty) {
                        onClick2 = ActionLambda2(11, state)
                        composer.updateRememberedValue(onClick2)
                    }
                    FilterChip(isSelected, onClick2 as () -> Unit, InventorySingletons.healthyLabel, null, false, null, null, null,
                        FilterChipDefaults.filterChipColors(Color.Unspecified, Color.Unspecified, Color.Unspecified,
                            Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color(4291951333L),
                            Color.Unspecified, Color(4278483031L), Color.Unspecified, Color.Unspecified, composer, 817889280,
                            FilterChipDefaults.`$stable` shl 6, 3455),
                        null, null, null, composer, 432, 0, 3832)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-2052672829, changed, -1, "com.lanbevik.pindou.success.ui.BeadInventoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BeadInventoryScreen.kt:494)")
                    }
                    // Selected only for LOW. Its handler is built with 13.
                    val isSelected = (state.value as NoFilter) == NoFilter.LOW
                    var onClick2 = composer.rememberedValue()
                    if (onClick2 == Composer.Empty) {
                        onClick2 = ActionLambda2(13, state)
                        composer.updateRememberedValue(onClick2)
                    }
                    FilterChip(isSelected, onClick2 as () -> Unit, InventorySingletons.lowLabel, null, false, null, null, null,
                        FilterChipDefaults.filterChipColors(Color.Unspecified, Color.Unspecified, Color.Unspecified,
                            Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color(4294898631L),
                            Color.Unspecified, Color(4290007817L), Color.Unspecified, Color.Unspecified, composer, 817889280,
                            FilterChipDefaults.`$stable` shl 6, 3455),
                        null, null, null, composer, 432, 0, 3832)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1210833250, changed, -1, "com.lanbevik.pindou.success.ui.BeadInventoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BeadInventoryScreen.kt:505)")
                    }
                    // Selected only for CRITICAL. Its handler is built with 14.
                    val isSelected = (state.value as NoFilter) == NoFilter.CRITICAL
                    var onClick2 = composer.rememberedValue()
                    if (onClick2 == Composer.Empty) {
                        onClick2 = ActionLambda2(14, state)
                        composer.updateRememberedValue(onClick2)
                    }
                    FilterChip(isSelected, onClick2 as () -> Unit, InventorySingletons.criticalLabel, null, false, null, null, null,
                        FilterChipDefaults.filterChipColors(Color.Unspecified, Color.Unspecified, Color.Unspecified,
                            Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color(4294894306L),
                            Color.Unspecified, Color(4290321436L), Color.Unspecified, Color.Unspecified, composer, 817889280,
                            FilterChipDefaults.`$stable` shl 6, 3455),
                        null, null, null, composer, 432, 0, 3832)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            6 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1599795753, changed, -1, "com.lanbevik.pindou.success.ui.BeanLedgerScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BeanLedgerScreen.kt:133)")
                    }
                    // Load-more text: "加载中..." while the Boolean in state is true, "加载更多"
                    // otherwise. It uses default color and size.
                    val str = if (state.value as Boolean) {
                        "加载中..."
                    } else {
                        "加载更多"
                    }
                    Text(str, null, Color.Unspecified, TextUnit.Unspecified, null, null, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 0, 0, 131070)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            7 -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changedInstance(content)) {
                        4
                    } else {
                        2
                    })
                }
                // The skip check runs after the content's change state has been filled in, so an
                // unknown caller state never blocks a needed redraw.
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1802757620, dirty, -1, "com.lanbevik.pindou.success.ui.BrandColorDetailRouteScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BrandColorDetailScreen.kt:251)")
                    }
                    // Unlike the other search boxes, this one fills the width, so an Ellipsis hint
                    // can truncate at the field's edge.
                    val modifier = Modifier.fillMaxWidth()
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
                    // The hint "搜索色号/颜色名称/HEX" appears only for an empty query, at 13 sp in
                    // onSurface at 40% alpha. It is limited to one line and ends with an ellipsis
                    // when cut.
                    if ((state.value as String).length == 0) {
                        composer.startReplaceGroup(331148179)
                        Text("搜索色号/颜色名称/HEX", null,
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onSurface.copy(alpha = 0.4f),
                            13.sp, null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified,
                            TextOverflow.Ellipsis, false, 1, 0, null, null, composer, 3078, 3120, 120818)
                    } else {
                        composer.startReplaceGroup(319660168)
                    }
                    composer.endReplaceGroup()
                    if (LayoutHelpers.invokeAndEndNode(composer, dirty and 0xe, content)) {
                        traceEventEnd()
                    }
                }
            }

            8 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1956638458, changed, -1, "com.lanbevik.pindou.success.ui.ChibiRecordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChibiRecordScreen.kt:204)")
                    }
                    // Same load-more labels as selector 6, but drawn in the theme color from
                    // ThemeColors.get().
                    val str = if (state.value as Boolean) {
                        "加载中..."
                    } else {
                        "加载更多"
                    }
                    Text(str, null, ThemeColors.get(), TextUnit.Unspecified, null, null, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 0, 0, 131066)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            9 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-365157175, changed, -1, "com.lanbevik.pindou.success.ui.CloudSpaceScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CloudSpaceScreen.kt:185)")
                    }
                    // The outer column fills the available height with 12 dp padding. SpaceBetween
                    // pushes the text group to the top and the progress bar, added last, to the
                    // bottom.
                    val modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(12.dp)
                    val arrangement = Arrangement
                    val spaceBetween = arrangement.SpaceBetween
                    val policy = columnMeasurePolicy(spaceBetween, Alignment.Start, composer, 6)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)

                    // The second column, spaced 10 dp, holds the title row and the figures column.
                    // It is closed by the third of the three consecutive endNode calls further
                    // down.
                    val policy1 = columnMeasurePolicy(arrangement.spacedBy(10.dp), Alignment.Start, composer, 6)
                    val currentCompositeKeyHash1 = composer.compoundKeyHash
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val modifier2 = composer.materializeModifier(Modifier)
                    val constructor1 = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash1 = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy1, composer, currentCompositionLocalMap1)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash1) {
                        CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash1, composer, currentCompositeKeyHash1, setKeyHash1)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)

                    // Title row: a 16 dp cloud icon and the bold 11 sp heading "云端存储容量", both in
                    // the theme color, spaced 6 dp apart.
                    val policy2 = RowPolicies.spacedRowPolicy(6.0f, arrangement, Alignment.CenterVertically, composer, 54)
                    val currentCompositeKeyHash2 = composer.compoundKeyHash
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val modifier3 = composer.materializeModifier(Modifier)
                    val constructor2 = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash2 = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy2, composer, currentCompositionLocalMap2)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
                        CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setKeyHash2)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier3, ComposeUiNode.SetModifier)
                    Icon(Icons.Default.CloudQueue, null, Modifier.size(16.dp), ThemeColors.get(), composer, 432, 0)
                    Text("云端存储容量", null, ThemeColors.get(), 11.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null,
                        null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 199686, 0, 131026)
                    // Closes only the title row. The 10 dp column stays open for the figures
                    // column that follows.
                    composer.endNode()

                    // The figures column stacks the used and remaining rows 6 dp apart.
                    val policy3 = columnMeasurePolicy(arrangement.spacedBy(6.dp), Alignment.Start, composer, 6)
                    val currentCompositeKeyHash3 = composer.compoundKeyHash
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    val modifier4 = composer.materializeModifier(Modifier)
                    val constructor3 = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor3)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash3 = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy3, composer, currentCompositionLocalMap3)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3) {
                        CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setKeyHash3)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier4, ComposeUiNode.SetModifier)

                    val modifier5 = Modifier.fillMaxWidth()
                    // Each figure row spreads its grey label and bold value to opposite ends,
                    // because SpaceBetween is applied across the full width.
                    val policy4 = rowMeasurePolicy(arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                    val currentCompositeKeyHash4 = composer.compoundKeyHash
                    val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
                    val modifier6 = composer.materializeModifier(modifier5)
                    val constructor4 = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor4)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash4 = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy4, composer, currentCompositionLocalMap4)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash4) {
                        CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash4, composer, currentCompositeKeyHash4, setKeyHash4)
                    }
                    // The helper receives the row's materialized modifier and 11. Its result is
                    // used as the label's font size, so the modifier must be set before the label
                    // is emitted.
                    val usedLabelSize = ComposeHelpers.setModifierAndSp(ComposeUiNode.Companion, composer, modifier6, 11)
                    Text("已用容量:", null, Color.Gray, usedLabelSize, null, null, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // Formats used and limit from the quota data in state. For example, used 3 and
                    // limit 10 give "3 / 10".
                    val usedText = "${(state.value as CloudDraftQuotaData).used} / ${(state.value as CloudDraftQuotaData).limit}"
                    Text(usedText, null, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onSurface, 12.sp, null,
                        FontWeight.Bold, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip,
                        false, 0, 0, null, null, composer, 199680, 0, 131026)
                    composer.endNode()

                    val modifier7 = Modifier.fillMaxWidth()
                    val policy5 = rowMeasurePolicy(arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                    val currentCompositeKeyHash5 = composer.compoundKeyHash
                    val currentCompositionLocalMap5 = composer.currentCompositionLocalMap
                    val modifier8 = composer.materializeModifier(modifier7)
                    val constructor5 = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor5)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash5 = ComposeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy5, composer, currentCompositionLocalMap5)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash5) {
                        CommonUtils.applyCompositeKeyHash(currentCompositeKeyHash5, composer, currentCompositeKeyHash5, setKeyHash5)
                    }
                    val remainingLabelSize = ComposeHelpers.setModifierAndSp(ComposeUiNode.Companion, composer, modifier8, 11)
                    Text("剩余容量:", null, Color.Gray, remainingLabelSize, null, null, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // Shows the remaining count with the unit "个". For example, remaining 7 gives
                    // "7 个", drawn bold at 12 sp in a fixed color.
                    val remainingText = "${(state.value as CloudDraftQuotaData).remaining} 个"
                    Text(remainingText, null, Color(4281236786L), 12.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null,
                        null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    // These three calls close, in order, the remaining row, the 6 dp figures
                    // column and the 10 dp column, which returns control to the outer column.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    // The bar fraction is used divided by limit when limit is positive. For
                    // example, 3 of 10 gives 0.3. A limit of 0 or less gives 0.0 instead of
                    // dividing, so no NaN or infinity reaches the bar.
                    val progress = if ((state.value as CloudDraftQuotaData).limit > 0) {
                        (state.value as CloudDraftQuotaData).used.toFloat() / (state.value as CloudDraftQuotaData).limit
                    } else {
                        0.0f
                    }
                    // The 12 dp tall bar fills the width, using the theme color for progress and
                    // light grey at 28% alpha for the track.
                    ProgressBars.render(progress, Modifier.fillMaxWidth().height(12.dp), ThemeColors.get(),
                        Color.LightGray.copy(alpha = 0.28f), composer, 3120)
                    // Closes the outer column, which holds the text group and the progress bar.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            10 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-508017812, changed, -1, "com.lanbevik.pindou.success.ui.CreatorProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreatorProfileScreen.kt:147)")
                    }
                    // The label comes from StateFlags.isFollowing(state): "已关注" when it returns
                    // true, "关注" otherwise. It is drawn bold at 11 sp.
                    val str = if (StateFlags.isFollowing(state)) {
                        "已关注"
                    } else {
                        "关注"
                    }
                    Text(str, null, Color.Unspecified, 11.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 199680, 0, 131030)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            11 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1554435205, changed, -1, "com.lanbevik.pindou.success.ui.CreatorProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreatorProfileScreen.kt:303)")
                    }
                    // Same follow label as selector 10, but drawn at 12 sp. The two branches
                    // differ only in font size.
                    val str = if (StateFlags.isFollowing(state)) {
                        "已关注"
                    } else {
                        "关注"
                    }
                    Text(str, null, Color.Unspecified, 12.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 199680, 0, 131030)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            12 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // This scrim has no skip check, so it rebuilds on each invocation. Its remembered
                // interaction source and handler persist.
                if (isTraceInProgress()) {
                    traceEventStart(-1737733091, changed, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:1610)")
                }
                // Dims at 40% black, lighter than the 50% scrims in the private render methods.
                val modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f))
                val rememberedSource = composer.rememberedValue()
                // The interaction source is read from the first remembered slot of this group. It
                // must stay ahead of the handler read so each slot keeps the same object across
                // passes.
                val source = if (rememberedSource == Composer.Empty) {
                    val interactionSource = MutableInteractionSource()
                    composer.updateRememberedValue(interactionSource)
                    interactionSource
                } else {
                    rememberedSource
                }
                var onClick = composer.rememberedValue()
                if (onClick == Composer.Empty) {
                    // Created once per group: a ClearSelectionAction built with 15 and state runs
                    // on every tap of the scrim.
                    onClick = ClearSelectionAction(
                        15,
                        state
                    )
                    composer.updateRememberedValue(onClick)
                }
                val composed = modifier.clickable(interactionSource = source as MutableInteractionSource, indication = null, onClick = onClick as () -> Unit)
                Box(composed, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            13 -> {
               // From here on, each selector forwards to one private render method. p1 is cast to
               // the scope or content type that method expects, and a mismatched p1 throws
               // ClassCastException before anything is composed.
               renderEditorDismissOverlay(
                    p1 as AnimatedVisibilityScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            14 -> {
               // p1 must be the inner content lambda here, as it is for selector 20, because the
               // box runs that content after its placeholder.
               renderPlaceholderBox(
                    p1 as Function2<Any?, Any?, Any?>,
                    p2 as Composer,
                    p3 as Int
                )
            }

            15 -> {
               renderBackdropOverlay(
                    p1 as AnimatedVisibilityScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            16 -> {
               renderMembershipButton(
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            17 -> {
               // The platform picker row needs a ColumnScope receiver, even though the row itself
               // only reads state.
               renderPlatformRow(
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            18 -> {
               renderSettingsScrim(
                    p1 as AnimatedVisibilityScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            19 -> {
               renderLoginLabel(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            20 -> {
               renderWorksSearchBox(
                    p1 as Function2<Any?, Any?, Any?>,
                    p2 as Composer,
                    p3 as Int
                )
            }

            21 -> {
               renderSaveLabel(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            22 -> {
               renderFeedbackSubmitLabel(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            23 -> {
               // The filter chips and the source cards both run inside lazy list items and take a
               // LazyItemScope receiver.
               renderFilterChips(
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            24 -> {
               renderSourceCards(
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            25 -> {
               renderPublishLabel(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            26 -> {
               renderUploadStatus(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            27 -> {
               // The wish input field is the only forwarded block that installs a text-change
               // handler on state.
               renderWishInputField(
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            else -> {
                // The fallback for every selector outside 0 to 27. It emits a text button whose
                // label is WishSubmitSingletons.submitLabel.
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(635038070, changed, -1, "com.lanbevik.pindou.success.ui.WishSubmitScreen.<anonymous>.<anonymous>.<anonymous> (WishSubmitScreen.kt:90)")
                    }
                    // Remembered with no key: one DeleteAction built with 6 and state is created
                    // on first composition and reused for every later tap.
                    var onClick = composer.rememberedValue()
                    if (onClick == Composer.Empty) {
                        onClick = DeleteAction(
                            6,
                            state
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    // The button's content is the shared singleton label, so the button text does
                    // not depend on state.
                    TextButton(onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        WishSubmitSingletons.submitLabel, composer, 805306374, 510)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Every branch returns Unit, so callers that use the Function3 result always receive Unit.
        return Unit
    }
}
