/*
 * Builds three Compose content blocks from one class and picks one by kind. Kind 0 draws a
 * bordered amber card whose content is a second instance of this class with kind 1. Kind 1 lays
 * out the profile menu rows inside that card. Any other kind lays out a screen with a pixel grid
 * overlay above a column of setting cards. The ten slots hold either ten click callbacks or a
 * modifier plus nine state holders, and invoke casts them by position, so callers must fill them
 * in the order each branch reads them. Every branch returns Unit.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.network.AppRuntimeConfig

// kind 0: profile menu card, 1: the card's menu entries, otherwise: pixel grid align screen content.
class CompositeSlotLambda(
    val slot1: Any?,
    val slot2: Any?,
    val slot3: Any?,
    val slot4: Any?,
    val slot5: Any?,
    val slot6: Any?,
    val slot7: Any?,
    val slot8: Any?,
    val slot9: Any?,
    val slot10: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * arg1 is read only in the last branch, where it is the padding handed in by the caller; kinds
     * 0 and 1 ignore it. arg2 must be the current Composer and arg3 the Int change flags, or the
     * casts below throw.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        when (kind) {
            0 -> {
                // Each slot is cast to a no-argument callback, so a null slot or a value of
                // another type throws at its cast before anything is drawn.
                @Suppress("UNCHECKED_CAST")
                val onMyPostsClick = slot1 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onFreeMembershipClick = slot2 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onTaskCenterClick = slot3 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onBrandColorCardClick = slot4 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onSoundLibraryClick = slot5 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onMessageCenterClick = slot6 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onReportRecordsClick = slot7 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onContactSupportClick = slot8 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onAboutUsClick = slot9 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onFeedbackClick = slot10 as kotlin.Function0<kotlin.Unit>
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val traceInfo = "com.lanbevik.pindou.success.ui.ProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreens.kt:1513)"
                // Bits 0 and 4 of changed decide skipping, and the card is left as it was only
                // when they read 16 and the composer is in skipping mode. With changed = 16, 16
                // and 17 = 16, so a skipping pass jumps to skipToGroupEnd. With changed = 17, 17
                // and 17 = 17, so the card is always recomposed.
                if ((changed and 17) != 16 || !composer.skipping) {
                    // Tracing starts only while a trace is being recorded, and it is closed by
                    // traceEventEnd after the card, so both calls must stay on the same path.
                    if (isTraceInProgress()) traceEventStart(-104462503, changed, -1, traceInfo)
                    // The card's content is another instance of this class with kind 1, given the
                    // same ten callbacks in the same slot order, so the kind 1 branch reads each
                    // one back from the position it was passed in. rememberComposableLambda keeps
                    // one lambda object under its key across recompositions and swaps in the new
                    // instance; that key is also the one the kind 1 branch passes to its own trace
                    // call.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(containerColor = ProfileUi.paletteAmber),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                        border = BorderStroke(1.dp, ProfileUi.dividerTint.copy(alpha = 0.58f)),
                        content = rememberComposableLambda(
                            -1774043225,
                            true,
                            CompositeSlotLambda(
                                onMyPostsClick,
                                onFreeMembershipClick,
                                onTaskCenterClick,
                                onBrandColorCardClick,
                                onSoundLibraryClick,
                                onMessageCenterClick,
                                onReportRecordsClick,
                                onContactSupportClick,
                                onAboutUsClick,
                                onFeedbackClick,
                                1
                            )
                        ) as @Composable ColumnScope.() -> Unit)
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // When skipping, the composer keeps the card from the last pass and moves past
                    // its group, so no callback is read.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Reads the same ten callbacks as kind 0, in the same slot order, and emits one menu
            // row per callback. The task centre row is added only when the runtime flag is on.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onMyPostsClick = slot1 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onFreeMembershipClick = slot2 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onTaskCenterClick = slot3 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onBrandColorCardClick = slot4 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onSoundLibraryClick = slot5 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onMessageCenterClick = slot6 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onReportRecordsClick = slot7 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onContactSupportClick = slot8 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onAboutUsClick = slot9 as kotlin.Function0<kotlin.Unit>
                @Suppress("UNCHECKED_CAST")
                val onFeedbackClick = slot10 as kotlin.Function0<kotlin.Unit>
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val traceInfo = "com.lanbevik.pindou.success.ui.ProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreens.kt:1520)"
                // Uses the same skip rule as kind 0: bits 0 and 4 of changed must read 16 and the
                // composer must be skipping.
                if ((changed and 17) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(-1774043225, changed, -1, traceInfo)
                    Column(
                        modifier = Modifier.padding(vertical = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        // Each row repeats the same remember pattern. composer.changed compares
                        // the callback with the one stored in the slot table, then rememberedValue
                        // reads the next slot. On the first pass that slot is Empty, so a new
                        // WrappedClickLambda is built and stored. Later passes with the same
                        // callback reuse the stored wrapper, and a different callback replaces it.
                        // These calls must keep this order for every row, because each one reads
                        // the slot after the previous one.
                        val myPostsChanged = composer.changed(onMyPostsClick)
                        var myPostsAction = composer.rememberedValue()
                        if (myPostsChanged || myPostsAction === Composer.Companion.Empty) {
                            myPostsAction = WrappedClickLambda(onMyPostsClick, 26)
                            composer.updateRememberedValue(myPostsAction)
                        }
                        // The row gets the remembered wrapper rather than the raw callback, so a
                        // pass with unchanged callbacks hands the row the same object as before.
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165411,
                            "我的发布",
                            false,
                            myPostsAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            48,
                            4)
                        val freeMembershipChanged = composer.changed(onFreeMembershipClick)
                        var freeMembershipAction = composer.rememberedValue()
                        if (freeMembershipChanged || freeMembershipAction === Composer.Companion.Empty) {
                            freeMembershipAction = WrappedClickLambda(onFreeMembershipClick, 27)
                            composer.updateRememberedValue(freeMembershipAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165414,
                            "免费领会员",
                            false,
                            freeMembershipAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            48,
                            4)
                        // The task centre row sits in its own replace group, with a different key
                        // on each branch. Turning the flag on or off then swaps a whole group
                        // instead of shifting the slots that the brand colour row reads next.
                        if (AppRuntimeConfig.taskCenterEnabled) {
                            composer.startReplaceGroup(-2107034642)
                            val taskCenterChanged = composer.changed(onTaskCenterClick)
                            var taskCenterAction = composer.rememberedValue()
                            if (taskCenterChanged || taskCenterAction === Composer.Companion.Empty) {
                                taskCenterAction = WrappedClickLambda(onTaskCenterClick, 28)
                                composer.updateRememberedValue(taskCenterAction)
                            }
                            @Suppress("UNCHECKED_CAST")
                            ProfileUi.profileMenuItem(
                                2131165421,
                                "任务中心",
                                false,
                                taskCenterAction as kotlin.Function0<kotlin.Unit>,
                                composer,
                                48,
                                4)
                        } else composer.startReplaceGroup(2120174001)
                        // endReplaceGroup closes whichever group the branch above opened,
                        // including the empty one when the flag is off, so it must run on both
                        // paths.
                        composer.endReplaceGroup()
                        val brandColorCardChanged = composer.changed(onBrandColorCardClick)
                        var brandColorCardAction = composer.rememberedValue()
                        if (brandColorCardChanged || brandColorCardAction === Composer.Companion.Empty) {
                            brandColorCardAction = WrappedClickLambda(onBrandColorCardClick, 29)
                            composer.updateRememberedValue(brandColorCardAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165419,
                            "品牌色卡",
                            false,
                            brandColorCardAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            48,
                            4)
                        val soundLibraryChanged = composer.changed(onSoundLibraryClick)
                        var soundLibraryAction = composer.rememberedValue()
                        if (soundLibraryChanged || soundLibraryAction === Composer.Companion.Empty) {
                            soundLibraryAction = WrappedClickLambda(onSoundLibraryClick, 14)
                            composer.updateRememberedValue(soundLibraryAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165415,
                            "音效库",
                            false,
                            soundLibraryAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            48,
                            4)
                        val messageCenterChanged = composer.changed(onMessageCenterClick)
                        var messageCenterAction = composer.rememberedValue()
                        if (messageCenterChanged || messageCenterAction === Composer.Companion.Empty) {
                            messageCenterAction = WrappedClickLambda(onMessageCenterClick, 15)
                            composer.updateRememberedValue(messageCenterAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165416,
                            "消息中心",
                            false,
                            messageCenterAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            48,
                            4)
                        val reportRecordsChanged = composer.changed(onReportRecordsClick)
                        var reportRecordsAction = composer.rememberedValue()
                        if (reportRecordsChanged || reportRecordsAction === Composer.Companion.Empty) {
                            reportRecordsAction = WrappedClickLambda(onReportRecordsClick, 16)
                            composer.updateRememberedValue(reportRecordsAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165413,
                            "举报记录",
                            false,
                            reportRecordsAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            48,
                            4)
                        val contactSupportChanged = composer.changed(onContactSupportClick)
                        var contactSupportAction = composer.rememberedValue()
                        if (contactSupportChanged || contactSupportAction === Composer.Companion.Empty) {
                            contactSupportAction = WrappedClickLambda(onContactSupportClick, 17)
                            composer.updateRememberedValue(contactSupportAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165408,
                            "联系客服",
                            false,
                            contactSupportAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            48,
                            4)
                        val aboutUsChanged = composer.changed(onAboutUsClick)
                        var aboutUsAction = composer.rememberedValue()
                        if (aboutUsChanged || aboutUsAction === Composer.Companion.Empty) {
                            aboutUsAction = WrappedClickLambda(onAboutUsClick, 18)
                            composer.updateRememberedValue(aboutUsAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165406,
                            "关于我们",
                            false,
                            aboutUsAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            48,
                            4)
                        // The feedback row follows the same pattern as the rows above; its
                        // remembered wrapper fills the last slot pair of this column.
                        val feedbackChanged = composer.changed(onFeedbackClick)
                        var feedbackAction = composer.rememberedValue()
                        if (feedbackChanged || feedbackAction === Composer.Companion.Empty) {
                            feedbackAction = WrappedClickLambda(onFeedbackClick, 19)
                            composer.updateRememberedValue(feedbackAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ProfileUi.profileMenuItem(
                            2131165412,
                            "意见反馈",
                            false,
                            feedbackAction as kotlin.Function0<kotlin.Unit>,
                            composer,
                            432,
                            0)
                    }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // A skipped pass leaves every menu row and its remembered wrapper as they
                    // were.
                    composer.skipToGroupEnd()
                }
                return Unit }
            else -> {
                // This branch is reached for every kind other than 0 and 1. Slot 1 must be a
                // Modifier, and slots 2 to 10 must be the state holders in the order read below.
                // Some locals are typed as read-only State, but the casts still require the
                // mutable holder types.
                val modifier = slot1 as Modifier
                @Suppress("UNCHECKED_CAST")
                val bitmapState = slot2 as MutableState<Bitmap?>
                val gridWidthState = slot3 as MutableIntState
                val gridHeightState = slot4 as MutableFloatState
                val scaleXState: FloatState = slot5 as MutableFloatState
                val scaleYState: FloatState = slot6 as MutableFloatState
                @Suppress("UNCHECKED_CAST")
                val colorState: State<Color> = slot7 as MutableState<Color>
                @Suppress("UNCHECKED_CAST")
                val refreshingState: State<Boolean> = slot8 as MutableState<Boolean>
                val densityState: FloatState = slot9 as MutableFloatState
                @Suppress("UNCHECKED_CAST")
                val cardState = slot10 as MutableState<Any?>
                // arg1 is the padding supplied by the enclosing layout, and this branch applies it
                // to its outer column.
                val innerPadding = arg1 as PaddingValues
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // When bits 1 and 2 of changed are both clear, the padding's status is unknown, so
                // the composer compares it: 4 is added if it changed and 2 if it did not. For
                // example, changed = 16 with the same padding as last time gives dirty = 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                val traceInfo = "com.lanbevik.pindou.success.ui.PixelGridAlignScreen.<anonymous> (PixelGridAlignScreen.kt:234)"
                // With dirty = 18, 18 and 19 = 18, so a skipping pass can reuse the last output. A
                // new padding gives dirty = 20, and 20 and 19 = 16 differs from 18, so the screen
                // is laid out again.
                if ((dirty and 19) != 18 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(-1214272359, dirty, -1, traceInfo)
                    // The caller's modifier comes first. The background is applied before
                    // padding(innerPadding), so the background colour also fills the padded edge
                    // while the children sit inside it.
                    Column(
                        modifier = modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(innerPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        // The state values are read inside this column's content, so a change to
                        // any of them recomposes that content. The bitmap is held in a local named
                        // width and passed as the overlay's first argument.
                        val width = bitmapState.value
                        val gridWidth = gridWidthState.intValue
                        val gridHeight = gridHeightState.floatValue
                        val scaleX = scaleXState.floatValue
                        val scaleY = scaleYState.floatValue
                        // The scale callback is remembered with no key, so it is built once on the
                        // first pass. It keeps the scaleXState and scaleYState objects seen then,
                        // which means those holders must be the same objects on later passes.
                        var onScaleChange = composer.rememberedValue()
                        if (onScaleChange === Composer.Companion.Empty) {
                            onScaleChange = ScreenLambda2(12, scaleXState, scaleYState)
                            composer.updateRememberedValue(onScaleChange)
                        }
                        val colors = colorState.value
                        val refreshing = refreshingState.value
                        val density = densityState.floatValue
                        // weight(1f) lets the overlay take the height left over once the control
                        // column below has been measured at its natural height.
                        @Suppress("UNCHECKED_CAST")
                        PixelGridViews.gridOverlay(
                            width,
                            gridWidth,
                            gridHeight,
                            scaleX,
                            scaleY,
                            onScaleChange as kotlin.Function2<Float, Float, kotlin.Unit>,
                            colors,
                            refreshing,
                            density,
                            Modifier.weight(1.0f).fillMaxWidth(),
                            composer,
                            196608)
                        // The bottom control column is inset 16 dp on each side and spaces its
                        // children 8 dp apart.
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start) {
                            // The settings card receives cardState, gridHeightState, bitmapState
                            // and gridWidthState, the same holder objects read above. Any write
                            // made through them is therefore seen by the overlay on its next pass.
                            Card(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(16.dp),
                                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                                content = rememberComposableLambda(
                                    -1491767045,
                                    true,
                                    GridSettingsLambda(cardState, gridHeightState, bitmapState, gridWidthState)
                                ) as @Composable ColumnScope.() -> Unit)
                            // The row holds a fixed 114 dp square card and a second card that
                            // takes all remaining width at the same height, with a 10 dp gap
                            // between them.
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically) {
                                // ComposeScreenLambda2 is given scaleYState before scaleXState,
                                // the reverse of the order passed to ScreenLambda2 above. Each
                                // class reads its arguments by position, so the order must be kept
                                // as written.
                                Card(
                                    modifier = Modifier.size(114.dp),
                                    shape = RoundedCornerShape(16.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = MaterialTheme.colorScheme.surface
                                    ),
                                    border = BorderStroke(
                                        1.dp,
                                        MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
                                    ),
                                    content = rememberComposableLambda(
                                        -1527356265,
                                        true,
                                        ComposeScreenLambda2(
                                            6,
                                            scaleYState,
                                            scaleXState
                                        )
                                    ) as @Composable ColumnScope.() -> Unit)
                                // The weighted card takes the width left after the 114 dp card and
                                // the 10 dp gap. If the area inside innerPadding is 360 dp wide,
                                // the row gets 360 - 16 - 16 = 328 dp, leaving 328 - 114 - 10 =
                                // 204 dp for this card. It receives densityState, refreshingState
                                // and colorState, the same holders the overlay reads.
                                Card(
                                    modifier = Modifier
                                        .weight(1.0f)
                                        .height(114.dp),
                                    shape = RoundedCornerShape(16.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = MaterialTheme.colorScheme.surface
                                    ),
                                    border = BorderStroke(
                                        1.dp,
                                        MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
                                    ),
                                    content = rememberComposableLambda(
                                        1959296,
                                        true,
                                        ScreenContentLambda15(densityState, refreshingState, colorState, 3)
                                    ) as @Composable ColumnScope.() -> Unit)
                            }
                        }
                    }
                    // Closes the trace only while recording, matching the start call above.
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // A skipped pass keeps the overlay and cards from the last composition and
                    // reads no state.
                    composer.skipToGroupEnd()
                }
                // Every branch returns Unit; the Any return type is there only to satisfy
                // Function3.
                return Unit }
        }
    }
}
