/*
 * Draws one of twenty-five small Compose pieces, chosen by an integer index and all fed from one
 * MutableState. The class is itself the composable lambda: invoke gets the Composer and switches
 * on index to emit an icon, a text, a text field or a button. Display branches only read
 * state.value to pick the image, description and tint. Button and field branches pass the whole
 * state object, with a numeric code, to a remembered action object. Each index must be paired with
 * a state that holds the type its branch casts to.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FontDownload
import androidx.compose.material.icons.filled.FontDownloadOff
import androidx.compose.material.icons.filled.GridOff
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Composable content shared by several screens; [index] selects which piece is drawn
 * and [state] is the single state it reads or hands to its callbacks.
 */
class BannerStateLambda(
    val index: Int,
    val state: MutableState<Any?>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Each branch casts state.value to Boolean or String, so a null or mismatched value makes
        // that branch throw during composition.
        when (index) {
            0 -> {
                // The image comes from BatchStates.isBatchMode, but the description and the amber
                // or slate tint cast state.value to Boolean directly, so this case still needs a
                // Boolean state.
                Icon(
                    imageVector = if (BatchStates.isBatchMode(state)) Icons.Default.Checklist else Icons.Default.List,
                    contentDescription = if (state.value as Boolean) "完成批量" else "批量管理",
                    tint = Color(if (state.value as Boolean) 0xFFD97706 else 0xFF475569)
                )
            }
            1 -> {
                val onShelveRequestsFlow = state
                // remember with no key builds the click action once at this call site and keeps it
                // across recompositions, bound to the state object seen on first composition; code
                // 21 selects what StateActions does.
                TextButton(
                    onClick = remember { StateActions(21, onShelveRequestsFlow) },
                    content = CloudSpaceComposables.lambda2
                )
            }
            // Every edit goes to UniUiAdapter with code 10 and the same state, so the shown text
            // changes only if that adapter writes the new value back.
            2 -> OutlinedTextField(
                value = state.value as String,
                onValueChange = remember { UniUiAdapter(10, state) },
                modifier = Modifier.fillMaxWidth(),
                label = CloudSpaceComposables.lambda4,
                singleLine = true
            )
            3 -> {
                val isExpanded = state.value as Boolean
                Icon(
                    imageVector = if (isExpanded) Icons.Default.Close else Icons.Default.Menu,
                    contentDescription = if (isExpanded) "折叠工具栏" else "展开工具栏",
                    modifier = Modifier.size(24.dp),
                    tint = ThemeColors.accentColor()
                )
            }
            4 -> {
                val enableCancel = state
                // Cases 4, 5 and 6 differ only in the EditorStateActions code (9, 10 or 12) and
                // the label lambda.
                TextButton(
                    onClick = remember { EditorStateActions(9, enableCancel) },
                    content = ComposableLambdas.lambda25
                )
            }
            5 -> {
                val enableCancel = state
                TextButton(
                    onClick = remember { EditorStateActions(10, enableCancel) },
                    content = ComposableLambdas.lambda29
                )
            }
            6 -> {
                val enableCancel = state
                TextButton(
                    onClick = remember { EditorStateActions(12, enableCancel) },
                    content = ComposableLambdas.lambda34
                )
            }
            7 -> OutlinedTextField(
                value = state.value as String,
                onValueChange = remember { UniUiAdapter(23, state) },
                modifier = Modifier.fillMaxWidth(),
                label = ComposableLambdas.lambda36,
                singleLine = true,
                shape = RoundedCornerShape(8.dp)
            )
            8 -> {
                val value = state.value as String
                // Only two exact strings get their own description; every other value, an empty
                // string included, falls to the else description, so "abc" yields "发布作品".
                val desc = when (value) {
                    "许愿" -> "许下愿望"
                    "拼豆草稿" -> "导入图片"
                    else -> "发布作品"
                }
                Icon(Icons.Default.Add, desc, tint = Color.White)
            }
            9 -> {
                val onApplyClick = state
                // Cases 9, 10, 12 and 13 all use MainScreenStateActions with codes 9, 0, 28 and
                // 29. Case 13 wraps its action in an icon button rather than a text button.
                TextButton(
                    onClick = remember { MainScreenStateActions(9, onApplyClick) },
                    content = MainScreenComposables.lambda2
                )
            }
            10 -> {
                val onCancelClick = state
                TextButton(
                    onClick = remember { MainScreenStateActions(0, onCancelClick) },
                    content = MainScreenComposables.lambda9
                )
            }
            11 -> {
                val enableSessionId = state
                OutlinedTextField(
                    value = enableSessionId.value as String,
                    onValueChange = remember(enableSessionId) { SwitchToggleAction(9, enableSessionId) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = MainScreenComposables.lambda11,
                    singleLine = true
                )
            }
            12 -> {
                val onCancelClick = state
                TextButton(
                    onClick = remember { MainScreenStateActions(28, onCancelClick) },
                    content = ComposableSingletons3.lambda6
                )
            }
            13 -> {
                val onDragSelectActive = state
                IconButton(
                    onClick = remember { MainScreenStateActions(29, onDragSelectActive) },
                    content = ComposableSingletons3.lambda2
                )
            }
            14 -> {
                val onDismissRequest = state
                // Cases 14, 15, 17, 20 and 21 all build ProfileStateActions, told apart by codes
                // 7, 9, 12, 28 and 29.
                TextButton(
                    onClick = remember { ProfileStateActions(7, onDismissRequest) },
                    content = ComposableSingletons3.lambda47
                )
            }
            15 -> {
                val onDismissRequest = state
                TextButton(
                    onClick = remember { ProfileStateActions(9, onDismissRequest) },
                    content = ComposableSingletons3.lambda36
                )
            }
            16 -> {
                val feedbackId = state
                val idStr = feedbackId.value as String
                // When TextChecks.isBlank reports the id as blank, a dash is shown in its place;
                // an id of "A12" is shown as is.
                Text(text = "反馈编号：${if (TextChecks.isBlank(idStr)) "-" else idStr}")
            }
            17 -> {
                // The clear button appears only for a non-empty string. Because the remember sits
                // inside the if, its action is dropped when the text empties and rebuilt when text
                // returns.
                if ((state.value as String).isNotEmpty()) {
                    val onClear = state
                    IconButton(
                        onClick = remember { ProfileStateActions(12, onClear) },
                        content = ComposableSingletons3.lambda45
                    )
                }
            }
            18 -> {
                val showGrid = state.value as Boolean
                val description = if (showGrid) "隐藏网格线" else "显示网格线"
                // When the grid is shown, the tint comes from ComposeNodeHelper.themeColor with
                // this composer and a fixed integer; when it is hidden, the tint falls back to the
                // theme's onSurfaceVariant.
                val tintColor = if (showGrid) ComposeNodeHelper.themeColor(
                    composer,
                    1664517205
                ) else MaterialTheme.colorScheme.onSurfaceVariant

                Icon(
                    imageVector = if (showGrid) Icons.Default.GridOn else Icons.Default.GridOff,
                    contentDescription = description,
                    tint = tintColor
                )
            }
            19 -> {
                val showLabels = state.value as Boolean
                val description = if (showLabels) "隐藏色号" else "显示色号"
                // Mirrors case 18 for the label toggle, passing its own fixed integer to
                // themeColor.
                val tintColor = if (showLabels) ComposeNodeHelper.themeColor(
                    composer,
                    1537160684
                ) else MaterialTheme.colorScheme.onSurfaceVariant

                Icon(
                    imageVector = if (showLabels) Icons.Default.FontDownload else Icons.Default.FontDownloadOff,
                    contentDescription = description,
                    tint = tintColor
                )
            }
            20 -> {
                val stateToUpdate = state
                TextButton(
                    onClick = remember { ProfileStateActions(28, stateToUpdate) },
                    content = ComposableLambdas2.lambdaSix
                )
            }
            21 -> {
                val dismissAction = state
                TextButton(
                    onClick = remember { ProfileStateActions(29, dismissAction) },
                    content = FooterItemContent.lambda1
                )
            }
            22 -> {
                val isAlertVisible = state
                // WishSubmitStateActions gets the state with code 5; the button's label comes from
                // ComposableSingletonsKt.lambda6.
                TextButton(
                    onClick = remember { WishSubmitStateActions(5, isAlertVisible) },
                    content = ComposableSingletonsKt.lambda6
                )
            }
            // Case 23 and the else branch redraw the grid and label toggles, tinted with
            // ThemeColors.accentColor or gray and with one fixed description whatever the state.
            // Any index outside 0 to 23, negatives included, reaches the else branch and needs a
            // Boolean state.
            23 -> Icon(
                imageVector = if (state.value as Boolean) Icons.Default.GridOn else Icons.Default.GridOff,
                contentDescription = "切换显示网格",
                tint = if (state.value as Boolean) ThemeColors.accentColor() else Color.Gray
            )
            else -> Icon(
                imageVector = if (state.value as Boolean) Icons.Default.FontDownload else Icons.Default.FontDownloadOff,
                contentDescription = "切换显示色号",
                tint = if (state.value as Boolean) ThemeColors.accentColor() else Color.Gray
            )
        }
    }
}
