/*
 * Builds one of four Compose UIs from one class that implements Function2<Composer, Int, Unit>, so
 * an instance can be passed where a composable lambda is expected. The secondary constructors fill
 * the four untyped slots and set switchId. The private content lambda casts the slots back to
 * concrete types according to switchId, and invoke forwards the composer and flags to it. Branch 0
 * draws a top app bar, branch 1 a two-by-two grid of option buttons for an EditorViewModel, branch
 * 2 a card, and any other id a two-choice prompt.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Composable content shared by several screens; [switchId] selects which content is shown.
 */
class ComposableContent private constructor(
    val switchId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Used for switchId 0 and 1, whose branches read a Context from thirdArg and a
     * MutableState<Boolean> from fourthArg. The caller must also put the types that branch expects
     * into the first two slots, or the cast fails with ClassCastException when content runs.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Context,
        fourthArg: MutableState<Boolean>,
        switchId: Int,
    ) : this(switchId, firstArg, secondArg, thirdArg, fourthArg)

    /**
     * Stores the first two callbacks swapped, and branch 2 swaps them back when it reads them.
     * Passing (a, b, c, d) stores firstArg = b and secondArg = a, and AgreementComposables still
     * receives a, b, c, d in that order.
     */
    constructor(
        firstArg: () -> Unit,
        secondArg: () -> Unit,
        thirdArg: () -> Unit,
        fourthArg: () -> Unit,
    ) : this(
        switchId = 2,
        firstArg = secondArg,
        secondArg = firstArg,
        thirdArg = thirdArg,
        fourthArg = fourthArg,
    )

    /**
     * Parameter order differs from slot order: the two strings come first, then the two callbacks.
     * ComposableContent("x", "y", f, g) therefore reaches ChoiceTurn("x", "y", f, g) through the
     * else branch, because 3 matches no explicit case.
     */
    constructor(
        firstArg: String,
        thirdArg: String,
        secondArg: () -> Unit,
        fourthArg: () -> Unit,
    ) : this(
        switchId = 3,
        firstArg = firstArg,
        secondArg = secondArg,
        thirdArg = thirdArg,
        fourthArg = fourthArg,
    )

    /**
     * Passes p1 and p2 through unchanged, so recomposition behaves as if content were called
     * directly.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // A compiled composable lambda takes the composer and the change flags
        (content as ComposableLambda).invoke(p1, p2)
    }

    /**
     * The slots are typed Any?, so each branch casts them back. The casts run at composition time,
     * not in the constructor, so a slot of the wrong type fails only when this instance is first
     * composed.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        when (switchId) {
            0 -> {
                val state = firstArg as State<Boolean>
                val onNavigationClick = secondArg as () -> Unit
                val context = thirdArg as Context
                val actionsState = fourthArg as MutableState<Boolean>
                // The bar is transparent while state.value is false and uses the surface color
                // once it is true. The same state drives the title, the navigation icon and the
                // actions, so all three follow one flag.
                CenterAlignedTopAppBar(
                    title = { ToolbarIconLambda(state, 3)() },
                    modifier = Modifier.testTag("creator_profile_topbar"),
                    navigationIcon = { ScreenLambda2(onNavigationClick, state) },
                    actions = { CreatorProfileContent(context, state, actionsState) },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = if (state.value) MaterialTheme.colorScheme.surface
                        else Color.Transparent,
                        scrolledContainerColor = MaterialTheme.colorScheme.surface,
                    )
                )
            }

            1 -> {
                val viewModel = firstArg as EditorViewModel
                val paletteName = secondArg as String
                val context = thirdArg as Context
                val state = fourthArg as MutableState<Boolean>
                // The text is a gray 12sp prompt with a 10dp gap between it and the two rows of
                // options.
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "请选择以下一键优化该材质的方案：",
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each remembered action is rebuilt only when viewModel, paletteName or
                        // context changes. The trailing number (1 to 4) tells ViewModelAction
                        // which option was chosen, and it pairs each button with its option.
                        Button(
                            onClick = remember(viewModel, paletteName, context) {
                                ViewModelAction(viewModel, paletteName, context, state, 1)
                            } as () -> Unit,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp)
                        ) { AppBarIcons.FirstOptionLabel() }
                        // Weight 1f on both buttons in a row splits the width evenly after the 8dp
                        // gap. This button's label comes from ComposeScreenLambda2, which is
                        // invoked with the row's scope.
                        Button(
                            onClick = remember(viewModel, paletteName, context) {
                                ViewModelAction(viewModel, paletteName, context, state, 2)
                            } as () -> Unit,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.secondOptionColor())
                        ) { (ComposeScreenLambda2(1, viewModel, paletteName) as @Composable RowScope.() -> Unit)(this) }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Button(
                            onClick = remember(viewModel, paletteName, context) {
                                ViewModelAction(viewModel, paletteName, context, state, 3)
                            } as () -> Unit,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.thirdOptionColor())
                        ) { AppBarIcons.ThirdOptionLabel() }
                        // This fourth option is the only one with a fixed red container. The
                        // second and third options take their colors from ThemeColors.
                        Button(
                            onClick = remember(viewModel, paletteName, context) {
                                ViewModelAction(viewModel, paletteName, context, state, 4)
                            } as () -> Unit,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
                        ) { AppBarIcons.FourthOptionLabel() }
                    }
                }
            }

            2 -> {
                // Names follow the swap made by the four-callback constructor. firstCallback is
                // the callback that constructor received first.
                val secondCallback = firstArg as () -> Unit
                val firstCallback = secondArg as () -> Unit
                val thirdCallback = thirdArg as () -> Unit
                val fourthCallback = fourthArg as () -> Unit
                // The card spans the full width inside 16dp padding, with 20dp corners and 8dp
                // elevation. AgreementComposables is applied to the card's content scope, and 0 is
                // passed as its last argument.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                ) { AgreementComposables(firstCallback, secondCallback, thirdCallback, fourthCallback, 0)(this) }
            }

            else -> {
                // Reached for any switchId other than 0, 1 or 2. It expects strings in the first
                // and third slots and callbacks in the second and fourth, matching the layout of
                // the string constructor.
                val firstText = firstArg as String
                val firstAction = secondArg as () -> Unit
                val secondText = thirdArg as String
                val secondAction = fourthArg as () -> Unit
                // Each text goes with the action stored in the slot after it: the first text with
                // the first action and the second text with the second action.
                ChoiceTurn(firstText, secondText, firstAction, secondAction)
            }
        }
    }
}
