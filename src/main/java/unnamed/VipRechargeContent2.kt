/*
 * Holds every value and state holder a recharge screen body needs, and renders that body when the
 * instance is invoked with padding. A full-screen Box stacks four layers: a LazyColumn filled by
 * VipRechargeListContent, a back button at the top start, an animated banner at the top, and a
 * white bottom bar hosting VipRechargeContent. Both selection and secondarySelection go to the
 * list and to the bottom bar, so a choice made in one part is seen by the other. The pay-related
 * states go only to the bottom bar.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState and MutableIntState holders belong to the caller. This class reads
 * bannerVisible itself and passes the rest on to child composables, so their values outlive any
 * single recomposition of this object.
 */
class VipRechargeContent2(
    val backgroundColor: Color,
    val bottomPadding: Dp,
    val items: List<Any?>,
    val showDetails: Boolean,
    val sectionItems: List<Any?>,
    val extraItems: List<Any?>,
    val trailingItems: List<Any?>,
    val onBackClick: () -> Unit,
    val selectedItems: List<Any?>,
    val pageIndex: MutableIntState,
    val selection: MutableState<Any?>,
    val secondarySelection: MutableState<Any?>,
    val iconFlag: Boolean,
    val bannerVisible: MutableState<Boolean>,
    val bannerIndex: MutableIntState,
    val bottomBarHeight: MutableIntState,
    val context: Context,
    val scope: CoroutineScope,
    val title: String,
    val payOption: MutableState<Any?>,
    val payInProgress: MutableState<Any?>,
    val payMessage: MutableState<Any?>,
    val payResult: MutableState<Any?>,
    val payDialogVisible: MutableState<Any?>
) {

    /**
     * As an operator, invoke lets an instance be called like a composable lambda that takes
     * PaddingValues.
     */
    @Composable
    operator fun invoke(
        it: PaddingValues
    ) {
        // A Box draws later children on top of earlier ones. The list therefore sits underneath
        // the back button, the banner and the bottom bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // 底层：LazyColumn 列表，带底部留白
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = bottomPadding) // 给底部购买区留出空间
            ) {
                // Runs with the LazyListScope receiver, so the list items are emitted straight
                // into this LazyColumn. The fixed bottomPadding lets the last items scroll clear
                // of the bottom bar that overlays the list.
                VipRechargeListContent(
                    items, showDetails, pageIndex, sectionItems, selection, extraItems, secondarySelection,
                    trailingItems
                ).invoke(this)
            }

            // 顶部控制栏（固定在 Box 顶部）
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = 4.dp, top = 4.dp)
            ) {
                IconContent(iconFlag, 1).invoke()
            } // IconButton
            // The banner shows only while bannerVisible is true and selectedItems has at least one
            // entry. If either is false, it slides and fades out. The 52.dp start inset keeps it
            // clear of the back button.
            AnimatedVisibility(
                visible = bannerVisible.value && selectedItems.isNotEmpty(),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(start = 52.dp, top = 6.dp, end = 16.dp)
                    .fillMaxWidth(),
                enter = slideInVertically { ResetLambda(14).invoke(it) } + fadeIn(),
                exit = slideOutVertically { ResetLambda(15).invoke(it) } + fadeOut()
            ) {
                ComposeScreenLambda2(11, selectedItems, bannerIndex).invoke()
            }

            // 底部购买区（固定在最底部）
            val buttonInfiniteTransition = rememberInfiniteTransition(label = "pay_button_breath")
            // With Reverse repeat mode, the scale rises from 1 to 1.06 over 900 ms and falls back
            // over the next 900 ms, so one full breath takes 1800 ms. The State object is passed
            // on rather than its value, so the changing scale is read inside VipRechargeContent.
            val buttonScale = buttonInfiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 1.06f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 900),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "pay_button_scale"
            )
            // After each layout, onGloballyPositioned passes the bar's coordinates to
            // IntStateCallback, which is built with bottomBarHeight.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .onGloballyPositioned { IntStateCallback(bottomBarHeight, 8).invoke(it) },
                color = Color.White,
                shadowElevation = 8.dp,
                border = BorderStroke(
                    width = 0.5.dp,
                    color = Color.Gray.copy(alpha = 0.15f)
                )
            ) {
                VipRechargeContent(
                    context, scope, title, secondarySelection, buttonScale, selection, payOption, payInProgress,
                    payMessage, payResult, payDialogVisible
                ).invoke()
            }
        } // Box
    }
}
