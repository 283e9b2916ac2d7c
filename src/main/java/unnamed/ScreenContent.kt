/*
 * Builds one of four screen fragments as a composable content lambda: a crop toolbar button, a
 * custom canvas size dialog, or one of two task lists. Each secondary constructor fixes the kind
 * code and packs its typed arguments into the same untyped slots. The body then casts those slots
 * back according to kind, so a constructor and its branch must agree on which slot holds what.
 * Callers pass an instance wherever a three-argument function is expected. The invoke method
 * forwards the first argument to the body, and the last two must be a Composer and Int change
 * flags.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.ui.EditorViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * kind selects the branch in body, where 0, 1 and 2 have their own branches and every other value
 * falls to the last branch. The slots extra, extraState, tertiary, primary and secondary have no
 * fixed type, and each branch gives them its own meaning.
 */
class ScreenContent(
    val kind: Int,
    val flag: Boolean,
    val valueState: MutableState<*>?,
    val extra: Any?,
    val extraState: Any?,
    val tertiary: Any?,
    val primary: Any?,
    val secondary: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Kind 1 (size dialog): the model goes into primary, integer into secondary, and name into
     * extraState, which the branch reads back as size.
     */
    constructor(
        flag: Boolean,
        valueState: MutableState<*>?,
        model: EditorViewModel?,
        integer: Int?,
        extra: MutableState<*>?,
        tertiary: MutableIntState?,
        name: MutableState<*>?,
    ) : this(1, flag, valueState, extra, name, tertiary, model, integer)

    /**
     * Kind 3, which body handles in its else branch: context goes into tertiary, onClick into
     * primary, scope into secondary, and state into extra.
     */
    constructor(
        context: Context?,
        valueState: MutableState<*>?,
        state: MutableState<*>?,
        name: MutableState<*>?,
        onClick: Function1<*, *>?,
        scope: CoroutineScope?,
        flag: Boolean,
    ) : this(3, flag, valueState, state, name, context, onClick, scope)

    /**
     * Kind 2: context goes into extra and text into extraState. onValue is stored in primary and
     * onClick in secondary, which is the reverse of their parameter order.
     */
    constructor(
        context: Context?,
        valueState: MutableState<*>?,
        text: String?,
        items: List<*>?,
        onClick: Function0<*>?,
        onValue: Function1<*, *>?,
        flag: Boolean,
    ) : this(2, flag, valueState, context, text, items, onValue, onClick)

    /**
     * Kind 0 (crop button): onClick goes into primary and the CropState into secondary, and name
     * becomes extraState, which the branch reads as positions.
     */
    constructor(
        flag: Boolean,
        onClick: Function1<*, *>?,
        secondary: CropState?,
        valueState: MutableState<*>?,
        extra: MutableState<*>?,
        name: MutableState<*>?,
        tertiary: MutableIntState?,
    ) : this(0, flag, valueState, extra, name, tertiary, onClick, secondary)

    /**
     * p1 is handed to the body unchanged; kinds 0 and 1 ignore it, and kinds 2 and 3 require it to
     * be PaddingValues. A p2 that is not a Composer, or a p3 that is not an Int, throws
     * ClassCastException here.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The composable body is run through its compiled form, which takes the composer and change flags.
        @Suppress("UNCHECKED_CAST")
        val compiled = body as Function3<Any?, Composer, Int, Unit>
        // The cast needs a non-null p3, because p3 is cast straight to Int.
        compiled(p1, p2 as Composer, p3 as Int)
    }

    /**
     * Every branch uses !! or unchecked casts on its slots, so a kind paired with the wrong
     * constructor fails at the first cast rather than rendering partially.
     */
    private val body: @Composable (Any?) -> Unit = { p1 ->
        when (kind) {
            0 -> {
                val function = primary as Function1<*, *>
                val cropState = secondary as CropState
                val value = extra as MutableState<*>
                val positions = extraState as MutableState<*>
                val store = tertiary as MutableIntState
                // The button is enabled exactly when valueState holds false, so true in valueState
                // turns the button off whichever of the two buttons is shown.
                val disabled = !(valueState!!.value as Boolean)
                // flag chooses between the two buttons: true shows the confirm button and false
                // shows the reset button. Each button has its own test tag.
                if (flag) {
                    // remember(function) keeps the click handler across recompositions and
                    // rebuilds it only when a different function is passed.
                    TextButton(
                        onClick = remember(function) { ConfirmClickHandler(function, value, 0) } as () -> Unit,
                        modifier = Modifier.testTag("crop_top_confirm_button"),
                        enabled = disabled,
                        content = ButtonContentLambdas.confirmButtonContent
                    )
                } else {
                    // The handler is keyed only on cropState, so it is rebuilt only when a
                    // different CropState arrives.
                    TextButton(
                        onClick = remember(cropState) { BrandSaveAction(cropState, positions, store, 5) } as () -> Unit,
                        modifier = Modifier.testTag("crop_reset_button"),
                        enabled = disabled,
                        content = ButtonContentLambdas.resetButtonContent
                    )
                }
            }
            1 -> {
                val model = primary as EditorViewModel
                val integer = secondary as Int?
                val value = extra as MutableState<*>
                val store = tertiary as MutableIntState
                val size = extraState as MutableState<*>
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The dialog header reads "Custom canvas size", and the text below it asks for
                    // an integer size from 52 to 256.
                    Text(
                        text = "自定义画布尺寸", modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(14.dp))
                    Text(
                        text = "请输入希望使用的拼豆画布尺寸，支持 52 到 256 之间的整数。",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                    Spacer(Modifier.height(16.dp))
                    // valueState must hold a String here; the same state is written back through
                    // the field's onValueChange.
                    val text = valueState!!.value as String
                    // The field shows an error only when it has text and flag is false. For
                    // example, "30" with flag false gives an error, while an empty field with flag
                    // false gives none, even though confirm stays disabled.
                    val error = (valueState!!.value as String).length > 0 && !flag
                    val kbFactory = KeyboardOptions(keyboardType = KeyboardType.Number)
                    val dialogShape = RoundedCornerShape(12.dp)
                    // supportingText is built from flag, model and the current text state.
                    OutlinedTextField(
                        value = text,
                        onValueChange = remember { StateSetterLambda(28, valueState) } as (String) -> Unit,
                        modifier = Modifier.fillMaxWidth(),
                        label = EditorDialogLambdas.sizeFieldLabel,
                        placeholder = EditorDialogLambdas.sizeFieldPlaceholder,
                        supportingText = (SizeFieldSupportingText(flag, model, valueState) as @Composable () -> Unit),
                        isError = error,
                        keyboardOptions = kbFactory,
                        singleLine = true,
                        shape = dialogShape,
                    )
                    Spacer(Modifier.height(24.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The weight is set inside the Row scope, so the two buttons split the
                        // width equally, with a 12.dp gap between them.
                        val modifier = Modifier
                            .weight(1.0f)
                            .height(44.dp)
                        val roundedCornerShape = RoundedCornerShape(22.dp)
                        val buttonColors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant,
                            contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        // The cancel button has no enabled argument, so it can always be clicked,
                        // even while confirm is disabled.
                        Button(
                            onClick = remember { ClearSelectionAction(18, value) } as () -> Unit,
                            modifier = modifier,
                            shape = roundedCornerShape,
                            colors = buttonColors,
                            contentPadding = PaddingValues(0.dp),
                            content = EditorDialogLambdas.cancelButtonContent
                        )
                        // The confirm handler is keyed on integer, so it is rebuilt whenever that
                        // value changes. It also receives the store, value and size states.
                        Button(
                            onClick = remember(integer) {
                                SizeSelectClickHandler(integer, store, value, size, 0)
                            } as () -> Unit,
                            modifier = Modifier
                                .weight(1.0f)
                                .height(44.dp),
                            enabled = flag,
                            shape = RoundedCornerShape(22.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = ThemeColors.primaryColor(),
                                contentColor = Color.White,
                                disabledContainerColor = ThemeColors.primaryColor().copy(alpha = 0.35f),
                                disabledContentColor = Color.White.copy(0.65f)
                            ),
                            contentPadding = PaddingValues(0.dp),
                            content = EditorDialogLambdas.confirmButtonContent
                        )
                    }
                }
            }
            2 -> {
                val function = secondary as Function0<*>
                val context = extra as Context
                val text = extraState as String
                val list = tertiary as List<*>
                val click = primary as Function1<*, *>
                // p1 is the padding supplied by the enclosing layout. Applying it before the 16.dp
                // side padding and 32.dp bottom content padding keeps the list clear of outer
                // bars.
                val values = p1 as PaddingValues
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(values),
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = remember(function, context, flag, text, list, click) {
                        TaskListContent(context, valueState, text, list, function, click, flag)
                    } as LazyListScope.() -> Unit
                )
            }
            else -> {
                val click = primary as Function1<*, *>
                val scope = secondary as CoroutineScope
                val context = tertiary as Context
                val value = extra as MutableState<*>
                val positions = extraState as MutableState<*>
                val values = p1 as PaddingValues
                // The background is applied after the padding, so the cream color fills only the
                // area inside the padding.
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(values)
                    .background(TaskCenterUi.CREAM_WHITE)
                val paddingValues = PaddingValues(bottom = 32.dp)
                LazyColumn(
                    modifier = modifier,
                    contentPadding = paddingValues,
                    content = remember(click, scope, context, flag) {
                        TaskListContent(context, valueState, value, positions, click, scope, flag)
                    } as LazyListScope.() -> Unit
                )
            }
        }
    }
}
