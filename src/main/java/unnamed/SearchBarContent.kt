/*
 * Draws the top bar of a search screen below the status bar: a back button, a rounded single-line
 * query field and a search button in one row. All state is hoisted, so the caller owns the query
 * text, the history list and the flag that shows or hides history, and this composable only writes
 * to them. Typing switches history visibility based on whether the field is empty. The keyboard's
 * search action and the button both pass the query, history list and keyboard controller to
 * doSearch and then hide history.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun SearchBarContent(
    onBack: () -> Unit,
    keyboardCtrl: SoftwareKeyboardController?, query: MutableState<String>,
    searchHistory: SnapshotStateList<String>, showHistory: MutableState<Boolean>,
) {
    Surface(modifier = Modifier.statusBarsPadding(), color = MaterialTheme.colorScheme.background) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.Default.ArrowBackIosNew, "返回", tint = ThemeColors.accent, modifier = Modifier.size(22.dp))
            }
            // Every edit sets showHistory to whether the new text is empty, so deleting the last
            // character reopens history and typing the first character closes it. Weight 1 gives
            // the field all the width the two buttons leave, and the test tag lets UI tests find
            // it.
            BasicTextField(
                value = query.value,
                onValueChange = { query.value = it; showHistory.value = it.isEmpty() },
                modifier = Modifier.weight(1f).height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(MaterialTheme.colorScheme.surface).testTag("search_screen_bar"),
                singleLine = true,
                textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 12.5.sp, lineHeight = 14.sp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    doSearch(query.value, searchHistory, keyboardCtrl); showHistory.value = false
                }),
                decorationBox = { innerTextField ->
                    Row(Modifier.padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Putting the inner field in a weighted Box keeps the clear icon pinned to
                        // the right edge, so long text cannot push it out.
                        Box(Modifier.weight(1f)) { innerTextField() }
                        // The clear icon appears only while there is text. Tapping it empties the
                        // query and shows history, which is the same result as editing the text
                        // down to empty.
                        if (query.value.isNotEmpty()) {
                            IconButton({ query.value = ""; showHistory.value = true }, modifier = Modifier.size(28.dp)) {
                                Icon(Icons.Default.Close, "清空", modifier = Modifier.size(14.dp))
                            }
                        }
                    }
                },
            )
            // Does the same two steps as the keyboard search action, in the same order. doSearch
            // runs with the current query before history is hidden, so history stays hidden
            // afterwards even when the query was empty.
            Button(
                onClick = { doSearch(query.value, searchHistory, keyboardCtrl); showHistory.value = false },
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.accent),
                shape = RoundedCornerShape(18.dp),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 0.dp),
                modifier = Modifier.height(36.dp),
            ) { Text("搜索", fontSize = 12.sp, color = Color.White, fontWeight = FontWeight.Medium) }
        }
    }
}
