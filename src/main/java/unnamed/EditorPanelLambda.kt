/*
 * Acts as a three-argument composable function object that draws an editor tools bottom panel, and
 * the kind field picks which of two bodies invoke renders. For any kind other than 0 it renders
 * panelCard, a card whose content is a new instance of this class with kind 0. That instance
 * carries the same constructor state into toolPanel, which lays out the header and five
 * ToolSection entries. Every instance and section shares the same MutableState objects, so a write
 * to visible or materialInfo from a click reaches any composable that reads those states.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CropSquare
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * kind 0 renders the panel body and any other value renders the hosting card. The remaining fields
 * are handed unchanged to the nested instance and to the sections, so the two kinds always see the
 * same state holders.
 */
class EditorPanelLambda(
    @JvmField val visible: MutableState<Boolean>,
    @JvmField val viewModel: EditorViewModel,
    @JvmField val context: Context,
    @JvmField val prefs: SharedPreferences,
    @JvmField val saveSucceeded: MutableFloatState,
    @JvmField val saveAttempted: MutableState<Boolean>,
    @JvmField val saveOpDegraded: MutableState<Boolean>,
    @JvmField val materialInfo: MutableState<Boolean>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // Panel body: drag handle, header row and the tool sections
    @Suppress("UNCHECKED_CAST")
    private val toolPanel: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Small centered pill, 40 by 4 dp, drawn as the sheet's drag handle above the header.
            Box(
                Modifier.width(40.dp).height(4.dp).background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(2.dp))
                    .align(Alignment.CenterHorizontally),
            )
            // SpaceBetween pins the title to the start and the close button to the end of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "\u753b\u5e03\u9ad8\u7ea7\u5de5\u5177",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // remember keeps the click lambda's identity across recompositions. A click sets
                // visible to false, which hides the panel for anything observing that state.
                IconButton(
                    onClick = remember { { visible.value = false } },
                    modifier = Modifier.size(28.dp),
                    content = { Icon(Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(18.dp)) },
                )
            }
            // These colors are read once per composition of the body and reused by the first four
            // sections. The erase section uses its own red tones instead.
            val sectionColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
            val accentColor = Color(0xFFFFEAF0)
            val mirrorTint = Color(0xFFF6F2F4)
            ToolSection(
                icon = Icons.Default.CropSquare,
                title = "\u62fc\u8c46\u5f62\u72b6\u5916\u89c2",
                containerColor = sectionColor,
                iconBackground = accentColor,
                content = { EditorShapeSection(viewModel) },
            )
            // The sound section gets the preferences and the three save states directly, so its
            // results are written into state owned outside this panel.
            ToolSection(
                icon = Icons.Default.VolumeUp,
                title = "\u97f3\u6548 & \u5f3a\u5ea6",
                containerColor = sectionColor,
                iconBackground = accentColor,
                content = { EditorSoundSection(context, prefs, saveSucceeded, saveAttempted, saveOpDegraded) },
            )
            ToolSection(
                icon = Icons.Default.SwapHoriz,
                title = "\u955c\u50cf\u65b9\u4f4d",
                containerColor = sectionColor,
                iconBackground = accentColor,
                content = { EditorMirrorSection(mirrorTint, viewModel, context) },
            )
            // Only this section passes an onClick. The click first clears visible to close the
            // panel, then sets materialInfo to true, handing control to whatever reads
            // materialInfo. Both writes happen in the same callback.
            ToolSection(
                icon = Icons.Default.Add,
                title = "\u6269\u5bb9\u4e0e\u88c1\u526a",
                containerColor = sectionColor,
                iconBackground = accentColor,
                onClick = remember {
                    {
                        visible.value = false
                        materialInfo.value = true
                    }
                },
                content = { EditorResizeSectionHint() },
            )
            // Styled apart from the others with a faint red container, red content color and a
            // thin red border. The erase section also receives visible.
            ToolSection(
                icon = Icons.Default.DeleteOutline,
                title = "\u6e05\u5e95\u64e6\u9664",
                containerColor = Color.Red.copy(alpha = 0.05f),
                iconBackground = Color(0xFFFFEEEE),
                contentColor = Color.Red,
                border = BorderStroke(0.5.dp, Color.Red.copy(alpha = 0.2f)),
                content = { EditorEraseSection(viewModel, context, visible) },
            )
            // Arrangement.spacedBy adds another 10 dp before this spacer, so the last section ends
            // 20 dp above the column's 12 dp bottom padding.
            Spacer(Modifier.height(10.dp))
        }
    }

    // Card that hosts the panel body
    @Suppress("UNCHECKED_CAST")
    private val panelCard: @Composable AnimatedVisibilityScope.() -> Unit = {
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 16.dp),
            border = BorderStroke(1.dp, Color.Gray.copy(alpha = 0.15f)),
            content = EditorPanelLambda(visible, viewModel, context, prefs, saveSucceeded, saveAttempted, saveOpDegraded, materialInfo, 0) as @Composable ColumnScope.() -> Unit,
        )
    }

    /**
     * p1 is the receiver, p2 the Composer and p3 the changed-flags Int, matching how Compose calls
     * a composable receiver lambda.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // A wrong type for either argument makes these casts throw ClassCastException before
        // anything is drawn.
        val composer = p2 as Composer
        val changed = p3 as Int
        // The composable bodies run with the caller's composer
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // The composable receiver lambda is called as a ComposableLambda of receiver, composer
            // and flags. p1 must be the receiver type for the chosen kind.
            0 -> (toolPanel as ComposableLambda).invoke(p1 as ColumnScope, composer, changed)
            else -> (panelCard as ComposableLambda).invoke(p1 as AnimatedVisibilityScope, composer, changed)
        }
        // Function3 returns Any?, so Unit is returned explicitly after the body finishes.
        return Unit
    }
}
