/*
 * Provides two composable bodies over one set of untyped state holders passed in by the caller.
 * personalDetails treats dataState as the chosen gender among "男", "女" and "保密". Each row and its
 * radio button update it through SelectionClickHandler, and a confirm button passes every holder
 * plus context and scope to ButtonClickHandler. myWishRecords casts the same holders to a list and
 * two booleans and passes them to WishRecordScreens.WishListBody with refresh, load-more and
 * item-click handlers. What each holder contains depends on which body is used, so the caller has
 * to fill them with matching types.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * 个人资料中的性别选择内容，以及愿望记录列表的页面内容。
 */
class ScreenContentLambda12(
    private val context: Context,
    private val scope: CoroutineScope,
    private val dataState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val refreshingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>
) {

    /**
     * Takes scope and context in the opposite order and hands everything to the primary
     * constructor unchanged.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        dataState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        refreshingState: MutableState<Any?>,
        errorState: MutableState<Any?>
    ) : this(context, scope, dataState, loadingState, refreshingState, errorState)

    /**
     * Reads dataState on every recomposition, so a selection made by a handler immediately moves
     * the highlight, radio state and bold label.
     */
    @Composable
    fun personalDetails() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(top = 12.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "选择性别", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // Selection is plain equality against dataState, so a value that is not one of these
            // three strings highlights no row.
            listOf("男", "女", "保密").forEach { gender ->
                val background = if (dataState.value == gender) ThemeColors.primary().copy(alpha = 0.08f) else Color.Transparent

                // The handler is kept across recompositions and rebuilt only if gender changes.
                val onClick = remember(gender) {
                    val clickHandler = SelectionClickHandler(gender, dataState, 9)
                    clickHandler
                }

                // The whole rounded row is clickable, not only the radio button, and it gets a
                // faint primary tint when selected.
                Row(
                    modifier = ModifierHelper.rounded(
                        Modifier.fillMaxWidth(),
                        10f
                    )
                        .background(background)
                        .clickable(onClick = onClick)
                        .padding(horizontal = 10.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val radioSelected = dataState.value == gender

                    // The radio button gets its own handler instance, built with a different
                    // numeric argument than the row's.
                    val radioOnClick = remember(gender) {
                        val radioClickHandler = SelectionClickHandler(gender, dataState, 10)
                        radioClickHandler
                    }

                    RadioButton(
                        selected = radioSelected,
                        onClick = radioOnClick
                    )

                    // The label size comes from ModifierHelper.labelFontSize, which is given the
                    // current composer directly.
                    val textSize = ModifierHelper.labelFontSize(8f, Modifier, currentComposer, 6, 15)

                    Text(
                        text = gender,
                        fontSize = textSize,
                        fontWeight = if (dataState.value == gender) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
            // Remembered by context and scope only; the state holders it receives are constructor
            // fields and do not change.
            val confirmOnClick = remember(context, scope) {
                val button = ButtonClickHandler(dataState, loadingState, context, scope, refreshingState, errorState)
                button
            }

            // Button content comes from the shared ComposableSingletons3.confirmButtonContent
            // rather than an inline lambda.
            Button(
                onClick = confirmOnClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary()),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletons3.confirmButtonContent
            )
        }
    }

    /**
     * Feeds WishListBody from the shared holders, so a load-more or refresh that writes to them
     * recomposes this body.
     */
    @Composable
    fun myWishRecords(values: PaddingValues) {
        // These casts require dataState to hold a List and the two flag holders to hold Booleans;
        // anything else, including null, throws during composition.
        val list = dataState.value as List<*>
        val loading = loadingState.value as Boolean
        val refreshing = refreshingState.value as Boolean
        // The timestamp is read again on each composition and passed on as the last-updated time.
        val lastUpdateTime = GlobalSettings.timestamp
        val modifier = Modifier
            .fillMaxSize()
            .padding(values)

        // Remembered with no keys, so one refresh handler is kept for the life of this call site.
        val onRefresh = remember { ResetLambda(17) }
        // The load-more loader is rebuilt only when scope or context changes and is given the
        // refreshing, loading and data holders.
        val onLoadMile = remember(scope, context) {
            LedgerListLoader(scope, refreshingState, loadingState, dataState, context, 1)
        }

        // The item-click handler is not remembered, so a new one is created on every
        // recomposition; it receives errorState and dataState.
        WishRecordScreens.WishListBody(
            list = list,
            loading = loading,
            refreshing = refreshing,
            lastUpdatedTime = lastUpdateTime,
            modifier = modifier,
            emptyMessage = "暂无愿望记录",
            onRefresh = onRefresh,
            onItemClick = ProfileScreenLambda(scope, context, errorState, dataState, 3),
            onLoadMine = onLoadMile
        )
    }

}
