/*
 * Builds the rows of a lazy list for the sound screens, as a function object that a lazy list
 * builder calls with its scope. With kind 0 it lists the intro card, header, loading and error
 * rows, then one card per sound from ImmersiveSoundManager and a footer. With kind 1 it lists one
 * category card per entry of itemsState. Any other kind lays the same entries out two per row, or
 * shows an empty placeholder when there are none.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

// Lazy list content of the sound screens; kind selects which list is built.
class ImmersiveSoundListContent(
    private val context: Context,
    private val scope: CoroutineScope,
    private val itemsState: MutableState<List<SoundItem>>,
    private val selectionState: MutableState<String>,
    private val kind: Int = 0,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        when (kind) {
            0 -> {
                listScope.item {
                    ImmersiveSoundIntroCard(context, itemsState, scope)
                }
                listScope.item(content = ButtonIconContent.headerContent)
                if (ImmersiveSoundManager.loading.value) {
                    listScope.item(content = ButtonIconContent.loadingContent)
                }
                ImmersiveSoundManager.loadError.value?.let { error ->
                    listScope.item {
                        Text(
                            text = error,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                            modifier = Modifier.fillMaxWidth().padding(4.dp),
                        )
                    }
                }
                // Each sound id serves as the lazy list key, and lazy list keys must be unique, so
                // the manager's list must not repeat an id.
                listScope.items(ImmersiveSoundManager.sounds, key = { it.id }) { sound ->
                    ImmersiveSoundCard(
                        sound = sound,
                        selected = ImmersiveSoundManager.isSoundAvailable(sound.id) &&
                            selectionState.value == sound.id,
                        onClick = {
                            selectionState.value = sound.id
                        },
                    )
                }
                listScope.item(content = ButtonIconContent.footerContent)
            }
            // These cards have no key, so the list tells them apart only by position.
            1 -> listScope.items(itemsState.value) { item ->
                ImmersiveSoundCategoryCard(
                    item = item,
                    scope = scope,
                    context = context,
                    selectionState = selectionState,
                    itemsState = itemsState,
                )
            }
            else -> {
                if (itemsState.value.isEmpty()) {
                    listScope.item(content = IconContentProvider.emptyContent)
                } else {
                    // For example, 5 items become rows [a, b], [c, d] and [e]. Each row's key is
                    // its ids joined by "|", such as "a|b".
                    itemsState.value.chunked(2).let { rows ->
                        listScope.items(rows, key = { it.joinToString("|") { item -> item.id } }) { rowItems ->
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 2.dp),
                            ) {
                                rowItems.forEach { item ->
                                    ImmersiveSoundCategoryCard(
                                        item = item,
                                        scope = scope,
                                        context = context,
                                        selectionState = selectionState,
                                        itemsState = itemsState,
                                        modifier = Modifier.weight(1f),
                                    )
                                }
                                // The spacer takes the empty half of the row, so a lone last card
                                // stays half width instead of stretching across the whole row.
                                if (rowItems.size == 1) {
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
