/*
 * Builds the material detail screen as a chain of composable pieces chosen by index, where each
 * level makes a new instance with the next index and calls its content directly. Index 0 takes the
 * padding it is given and shows either a hint when there is no member data or a lazy list with one
 * item. That item draws index 1, a card, which draws index 2, the description and an action
 * button. invoke lets callers run an instance as a plain one-parameter composable lambda.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.MemberActivityData

class MaterialDetailLambda(private val memberData: MemberActivityData?, private val context: Context, private val index: Int) : Function3<Any, Composer, Int, Unit> {
	// Part of the material detail screen drawn for this index: 0 the page body, 1 the list item card, otherwise the card content
	private val content: @Composable (Any) -> Unit = { argument ->
		when (index) {
			0 -> {
				// Only index 0 casts its argument; indexes 1 and 2 are handed a layout scope and
				// ignore it.
				val it = argument as PaddingValues
				if (memberData == null) {
					Box(Modifier.fillMaxSize().padding(it), contentAlignment = Alignment.Center) {
						HintText("案例不存在")
					}
				} else LazyColumn(Modifier.fillMaxSize().padding(it), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
					item {
						// Passing this hands the item scope through as the unused argument of the
						// card level.
						MaterialDetailLambda(memberData, context, 1).content(this)
					}
				}
			}

			1 -> Card(Modifier.fillMaxWidth(), RoundedCornerShape(18.dp), CardDefaults.cardColors(MaterialTheme.colorScheme.surface)) {
				MaterialDetailLambda(memberData, context, 2).content(this)
			}

			else -> Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start) {
				// The non-null assertion relies on index 2 being reached only through index 0's
				// non-null branch; a direct call with null data throws.
				val description = memberData!!.description
				Text(if (TextChecks.isBlank(description)) "暂无文案" else description, Modifier.fillMaxWidth(), fontSize = 23.sp)
				// The click handler is remembered with context and memberData as keys, so a new
				// ContextActionLambda with 11 is made only when either changes.
				TextButton(remember(context, memberData) { ContextActionLambda(11, context, memberData) }, Modifier.align(Alignment.End),
					content = SharedComposables.textButtonLabel)
			}
		}
	}

	override fun invoke(argument: Any, composer: Composer, changed: Int) {
		// At runtime a composable lambda with one parameter is a Function3 of (argument, composer, changed flags)
		@Suppress("UNCHECKED_CAST")
		(content as Function3<Any, Composer, Int, Unit>).invoke(argument, composer, changed)
	}

}
