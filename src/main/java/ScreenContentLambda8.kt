/*
 * Renders one of four Compose screen sections, chosen by a fixed index, and reads and writes three
 * caller-owned MutableState holders whose types depend on that index. Index 0 turns a Boolean, a
 * String and a List into a spinner, a hint or a scrolling record list. Index 1 binds a String to
 * an editable text field and sets Boolean flags from two tappable rows. Index 2 draws a heading
 * and a card whose body is this same class at index 3, which shows three Boolean switches. The
 * caller must supply states of the types each index casts to, and for index 0 a PaddingValues
 * argument, or the casts throw.
 */
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared content lambda: 0 = member application records, 1 = personal details form,
// 2 = publish permissions section, 3 = the permissions card body.
internal class ScreenContentLambda8(
    private val state1: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val state3: MutableState<Any?>,
    private val index: Int
) {
    /**
     * The states are cast on every recomposition, so a holder with the wrong type throws
     * ClassCastException when it is drawn, not when it is constructed. Only index 0 reads p1.
     */
    @Composable
    operator fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val innerPadding = p1 as PaddingValues
                // The order of the checks sets priority: loading beats error, and error beats
                // empty. With state1 true and state2 non-blank, only the spinner shows. With
                // state1 false, state2 blank and an empty list, the empty hint shows.
                when {
                    state1.value as Boolean -> {
                        // Applying the caller's padding before centring places the spinner in the
                        // middle of the space that is left, not the whole screen.
                        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = ThemeColors.accent())
                        }
                    }
                    (state2.value as String).isNotBlank() -> {
                        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                            emptyHint("\u8bb0\u5f55\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                        }
                    }
                    (state3.value as List<*>).isEmpty() -> {
                        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                            emptyHint("\u8fd8\u6ca1\u6709\u53c2\u4e0e\u8bb0\u5f55")
                        }
                    }
                    else -> {
                        // The outer padding offsets the list by the caller's insets, while
                        // contentPadding adds 16dp inside the scrollable area, so the first and
                        // last cards are not flush with its edges.
                        LazyColumn(modifier = Modifier.fillMaxSize().padding(innerPadding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            // The list is cast again here, and each element goes to recordCard
                            // untyped, so that function decides how to read a record.
                            items(state3.value as List<*>) { record -> recordCard(record) }
                        }
                    }
                }
            }
            1 -> {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text("\u57fa\u672c\u4fe1\u606f", fontSize = 14.sp, fontWeight = FontWeight.Bold, color = ThemeColors.accent())
                    // Each keystroke is written straight into state1, and the field shows whatever
                    // state1 holds on the next recomposition.
                    OutlinedTextField(value = state1.value as String, onValueChange = { state1.value = it }, label = ProfileFieldLambdas.nicknameLabel, modifier = Modifier.fillMaxWidth().testTag("nickname_input"), shape = RoundedCornerShape(12.dp), leadingIcon = ProfileFieldLambdas.nicknameIcon, singleLine = true)
                    // This field is read-only with an empty change handler, so the value from
                    // AccountState.userId is shown but cannot be changed from here.
                    OutlinedTextField(value = AccountState.userId.value, onValueChange = {}, label = ProfileFieldLambdas.idLabel, modifier = Modifier.fillMaxWidth().testTag("id_input"), readOnly = true, shape = RoundedCornerShape(12.dp), leadingIcon = ProfileFieldLambdas.idIcon, singleLine = true)
                    HorizontalDivider(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
                    // Tapping only sets state2 to true. Nothing in this class ever sets it back to
                    // false.
                    profileInfoRow(R.drawable.ic_nav_personal, "\u6027\u522b", AccountState.genderText.value) { state2.value = true }
                    // This row follows the same pattern but raises state3, which is likewise never
                    // cleared in this class.
                    profileInfoRow(R.drawable.ic_sakura_bottom_tab, "\u751f\u65e5", AccountState.birthday.value) { state3.value = true }
                }
            }
            2 -> {
                // The Text, Spacer and Card are emitted with no wrapping layout, so they stack in
                // whatever layout scope this is invoked from.
                Text("5. \u5206\u53d1\u4e0e\u7ef4\u6743\u6743\u9650\u8bbe\u7f6e", fontSize = 13.sp, fontWeight = FontWeight.ExtraBold, color = MaterialTheme.colorScheme.primary)
                Spacer(modifier = Modifier.height(8.dp))
                // The card body builds a new instance with index 3 and the same three states, so
                // the switches edit the caller's holders. The Card's ColumnScope is passed as p1,
                // and index 3 does not read it.
                Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), border = BorderStroke(0.5.dp, Color.Gray.copy(alpha = 0.12f)), content = { ScreenContentLambda8(state1, state2, state3, 3)(this) })
            }
            else -> {
                // Here all three states are read as Booleans, one per switch from top to bottom.
                Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.Top) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                        // weight(1f) gives the icon and label the width left over after the
                        // switch, which keeps each switch pinned to the right edge.
                        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                            Icon(Icons.Default.Edit, null, tint = ThemeColors.accent(), modifier = Modifier.size(18.dp))
                            Spacer(Modifier.width(10.dp))
                            Text("\u5141\u8bb8\u4e8c\u6539", fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                        }
                        // scale(0.88f) only shrinks how the switch is drawn; it still takes its
                        // full layout size in the row.
                        Switch(checked = state1.value as Boolean, onCheckedChange = { state1.value = it }, modifier = Modifier.scale(0.88f), colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = ThemeColors.accent()))
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // The spacers and the thin divider separate the switch rows evenly, 10dp above
                    // and below each line.
                    Divider(thickness = 0.5.dp, color = Color.Gray.copy(0.08f))
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                            Icon(Icons.Default.AutoAwesome, null, tint = Color(0xFFFF79B0), modifier = Modifier.size(18.dp))
                            Spacer(Modifier.width(10.dp))
                            Text("\u5141\u8bb8\u89e3\u538b", fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                        }
                        // The second switch is bound to state2, using the same layout and colours
                        // as the first.
                        Switch(checked = state2.value as Boolean, onCheckedChange = { state2.value = it }, modifier = Modifier.scale(0.88f), colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = ThemeColors.accent()))
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Divider(thickness = 0.5.dp, color = Color.Gray.copy(0.08f))
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                            Icon(Icons.Default.MonetizationOn, null, tint = Color(0xFFE5A93B), modifier = Modifier.size(18.dp))
                            Spacer(Modifier.width(10.dp))
                            Text("\u5141\u8bb8\u5546\u4e1a", fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                        }
                        // The third switch is bound to state3; every change writes straight into
                        // the shared holder.
                        Switch(checked = state3.value as Boolean, onCheckedChange = { state3.value = it }, modifier = Modifier.scale(0.88f), colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = ThemeColors.accent()))
                    }
                }
            }
        }
    }
}
