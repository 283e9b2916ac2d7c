/*
 * Packs many small composable callbacks into one Function2 class. Each instance stores a case
 * number in kind, up to three captured values and one integer. invoke, called with a Composer and
 * a changed-bits Int, casts the captured values back to the types its case expects and runs that
 * case. Most cases re-enter a screen composable with updateChangedFlags(changedFlags or 1), the
 * form Compose uses to restart a composable from its recompose scope. Cases 1 and 5 emit UI
 * directly (a batch stock dialog body and a themed button), and cases 7, 8 and 14 hand their
 * values to lifecycle and navigation library helpers and return the helper's result.
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavBackStackEntryProviderKt
import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.network.ChibiTaskData
import com.lanbevik.pindou.success.network.TaskPageData
import com.lanbevik.pindou.success.network.WishData
import com.lanbevik.pindou.success.network.WorkCategoryData
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Callers must pair kind with the value types its case casts to. Most constructor parameters are
 * Any?, so a mismatched pair is accepted here and only fails with ClassCastException when invoke
 * runs that case. Any kind outside 0 to 16 falls through to the wish-feed row case.
 */
class MainBottomCreateItemUpdater : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The Uri constructor fixes it at 6, and the other two
     * constructors take it from the caller.
     */
    val kind: Int
    /**
     * Its meaning depends on kind. Restart cases treat it as the caller's changed bits, and case 1
     * passes it to the message built for the batch dialog. Case 5 uses it as a remember key and
     * passes it into the click action. Cases 7, 8 and 14 forward it unchanged.
     */
    val changedFlags: Int
    /**
     * first, second and third are typed Any? so one class can carry the captured values of every
     * case; invoke casts them according to kind.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: String, third: Uri, second: Function0<*>, changedFlags: Int) {
        // Kind 6 stores the callback in second and the Uri in third, which is the order the case 6
        // casts read them back in.
        this.kind = 6
        this.first = first
        this.third = third
        this.second = second
        this.changedFlags = changedFlags
    }

    /**
     * This form takes two MutableStates as second and third, the shape that cases 1 and 5 read,
     * and leaves kind to the caller.
     */
    constructor(first: Any?, changedFlags: Int, second: MutableState<*>, third: MutableState<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.changedFlags = changedFlags
        this.second = second
        this.third = third
    }

    /**
     * This is the general form for the remaining cases. Its parameter order differs from the other
     * two constructors, with changedFlags first and kind second.
     */
    constructor(changedFlags: Int, kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changedFlags = changedFlags
    }

    // Dispatches on kind to the composable body this instance was created for.
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val caseIndex = kind
        val flags = changedFlags
        val firstValue = first
        val secondValue = second
        val thirdValue = third
        when (caseIndex) {
            0 -> {
                val list = firstValue as List<*>
                val function = secondValue as Function0<*>
                val function1 = thirdValue as Function0<*>
                val composer = composerArg as Composer
                (changedArg as Int)
                // The incoming changed Int is cast and then dropped. The stored flags with bit 0
                // set go through updateChangedFlags, and in Compose that bit forces the restarted
                // call to run instead of skipping itself.
                BeadInventoryComposables.inventoryLogsSheet(list, function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            1 -> {
                // mode chooses both the message wording and the chip presets. Any value other than
                // "inbound" and "outbound" is treated as the reset mode.
                val mode = firstValue as String
                // state holds the amount, whether typed or picked from a chip, and state1 holds
                // the text of the second field. Both are read during composition and written by
                // their change handlers.
                val state = secondValue as MutableState<String>
                val state1 = thirdValue as MutableState<String>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                // Low two bits equal to 2 mean no parameter changed. If the composer can also
                // skip, the whole body is skipped and the previous output stays on screen.
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace markers are emitted only while a trace is running, and each start must
                    // be matched by the traceEventEnd at the end of this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1093876844, intValue, -1,
                            "com.lanbevik.pindou.success.ui.BatchActionModal.<anonymous> (BeadInventoryScreen.kt:1099)"
                        )
                    }
                    val arrangement = Arrangement
                    val vertical = arrangement.spacedBy_0680j_4(Dp.constructor_impl(10.0f))
                    val companion = Modifier
                    val companion1 = Alignment
                    // The Column has 10 dp between its children and start alignment. The steps
                    // that follow create or reuse its layout node by hand.
                    val policy = ColumnKt.columnMeasurePolicy(vertical, companion1.Start, composer, 6)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val companion2 = ComposeUiNode
                    val constructor = companion2.Constructor
                    // Emitting a layout node requires an applier; invalidApplier throws when there
                    // is none.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // First composition creates a new node, and recomposition reuses the existing
                    // one. The same sequence of calls must run each time to keep the slot table
                    // aligned.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val function = ComposeNodeHelper.setPolicyAndLocals(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                    // The composite key hash is written only when inserting or when the remembered
                    // hash differs from the current one, so an unchanged node is not updated
                    // again.
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        CompositeKeyUpdater.applyCompositeKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function)
                    }
                    // The node stays open until the endNode near the end of this branch, so the
                    // text, chip row and text fields emitted below become its children.
                    Updater.set_impl_2(composer1, modifier, companion2.SetModifier)
                    val instance = ColumnScopeInstance
                    val suffix: String
                    val message: String
                    // Only the text passed alongside flags differs by mode. "inbound" uses wording
                    // about increasing the selected kinds of beads by a given amount. "outbound"
                    // uses deduct wording with the same prefix. Any other mode uses different
                    // prefix text with wording about resetting their stock.
                    if (mode == "inbound") {
                        suffix = " 种拼豆同时增加指定数量："
                        message = StringFormatter.concatNumber(flags, "将为选中的 ", suffix)
                    } else if (mode != "outbound") {
                        message = StringFormatter.concatNumber(flags, "将选中的 ", " 种拼豆库存统一重置为：")
                    } else {
                        suffix = " 种拼豆同时扣减指定数量："
                        message = StringFormatter.concatNumber(flags, "将为选中的 ", suffix)
                    }
                    val sp = TextUnitKt.getSp(12.5)
                    TextKt.Text__4IGK_g(
                        message, null, ColorKt.Color(4282865001L), sp, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                    // The Row has 6 dp spacing and top alignment; its node is opened and closed
                    // the same way as the Column's.
                    val policy1 = RowKt.rowMeasurePolicy(
                        arrangement.spacedBy_0680j_4(Dp.constructor_impl(6.0f)),
                        companion1.Top, composer, 6
                    )
                    val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor1 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    val function1 = ComposeNodeHelper.setPolicyAndLocals(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
                    if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash1) {
                        CompositeKeyUpdater.applyCompositeKeyHash(currentCompositeKeyHash1, composer2, currentCompositeKeyHash1, function1)
                    }
                    Updater.set_impl_2(composer2, modifier1, companion2.SetModifier)
                    val instance1 = RowScopeInstance
                    // Inbound offers 100, 500 and 1000, and outbound offers 50, 100 and 200. The
                    // reset mode offers four chips: 0, 500, 1000 and 2000.
                    val iterable = if (mode == "inbound") {
                        ListFactory.listOf(arrayOf("100", "500", "1000"))
                    } else if (mode == "outbound") {
                        ListFactory.listOf(arrayOf("50", "100", "200"))
                    } else {
                        ListFactory.listOf(arrayOf("0", "500", "1000", "2000"))
                    }
                    // The replace group wraps the loop so that, if the number of chips changes,
                    // only this group's contents are replaced and the slots after it are left
                    // aligned.
                    composer.startReplaceGroup(203359118)
                    for (amount in iterable as Iterable<String>) {
                        // The click handler is rebuilt on first composition or when this chip's
                        // amount differs from the one recorded at the same slot. Otherwise the
                        // remembered instance is reused and the chip keeps a stable onClick.
                        val changed = composer.changed(amount)
                        var onChipClick = composer.rememberedValue()
                        if (changed || onChipClick == Composer.Companion.Empty) {
                            onChipClick = SelectionClickHandler(amount, state, 0)
                            composer.updateRememberedValue(onChipClick)
                        }
                        ChipKt.SuggestionChip(
                            onChipClick as () -> Unit,
                            ComposableLambdaKt.rememberComposableLambda(-858084824, true, BatchDialogTextLambda(amount, 1), composer, 54)
                                as (Composer, Int) -> Unit,
                            null, false, null, null, null, null, null, null,
                            composer, 48, 1020
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the Row node, so the two text fields that follow are children of the
                    // Column again.
                    composer.endNode()
                    val value = state.value
                    // The Number keyboard type makes the amount field open a numeric keypad.
                    val options = KeyboardOptions(0, null, KeyboardType.Companion.number_PjHm6EE, 0, null, null, null, 123, null)
                    val companion3 = Modifier
                    val modifier2 = SizeKt.`fillMaxWidth$default`(companion3, 0.0f, 1, null)
                    // The handler is remembered once with no key, so it keeps writing into the
                    // state it captured on first composition.
                    var onAmountChange = composer.rememberedValue()
                    val companion4 = Composer.Companion
                    if (onAmountChange == companion4.Empty) {
                        onAmountChange = StateSetterLambda(4, state)
                        composer.updateRememberedValue(onAmountChange)
                    }
                    OutlinedTextFieldKt.OutlinedTextField(
                        value, onAmountChange as (String) -> Unit, modifier2, false, false, null,
                        IconLambdas.numberFieldLabel as (Composer, Int) -> Unit, null, null, null, null, null, null, false, null, options, null, true,
                        0, 0, null, null, null, composer, 1573296, 12779520, 0, 8224696
                    )
                    // The second field edits state1 and uses the default keyboard options.
                    val text = state1.value
                    val modifier3 = SizeKt.`fillMaxWidth$default`(companion3, 0.0f, 1, null)
                    var onTextChange = composer.rememberedValue()
                    if (onTextChange == companion4.Empty) {
                        onTextChange = StateSetterLambda(5, state1)
                        composer.updateRememberedValue(onTextChange)
                    }
                    OutlinedTextFieldKt.OutlinedTextField(
                        text, onTextChange as (String) -> Unit, modifier3, false, false, null,
                        IconLambdas.textFieldLabel as (Composer, Int) -> Unit, null, null, null, null, null, null, false, null, null, null, true, 0,
                        0, null, null, null, composer, 1573296, 12582912, 0, 8257464
                    )
                    // Closes the Column node opened at the top of this branch, pairing with its
                    // startReusableNode.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val data = firstValue as ChibiTaskData
                val function = secondValue as () -> Unit
                val function1 = thirdValue as () -> Unit
                val composer = composerArg as Composer
                (changedArg as Int)
                ChibiRecordScreenKt.ChibiRecordCard(data, function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            3 -> {
                val list = firstValue as List<*>
                val color = secondValue as BeadColor
                val function = thirdValue as Function1<*, *>
                val composer = composerArg as Composer
                (changedArg as Int)
                ColorIdentifierComposables.ColorChoiceList(list, color, function, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            4 -> {
                val s = firstValue as String
                val function = secondValue as () -> Unit
                val function1 = thirdValue as () -> Unit
                val composer = composerArg as Composer
                (changedArg as Int)
                EditorScreenKt.ExportPublishPreviewDialog(s, function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            5 -> {
                val model = firstValue as EditorViewModel
                val state = secondValue as MutableState<*>
                val state1 = thirdValue as MutableState<*>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            285882786, intValue, -1,
                            "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous> (EditorScreen.kt:2852)"
                        )
                    }
                    // The click action is rebuilt when the view model instance or changedFlags
                    // differ from the values last recorded at these slots, or on first
                    // composition.
                    val changedInstance = composer.changedInstance(model)
                    val flagsArg = this.changedFlags
                    val invalid = composer.changed(flagsArg) or changedInstance
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Companion.Empty) {
                        // LayerEditAction receives changedFlags as its first argument, together
                        // with the model and both states.
                        val action = LayerEditAction(flagsArg, 0, model, state, state1)
                        composer.updateRememberedValue(action)
                        onClick = action
                    }
                    // The container color comes from ThemeColors.buttonColor, and the button's
                    // content is the shared EditorLambdas.buttonContent.
                    ButtonKt.Button(
                        onClick as () -> Unit, null, false, null,
                        ButtonDefaults.buttonColors_ro_MJ88(ThemeColors.buttonColor(), 0L, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 14),
                        null, null, null, null, EditorLambdas.buttonContent as Function3<RowScope, Composer, Int, Unit>, composer,
                        805306368, 494
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            6 -> {
                // The Uri constructor stores the callback in second and the Uri in third, so the
                // casts here read them in that order.
                val s = firstValue as String
                val uri = thirdValue as Uri
                val function = secondValue as () -> Unit
                val composer = composerArg as Composer
                (changedArg as Int)
                FreeMembershipScreenKt.screenshotPicker(s, uri, function, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            7 -> {
                val owner = firstValue as LifecycleOwner
                val scope = secondValue as LifecycleStartStopEffectScope
                val function = thirdValue as Function1<*, *>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                // Unlike the restart cases, this branch returns the helper's result and passes
                // both the stored flags and the incoming changed Int through untouched.
                return LifecycleEffectKt.m(owner, scope, function, this.changedFlags, composer, intValue)
            }
            8 -> {
                val owner = firstValue as LifecycleOwner
                val scope = secondValue as LifecycleResumePauseEffectScope
                val function = thirdValue as Function1<*, *>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                // The resume/pause counterpart of case 7, forwarding the same arguments and
                // returning the helper's result.
                return LifecycleEffectKt.f(owner, scope, function, this.changedFlags, composer, intValue)
            }
            9 -> {
                val controller = firstValue as NavHostController
                val function = secondValue as () -> Unit
                val modifier = thirdValue as Modifier
                val composer = composerArg as Composer
                (changedArg as Int)
                // A restart case like the others: changedArg is ignored, and the stored flags with
                // the force bit set are passed to MainRoutes.MainRoute.
                MainRoutes.MainRoute(controller, function, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            10 -> {
                val data = firstValue as WorkCategoryData
                val function = secondValue as () -> Unit
                val modifier = thirdValue as Modifier
                val composer = composerArg as Composer
                (changedArg as Int)
                MainScreenKt.HomeCategoryIconItem(data, function, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            11 -> {
                val entity = firstValue as BeadPlanEntity
                val function = secondValue as () -> Unit
                val function1 = thirdValue as () -> Unit
                val composer = composerArg as Composer
                (changedArg as Int)
                MainScreenKt.BeadPlanListItem(entity, function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            12 -> {
                val scope = firstValue as RowScope
                val function = secondValue as () -> Unit
                val modifier = thirdValue as Modifier
                val composer = composerArg as Composer
                (changedArg as Int)
                MainScreenKt.MainBottomCreateItem(scope, function, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            13 -> {
                val data = firstValue as WorkData
                val function = secondValue as () -> Unit
                val function1 = thirdValue as () -> Unit
                val composer = composerArg as Composer
                (changedArg as Int)
                MyPublishedWorksScreenKt.PublishedWorkItem(data, function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            14 -> {
                val entry = firstValue as NavBackStackEntry
                val holder = secondValue as SaveableStateHolder
                val function = thirdValue as Function2<*, *, *>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                // The navigation helper receives the entry, the state holder, the content function
                // and both integers, and its result is returned as is.
                return NavBackStackEntryProviderKt.c(entry, holder, function, this.changedFlags, composer, intValue)
            }
            15 -> {
                val record = firstValue as ExportRecordItem
                val function = secondValue as () -> Unit
                val function1 = thirdValue as () -> Unit
                val composer = composerArg as Composer
                (changedArg as Int)
                ProfileScreensKt.exportRecordItemCard(record, function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            16 -> {
                val data = firstValue as TaskPageData
                val function = secondValue as Function2<*, *, *>
                val modifier = thirdValue as Modifier
                val composer = composerArg as Composer
                (changedArg as Int)
                TaskCenterUi.SignInCard(data, function, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
            else -> {
                val data = firstValue as WishData
                val function = secondValue as () -> Unit
                val function1 = thirdValue as Function1<*, *>
                val composer = composerArg as Composer
                (changedArg as Int)
                WishPoolScreenKt.WishFeedRow(data, function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1))
                return Unit
            }
        }
    }
}
