/*
 * Emits the content of six Compose UI pieces from one Function3 object: invoke switches on
 * variant, casts payload and extra to the types that branch expects, and writes layout nodes
 * straight through the Composer passed as the second argument. Each branch follows the same
 * protocol: test the Int changed mask and skip when allowed, open a trace section only while
 * tracing, start each layout node, write its policy, key hash and modifier, emit children, then
 * end nodes in reverse order. Optional parts sit in replace groups with distinct keys. The first
 * argument is never read, and every path returns Unit.
 */
package unnamed

import androidx.compose.animation.AnimationModifierKt
import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteKt
import androidx.compose.material.icons.filled.StarKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import com.lanbevik.pindou.success.network.PartnerData
import com.lanbevik.pindou.success.ui.EditorViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Content lambdas of several screens; [variant] selects which one is drawn.
 */
class ComposeLambda(
    val variant: Int,
    val payload: Any?,
    val isActive: Boolean,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Builds the interaction-card form. Variant is fixed to 4, so invoke hands the call to
     * composeItemCard, which reads payload as the card data and extra as the click handler of the
     * card's action button.
     */
    constructor(payload: InteractionCardData, extra: Function0<*>, isActive: Boolean) : this(
        variant = 4,
        payload = payload,
        isActive = isActive,
        extra = extra,
    )

    /**
     * Stores the given state in extra, the slot that variant 0, variant 2 and the banner branch
     * read as MutableState, State or MutableIntState. The caller chooses the variant, so the casts
     * in that branch decide whether payload and state fit; a mismatch throws ClassCastException
     * when the content is first drawn.
     */
    constructor(
        payload: Any?,
        isActive: Boolean,
        state: MutableState<*>,
        variant: Int,
    ) : this(
        variant = variant,
        payload = payload,
        isActive = isActive,
        extra = state,
    )

    // Row of an interaction card: avatar, title with stats, tinted card and action button.
    private fun composeItemCard(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        // Both casts run before anything is emitted, so a wrong payload or extra type fails
        // without leaving a half-built node tree. The Function0 cast checks only the raw type
        // because generics are erased.
        val cardData = payload as InteractionCardData
        val onAction = extra as Function0<Unit>
        val composer = composerArg as Composer
        // The third argument is the changed bit mask that the composable lambda protocol passes
        // in; the composer itself comes in as the second argument.
        val value = changedArg as Int
        // The body runs unless the masked bits equal exactly 16 and the composer allows skipping.
        // With value 16, 16 and 0x11 gives 16, so a skipping composer jumps to the group end and
        // keeps the last output. With value 17 the result is 17, so the row is emitted again.
        if ((value and 0x11) != 16 || !composer.getSkipping()) {
            // Tracing is opened only when a trace is in progress, and the matching traceEventEnd
            // sits at the end of this same branch; the skip path opens no trace section.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1466646646, value, -1, "com.lanbevik.pindou.success.ui.InteractionItemCard.<anonymous> (ProfileScreens.kt:722)")
            }
            // Modifier.Companion is the empty chain that every modifier built in this method
            // starts from and extends.
            val baseModifier = Modifier.Companion
            // Width is filled first and the 12 dp padding is applied inside it, so the row spans
            // the parent and its children sit 12 dp from each edge. The 1 passed to
            // fillMaxWidth$default marks the fraction as defaulted, so the 0.0f is ignored.
            val rowModifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null), Dp.constructor_impl(12.0f))
            val alignment = Alignment.Companion
            val centerVertically = alignment.getCenterVertically()
            val arrangement = Arrangement.INSTANCE
            // The row starts its children at the start edge and centers them vertically. The 48 is
            // the changed mask handed on to rowMeasurePolicy.
            val rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48)
            // The key hash, the composition locals and the materialized modifier are read before
            // the node is started, so they describe the position of the row itself rather than one
            // of its children.
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocals = composer.getCurrentCompositionLocalMap()
            val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val nodeFactory = ComposeUiNode.Companion
            val rowConstructor = nodeFactory.getConstructor()
            // A composition with no applier cannot create layout nodes, so invalidApplier fails
            // here, before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // Each startReusableNode in this method must be matched by exactly one node end. Four
            // nodes are opened here (row, avatar, info column and stats row) but only one direct
            // endNode appears, so the helper calls that close the other three are part of that
            // balance.
            composer.startReusableNode()
            // On first composition the composer is inserting and builds a fresh layout node from
            // the factory constructor. On recomposition useNode takes over the node already at
            // this position.
            if (composer.getInserting()) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            // The Updater writes node properties in a fixed order: measure policy and locals
            // first, then the key hash when needed, then the modifier.
            val rowUpdater = Updater.constructor_impl(composer)
            // The value this helper returns is used only as an argument to the key-hash step just
            // below.
            val rowSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, rowUpdater, rowPolicy, rowUpdater, rowLocals)
            // The key hash is written when the node is new, or when the value remembered for this
            // node differs from the current hash, so an unchanged node is not written again.
            if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != rowKeyHash) {
                KeyHashHelpers.applyCompositeKeyHash(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
            }
            // The modifier is set last, after the policy and key hash. This completes the row node
            // before its first child is emitted.
            Updater.set_impl_2(rowUpdater, rowMaterialized, nodeFactory.getSetModifier())
            // The row scope is needed for the weight modifier that lets the info column take the
            // free width.
            val rowScope = RowScopeInstance.INSTANCE
            // The avatar is a 42 dp square clipped to a circle and then filled with the card's
            // avatarColor. Because the clip comes before the background, the fill stays inside the
            // circle. The 2 passed to background$default leaves the shape at its default.
            val avatarModifier = BackgroundKt.`background_bw27NRU$default`(ClipKt.clip(SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(42.0f)), RoundedCornerShapeKt.getCircleShape()), cardData.avatarColor, null, 2, null)
            // Center alignment places the initial in the middle of the avatar circle; false means
            // the child does not receive the box's minimum constraints.
            val avatarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false)
            val avatarKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val avatarLocals = composer.getCurrentCompositionLocalMap()
            val avatarMaterialized = ComposedModifierKt.materializeModifier(composer, avatarModifier)
            val avatarConstructor = nodeFactory.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(avatarConstructor)
            } else {
                composer.useNode()
            }
            val avatarUpdater = Updater.constructor_impl(composer)
            val avatarSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, avatarUpdater, avatarPolicy, avatarUpdater, avatarLocals)
            if (avatarUpdater.getInserting() || avatarUpdater.rememberedValue() != avatarKeyHash) {
                KeyHashHelpers.applyCompositeKeyHash(avatarKeyHash, avatarUpdater, avatarKeyHash, avatarSetKeyHash)
            }
            Updater.set_impl_2(avatarUpdater, avatarMaterialized, nodeFactory.getSetModifier())
            val colors = Color.Companion
            val fontWeights = FontWeight.Companion
            // The initial is drawn white, 16 sp and bold. Default mask 131026 is 131071 minus 45,
            // and 45 = 0b101101 clears bits 0, 2, 3 and 5. So only text, color, fontSize and
            // fontWeight are taken from this call; every other argument uses its default.
            TextKt.Text__4IGK_g(cardData.initial, null, colors.getWhite_0d7_KjU(), TextUnitKt.getSp(16), null, fontWeights.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
            // This call stands where the avatar box must end, before the info column opens as the
            // next child of the row. Moving or removing it would nest the column inside the
            // avatar.
            LayoutHelpers.endNodeWithWidthSpacer(composer, 10.0f, baseModifier, composer, 6)
            // Weight 1 on the only weighted child gives the info column all the width the avatar,
            // spacers, 84 dp card and 34 dp button leave free. Mask 2 marks fill as defaulted, so
            // the false passed here is ignored.
            val infoModifier = RowScope.`weight$default`(rowScope, baseModifier, 1.0f, false, 2, null)
            // The info column stacks its children from the top and aligns them to the start edge.
            val infoPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0)
            val infoKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val infoLocals = composer.getCurrentCompositionLocalMap()
            val infoMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier)
            val infoConstructor = nodeFactory.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(infoConstructor)
            } else {
                composer.useNode()
            }
            val infoUpdater = Updater.constructor_impl(composer)
            val infoSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, infoUpdater, infoPolicy, infoUpdater, infoLocals)
            if (infoUpdater.getInserting() || infoUpdater.rememberedValue() != infoKeyHash) {
                KeyHashHelpers.applyCompositeKeyHash(infoKeyHash, infoUpdater, infoKeyHash, infoSetKeyHash)
            }
            Updater.set_impl_2(infoUpdater, infoMaterialized, nodeFactory.getSetModifier())
            // The colors come from the current MaterialTheme through the composer, so the texts
            // follow the theme in effect at this point.
            val theme = MaterialTheme.INSTANCE
            val themeStable = MaterialTheme.`$stable`
            // The title is drawn in onSurface at 12.5 sp, bold, with ellipsis. Default mask 120786
            // leaves bits 0, 2, 3, 5, 11 and 13 clear, so overflow and maxLines 1 apply, while
            // softWrap is defaulted and the false passed for it is ignored.
            TextKt.Text__4IGK_g(cardData.title, null, theme.getColorScheme(composer, themeStable).getOnSurface_0d7_KjU(), TextUnitKt.getSp(12.5), null, fontWeights.getBold(), null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 199680, 3120, 120786)
            // A 2 dp gap separates the title from the stats row below it.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(baseModifier, Dp.constructor_impl(2.0f)), composer, 6)
            // The stats row gets no modifier of its own; baseModifier is what gets materialized
            // for it below.
            val statsPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getCenterVertically(), composer, 48)
            val statsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val statsLocals = composer.getCurrentCompositionLocalMap()
            val statsMaterialized = ComposedModifierKt.materializeModifier(composer, baseModifier)
            val statsConstructor = nodeFactory.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(statsConstructor)
            } else {
                composer.useNode()
            }
            val statsUpdater = Updater.constructor_impl(composer)
            val statsSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, statsUpdater, statsPolicy, statsUpdater, statsLocals)
            if (statsUpdater.getInserting() || statsUpdater.rememberedValue() != statsKeyHash) {
                KeyHashHelpers.applyCompositeKeyHash(statsKeyHash, statsUpdater, statsKeyHash, statsSetKeyHash)
            }
            Updater.set_impl_2(statsUpdater, statsMaterialized, nodeFactory.getSetModifier())
            // isActive chooses the stat icon. When true, the filled Favorite icon is drawn in red.
            // When false, the Star icon is drawn with a fixed ARGB color.
            val favorite = isActive
            val filled = Icons.INSTANCE.getDefault()
            val icon = if (favorite) FavoriteKt.getFavorite(filled) else StarKt.getStar(filled)
            val iconTint = if (favorite) colors.getRed_0d7_KjU() else ColorKt.Color(4293241147L)
            // The icon is 11 dp with no content description. Mask 0 means every argument given
            // here is used as passed.
            IconKt.Icon_ww6aTOc_3(icon, null, SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(11.0f)), iconTint, composer, 432, 0)
            SpacerHelpers.widthSpacer(4.0f, baseModifier, composer, 6)
            // The count text is 11 sp in onSurfaceVariant. Default mask 131058 leaves only bits 0,
            // 2 and 3 clear (13 = 0b1101), so only text, color and fontSize are taken from this
            // call.
            TextKt.Text__4IGK_g(cardData.countText, null, theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            // This call stands where the stats row must end, because the time text that follows
            // belongs to the info column, not to the row.
            NodeHelpers.endNodeWithHeightSpacer(composer, 4.0f, baseModifier, composer, 6)
            // The time text is the smallest line of the card: 9 sp in gray.
            TextKt.Text__4IGK_g(cardData.timeText, null, colors.getGray_0d7_KjU(), TextUnitKt.getSp(9), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
            // This call stands where the info column must end, so the card that follows becomes
            // the row's next child.
            LayoutHelpers.endNodeWithWidthSpacer(composer, 8.0f, baseModifier, composer, 6)
            // The card is 84 by 52 dp with 8 dp corners. Its fill is accentColor at alpha 0.08 and
            // its border is 0.5 dp of accentColor at alpha 0.15. In copy$default, mask 14 = 0b1110
            // keeps red, green and blue, so only alpha changes. Card mask 8 leaves elevation at
            // its default. The content lambda is remembered under a fixed key, so the same wrapper
            // is reused across recompositions.
            CardKt.Card(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(baseModifier, Dp.constructor_impl(84.0f)), Dp.constructor_impl(52.0f)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8.0f)), CardDefaults.INSTANCE.cardColors_ro_MJ88(Color.`copy_wmQWz5c$default`(cardData.accentColor, 0.08f, 0.0f, 0.0f, 0.0f, 14, null), 0L, 0L, 0L, composer, CardDefaults.`$stable` shl 12, 14), null, BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(0.5f), Color.`copy_wmQWz5c$default`(cardData.accentColor, 0.15f, 0.0f, 0.0f, 0.0f, 14, null)), ComposableLambdaKt.rememberComposableLambda(1178649076, true, CardContentLambda(cardData, 3), composer, 54), composer, 196614, 8)
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(baseModifier, Dp.constructor_impl(8.0f)), composer, 6)
            // The 34 dp button calls onAction when clicked. Mask 28 = 0b11100 marks enabled,
            // colors and interactionSource as defaulted, so the false and nulls passed here are
            // ignored and the button uses its defaults.
            IconButtonKt.IconButton(onAction, SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(34.0f)), false, null, null, ProfileComposableSingletons.actionButtonIcon, composer, 196656, 28)
            // This is the one direct endNode in the method, and it closes the outer row.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipping is allowed, the whole group is jumped over and the nodes from the last
            // composition stay as they are.
            composer.skipToGroupEnd()
        }
        // The composable lambda contract expects Unit as the result.
        return Unit
    }

    /**
     * Each branch reads payload, extra and isActive differently, so the meaning of those fields
     * depends entirely on variant.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (variant) {
            // Collapsible editor tool palette.
            0 -> {
                // payload supplies the tool state, and extra holds the boolean that controls
                // whether the palette is expanded.
                val editorVM = payload as EditorViewModel
                val expanded = extra as MutableState<*>
                val composer = composerArg as Composer
                val value = changedArg as Int
                // The same skip test as in composeItemCard applies: masked bits of exactly 16 with
                // a skipping composer leave the palette as it was.
                if ((value and 0x11) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-406682734, value, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:1568)")
                    }
                    val baseModifier = Modifier.Companion
                    // animateContentSize wraps the padded content, so a change in the palette's
                    // height when it expands or collapses is animated. Padding is 4 dp horizontal
                    // and 6 dp vertical. Mask 3 leaves the animation spec and the finish listener
                    // at their defaults.
                    val columnModifier = PaddingKt.padding_VpY3zN4(AnimationModifierKt.`animateContentSize$default`(SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null), null, null, 3, null), Dp.constructor_impl(4.0f), Dp.constructor_impl(6.0f))
                    val centerHorizontally = Alignment.Companion.getCenterHorizontally()
                    // The column's measure policy comes from a helper that is given 4.0f and
                    // horizontal centering.
                    val columnPolicy = LayoutHelpers.spacedColumnPolicy(4.0f, Arrangement.INSTANCE, centerHorizontally, composer, 54)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocals = composer.getCurrentCompositionLocalMap()
                    val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                    val nodeFactory = ComposeUiNode.Companion
                    val columnConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // This is the only layout node opened in this branch, and the endNode after
                    // the replace group closes it.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    val columnSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
                    }
                    Updater.set_impl_2(columnUpdater, columnMaterialized, nodeFactory.getSetModifier())
                    // The toggle callback is created only when the slot is still empty, so the
                    // IconButton receives the same instance on every recomposition. It has no key
                    // because the expanded state object it wraps is fixed for this lambda.
                    var onToggle = composer.rememberedValue()
                    val composerCompanion = Composer.Companion
                    if (onToggle == composerCompanion.getEmpty()) {
                        onToggle = StateActionLambda(17, expanded)
                        composer.updateRememberedValue(onToggle)
                    }
                    // The 36 dp toggle button draws its icon from the expanded state through a
                    // remembered composable lambda. Mask 28 lets enabled, colors and
                    // interactionSource fall back to their defaults.
                    IconButtonKt.IconButton(onToggle as Function0<Unit>, SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(36.0f)), false, null, null, ComposableLambdaKt.rememberComposableLambda(275214053, true, StateIconLambda(3, expanded), composer, 54), composer, 196662, 28)
                    // Reading the state value during composition subscribes this scope to it, so a
                    // toggle triggers recomposition and the tool list appears or disappears.
                    if (expanded.getValue() as Boolean) {
                        // The expanded and collapsed branches use different group keys, so the
                        // composer treats the tool buttons as a separate group that is inserted or
                        // removed as a whole.
                        composer.startReplaceGroup(-2038361229)
                        // The divider is gray at alpha 0.15; mask 14 keeps the gray's color
                        // channels.
                        val dividerColor = Color.`copy_wmQWz5c$default`(Color.Companion.getGray_0d7_KjU(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null)
                        // The divider has 8 dp horizontal padding, with vertical left at its
                        // default through mask 2. Divider mask 2 makes the 0.0f thickness fall
                        // back to the default thickness.
                        DividerKt.Divider_9IZ8Weo(PaddingKt.`padding_VpY3zN4$default`(baseModifier, Dp.constructor_impl(8.0f), 0.0f, 2, null), 0.0f, dividerColor, composer, 390, 2)
                        // Tools are locked only when the view model reports an edit lock and
                        // isActive is false. For example, a locked editor with isActive true gives
                        // false, so every button stays usable.
                        val toolsLocked = editorVM.isEditLocked() && !isActive
                        // Each button is marked selected by comparing currentTool with its own
                        // tool string: "grab" here, then "brush", "dropper", "bucket",
                        // "spec_erase" and "range_erase".
                        val moveSelected = editorVM.currentTool() == "grab"
                        // changedInstance is true when the view model is a different instance from
                        // the one recorded at this slot. Each button calls it separately because
                        // each call uses its own slot. The callback is rebuilt on first
                        // composition or when the view model changes.
                        val moveChanged = composer.changedInstance(editorVM)
                        var onMove = composer.rememberedValue()
                        if (moveChanged || onMove == composerCompanion.getEmpty()) {
                            onMove = SelectToolLambda(3, editorVM)
                            composer.updateRememberedValue(onMove)
                        }
                        // This button gets a plain false where the other buttons get toolsLocked,
                        // so the lock never applies to it.
                        EditorToolButtons.ToolButton(2131165364, "移动", moveSelected, false, onMove as Function0<Unit>, composer, 384, 17)
                        val brushSelected = editorVM.currentTool() == "brush"
                        val brushChanged = composer.changedInstance(editorVM)
                        var onBrush = composer.rememberedValue()
                        if (brushChanged || onBrush == composerCompanion.getEmpty()) {
                            onBrush = SelectToolLambda(4, editorVM)
                            composer.updateRememberedValue(onBrush)
                        }
                        // From here on every tool button passes toolsLocked, and each remembers
                        // its own SelectToolLambda under a distinct code from 4 to 8.
                        EditorToolButtons.ToolButton(2131165360, "\u753b\u7b14", brushSelected, toolsLocked, onBrush as Function0<Unit>, composer, 384, 1)
                        val dropperSelected = editorVM.currentTool() == "dropper"
                        val dropperChanged = composer.changedInstance(editorVM)
                        var onDropper = composer.rememberedValue()
                        if (dropperChanged || onDropper == composerCompanion.getEmpty()) {
                            onDropper = SelectToolLambda(5, editorVM)
                            composer.updateRememberedValue(onDropper)
                        }
                        EditorToolButtons.ToolButton(2131165366, "\u5438\u7ba1", dropperSelected, toolsLocked, onDropper as Function0<Unit>, composer, 384, 1)
                        val bucketSelected = editorVM.currentTool() == "bucket"
                        val bucketChanged = composer.changedInstance(editorVM)
                        var onBucket = composer.rememberedValue()
                        if (bucketChanged || onBucket == composerCompanion.getEmpty()) {
                            onBucket = SelectToolLambda(6, editorVM)
                            composer.updateRememberedValue(onBucket)
                        }
                        EditorToolButtons.ToolButton(2131165362, "\u586b\u5145", bucketSelected, toolsLocked, onBucket as Function0<Unit>, composer, 384, 1)
                        val eraseSelected = editorVM.currentTool() == "spec_erase"
                        val eraseChanged = composer.changedInstance(editorVM)
                        var onErase = composer.rememberedValue()
                        if (eraseChanged || onErase == composerCompanion.getEmpty()) {
                            onErase = SelectToolLambda(7, editorVM)
                            composer.updateRememberedValue(onErase)
                        }
                        EditorToolButtons.ToolButton(2131165357, "\u64e6\u9664", eraseSelected, toolsLocked, onErase as Function0<Unit>, composer, 384, 1)
                        val rangeEraseSelected = editorVM.currentTool() == "range_erase"
                        val rangeEraseChanged = composer.changedInstance(editorVM)
                        var onRangeErase = composer.rememberedValue()
                        if (rangeEraseChanged || onRangeErase == composerCompanion.getEmpty()) {
                            onRangeErase = SelectToolLambda(8, editorVM)
                            composer.updateRememberedValue(onRangeErase)
                        }
                        EditorToolButtons.ToolButton(2131165358, "\u6d88\u9664", rangeEraseSelected, toolsLocked, onRangeErase as Function0<Unit>, composer, 384, 1)
                    } else {
                        // The collapsed branch opens an empty group, so the endReplaceGroup below
                        // always has a group to close.
                        composer.startReplaceGroup(-2120318502)
                    }
                    // This closes whichever replace group the if or else branch opened.
                    composer.endReplaceGroup()
                    // This closes the column node opened at the start of the branch.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Status card of the tap feedback sound with its switch.
            1 -> {
                // payload is the switch's change callback. extra is an optional ReactionSound
                // whose emoji and description fill the card when one is set.
                val onToggle = payload as Function1<Boolean, Unit>
                val subtitle = extra as ReactionSound?
                val composer = composerArg as Composer
                val value = changedArg as Int
                if ((value and 0x11) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(687354001, value, -1, "com.lanbevik.pindou.success.ui.ImmersionStatusCard.<anonymous> (ImmersionSettingsScreen.kt:292)")
                    }
                    val baseModifier = Modifier.Companion
                    // The column pads 20 dp on all sides but does not fill the width itself, and
                    // it centers its children horizontally.
                    val columnModifier = PaddingKt.padding_3ABfNKs(baseModifier, Dp.constructor_impl(20.0f))
                    val alignment = Alignment.Companion
                    val centerHorizontally = alignment.getCenterHorizontally()
                    val arrangement = Arrangement.INSTANCE
                    val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, composer, 48)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocals = composer.getCurrentCompositionLocalMap()
                    val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                    val nodeFactory = ComposeUiNode.Companion
                    val columnConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    val columnSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
                    }
                    Updater.set_impl_2(columnUpdater, columnMaterialized, nodeFactory.getSetModifier())
                    val centerVertically = alignment.getCenterVertically()
                    // The row spaces its children 12 dp apart, so the icon, the text column and
                    // the switch need no spacers between them.
                    val spacing = arrangement.spacedBy_0680j_4(Dp.constructor_impl(12.0f))
                    val rowModifier = SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null)
                    val rowPolicy = RowKt.rowMeasurePolicy(spacing, centerVertically, composer, 54)
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val rowLocals = composer.getCurrentCompositionLocalMap()
                    val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                    val rowConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater.constructor_impl(composer)
                    val rowSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                    if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != rowKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
                    }
                    Updater.set_impl_2(rowUpdater, rowMaterialized, nodeFactory.getSetModifier())
                    val rowScope = RowScopeInstance.INSTANCE
                    // The icon is a 52 dp circle filled with the accent color at alpha 0.15.
                    val iconModifier = BackgroundKt.`background_bw27NRU$default`(ClipKt.clip(SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(52.0f)), RoundedCornerShapeKt.getCircleShape()), Color.`copy_wmQWz5c$default`(ThemeColors.accent(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null)
                    val iconPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false)
                    val iconKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val iconLocals = composer.getCurrentCompositionLocalMap()
                    val iconMaterialized = ComposedModifierKt.materializeModifier(composer, iconModifier)
                    val iconConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(iconConstructor)
                    } else {
                        composer.useNode()
                    }
                    val iconUpdater = Updater.constructor_impl(composer)
                    val iconSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, iconUpdater, iconPolicy, iconUpdater, iconLocals)
                    if (iconUpdater.getInserting() || iconUpdater.rememberedValue() != iconKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(iconKeyHash, iconUpdater, iconKeyHash, iconSetKeyHash)
                    }
                    Updater.set_impl_2(iconUpdater, iconMaterialized, nodeFactory.getSetModifier())
                    val enabled = isActive
                    // When the switch is on, the sound's emoji is shown, or a fixed glyph if no
                    // sound is set. When off, a different fixed glyph is shown. Default mask
                    // 131062 leaves only bits 0 and 3 clear, so the color falls back to its
                    // default.
                    TextKt.Text__4IGK_g(if (enabled) (if (subtitle != null) subtitle.emoji else "\ud83c\udfa7") else "\ud83d\udd07", null, 0L, TextUnitKt.getSp(26), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
                    // This closes the icon box, so the text column becomes the row's next child.
                    composer.endNode()
                    // Weight 1 gives the text column the width left between the icon and the
                    // switch.
                    val textModifier = RowScope.`weight$default`(rowScope, baseModifier, 1.0f, false, 2, null)
                    val textPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0)
                    val textKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val textLocals = composer.getCurrentCompositionLocalMap()
                    val textMaterialized = ComposedModifierKt.materializeModifier(composer, textModifier)
                    val textConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(textConstructor)
                    } else {
                        composer.useNode()
                    }
                    val textUpdater = Updater.constructor_impl(composer)
                    val textSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, textUpdater, textPolicy, textUpdater, textLocals)
                    if (textUpdater.getInserting() || textUpdater.rememberedValue() != textKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(textKeyHash, textUpdater, textKeyHash, textSetKeyHash)
                    }
                    Updater.set_impl_2(textUpdater, textMaterialized, nodeFactory.getSetModifier())
                    // The headline is one of two fixed strings, chosen by isActive.
                    val text0 = if (enabled) "\u843d\u70b9\u53cd\u9988\u97f3\u6548\u5df2\u542f\u7528" else "\u843d\u70b9\u97f3\u6548\u5df2\u9759\u97f3"
                    val fontWeight0 = FontWeight.Companion.getBold()
                    val sp0 = TextUnitKt.getSp(16)
                    val material0 = MaterialTheme.INSTANCE
                    val themeStable = MaterialTheme.`$stable`
                    TextKt.Text__4IGK_g(text0, null, material0.getColorScheme(composer, themeStable).getOnSurface_0d7_KjU(), sp0, null, fontWeight0, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    // The subtitle shows the sound's description, or a fixed prompt when extra is
                    // null.
                    val text1 = subtitle?.description ?: "\u4ece\u4e0b\u65b9\u9009\u62e9\u559c\u6b22\u7684\u53cd\u9988\u97f3"
                    val sp1 = TextUnitKt.getSp(13)
                    TextKt.Text__4IGK_g(text1, null, material0.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(), sp1, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    // This closes the text column, so the switch that follows is placed in the
                    // row.
                    composer.endNode()
                    // The switch is checked when isActive is true and passes the new value to
                    // payload. The first two color arguments set the checked thumb to white and
                    // the checked track to the accent color. Mask 92 leaves modifier,
                    // thumbContent, enabled and interactionSource at their defaults, so the false
                    // passed for enabled is ignored.
                    SwitchKt.Switch(enabled, onToggle, null, null, false, SwitchDefaults.INSTANCE.colors_V1nXRL4(Color.Companion.getWhite_0d7_KjU(), ThemeColors.accent(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 6, SwitchDefaults.`$stable` shl 18, 65532), null, composer, 0, 92)
                    // This call stands where the row must end, so the hint text below is placed in
                    // the outer column, under the row.
                    NodeHelpers.endNodeWithHeightSpacer(composer, 12.0f, baseModifier, composer, 6)
                    val sp2 = TextUnitKt.getSp(11)
                    // The hint color is onSurfaceVariant at alpha 0.82.
                    val colorValue1 = Color.`copy_wmQWz5c$default`(material0.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(), 0.82f, 0.0f, 0.0f, 0.0f, 14, null)
                    val sp3 = TextUnitKt.getSp(15)
                    // The hint spans the full width at 11 sp with a 15 sp line height. Default
                    // mask 130032 leaves bits 0 to 3 and bit 10 clear, so text, modifier, color,
                    // fontSize and lineHeight are taken from this call.
                    TextKt.Text__4IGK_g("\u70b9\u51fb\u4e0b\u65b9\u97f3\u6548\u5361\u7247\uff0c\u53ef\u5feb\u901f\u8bd5\u542c\u3002", SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null), colorValue1, sp2, null, null, null, 0L, null, null, sp3, 0, false, 0, 0, null, null, composer, 3126, 6, 130032)
                    // This closes the outer column and balances the first node opened in this
                    // branch.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Label of the partner switch button, or a spinner while busy.
            2 -> {
                // payload supplies the price and unlock flags, and extra is a boolean state that
                // switches the label to a spinner.
                val partnerData = payload as PartnerData
                val isDownloading = extra as State<*>
                val composer = composerArg as Composer
                val value = changedArg as Int
                if ((value and 0x11) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1917358393, value, -1, "com.lanbevik.pindou.success.ui.PartnerDetailScreen.<anonymous>.<anonymous>.<anonymous> (PartnerDetailScreen.kt:152)")
                    }
                    // Reading the state during composition subscribes this scope to it, so a
                    // change swaps the spinner and the text. The two cases use different group
                    // keys.
                    if (isDownloading.getValue() as Boolean) {
                        composer.startReplaceGroup(-40444353)
                        // The spinner is 20 dp, white, with a 2 dp stroke. Mask 24 leaves the
                        // track color and the stroke cap at their defaults.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20.0f)), Color.Companion.getWhite_0d7_KjU(), Dp.constructor_impl(2.0f), 0L, 0, composer, 438, 24)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-40440326)
                        // A free or unlocked partner shows one of two fixed labels, chosen by
                        // isActive. Otherwise the label starts with beanPrice; for example, a
                        // price of 30 gives "30 " followed by a fixed suffix.
                        val text = if (partnerData.isFree || partnerData.isUnlocked) (if (isActive) "更新资源并切换" else "切换为该伙伴") else "${partnerData.beanPrice} 拼豆解锁并切换"
                        // The label is bold. Default mask 131038 leaves only bits 0 and 5 clear,
                        // so only the text and fontWeight come from this call.
                        TextKt.Text__4IGK_g(text, null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Expandable question and answer entry.
            3 -> {
                // payload is the text shown in the expanded body, and extra is the text shown in
                // the header beside the badge.
                val itemName = payload as String
                val itemDetail = extra as String
                val composer = composerArg as Composer
                val value = changedArg as Int
                if ((value and 0x11) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(761873054, value, -1, "com.lanbevik.pindou.success.ui.ContactSupportScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreens.kt:2993)")
                    }
                    val baseModifier = Modifier.Companion
                    // The entry fills the width and pads 14 dp on every side.
                    val columnModifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null), Dp.constructor_impl(14.0f))
                    val arrangement = Arrangement.INSTANCE
                    val top = arrangement.getTop()
                    val alignment = Alignment.Companion
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocals = composer.getCurrentCompositionLocalMap()
                    val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                    val nodeFactory = ComposeUiNode.Companion
                    val columnConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    val columnSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
                    }
                    Updater.set_impl_2(columnUpdater, columnMaterialized, nodeFactory.getSetModifier())
                    val headerModifier = SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null)
                    // SpaceBetween pushes the arrow to the end edge, while the weighted question
                    // row takes the rest of the header.
                    val headerPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), composer, 54)
                    val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val headerLocals = composer.getCurrentCompositionLocalMap()
                    val headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier)
                    val headerConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(headerConstructor)
                    } else {
                        composer.useNode()
                    }
                    val headerUpdater = Updater.constructor_impl(composer)
                    val headerSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, headerUpdater, headerPolicy, headerUpdater, headerLocals)
                    if (headerUpdater.getInserting() || headerUpdater.rememberedValue() != headerKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(headerKeyHash, headerUpdater, headerKeyHash, headerSetKeyHash)
                    }
                    Updater.set_impl_2(headerUpdater, headerMaterialized, nodeFactory.getSetModifier())
                    // Weight 1 makes the question row fill the header width that the arrow leaves
                    // free.
                    val questionModifier = RowScope.`weight$default`(RowScopeInstance.INSTANCE, baseModifier, 1.0f, false, 2, null)
                    val centerVertically = alignment.getCenterVertically()
                    val questionPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48)
                    val questionKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val questionLocals = composer.getCurrentCompositionLocalMap()
                    val questionMaterialized = ComposedModifierKt.materializeModifier(composer, questionModifier)
                    val questionConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(questionConstructor)
                    } else {
                        composer.useNode()
                    }
                    val questionUpdater = Updater.constructor_impl(composer)
                    val questionSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, questionUpdater, questionPolicy, questionUpdater, questionLocals)
                    if (questionUpdater.getInserting() || questionUpdater.rememberedValue() != questionKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(questionKeyHash, questionUpdater, questionKeyHash, questionSetKeyHash)
                    }
                    // Applies the row's modifier and yields the badge size.
                    val badgeModifier = BackgroundKt.`background_bw27NRU$default`(ClipKt.clip(LayoutHelpers.setModifierAndSize(nodeFactory, questionUpdater, questionMaterialized, 20.0f, baseModifier), RoundedCornerShapeKt.getCircleShape()), Color.`copy_wmQWz5c$default`(ThemeColors.highlight(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null)
                    // The badge box centers its single glyph inside the circle.
                    val badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false)
                    val badgeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val badgeLocals = composer.getCurrentCompositionLocalMap()
                    val badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier)
                    val badgeConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(badgeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val badgeUpdater = Updater.constructor_impl(composer)
                    val badgeSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, badgeUpdater, badgePolicy, badgeUpdater, badgeLocals)
                    if (badgeUpdater.getInserting() || badgeUpdater.rememberedValue() != badgeKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(badgeKeyHash, badgeUpdater, badgeKeyHash, badgeSetKeyHash)
                    }
                    Updater.set_impl_2(badgeUpdater, badgeMaterialized, nodeFactory.getSetModifier())
                    // The badge glyph uses the full highlight color, while the badge fill uses the
                    // same color at alpha 0.15.
                    val badgeColor = ThemeColors.highlight()
                    val sp4 = TextUnitKt.getSp(11)
                    val fontWeights = FontWeight.Companion
                    TextKt.Text__4IGK_g("问", null, badgeColor, sp4, null, fontWeights.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026)
                    // This call stands where the badge box must end, so the header text follows it
                    // in the same question row.
                    LayoutHelpers.endNodeWithWidthSpacer(composer, 8.0f, baseModifier, composer, 6)
                    val sp5 = TextUnitKt.getSp(13)
                    val semiBold = fontWeights.getSemiBold()
                    val theme = MaterialTheme.INSTANCE
                    val themeStable = MaterialTheme.`$stable`
                    // The header text is 13 sp, semibold, in onSurface.
                    TextKt.Text__4IGK_g(itemDetail, null, theme.getColorScheme(composer, themeStable).getOnSurface_0d7_KjU(), sp5, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    // This closes the question row, so the arrow becomes the header row's second
                    // child.
                    composer.endNode()
                    // The arrow points up when isActive is true and down otherwise, and its
                    // content description switches with it.
                    ArrowIcons.DirectionArrow(if (isActive) ArrowDirection.UP else ArrowDirection.DOWN, if (isActive) "\u6536\u8d77" else "\u5c55\u5f00", null, composer, 0, 4)
                    // This closes the header row, so the expanded body is placed under it in the
                    // column.
                    composer.endNode()
                    // The body is present only while isActive is true; the collapsed case opens an
                    // empty group with its own key.
                    if (isActive) {
                        composer.startReplaceGroup(760040872)
                        SpacerKt.Spacer(SizeKt.height_3ABfNKs(baseModifier, Dp.constructor_impl(8.0f)), composer, 6)
                        // The divider uses onSurface at alpha 0.08. Mask 3 leaves its modifier and
                        // thickness at their defaults.
                        DividerKt.Divider_9IZ8Weo(null, 0.0f, Color.`copy_wmQWz5c$default`(theme.getColorScheme(composer, themeStable).getOnSurface_0d7_KjU(), 0.08f, 0.0f, 0.0f, 0.0f, 14, null), composer, 0, 3)
                        // The value this helper returns becomes the body's font size.
                        val fontSize = ComposeHelpers.spacerThenFontSize(8.0f, baseModifier, composer, 6, 12)
                        val sp6 = TextUnitKt.getSp(18)
                        // The body text uses onSurface at alpha 0.7 with an 18 sp line height.
                        // Default mask 130034 leaves bits 0, 2, 3 and 10 clear.
                        TextKt.Text__4IGK_g(itemName, null, Color.`copy_wmQWz5c$default`(theme.getColorScheme(composer, themeStable).getOnSurface_0d7_KjU(), 0.7f, 0.0f, 0.0f, 0.0f, 14, null), fontSize, null, null, null, 0L, null, null, sp6, 0, false, 0, 0, null, null, composer, 3072, 6, 130034)
                    } else {
                        composer.startReplaceGroup(631028110)
                    }
                    composer.endReplaceGroup()
                    // This closes the outer column opened at the start of the branch.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Variant 4 returns composeItemCard's Unit directly, so it never reaches the shared
            // return at the end of invoke.
            4 -> {
                return this.composeItemCard(scopeArg, composerArg, changedArg)
            }
            // Banner carousel with page dots, or a placeholder image.
            else -> {
                // payload is the list of banners, and extra is the page index that selects which
                // banner is shown.
                val bannerItems = payload as List<BannerItem>
                val bannerIndex = extra as MutableIntState
                val composer = composerArg as Composer
                val value = changedArg as Int
                if ((value and 0x11) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-201746427, value, -1, "com.lanbevik.pindou.success.ui.VipRechargeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VipRechargeScreen.kt:380)")
                    }
                    val baseModifier = Modifier.Companion
                    // The box fills the width and takes a height of width / 1.6; for example, 320
                    // dp wide gives 200 dp tall. Mask 2 leaves matchHeightConstraintsFirst at its
                    // default.
                    val boxModifier = AspectRatioKt.`aspectRatio$default`(SizeKt.`fillMaxWidth$default`(baseModifier, 0.0f, 1, null), 1.6f, false, 2, null)
                    val alignment = Alignment.Companion
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val boxLocals = composer.getCurrentCompositionLocalMap()
                    val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
                    val nodeFactory = ComposeUiNode.Companion
                    val boxConstructor = nodeFactory.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(boxConstructor)
                    } else {
                        composer.useNode()
                    }
                    val boxUpdater = Updater.constructor_impl(composer)
                    val boxSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, boxUpdater, boxPolicy, boxUpdater, boxLocals)
                    if (boxUpdater.getInserting() || boxUpdater.rememberedValue() != boxKeyHash) {
                        KeyHashHelpers.applyCompositeKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxSetKeyHash)
                    }
                    Updater.set_impl_2(boxUpdater, boxMaterialized, nodeFactory.getSetModifier())
                    // The box scope is needed to align the page dots and the spinner inside the
                    // box.
                    val boxScope: BoxScope = BoxScopeInstance.INSTANCE
                    // The list is checked for items before indexing, because the modulo below
                    // would divide by zero on an empty list.
                    if (!bannerItems.isEmpty()) {
                        composer.startReplaceGroup(786920932)
                        // The shown banner is the item at the index modulo the list size; for
                        // example, index 7 with 3 items selects item 1. Crossfade animates between
                        // banners under the label "bannerFade". Mask 4 leaves its animation spec
                        // at the default.
                        CrossfadeKt.Crossfade(bannerItems.get(bannerIndex.getIntValue() % bannerItems.size), SizeKt.`fillMaxSize$default`(baseModifier, 0.0f, 1, null), null, "bannerFade", ComposableLambdaKt.rememberComposableLambda(1700834382, true, BannerCrossfadeLambda(bannerIndex, 2), composer, 54), composer, 27696, 4)
                        // The dots are drawn only when there is more than one banner; a single
                        // banner gets an empty group instead.
                        if (bannerItems.size > 1) {
                            composer.startReplaceGroup(787845445)
                            // The dots sit at the bottom center of the box with 10 dp bottom
                            // padding. Mask 7 leaves the start, top and end padding at their
                            // defaults.
                            val dotsModifier = PaddingKt.`padding_qDBjuR0$default`(boxScope.align(baseModifier, alignment.getBottomCenter()), 0.0f, 0.0f, 0.0f, Dp.constructor_impl(10.0f), 7, null)
                            // The dot row centers its dots horizontally and aligns them to the
                            // top.
                            val dotsPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), alignment.getTop(), composer, 6)
                            val dotsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val dotsLocals = composer.getCurrentCompositionLocalMap()
                            val dotsMaterialized = ComposedModifierKt.materializeModifier(composer, dotsModifier)
                            val dotsConstructor = nodeFactory.getConstructor()
                            if (composer.getApplier() == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.getInserting()) {
                                composer.createNode(dotsConstructor)
                            } else {
                                composer.useNode()
                            }
                            val dotsUpdater = Updater.constructor_impl(composer)
                            val dotsSetKeyHash = ComposeHelpers.applyMeasurePolicy(nodeFactory, dotsUpdater, dotsPolicy, dotsUpdater, dotsLocals)
                            if (dotsUpdater.getInserting() || dotsUpdater.rememberedValue() != dotsKeyHash) {
                                KeyHashHelpers.applyCompositeKeyHash(dotsKeyHash, dotsUpdater, dotsKeyHash, dotsSetKeyHash)
                            }
                            Updater.set_impl_2(dotsUpdater, dotsMaterialized, nodeFactory.getSetModifier())
                            // All dots share one group, so the number of Box calls inside it may
                            // change with the list size.
                            composer.startReplaceGroup(873140755)
                            // The dot of the current page is wider and opaque.
                            bannerItems.forEachIndexed { index, _ ->
                                BoxKt.Box(AnimationModifierKt.`animateContentSize$default`(BackgroundKt.`background_bw27NRU$default`(ClipKt.clip(SizeKt.size_VpY3zN4(PaddingKt.`padding_VpY3zN4$default`(Modifier.Companion, Dp.constructor_impl(4.0f), 0.0f, 2, null), if (index == bannerIndex.getIntValue() % bannerItems.size) Dp.constructor_impl(16.0f) else Dp.constructor_impl(6.0f), Dp.constructor_impl(6.0f)), RoundedCornerShapeKt.getCircleShape()), if (index == bannerIndex.getIntValue() % bannerItems.size) Color.Companion.getWhite_0d7_KjU() else Color.`copy_wmQWz5c$default`(Color.Companion.getWhite_0d7_KjU(), 0.45f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), null, null, 3, null), composer, 0)
                            }
                            // These calls close the loop group and then the dot row node.
                            composer.endReplaceGroup()
                            composer.endNode()
                        } else {
                            composer.startReplaceGroup(772596483)
                        }
                        // The inner dots group closes first, then the outer group of the non-empty
                        // case.
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    } else if (isActive) {
                        // With no banners and isActive true, a dimmed placeholder image is drawn
                        // with a tinted overlay and a centered spinner.
                        composer.startReplaceGroup(789680893)
                        val painter = PainterResources_androidKt.painterResource(2131165386, composer, 0)
                        val contentScale = ContentScale.Companion.getCrop()
                        // The dimming to 0.35 comes from the alpha modifier. Image mask 104 leaves
                        // alignment, alpha and colorFilter at their defaults, so the 0.0f passed
                        // for alpha is ignored. The image is cropped to fill the box.
                        ImageKt.Image(painter, null, AlphaKt.alpha(SizeKt.`fillMaxSize$default`(baseModifier, 0.0f, 1, null), 0.35f), null, contentScale, 0.0f, null, composer, 25008, 104)
                        // The overlay covers the whole box with a fixed color at alpha 0.45.
                        BoxKt.Box(BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxSize$default`(baseModifier, 0.0f, 1, null), Color.`copy_wmQWz5c$default`(ColorKt.Color(4294768882L), 0.45f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), composer, 6)
                        val progressColor = ColorKt.Color(4293241147L)
                        val progressStrokeWidth = Dp.constructor_impl(2.0f)
                        // The 28 dp spinner is centered in the box and uses the same fixed ARGB
                        // color as the star tint in composeItemCard.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(boxScope.align(SizeKt.size_3ABfNKs(baseModifier, Dp.constructor_impl(28.0f)), alignment.getCenter()), progressColor, progressStrokeWidth, 0L, 0, composer, 432, 24)
                        composer.endReplaceGroup()
                    } else {
                        // With no banners and isActive false, only the placeholder image is drawn,
                        // cropped to fill the box and not dimmed.
                        composer.startReplaceGroup(790843889)
                        val painter = PainterResources_androidKt.painterResource(2131165386, composer, 0)
                        val contentScale = ContentScale.Companion.getCrop()
                        ImageKt.Image(painter, null, SizeKt.`fillMaxSize$default`(baseModifier, 0.0f, 1, null), null, contentScale, 0.0f, null, composer, 25008, 104)
                        composer.endReplaceGroup()
                    }
                    // This closes the box node opened at the start of the banner branch.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Variants 0 to 3 and the banner branch all reach this return of Unit.
        return Unit
    }
}
