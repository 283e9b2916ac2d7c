package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.material.icons.filled.Whatshot
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The relax screen's tools, in the dock's order. The canvas's gestures go by position: a tap
 * hammers with the first, a drag sweeps with the second, and a tap drops a bomb with the third.
 * [label] names the tool in the dock and [title] is the hint shown under the canvas.
 */
enum class RelaxTool(val label: String, val title: String, val icon: ImageVector) {
    Hammer("锤子", "点击画布，一锤砸下去", Icons.Filled.Gavel),
    Sweep("横扫", "在画布上滑动，把拼豆扫飞", Icons.Filled.PanTool),
    Bomb("炸弹", "点击放下炸弹，引线烧完就炸开", Icons.Filled.Whatshot),
}
