/*
 * Fills a lazy list with five fixed entries in this order: an icon, the heading and subtitle
 * fields, the item-enabled section, a photo picker and a photo list. The photo picker and photo
 * list get the same pictures list, launcher and selectedIndex, so a change made through one is
 * seen by the other. Because the class implements Function1, an instance can be passed wherever a
 * LazyListScope content lambda is expected.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class MemberFormListContent(val backgroundColor: Long, val context: Context, val launcher: ManagedActivityResultLauncher<String?, Uri?>, val selectedIndex: MutableIntState, val heading: MutableState<String?>, val subtitle: MutableState<String?>, val itemEnabled: MutableState<Boolean?>, val pictures: SnapshotStateList<*>) : Function1<LazyListScope, Unit> {
    /**
     * Each call adds the same five items in the same order, so the list always has exactly five
     * entries.
     */
    override operator fun invoke(scope: LazyListScope) {
        scope.item { IconContent() }
        scope.item { HeadingSection(backgroundColor = backgroundColor, heading = heading, subtitle = subtitle) }
        scope.item { ItemEnabledSection(backgroundColor = backgroundColor, itemEnabled = itemEnabled, context = context) }
        scope.item { PhotoPickerItem(pictures = pictures, launcher = launcher, selectedIndex = selectedIndex) }
        scope.item { PhotoListItem(pictures = pictures, launcher = launcher, selectedIndex = selectedIndex) }
    }
}
