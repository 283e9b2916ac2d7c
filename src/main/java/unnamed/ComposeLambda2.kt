/*
 * Bundles the arguments of one of four composable calls into a single object. The secondary
 * constructor used fixes kind from 0 to 3, and invoke casts the stored fields back to that
 * constructor's types to draw the matching UI. Fields mean different things per kind. For the crop
 * toolbar, index and flags decide whether undo and redo are enabled, and remembered FlipLambda
 * instances act for the three transform buttons. Any kind other than 0, 1 or 2 falls through to
 * BirthdayPickerColumn.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** Shared content holder; [kind] selects which screen part is shown. */
class ComposeLambda2 private constructor(
    val kind: Int,
    val index: Int,
    val data: Any?,
    val flags: Int,
    val text: Any?,
    val function: Function<*>,
    val extra: Any?,
) {
    constructor(
        text: String,
        index: Int,
        data: () -> Unit,
        function: (Any?, Any?, Any?) -> Unit,
        extra: (Any?, Any?, Any?) -> Unit,
        flags: Int,
    ) : this(0, index, data, flags, text, function, extra)

    constructor(
        index: Int,
        data: () -> Unit,
        flags: Int,
        text: () -> Unit,
        function: (CropState) -> Unit,
        extra: CropState,
    ) : this(1, index, data, flags, text, function, extra)

    constructor(
        text: String,
        data: () -> Unit,
        extra: Modifier,
        function: (Any?, Any?, Any?) -> Unit,
        index: Int,
        flags: Int,
    ) : this(2, index, data, flags, text, function, extra)

    /**
     * Kind 3 is also what invoke uses for any unmatched kind; data is cast to List<Int> there, so
     * its elements must be Int.
     */
    constructor(
        data: List<*>,
        index: Int,
        text: String,
        function: (Any?) -> Unit,
        extra: Modifier,
        flags: Int,
    ) : this(3, index, data, flags, text, function, extra)

    @Composable
    operator fun invoke() {
        // The primary constructor is private, so only the secondary constructors set kind. They
        // keep kind in line with the field types these casts assume; a mismatch would throw
        // ClassCastException here.
        when (kind) {
            0 -> BatchActionModal(
                text as String, index,
                data as () -> Unit,
                function as (Any?, Any?, Any?) -> Unit,
                extra as (Any?, Any?, Any?) -> Unit,
            )
            1 -> {
                val undo = data as () -> Unit
                val redo = text as () -> Unit
                val flip = function as (CropState) -> Unit
                val cropState = extra as CropState
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Undo is enabled only when index > 0 and the next button only when index <
                    // flags. With index 0 and flags 3, undo is off and redo on; with index 3 and
                    // flags 3, it is the reverse.
                    ToolButton(
                        "撤销",
                        2131165348,
                        index > 0,
                        Modifier.testTag("crop_undo_button"),
                        undo,
                    )
                    ToolButton(
                        "前进",
                        2131165349,
                        index < flags,
                        Modifier.testTag("crop_redo_button"),
                        redo,
                    )
                    // Each FlipLambda is remembered on flip and cropState, so a new one is built
                    // only when either changes. The last argument, 0, 1 or 2, tells the three
                    // buttons' actions apart, matching the rotate, horizontal and vertical test
                    // tags.
                    ToolButton(
                        "旋转",
                        2131165352,
                        true,
                        Modifier.testTag("crop_invert_rotate_button"),
                        remember(flip, cropState) { FlipLambda(flip, cropState, 0) },
                    )
                    ToolButton(
                        "水平",
                        2131165351,
                        true,
                        Modifier.testTag("crop_flip_h_button"),
                        remember(flip, cropState) { FlipLambda(flip, cropState, 1) },
                    )
                    ToolButton(
                        "垂直",
                        2131165350,
                        true,
                        Modifier.testTag("crop_flip_v_button"),
                        remember(flip, cropState) { FlipLambda(flip, cropState, 2) },
                    )
                }
            }
            2 -> HomeStyleTopBar(
                text as String,
                data as () -> Unit,
                extra as Modifier,
                function as @Composable RowScope.() -> Unit,
            )
            else -> BirthdayPickerColumn(
                data as List<Int>, index, text as String,
                function as (Any?) -> Unit,
                extra as Modifier,
            )
        }
    }
}
