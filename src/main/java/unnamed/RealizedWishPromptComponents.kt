/*
 * Renders a scripted chat screen that shows a wish, the finished bead pattern and a final
 * save-or-done choice, revealing turns as an integer stage rises. RealizedWishPrompt owns two
 * pieces of state, stage and actionsVisible, and drives them through keyed LaunchedEffect blocks.
 * Opening the screen moves stage to 4; marking actionsVisible, either by tapping the pattern view
 * or automatically when the pattern has no pixels, moves it to 7. Each turn is wrapped in
 * AnimatedTurn, which plays an enter animation when its threshold is reached. The other
 * composables are stateless row layouts for user bubbles, lamp bubbles, the pattern and the two
 * buttons, and they share the file-level colors.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.network.WishData
import com.lanbevik.pindou.success.network.WorkData
import kotlinx.coroutines.flow.filter

/**
 * Text color for user-side bubbles, while captionColor below colors the nickname under each user
 * avatar.
 */
private val userTextColor = Color(0xFF3E3036)
private val captionColor = Color(0xFF9C6177)

/**
 * Nearly opaque white shared by user and lamp bubbles, so the chat background shows through
 * faintly.
 */
private val bubbleColor = Color.White.copy(alpha = 0.94f)
/**
 * Fill of the primary save button in ChoiceTurn.
 */
private val buttonColor = Color(0xFFEB6388)

/**
 * Scripted chat whose turns appear as stage grows: 1 wish text, 2 wish image, 3 and 5 lamp lines,
 * 4 the result pattern, 6 the save or done choice, 7 the back button. In this function stage is
 * only ever set to 0, 4 or 7.
 */
@Composable
fun RealizedWishPrompt(
    pattern: WorkData,
    designer: BeadPattern,
    wish: WishData?,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onDone: () -> Unit
) {
    // Number of conversation turns revealed so far
    var stage by remember(pattern.id, wish?.id) {
        // Keyed on both ids, so a new pattern or wish recreates the counter at 0 and hides every
        // turn until the first effect runs again.
        mutableIntStateOf(0)
    }
    var actionsVisible by remember(pattern.id) {
        // Keyed on pattern.id only, so a new wish with the same pattern keeps this flag, though
        // the first effect below clears it anyway.
        mutableStateOf(false)
    }
    // Shared between the Column's verticalScroll and the auto-scroll effect, which reads its
    // maxValue.
    val conversationScrollState = rememberScrollState()
    // A null wish, a null author or a nickname that is blank after trimming all yield the same
    // default nickname; the current user and the wish text follow the same trim-then-ifBlank
    // pattern.
    val wishNickname = (wish?.author?.nickname?.trim() ?: "").ifBlank { "拼豆友" }
    val wishAvatar = wish?.author?.avatarUrl ?: ""
    val userNickname = UserProfileState.currentNickname().trim().ifBlank { "拼豆友" }
    // Left possibly blank here; UserAvatar checks isBlank to pick the bundled avatar.
    val userAvatar = UserProfileState.currentAvatarUrl().trim()
    val wishText = (wish?.content?.trim() ?: "").ifBlank { "我想要一份专属于我的拼豆图纸，可以吗？" }
    // Empty when the wish has no image, and passed to UserImageTurn as is.
    val wishImage = wish?.imageUrl?.trim() ?: ""

    // Runs on first composition and whenever either id changes. Both writes to stage happen
    // without suspending, so composition only observes 4, and turns 1 through 4 enter together
    // rather than one by one.
    LaunchedEffect(pattern.id, wish?.id) {
        stage = 0
        actionsVisible = false
        stage = 4
    }
    // Once actions are unlocked, stage jumps from 4 to 7, revealing the second lamp line, the
    // choice row and the back button in one step.
    LaunchedEffect(actionsVisible) {
        if (actionsVisible) stage = 7
    }
    // Keyed on the emptiness flag rather than the pixel list. With no pixels there is no pattern
    // view to tap, so actions unlock as soon as the result turn is due: empty pixels, stage
    // becomes 4, actionsVisible turns true, stage becomes 7.
    LaunchedEffect(designer.pixels.isEmpty(), stage) {
        if (designer.pixels.isEmpty() && stage >= 4) {
            actionsVisible = true
        }
    }
    // Restarted on each stage change. It collects maxValue while it is positive and pins the
    // scroll to the bottom, so newly revealed turns come into view, including growth during their
    // enter animations.
    LaunchedEffect(stage) {
        snapshotFlow { conversationScrollState.maxValue }
            .filter { it > 0 }
            .collect { maxScroll ->
                conversationScrollState.scrollTo(maxScroll)
            }
    }
    // Always enabled, so system back is consumed at every stage. Before stage 7 it does nothing,
    // which keeps the user on the screen until the choice appears.
    BackHandler {
        if (stage >= 7) onBack()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFF4F8))
    ) {
        Image(
            painter = painterResource(R.drawable.realized_wish_chat_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // verticalScroll comes before the insets and padding, so those paddings lie inside the
        // scrolled content and scroll away with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(conversationScrollState)
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(start = 18.dp, end = 18.dp, top = 58.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(17.dp)
        ) {
            // User-side turns and lamp lines use the lighter default entrance; only the result
            // turn passes fromSpirit true.
            AnimatedTurn(visible = stage >= 1, fromSpirit = false) {
                UserTextTurn(nickname = wishNickname, avatar = wishAvatar, text = wishText)
            }
            AnimatedTurn(visible = stage >= 2, fromSpirit = false) {
                UserImageTurn(nickname = wishNickname, avatar = wishAvatar, imageUrl = wishImage)
            }
            AnimatedTurn(visible = stage >= 3, fromSpirit = false) {
                LampTextTurn(text = "你的拼豆已经准备好了")
            }
            // Both coverVisible and onClick use actionsVisible, so a tap on the pattern view
            // unlocks the actions.
            AnimatedTurn(visible = stage >= 4, fromSpirit = true) {
                ResultTurn(
                    designer = designer,
                    fallback = "",
                    coverVisible = actionsVisible,
                    onClick = { actionsVisible = true }
                )
            }
            AnimatedTurn(visible = stage >= 5, fromSpirit = false) {
                LampTextTurn(text = "请选择一种方式")
            }
            AnimatedTurn(visible = stage >= 6, fromSpirit = false) {
                ChoiceTurn(
                    nickname = userNickname,
                    avatar = userAvatar,
                    leftClick = onSave,
                    rightClick = onDone
                )
            }
        }
        // Sits outside the scrolled Column and is aligned to the top start corner, so it stays
        // fixed while the chat scrolls. With initialOffsetX equal to its own width, it slides in
        // from one button-width to the right.
        AnimatedVisibility(
            visible = stage >= 7,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 18.dp, top = 16.dp),
            enter = fadeIn(tween(420), 0f) + slideInHorizontally(
                initialOffsetX = {
                    it
                },
                animationSpec = tween(560, easing = FastOutSlowInEasing)
            )
        ) {
            // Calls onBack directly, the same callback BackHandler uses once stage reaches 7.
            TextButton(onClick = onBack) {
                Text("返回")
            }
        }
    }
}

/**
 * Wraps one chat turn in AnimatedVisibility with a combined fade, upward slide and scale.
 * fromSpirit picks the slower, larger entrance: 480 ms, starting a third of the turn's height
 * lower at 96% scale, versus 420 ms, a quarter of the height and 98%. For a 120 px tall turn, that
 * is a 40 px versus 30 px starting offset. No exit is given, so hiding a turn uses
 * AnimatedVisibility's default exit.
 */
@Composable
fun AnimatedTurn(
    visible: Boolean,
    fromSpirit: Boolean = false,
    content: @Composable () -> Unit
) {
    // fillMaxWidth on the wrapper lets the inner Row spread its Spacer weights across the full
    // chat width.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(if (fromSpirit) 480 else 420), 0f) +
            slideInVertically(
                tween(if (fromSpirit) 480 else 420),
                initialOffsetY = { if (fromSpirit) it / 3 else it / 4 }
            ) +
            scaleIn(tween(if (fromSpirit) 480 else 420), initialScale = if (fromSpirit) 0.96f else 0.98f),
        modifier = Modifier.fillMaxWidth()
    ) {
        content()
    }
}

/**
 * Right-aligned lamp message. The weighted Spacer pushes the bubble and lamp avatar to the end,
 * and the bubble's small 6 dp top-end corner points at the avatar.
 */
@Composable
fun LampTextTurn(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // widthIn caps the bubble at 265 dp so long text wraps instead of crowding the avatar.
        // Background comes before padding, so the fill covers the padding too.
        Text(
            text = text,
            modifier = Modifier
                .widthIn(max = 265.dp)
                .background(
                    color = bubbleColor,
                    shape = RoundedCornerShape(20.dp, 6.dp, 20.dp, 20.dp)
                )
                .padding(horizontal = 15.dp, vertical = 11.dp),
            color = Color(0xFF4B363F),
            fontSize = 14.sp,
            lineHeight = 21.sp
        )
        LampAvatar()
    }
}

/**
 * Shows the bead pattern in a fixed 238 by 224 dp box beside the lamp avatar. With pixels, the
 * pattern is hosted as an Android view: factory builds it once through toView, and update reruns
 * refresh and reinstalls the click listener on each recomposition, so the latest onClick is used.
 * Without pixels, only a nonblank fallback string is shown, fading and scaling in from 90% once
 * coverVisible is true; otherwise the box stays empty.
 */
@Composable
fun ResultTurn(
    designer: BeadPattern,
    fallback: String,
    coverVisible: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .width(238.dp)
                .height(224.dp),
            contentAlignment = Alignment.Center
        ) {
            if (designer.pixels.isNotEmpty()) {
                AndroidView(
                    factory = { context ->
                        designer.toView(context)
                    },
                    update = { view ->
                        designer.refresh(view)
                        view.setOnClickListener { onClick() }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            } else if (fallback.isNotBlank()) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = coverVisible,
                    enter = fadeIn(tween(620), 0f) +
                        scaleIn(tween(620), initialScale = 0.90f)
                ) {
                    Text(
                        text = fallback
                    )
                }
            }
        }
        LampAvatar()
    }
}

/**
 * A circular 44 dp frame with a translucent white fill and a faint border around the 42 dp lamp
 * icon, placed at the end of every lamp-side row.
 */
@Composable
fun LampAvatar() {
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.75f))
            .border(1.dp, Color.White.copy(alpha = 0.4f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_lamp),
            contentDescription = "神灯",
            modifier = Modifier.size(42.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * User-side row holding two stacked 222 dp buttons: the filled save button calls leftClick and the
 * outlined done button calls rightClick. Each button shape keeps a small top-start corner toward
 * the avatar, matching the user bubbles, while the save button's shadow uses an evenly rounded 23
 * dp shape.
 */
@Composable
fun ChoiceTurn(
    nickname: String,
    avatar: String,
    leftClick: () -> Unit,
    rightClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        UserAvatar(nickname = nickname, avatar = avatar)
        Column(
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Button(
                onClick = leftClick,
                modifier = Modifier
                    .width(222.dp)
                    .height(46.dp)
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(23.dp),
                        ambientColor = Color(0x35B91243),
                        spotColor = Color(0x35B91243)
                    ),
                shape = RoundedCornerShape(7.dp, 23.dp, 23.dp, 23.dp),
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor)
            ) {
                Text("保存图纸")
            }
            Button(
                onClick = rightClick,
                modifier = Modifier
                    .width(222.dp)
                    .height(44.dp)
                    .border(
                        width = 1.dp,
                        color = Color(0xFFE98AA5),
                        shape = RoundedCornerShape(22.dp)
                    ),
                shape = RoundedCornerShape(7.dp, 22.dp, 22.dp, 22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White.copy(alpha = 0.87f),
                    contentColor = Color(0xFFB91243)
                )
            ) {
                Text("完成")
            }
        }
        // The trailing weighted Spacer keeps the button column next to the avatar on the left.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Left-aligned wish text bubble. weight(1f) lets it take all the width left after the 64 dp avatar
 * column and the 10 dp gap, and its small 6 dp top-start corner points at the avatar.
 */
@Composable
fun UserTextTurn(nickname: String, avatar: String, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        UserAvatar(nickname = nickname, avatar = avatar)
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .background(
                    color = bubbleColor,
                    shape = RoundedCornerShape(6.dp, 20.dp, 20.dp, 20.dp)
                )
                .padding(horizontal = 15.dp, vertical = 12.dp),
            color = userTextColor,
            fontSize = 15.sp,
            lineHeight = 22.sp
        )
    }
}

/**
 * A fixed 64 dp column with a 42 dp circular image over a one-line nickname, which is ellipsized
 * when wider than the column. The fixed width keeps bubbles aligned across turns whatever the
 * nickname length.
 */
@Composable
fun UserAvatar(nickname: String, avatar: String) {
    Column(
        modifier = Modifier.width(64.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Placeholder, error and fallback all use the same bundled drawable, so loading,
            // failed and null-model states look the same as a blank URL.
            AsyncImage(
                // Blank avatar URLs fall back to the bundled default avatar
                model = if (avatar.isBlank()) R.drawable.ic_avatar_cat else avatar.trim(),
                contentDescription = nickname,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.ic_avatar_cat),
                error = painterResource(R.drawable.ic_avatar_cat),
                fallback = painterResource(R.drawable.ic_avatar_cat),
                contentScale = ContentScale.Crop
            )
        }
        Text(
            text = nickname,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1,
            color = captionColor,
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the wish's reference image cropped into a 210 by 176 dp rounded card next to the user
 * avatar; the trailing Spacer keeps the card on the left.
 */
@Composable
fun UserImageTurn(nickname: String, avatar: String, imageUrl: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        UserAvatar(nickname = nickname, avatar = avatar)
        // No placeholder is set, so the card area stays blank until the image loads.
        AsyncImage(
            model = imageUrl,
            contentDescription = "愿望参考图",
            modifier = Modifier
                .width(210.dp)
                .height(176.dp)
                .clip(RoundedCornerShape(22.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
