/*
 * Draws the card for a rename dialog: a title, a single-line name field, and cancel and save
 * buttons. The caller owns the text: the field shows initialName and reports every edit through
 * onNameChange, so the caller must pass the new value back for typing to appear. isSaving disables
 * both buttons and replaces the save label with a small spinner. What confirming does is left
 * entirely to onConfirm.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PublishedWorkRenameDialogContent(
    initialName: String,
    onNameChange: (String) -> Unit,
    isSaving: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
    ) {
        // Sets onSurface as the default content color, so text inside the card contrasts with the
        // surface container color without setting a color on each Text.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onSurface,
        ) {
            Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp)) {
                Text(
                    text = "修改作品名称",
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Because value comes straight from initialName rather than local state, the field
                // keeps no text of its own. If the caller ignores onNameChange, the shown text
                // never changes.
                OutlinedTextField(
                    value = initialName,
                    onValueChange = onNameChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    label = { Text("作品名称") },
                    supportingText = {
                        Text("请输入新的作品名称")
                    },
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Cancel is disabled while saving, so the dialog cannot be dismissed from here
                    // in the middle of a save.
                    TextButton(
                        onClick = onDismiss,
                        enabled = !isSaving,
                    ) {
                        Text("取消")
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Save needs a non-blank name. For example, a name of only spaces keeps the
                    // button disabled, while "  abc " enables it and is passed on untrimmed.
                    Button(
                        onClick = onConfirm,
                        enabled = !isSaving && initialName.isNotBlank(),
                    ) {
                        // The spinner replaces the label instead of sitting beside it, so the
                        // button's content stays small while saving.
                        if (isSaving) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Text("保存")
                        }
                    }
                }
            }
        }
    }
}
