/*
 * A composable lambda that draws a full-width icon button with the LayersClear icon and a fixed
 * label. It remembers a MergeClickAction built from all five constructor values and passes it,
 * along with enabled, to IconLabelButton.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LayersClearKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class MergeColorButton(
    val enabled: Boolean,
    val index: Int,
    val context: Context,
    val counter: MutableIntState,
    val state: MutableState<*>
) : Function2<Composer, Int, Any> {

    override fun invoke(composer: Composer, i: Int): Any {
        // When the flags show no change and skipping is allowed, the previous output is kept and
        // no action is remembered or rebuilt.
        if ((i and 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return UnitValue.INSTANCE
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1546280912, i, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:1918)")
        }
        val layersClear: ImageVector = LayersClearKt.getLayersClear(Icons.INSTANCE.getDefault())
        val modifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
        // Only enabled, index and context are keys. A change to counter or state alone does not
        // rebuild the action. The non-short-circuit or keeps every changed call running.
        val invalid = composer.changed(enabled) or composer.changed(index) or composer.changedInstance(context)
        // 点击回调按依赖记忆，依赖变化时重建
        var onClick = composer.rememberedValue()
        if (invalid || onClick === Composer.Companion.getEmpty()) {
            val action = MergeClickAction(enabled, index, context, counter, state)
            composer.updateRememberedValue(action)
            onClick = action
        }
        // enabled reaches both the button's enabled flag and the remembered action.
        ButtonKt2.IconLabelButton(
            "\u5408\u5e76",
            layersClear,
            false,
            enabled,
            modifier,
            onClick as Function0<*>,
            composer,
            24582,
            4
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        return UnitValue.INSTANCE
    }
}
