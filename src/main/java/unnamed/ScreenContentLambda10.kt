/*
 * Works as a two-argument callback in five variants, kinds 0 to 4, chosen by the constructor that
 * built it. Each constructor stores its arguments in the six generic slots in its own order. Kinds
 * 0 to 3 treat the two arguments as a Composer and change flags and pass them to composeContent,
 * which draws a top app bar, a send-code button, an editor panel or a home button. Kind 4 treats
 * them as an ad-reward result instead: a boolean and an optional error message. Each constructor's
 * slot order must match its branch in invoke, because the casts there depend on it.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.network.TaskClaimData
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ScreenContentLambda10 private constructor(
    private val kind: Int,
    private val primaryArg: Any?,
    private val context: Any?,
    private val state: Any?,
    private val state1: Any?,
    private val state2: Any?,
    private val state3: Any?
) : (Any?, Any?) -> Unit {
    /**
     * Kind 3 stores the model in primaryArg, homeState in state1, the list in state2 and selection
     * in state3.
     */
    constructor(
        homeState: HomeScreenState,
        context: Context,
        selection: MutableIntState,
        state: MutableState<*>,
        model: EditorViewModel,
        list: List<*>
    ) : this(3, model, context, state, homeState, list, selection)

    /**
     * Kind 1 stores the keyboard controller in primaryArg, loading in state, phone in state1 and
     * counter in state3.
     */
    constructor(
        context: Context,
        controller: SoftwareKeyboardController,
        loading: MutableState<Boolean>,
        phone: MutableState<String>,
        state2: MutableState<*>,
        counter: MutableIntState
    ) : this(1, controller, context, loading, phone, state2, counter)

    /**
     * Kind 4 stores the coroutine scope in the state3 slot and the message state in state2.
     */
    constructor(
        data: TaskClaimData,
        context: Context,
        scope: CoroutineScope,
        state: MutableState<*>,
        state1: MutableState<*>,
        message: MutableState<String>
    ) : this(4, data, context, state, state1, message, scope)

    /**
     * Kind 2 stores function in primaryArg, function3 in the context slot and the model in state,
     * so for this kind the context slot holds no Context.
     */
    constructor(
        model: EditorViewModel,
        function: () -> Unit,
        function1: () -> Unit,
        function2: () -> Unit,
        function3: () -> Unit,
        tab: MutableIntState
    ) : this(2, function, function3, model, function1, function2, tab)

    /**
     * Kind 0 stores onBack in primaryArg and the counter in state3, next to the context and three
     * states.
     */
    constructor(
        onBack: () -> Unit,
        state: MutableState<*>,
        state1: MutableState<*>,
        context: Context,
        state2: MutableState<*>,
        counter: MutableIntState
    ) : this(0, onBack, context, state, state1, state2, counter)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val onBack = primaryArg as () -> Unit
                val state = this.state as MutableState<*>
                val state1 = this.state1 as MutableState<*>
                val context = this.context as Context
                val state2 = this.state2 as MutableState<*>
                val counter = this.state3 as MutableIntState
                // The top app bar's actions receive the same states, context and counter that this
                // constructor captured.
                composeContent(p1, p2) {
                    TopAppBar(
                        title = { BeadInventoryTitle() },
                        navigationIcon = { BackNavigationIcon(onBack) },
                        actions = { BeadInventoryActions(state, state1, context, state2, counter) },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFFFFFBF7))
                    )
                }
            }

            1 -> {
                val context = this.context as Context
                val controller = primaryArg as SoftwareKeyboardController
                // loading and phone are cast to typed states because the button reads them as a
                // Boolean and a String.
                val loading = this.state as MutableState<Boolean>
                val phone = this.state1 as MutableState<String>
                val state2 = this.state2 as MutableState<*>
                val counter = this.state3 as MutableIntState
                composeContent(p1, p2) {
                    Box(modifier = Modifier.padding(end = 6.dp)) {
                        // Clicking passes phone and state2 to sendVerificationCode together with
                        // the keyboard controller.
                        Button(
                            onClick = { sendVerificationCode(context, controller, phone, state2) },
                            modifier = Modifier.height(36.dp),
                            enabled = !loading.value && phone.value.length == 11,
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = BrandColor,
                                disabledContainerColor = Color.LightGray.copy(alpha = 0.4f)
                            ),
                            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                        ) {
                            // The label is given loading and counter, so it can change while a
                            // request or countdown is running.
                            SendCodeButtonLabel(loading, counter)
                        }
                    }
                }
            }

            2 -> {
                val model = this.state as EditorViewModel
                val function = primaryArg as () -> Unit
                val function1 = this.state1 as () -> Unit
                val function2 = this.state2 as () -> Unit
                val function3 = this.context as () -> Unit
                val tab = this.state3 as MutableIntState
                composeContent(p1, p2) {
                    // The last argument is true only when the tab index is 2 and false for every
                    // other tab.
                    EditorPanel(model, function, function1, function2, function3, tab.intValue == 2)
                }
            }

            3 -> {
                // Kind 3 passes all six captured values straight to onHomeButtonClick when the
                // button is clicked.
                val model = primaryArg as EditorViewModel
                val homeState = this.state1 as HomeScreenState
                val context = this.context as Context
                val list = this.state2 as List<*>
                val selection = this.state3 as MutableIntState
                val state = this.state as MutableState<*>
                composeContent(p1, p2) {
                    Button(
                        onClick = { onHomeButtonClick(homeState, context, selection, state, model, list) },
                        colors = ButtonDefaults.buttonColors(containerColor = BrandColor)
                    ) {
                        HomeButtonLabel()
                    }
                }
            }

            else -> {
                val data = primaryArg as TaskClaimData
                val context = this.context as Context
                val scope = this.state3 as CoroutineScope
                val state = this.state as MutableState<*>
                val state1 = this.state1 as MutableState<*>
                val message = this.state2 as MutableState<String>
                // p1 is cast to a non-null Boolean, so this kind must be invoked with a real true
                // or false value.
                val rewarded = p1 as Boolean
                val error = p2 as String?
                if (rewarded) {
                    // The token is read before the launch, so the coroutine uses the value present
                    // at the time of the reward. The same scope is also passed on to
                    // claimTaskReward.
                    val token = data.token
                    scope.launch { claimTaskReward(token, context, scope, state, state1, message) }
                } else {
                    // If no reward was granted, the message is cleared to an empty string, and the
                    // toast shows the error, or a fixed fallback text when the error is null.
                    message.value = ""
                    Toast.makeText(context, error ?: "未获得广告奖励", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Runs a composable block with the composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun composeContent(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }
}
