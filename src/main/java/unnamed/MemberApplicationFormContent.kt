/*
 * Shows a scrolling member application editor. The class holds a member id, a context, an
 * activity-result launcher that takes a String and returns a list of Uris, and the caller's
 * Compose state holders. Invoking it with scaffold padding lays out a full-size LazyColumn whose
 * items come from EditorListBuilder, which receives those same holders unchanged.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MemberApplicationFormContent(
    private val memberId: Long,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<String?, MutableList<Uri?>?>,
    private val selectedIndexState: MutableIntState,
    private val formNameState: MutableState<String?>,
    private val phoneState: MutableState<String?>,
    private val idCardState: MutableState<String?>,
    private val imageUris: SnapshotStateList<Uri?>
) {
    /**
     * As an operator invoke, an instance is called like a composable function, passing the padding
     * a Scaffold hands its content.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            content = remember(memberId, context, launcher) {
                EditorListBuilder(
                    memberId,
                    context,
                    launcher,
                    selectedIndexState,
                    formNameState,
                    phoneState,
                    idCardState,
                    imageUris
                )
            }
        )
    }
}
