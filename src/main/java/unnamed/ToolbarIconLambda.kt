package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Content of several top-bar icons; kindTag selects which one is shown.
fun ToolbarIconLambda(iconRotationAngle: State<*>, kindTag: Int): @Composable () -> Unit = {
    when (kindTag) {
        // refresh icon, rotated by the state's angle
        0 -> {
            // The angle is in degrees and is read during composition, so every change redraws the
            // rotated icon.
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = "刷新同步",
                tint = ThemeColors.brandColor(),
                modifier = Modifier.size(24.dp).rotate(iconRotationAngle.value as Float)
            )
        }
        // back icon, white until the panel is shown
        1 -> {
            // Here the same state holds a Boolean instead of an angle.
            Icon(Icons.Default.ArrowBack, contentDescription = "返回",
                tint = if (!(iconRotationAngle.value as Boolean)) Color.White else MaterialTheme.colorScheme.onSurface)
        }
        // more icon, white until the panel is shown
        2 -> {
            // The tint switches to the theme colour once the panel is shown, matching the back
            // icon.
            Icon(Icons.Default.MoreHoriz, contentDescription = "更多",
                tint = if (!(iconRotationAngle.value as Boolean)) Color.White else MaterialTheme.colorScheme.onSurface)
        }
        // header content that fades and expands in while the panel is shown
        else -> {
            // The header grows down from its top edge and shrinks back toward it, so its top stays
            // in place while animating.
            AnimatedVisibility(visible = iconRotationAngle.value as Boolean,
                enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
                exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
                content = creatorProfileHeaderContent)
        }
    }
}
