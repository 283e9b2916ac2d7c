/*
 * Provides composable content that takes padding values and fills the available space with a
 * vertical lazy list. The list is padded by those values and by fixed outer padding, with 16 dp
 * between items. Its items come from LazyListContent, built from the seventeen actions and a
 * trailing 0. That content is remembered, keyed on all seventeen actions, so it is rebuilt only
 * when one of them changes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ProfileListContent(
    val action1: () -> Unit,
    val action2: () -> Unit,
    val action3: () -> Unit,
    val action4: () -> Unit,
    val action5: () -> Unit,
    val action6: () -> Unit,
    val action7: () -> Unit,
    val action8: () -> Unit,
    val action9: () -> Unit,
    val action10: () -> Unit,
    val action11: () -> Unit,
    val action12: () -> Unit,
    val action13: () -> Unit,
    val action14: () -> Unit,
    val action15: () -> Unit,
    val action16: () -> Unit,
    val action17: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(insets: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(insets),
            contentPadding = PaddingValues(start = 18.dp, top = 10.dp, end = 18.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = remember(
                action1, action2, action3, action4, action5, action6, action7, action8, action9,
                action10, action11, action12, action13, action14, action15, action16, action17,
            ) {
                LazyListContent(
                    action1, action2, action3, action4, action5, action6, action7, action8, action9,
                    action10, action11, action12, action13, action14, action15, action16, action17, 0
                )
            },
        )
    }
}
