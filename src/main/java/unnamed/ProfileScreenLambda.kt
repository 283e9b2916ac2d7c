/*
 * Draws one of several profile-related pieces of Compose UI from a single class, with the integer
 * variant choosing which one. The caller supplies a context, a coroutine scope and two untyped
 * MutableState holders, and each branch casts them to the type it expects. Variants 0 and 1 need
 * PaddingValues as the argument, the last branch needs a WishData, and variant 2 ignores it. Click
 * handlers and list content objects are kept across recompositions with remember.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.WishData
import kotlinx.coroutines.CoroutineScope

/**
 * Shared screen content; [variant] selects the part drawn:
 * 0 the immersion settings list, 1 the report records, 2 the personal details save button,
 * anything else a single wish record item.
 */
class ScreenContentLambda(
    private val context: Context,
    private val scope: CoroutineScope,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val variant: Int,
) {
    /**
     * Takes the same arguments as the primary constructor with scope and context swapped, and
     * passes them straight on unchanged.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        variant: Int,
    ) : this(context, scope, firstState, secondState, variant)

    /**
     * The argument's type must match the variant, because a cast to the wrong type throws
     * ClassCastException during composition.
     */
    @Composable
    operator fun invoke(argument: Any) {
        when (variant) {
            0 -> {
                val innerPadding = argument as PaddingValues
                // Keyed only on context and scope, so the list content is rebuilt only when one of
                // those changes. It keeps the state holders it was first given.
                val listContent = remember(context, scope) {
                    ScreenListContent(context, scope, firstState, secondState)
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(innerPadding)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    content = listContent,
                )
            }

            // Here firstState must hold a Boolean loading flag and secondState must hold a List of
            // report records.
            1 -> {
                val innerPadding = argument as PaddingValues
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A fixed introductory line above the records, shown at 60% alpha.
                    Text(
                        text = "良好的拼豆社区生态需要大家共同维护。以下是您的举报记录：",
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        fontSize = 12.sp
                    )
                    // The loading check runs before the empty check, so the spinner shows even
                    // when the list is empty. An empty list shows the empty view only once loading
                    // is false.
                    if (firstState.value as Boolean) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(28.dp),
                                color = brandColor(),
                                strokeWidth = 2.dp
                            )
                        }
                    } else if ((secondState.value as List<*>).isEmpty()) {
                        EmptyStateView(message = "没有任何举报记录", modifier = Modifier.fillMaxSize())
                    } else {
                        val listContent = remember(scope, context) {
                            // The holders are passed in the reverse order from variant 0 (list
                            // first, flag second), together with an extra integer argument.
                            ScreenListContent(context, scope, secondState, firstState, 1)
                        }
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            content = listContent,
                        )
                    }
                }
            }

            // Here secondState must hold a Boolean saving flag. The argument is not read.
            2 -> {
                val onClick = remember(context, scope) {
                    ProfileSaveAction(context, scope, firstState, secondState, 1)
                }
                TextButton(
                    onClick = onClick,
                    enabled = !(secondState.value as Boolean)
                ) {
                    SaveButtonLabel(isSaving = secondState.value as Boolean)
                }
            }

            else -> {
                val data = argument as WishData
                // Because data is a key, each distinct WishData gets its own click action and does
                // not reuse one built for an earlier record.
                val onClick = remember(scope, data, context) {
                    WishClickAction(scope, firstState, data, secondState, context, 9)
                }
                WishRecordCard(data, onClick)
            }
        }
    }
}
