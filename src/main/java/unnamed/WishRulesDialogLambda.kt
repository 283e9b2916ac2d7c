/*
 * Supplies the composable body of a rules dialog. The two public constructors differ only in
 * parameter order: title first selects mode 0, and onDismiss first selects mode 1, so swapping the
 * arguments picks the other mode. Mode 0 calls CommonUtils.aboutMenuItem again when recomposed.
 * Mode 1 builds a full-screen dimmed Box that calls onDismiss when tapped, and centers a white
 * rounded Card in it. The Card's content is another lambda built from the same title and callback.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

// Mode 0 recomposes the rules dialog itself; mode 1 draws the dialog's scrim and card.
class WishRulesDialogLambda private constructor(
    private val mode: Int,
    private val title: String,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    constructor(
        title: String,
        onDismiss: () -> Unit,
        changedFlags: Int,
    ) : this(0, title, onDismiss, changedFlags)

    constructor(
        onDismiss: () -> Unit,
        title: String,
        changedFlags: Int,
    ) : this(1, title, onDismiss, changedFlags)

    override fun invoke(composer: Composer, intValue: Int) {
        if (mode == 0) {
            // ORs in bit 0 so the restarted call is marked as forced before the flags are passed
            // on, as Compose does for restart lambdas.
            val updateChangedFlags: Int = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
            CommonUtils.aboutMenuItem(title, onDismiss, composer, updateChangedFlags)
            return
        }
        // Low two bits equal to 2 mean the inputs are unchanged, so the whole group is skipped
        // when the composer allows skipping.
        if ((intValue and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(898851220, intValue, -1, "com.lanbevik.pindou.success.ui.WishRulesDialog.<anonymous> (WishSubmitScreen.kt:276)")
            }
            // Order matters: the scrim colour covers the full size, and the click area spans the
            // whole screen to dismiss.
            val modifier: Modifier = Modifier.fillMaxSize()
            val modifier2: Modifier =
                modifier.background(Color.Black.copy(alpha = 0.48f))
            val modifier3: Modifier =
                modifier2.clickable(onClick = onDismiss)
            val maybeCachedBoxMeasurePolicy: MeasurePolicy =
                BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier3)
            val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            // Layout nodes can only be emitted through a UI applier; invalidApplier throws
            // otherwise.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition the Box's layout node is created; on later passes the existing
            // node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructor_impl: Composer = Updater.`constructor-impl`(composer)
            val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> = LayoutNodeUpdates.setMeasurePolicyAndLocals(ComposeUiNode.Companion, constructor_impl, maybeCachedBoxMeasurePolicy, constructor_impl, currentCompositionLocalMap)
            // The key hash is written only while inserting or when it differs from the remembered
            // value, which avoids a redundant update on every recomposition.
            if (constructor_impl.inserting || constructor_impl.rememberedValue() != currentCompositeKeyHash) {
                CompositeKeyHashUpdates.applyCompositeKeyHash(currentCompositeKeyHash, constructor_impl, currentCompositeKeyHash, setCompositeKeyHash)
            }
            Updater.`set-impl`(constructor_impl, materializeModifier, ComposeUiNode.SetModifier)
            // The card spans the full width minus 16dp on each side, and 76% of the height.
            val modifier4: Modifier = Modifier.fillMaxWidth().fillMaxHeight(0.76f).padding(horizontal = 16.dp)
            // The handler is created on first composition and remembered, so every recomposition
            // reuses the same instance.
            var cardClickHandler: Any? = composer.rememberedValue()
            if (cardClickHandler == Composer.Empty) {
                cardClickHandler = ProviderLambda(5)
                composer.updateRememberedValue(cardClickHandler)
            }
            // A white container with 24dp corners; its content comes from ClickLambda with the
            // same title and onDismiss.
            CardKt.Card(modifier4.clickable(enabled = false, onClick = cardClickHandler as () -> Unit), RoundedCornerShape(24.dp), CardDefaults.`cardColors-ro_MJ88`(Color.White, 0L, 0L, 0L, composer, CardDefaults.`$stable` shl 12 or 6, 14), null, null, ComposableLambdaKt.rememberComposableLambda(796045964, true, ClickLambda(title, onDismiss, changedFlags, 1), composer, 54) as Function3<ColumnScope, Composer, Int, Unit>, composer, 196608, 24)
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
