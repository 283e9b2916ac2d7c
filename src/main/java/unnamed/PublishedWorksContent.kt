/*
 * Wraps one of two Composable bodies in a single object, and invoke picks the body by a mode
 * number fixed at construction. The private fields are loosely typed and reused across modes, so
 * each secondary constructor stores its arguments in a fixed slot order and invoke casts them back
 * in that same order. Mode 0 passes everything through to MainActivity.screenContent, while mode 1
 * draws the grid footer and builds a retry action from its paging states.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.lanbevik.pindou.success.MainActivity

import kotlinx.coroutines.CoroutineScope

/**
 * Composable content shared by two screens: mode 0 forwards to the main screen body,
 * mode 1 renders the footer of the published works grid (loading, retry or end of list).
 */
class PublishedWorksContent private constructor(
    private val classId: Int,
    private val textOrScope: Any?,
    private val flag: Boolean,
    private val navControllerOrPageState: Any?,
    private val entryOrState: Any?,
    private val idOrState: Any?,
    private val activityOrTimeState: Any?,
    private val context: Context,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val pageState: MutableState<*>,
    private val refreshState: MutableState<*>
) {

    /**
     * Mode 0 slots: text goes to textOrScope, navController to navControllerOrPageState, entry to
     * entryOrState, id to idOrState and activity to activityOrTimeState.
     */
    constructor(
        text: String, flag: Boolean, navController: NavHostController, entry: BackStackEntry, id: Long?,
        activity: MainActivity, context: Context, loadingState: MutableState<*>, errorState: MutableState<*>,
        pageState: MutableState<*>, refreshState: MutableState<*>
    ) : this(
        0, text, flag, navController, entry, id, activity, context, loadingState, errorState, pageState,
        refreshState
    )

    /**
     * The mode 1 slots do not follow the parameter order: scope goes to textOrScope and hasMore to
     * flag, pageIndexState, itemsState, extraState and timeState fill the next four slots, and
     * context moves ahead of the shared states.
     */
    constructor(
        scope: CoroutineScope, context: Context, hasMore: Boolean, loadingState: MutableState<*>,
        errorState: MutableState<*>, pageIndexState: MutableIntState, pageState: MutableState<*>,
        refreshState: MutableState<*>, itemsState: MutableState<*>, extraState: MutableState<*>,
        timeState: MutableLongState
    ) : this(
        1, scope, hasMore, pageIndexState, itemsState, extraState, timeState, context, loadingState, errorState,
        pageState, refreshState
    )

    /**
     * Only mode 0 uses the receiver, and there it must be a BoxWithConstraintsScope or the cast
     * throws ClassCastException.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        when (classId) {
            0 -> MainActivity.screenContent(
                textOrScope as String, flag, navControllerOrPageState as NavHostController,
                entryOrState as BackStackEntry, idOrState as Long?, activityOrTimeState as MainActivity, context,
                loadingState, errorState, pageState, refreshState, receiver as BoxWithConstraintsScope
            )
            else -> {
                // These casts undo the mode 1 slot order set by the second constructor, and a
                // mismatch there throws ClassCastException here.
                val scope = textOrScope as CoroutineScope
                val pageIndexState = navControllerOrPageState as MutableIntState
                val itemsState = entryOrState as MutableState<*>
                val extraState = idOrState as MutableState<*>
                val timeState = activityOrTimeState as MutableLongState
                // The Box always takes the full width with 14 dp of vertical padding. When loading
                // and error are both false and hasMore is true, nothing is drawn inside it and it
                // stays blank.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The checks run in the order loading, error, end of list, so only one footer
                    // shows: with loading and error both true, only the spinner appears. Both
                    // states must hold Booleans, or the casts throw.
                    if (loadingState.value as Boolean) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = AccentColor,
                            strokeWidth = 2.dp
                        )
                    } else if (errorState.value as Boolean) {
                        // Tapping the message retries loading the next page
                        val onRetry = remember(scope, context) {
                            // remember is keyed only on scope and context, so the retry lambda is
                            // rebuilt only when one of those changes and keeps the state objects
                            // from the composition that created it.
                            DraftPurchaseLambda(
                                errorState, pageIndexState, scope, pageState, loadingState, refreshState,
                                itemsState, extraState, timeState, context
                            )
                        }
                        // clickable comes before padding, so the tappable area includes the 16 dp
                        // horizontal and 8 dp vertical padding around the text.
                        Text(
                            "\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5",
                            modifier = Modifier.clickable(onClick = onRetry).padding(16.dp, 8.dp),
                            color = AccentColor,
                            fontSize = 12.sp
                        )
                    } else if (!flag) {
                        // No more pages to load
                        Text(
                            "\u5df2\u7ecf\u5230\u5e95\u5566",
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
