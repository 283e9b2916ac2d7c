/*
 * Bundles the captured values for one of three composable bodies into a single object whose
 * invoke(p1, p2) renders the body chosen by mode. Each secondary constructor fixes mode and fills
 * only the fields that body reads, leaving the rest null. invoke unwraps those fields with !!, so
 * a field may be read only in its own mode. Mode 0 forwards to MainActivity.mainRouteContent, mode
 * 1 draws a clickable card for the list item at index p2, and any other mode draws a card for the
 * selection string in p2.
 */
package unnamed

import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

import com.lanbevik.pindou.success.MainActivity

import kotlinx.coroutines.CoroutineScope

// Shared content for three screens; mode picks which one is rendered.
class ScreenContentLambda5 private constructor(
    private val mode: Int,
    private val context: Context,
    private val stateHolder: ScreenStateHolder? = null,
    private val activity: MainActivity? = null,
    private val firstRouteState: MutableState<Boolean>? = null,
    private val secondRouteState: MutableState<Int>? = null,
    private val thirdRouteState: MutableState<Boolean>? = null,
    private val fourthRouteState: MutableState<Boolean>? = null,
    private val items: List<PaletteItem2>? = null,
    private val itemFlags: SnapshotStateMap<String, Boolean>? = null,
    private val scope: CoroutineScope? = null,
    private val downloads: SnapshotStateList<LibraryDownloadStatus>? = null,
    private val progressMap: SnapshotStateMap<String, Float>? = null,
    private val onAction: ((String) -> Unit)? = null,
    private val firstFormState: MutableState<Boolean>? = null,
    private val secondFormState: MutableState<Boolean>? = null,
    private val thirdFormState: MutableState<Boolean>? = null,
    private val fourthFormState: MutableState<Boolean>? = null,
    private val fifthFormState: MutableState<Boolean>? = null,
    private val sixthFormState: MutableState<Boolean>? = null
) {

    /**
     * Sets mode 0 and supplies stateHolder, activity and the four route states, which are exactly
     * the fields the mode 0 branch of invoke unwraps.
     */
    constructor(
        stateHolder: ScreenStateHolder,
        activity: MainActivity,
        context: Context,
        firstRouteState: MutableState<Boolean>,
        secondRouteState: MutableState<Int>,
        thirdRouteState: MutableState<Boolean>,
        fourthRouteState: MutableState<Boolean>
    ) : this(
        mode = 0,
        context = context,
        stateHolder = stateHolder,
        activity = activity,
        firstRouteState = firstRouteState,
        secondRouteState = secondRouteState,
        thirdRouteState = thirdRouteState,
        fourthRouteState = fourthRouteState
    )

    /**
     * Sets mode 2 and supplies the six form states; context sits between the third and fourth
     * state, the same position it takes in the NonOriginalCardContent call.
     */
    constructor(
        firstFormState: MutableState<Boolean>,
        secondFormState: MutableState<Boolean>,
        thirdFormState: MutableState<Boolean>,
        context: Context,
        fourthFormState: MutableState<Boolean>,
        fifthFormState: MutableState<Boolean>,
        sixthFormState: MutableState<Boolean>
    ) : this(
        mode = 2,
        context = context,
        firstFormState = firstFormState,
        secondFormState = secondFormState,
        thirdFormState = thirdFormState,
        fourthFormState = fourthFormState,
        fifthFormState = fifthFormState,
        sixthFormState = sixthFormState
    )

    /**
     * Sets mode 1 and supplies the list, flag map, scope, downloads, progress map and callback
     * that the card branch of invoke reads.
     */
    constructor(
        items: List<PaletteItem2>,
        itemFlags: SnapshotStateMap<String, Boolean>,
        scope: CoroutineScope,
        context: Context,
        downloads: SnapshotStateList<LibraryDownloadStatus>,
        progressMap: SnapshotStateMap<String, Float>,
        onAction: (String) -> Unit
    ) : this(
        mode = 1,
        context = context,
        items = items,
        itemFlags = itemFlags,
        scope = scope,
        downloads = downloads,
        progressMap = progressMap,
        onAction = onAction
    )

    /**
     * The expected types of p1 and p2 depend on mode, and an argument of the wrong type throws
     * ClassCastException at its cast.
     */
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        // Every mode other than 0 or 1 takes the else branch, but the constructors only ever build
        // mode 2.
        when (mode) {
            0 -> MainActivity.mainRouteContent(
                stateHolder!!,
                activity!!,
                context,
                firstRouteState!!,
                secondRouteState!!,
                thirdRouteState!!,
                fourthRouteState!!,
                p1 as AnimatedContentScope,
                p2 as NavBackStackEntry
            )
            1 -> {
                // In this mode p1 is ignored and p2 must be an Int index; an index outside items
                // throws IndexOutOfBoundsException.
                val index = p2 as Int
                val item = items!![index]
                // Keyed on these four values, remember keeps one MessageClickAction across
                // recompositions, so the clickable modifier keeps the same handler; a new handler
                // is built only when a key changes, for example when p2 points at a different
                // item.
                val onClick = remember(itemFlags, item, scope, context) {
                    MessageClickAction(itemFlags!!, item, scope!!, context)
                }
                Card(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    // The card body gets the same flag map and scope as the click handler, plus
                    // the download list, progress map and action callback.
                    MessageCardContent(item, itemFlags!!, scope!!, downloads!!, context, progressMap!!, onAction!!)
                }
            }
            else -> {
                // p1 is ignored here and p2 must be a String.
                val selection = p2 as String
                // Only the exact string "original" gets the muted, theme-based card; every other
                // value, including an empty string, takes the else branch.
                if (selection == "original") {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f)
                        ),
                        border = BorderStroke(0.5.dp, Color.LightGray.copy(alpha = 0.5f))
                    ) {
                        OriginalCardContent()
                    }
                } else {
                    // These colors are fixed values and do not follow MaterialTheme, unlike the
                    // card in the "original" branch.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFDF9)),
                        border = BorderStroke(0.5.dp, Color(0xFFE5A93B).copy(alpha = 0.25f))
                    ) {
                        // The selection string is passed on, so this card body receives the same
                        // value that chose this branch.
                        NonOriginalCardContent(
                            selection,
                            firstFormState!!,
                            secondFormState!!,
                            thirdFormState!!,
                            context,
                            fourthFormState!!,
                            fifthFormState!!,
                            sixthFormState!!
                        )
                    }
                }
            }
        }
    }
}
