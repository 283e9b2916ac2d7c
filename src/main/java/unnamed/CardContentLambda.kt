/*
 * Renders one of two Material 3 card layouts from a single composable class whose branch tag,
 * fixed by the constructor used, decides how its loosely typed fields are read back. Each
 * secondary constructor stores its arguments into shared field slots, six of which hold a
 * different type per branch, and invoke casts them back to those types before building a Card and
 * forwarding everything to a CardBody overload. Any change to a constructor's parameters has to be
 * mirrored in the matching cast block and CardBody call.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor is private, so branch is only ever 0 or 1 as set by the two constructors
 * below; the Any? and Function<*> fields hold branch-dependent values.
 */
class CardContentLambda private constructor(
    val branch: Int,
    val selectedTool: MutableState<*>,
    val onToolSelected: MutableState<*>,
    val onRefine: MutableState<*>,
    val onPreviewSizeChanged: Any?,
    val zoomedWindow: MutableState<*>,
    val previewModifier: Any?,
    val previewPointerInput: MutableState<*>,
    val overlay: MutableState<*>,
    val onPendingRectChange: MutableState<*>,
    val floatingOverlay: MutableState<*>,
    val pendingRect: Any?,
    val alertController: Context,
    val selectionPreviewBackground: Any?,
    val advancedDialog: Function<*>,
    val btnEffect: Any?
) {

    /**
     * Branch 0: both lists land in onPreviewSizeChanged and previewModifier, the view model in
     * selectionPreviewBackground and the Function0 in advancedDialog; alertController and
     * selectionPreviewBackground arrive in swapped order and are reordered for the primary
     * constructor.
     */
    constructor(
        selectedTool: MutableState<*>,
        onToolSelected: MutableState<*>,
        onRefine: MutableState<*>,
        onPreviewSizeChanged: List<*>,
        zoomedWindow: MutableState<*>,
        previewModifier: List<*>,
        previewPointerInput: MutableState<*>,
        overlay: MutableState<*>,
        onPendingRectChange: MutableState<*>,
        floatingOverlay: MutableState<*>,
        pendingRect: MutableState<*>,
        selectionPreviewBackground: EditorViewModel,
        alertController: Context,
        advancedDialog: Function0<*>,
        btnEffect: MutableState<*>
    ) : this(
        0, selectedTool, onToolSelected, onRefine, onPreviewSizeChanged, zoomedWindow, previewModifier,
        previewPointerInput, overlay, onPendingRectChange, floatingOverlay, pendingRect, alertController,
        selectionPreviewBackground, advancedDialog, btnEffect
    )

    /**
     * Branch 1: the DraftEntity goes into pendingRect, the CoroutineScope into btnEffect, the
     * AppDao into previewModifier and the three Function1 values into onPreviewSizeChanged,
     * selectionPreviewBackground and advancedDialog.
     */
    constructor(
        pendingRect: DraftEntity,
        alertController: Context,
        btnEffect: CoroutineScope,
        onPreviewSizeChanged: Function1<*, *>,
        previewModifier: AppDao,
        selectionPreviewBackground: Function1<*, *>,
        advancedDialog: Function1<*, *>,
        selectedTool: MutableState<*>,
        onToolSelected: MutableState<*>,
        onRefine: MutableState<*>,
        zoomedWindow: MutableState<*>,
        previewPointerInput: MutableState<*>,
        overlay: MutableState<*>,
        onPendingRectChange: MutableState<*>,
        floatingOverlay: MutableState<*>
    ) : this(
        1, selectedTool, onToolSelected, onRefine, onPreviewSizeChanged, zoomedWindow, previewModifier,
        previewPointerInput, overlay, onPendingRectChange, floatingOverlay, pendingRect, alertController,
        selectionPreviewBackground, advancedDialog, btnEffect
    )

    @Composable
    operator fun invoke() {
        // Any branch other than 0 takes the else arm; since only 0 and 1 are ever constructed,
        // that arm serves branch 1.
        when (this.branch) {
            0 -> {
                // These casts mirror the types stored by the branch 0 constructor; a mismatch
                // would throw ClassCastException during composition.
                val list = this.onPreviewSizeChanged as List<*>
                val list1 = this.previewModifier as List<*>
                val state = this.pendingRect as MutableState<*>
                val model = this.selectionPreviewBackground as EditorViewModel
                val function = this.advancedDialog as Function0<*>
                val state1 = this.btnEffect as MutableState<*>
                // Branch 0 card: fills the width with 4 dp side padding, 28 dp corners and 10 dp
                // elevation, its height sized to content.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(28.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
                ) {
                    // Arguments follow the branch 0 constructor's parameter order exactly, so the
                    // view model again comes before the Context.
                    CardBody(
                        this@CardContentLambda.selectedTool,
                        this@CardContentLambda.onToolSelected,
                        this@CardContentLambda.onRefine,
                        list,
                        this@CardContentLambda.zoomedWindow,
                        list1,
                        this@CardContentLambda.previewPointerInput,
                        this@CardContentLambda.overlay,
                        this@CardContentLambda.onPendingRectChange,
                        this@CardContentLambda.floatingOverlay,
                        state,
                        model,
                        this@CardContentLambda.alertController,
                        function,
                        state1
                    )
                }
            }
            else -> {
                // Casts back to the branch 1 constructor's types; the star-projected Function1
                // values are passed on without being called here.
                val entity = this.pendingRect as DraftEntity
                val scope = this.btnEffect as CoroutineScope
                val function = this.onPreviewSizeChanged as Function1<*, *>
                val dao = this.previewModifier as AppDao
                val function1 = this.selectionPreviewBackground as Function1<*, *>
                val function2 = this.advancedDialog as Function1<*, *>
                // Branch 1 card differs only in 8 dp side padding, 24 dp corners and 12 dp
                // elevation.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(24.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
                ) {
                    // Arguments follow the branch 1 constructor's parameter order, starting with
                    // the DraftEntity and Context.
                    CardBody(
                        entity,
                        this@CardContentLambda.alertController,
                        scope,
                        function,
                        dao,
                        function1,
                        function2,
                        this@CardContentLambda.selectedTool,
                        this@CardContentLambda.onToolSelected,
                        this@CardContentLambda.onRefine,
                        this@CardContentLambda.zoomedWindow,
                        this@CardContentLambda.previewPointerInput,
                        this@CardContentLambda.overlay,
                        this@CardContentLambda.onPendingRectChange,
                        this@CardContentLambda.floatingOverlay
                    )
                }
            }
        }
    }
}
