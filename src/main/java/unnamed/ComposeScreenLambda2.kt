/*
 * Bundles several unrelated lambda bodies into one Function3 whose variant number picks what
 * invoke does, with first and second holding the two values that body captured. Most variants
 * treat the three invoke arguments as a receiver scope, a Composer and an Int of change flags, and
 * pass them through runComposable into one of the private render functions, casting first and
 * second to that function's parameter types. Variants 3 and 4 instead release a kotlinx.coroutines
 * Mutex, and variant 10 appends a navigation argument to a RouteBuilder. The creator must pair
 * each variant with values of the matching types, since every branch casts without checking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.network.PartnerActionSummaryData
import com.lanbevik.pindou.success.network.PartnerDetailData
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.sync.Mutex

/**
 * Several screen lambdas sharing one class; [variant] selects the body and
 * [first] / [second] hold what that body captured.
 */
@Suppress("UNCHECKED_CAST")
class ComposeScreenLambda2(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds variant 8 and stores onFollow in first and item in second, the reverse of the
     * parameter order; the variant 8 branch of invoke reads them back in that swapped order, so
     * the two places must change together.
     */
    constructor(
        item: ProfileUserItem,
        onFollow: Function0<Unit>,
    ) : this(8, onFollow, item)

    /**
     * Dispatches on variant alone and ignores nothing else about the arguments, so a wrong
     * Composer or flag type in p1 or p2, or a first or second of the wrong type, fails here with a
     * ClassCastException. Composable branches and the unlock branches yield Unit, and variant 10
     * yields whatever appendArg returns.
     */
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Every variant number outside 0 to 10, negatives included, falls to the else branch and
        // renders the recharge tip, so a new variant needs its own branch placed before else.
        return when (variant) {
            0 -> runComposable(p0, p1, p2) {
                renderExportPreview(first as () -> Unit, second as ImageBitmap?)
            }
            1 -> runComposable(p0, p1, p2) {
                renderHighlightLabel(first as EditorViewModel, second as String)
            }
            2 -> runComposable(p0, p1, p2) {
                renderPlatformSheet(first as () -> Unit, second as (ShortVideoApp) -> Unit)
            }
            // Releases the lock using second as the owner and ignores p0 to p2;
            // kotlinx.coroutines' Mutex.unlock throws IllegalStateException if the mutex is not
            // locked, or is locked by another owner.
            3 -> {
                (first as Mutex).unlock(second)
                Unit
            }
            4 -> {
                // Here second is the waiting continuation. kotlinx.coroutines' own handler writes
                // the waiter's owner into the mutex and unlocks with it, so the lock is released
                // whoever held it. The served library keeps that owner and the waiter private;
                // unlock(null) is the same release, without the owner check.
                (first as Mutex).unlock(null)
                Unit
            }
            // Renders one row of a partner's action list: first is the partner detail supplying
            // the image, second the action being described.
            5 -> runComposable(p0, p1, p2) {
                renderPartnerAction(first as PartnerDetailData, second as PartnerActionSummaryData)
            }
            // first moves the vertical offset through the up and down buttons, and second moves
            // the horizontal offset through the left and right buttons.
            6 -> runComposable(p0, p1, p2) {
                renderAlignArrows(first as MutableFloatState, second as MutableFloatState)
            }
            7 -> runComposable(p0, p1, p2) {
                renderProfileHeader(first as () -> Unit, second as () -> Unit)
            }
            // Reads second as the item and first as the follow callback, matching how the
            // secondary constructor stores them.
            8 -> runComposable(p0, p1, p2) {
                renderUserItemCard(second as ProfileUserItem, first as () -> Unit)
            }
            9 -> runComposable(p0, p1, p2) {
                renderPublishSuccess(first as () -> Unit, second as MutableState<*>)
            }
            // This variant is not a composable. It expects p0 to be an Int, p1 a String and p2 a
            // NavType, and appends the argument named p1, whose values first maps, to the route.
            10 -> (second as RouteBuilder<*>).appendArg(
                p0 as Int,
                p1 as String,
                p2 as NavType<Any?>,
                (first as Map<*, *>)[p1]!! as List<String>,
            )
            else -> runComposable(p0, p1, p2) {
                // tips must hold at least one element and every element must be a RechargeItem,
                // since renderRechargeTip divides by the list size and casts the chosen element.
                renderRechargeTip(first as List<*>, second as MutableIntState)
            }
        }
    }

    /** Runs a composable lambda with the scope, composer and change flags handed to this lambda. */
    private fun runComposable(
        scope: Any?,
        composer: Any?,
        changed: Any?,
        content: @Composable Any?.() -> Unit,
    ) {
        (content as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
    }

    /**
     * Shows the exported image on a light grey square with a full-width dark save button below it;
     * the button calls onSave directly and stays enabled even when there is no bitmap yet.
     */
    @Composable
    private fun renderExportPreview(
        onSave: () -> Unit,
        bitmap: ImageBitmap?,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The outer box is as wide as the column minus its 18dp padding, and aspectRatio(1f)
            // makes it exactly square.
            Box(
                modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(18.dp))
                    .background(Color(0xFFF0F1F3)),
                contentAlignment = Alignment.Center,
            ) {
                // The white card takes 72% of the grey square's width and stays square. Padding
                // comes after background, so the white fill reaches the card's rounded edge while
                // the image sits 10dp inside it.
                Box(
                    modifier = Modifier.fillMaxWidth(0.72f).aspectRatio(1f).clip(RoundedCornerShape(8.dp))
                        .background(Color.White).padding(10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // With a null bitmap the white card stays empty, and its fixed size keeps the
                    // layout from jumping when the bitmap arrives.
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap,
                            contentDescription = "导出预览",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
            Spacer(
                modifier = Modifier.height(18.dp),
            )
            Button(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(26.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF2C2C2E),
                    contentColor = Color.White,
                ),
            ) {
                // The label composable takes no arguments, so the button's text is the same on
                // every call.
                ExportSaveLabel()
            }
        }
    }

    /**
     * Picks between two fixed labels by comparing the view model's selected color code with this
     * button's code: on an exact, case-sensitive string match it shows the first label, otherwise
     * the second.
     */
    @Composable
    private fun renderHighlightLabel(
        model: EditorViewModel,
        colorCode: String,
    ) {
        // Calling getSelectedColorCode during composition only updates the label when the caller
        // recomposes this lambda, unless that getter reads Compose state.
        Text(
            text = if (model.getSelectedColorCode() == colorCode) {
                "还原画布"
            } else {
                "单色高亮"
            },
            fontSize = 10.sp,
        )
    }

    /**
     * Draws a bottom-sheet body with a title row, a close button calling onDismiss, and one
     * tappable cell per entry of MemberActivityItem.shortVideoApps that passes its platform to
     * onSelect.
     */
    @Composable
    private fun renderPlatformSheet(
        onDismiss: () -> Unit,
        onSelect: (ShortVideoApp) -> Unit,
    ) {
        // navigationBarsPadding comes after the 8dp padding, so the system navigation bar inset is
        // added on top of it and the cells stay above the bar.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp).navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "选择发布平台",
                    modifier = Modifier.weight(1f),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                IconButton(onClick = onDismiss) {
                    SheetCloseIcon()
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The cells appear in list order and share the row width through SpaceEvenly; an
                // empty list leaves only the title row and the close button.
                for (platform in MemberActivityItem.shortVideoApps) {
                    // clip comes before clickable so the press ripple keeps the 18dp rounded
                    // shape, and the vertical padding comes after clickable so the padded area is
                    // also tappable.
                    Column(
                        modifier = Modifier.width(88.dp).clip(RoundedCornerShape(18.dp))
                            .clickable { onSelect(platform) }
                            .padding(vertical = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(platform.iconRes),
                            contentDescription = platform.name,
                            modifier = Modifier.size(56.dp),
                        )
                        Text(
                            text = platform.name,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows one action as a row: the partner's preview image on the left, then a label for the
     * action code and a line with its duration and loop flag.
     */
    @Composable
    private fun renderPartnerAction(
        detail: PartnerDetailData,
        action: PartnerActionSummaryData,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // FilterQuality.None scales without filtering, so a small preview image is enlarged to
            // 76dp with hard pixel edges instead of blurred ones.
            AsyncImage(
                model = detail.partner.previewUrl,
                contentDescription = null,
                modifier = Modifier.size(76.dp).clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Fit,
                filterQuality = FilterQuality.None,
            )
            Column(
                modifier = Modifier.weight(1f),
            ) {
                val code = action.code
                // Codes are upper-cased before matching, so "jump" and "JUMP" get the same label,
                // and MOVE, MOVE_START and MOVE_STOP all share one label. A blank or
                // whitespace-only code gets a fixed fallback label.
                val label = when (code.uppercase()) {
                    "MOVE_STOP" -> "行走"
                    "IDLE" -> "闲置"
                    "JUMP" -> "跳跃"
                    "MOVE" -> "行走"
                    "TURN" -> "转身"
                    "HAPPY" -> "开心"
                    "SLEEP" -> "睡觉"
                    "MOVE_START" -> "行走"
                    "LOOK_UP" -> "抬头"
                    "INTERACT" -> "互动"
                    else -> if (code.isBlank()) {
                        "自定义动作"
                    } else {
                        // Any other code is shown as received, in its original case, not the
                        // upper-cased form used for matching.
                        code
                    }
                }
                Text(
                    text = label,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(
                    modifier = Modifier.height(4.dp),
                )
                // Negative durations are shown as zero: -40 prints "0", while 250 prints "250".
                // The loop suffix is appended only when action.loop is true, and a long line is
                // cut to one line with an ellipsis.
                val durationMs = action.durationMs
                Text(
                    text = "${if (durationMs < 0L) 0L else durationMs} 毫秒" + (if (action.loop) " · 循环" else ""),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * Places four 32dp round buttons on the top, left, right and bottom edges of a full-size box.
     * Up and down act on verticalOffset, left and right on horizontalOffset, each through a
     * FloatStateAction built with that state and a fixed number.
     */
    @Composable
    private fun renderAlignArrows(
        verticalOffset: MutableFloatState,
        horizontalOffset: MutableFloatState,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // remember has no keys, so each handler is created once per position in the
            // composition and keeps the state object it captured first; a different
            // MutableFloatState passed in later is not picked up.
            Box(
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 6.dp).size(32.dp).clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable(onClick = remember { FloatStateAction(verticalOffset, 5) }),
                contentAlignment = Alignment.Center,
            ) {
                SmallArrowIcon(Direction.UP, "上", Modifier.size(20.dp))
            }
            Box(
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 6.dp).size(32.dp).clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable(onClick = remember { FloatStateAction(horizontalOffset, 6) }),
                contentAlignment = Alignment.Center,
            ) {
                SmallArrowIcon(Direction.LEFT, "左", Modifier.size(20.dp))
            }
            Box(
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 6.dp).size(32.dp).clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable(onClick = remember { FloatStateAction(horizontalOffset, 1) }),
                contentAlignment = Alignment.Center,
            ) {
                SmallArrowIcon(Direction.RIGHT, "右", Modifier.size(20.dp))
            }
            Box(
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 6.dp).size(32.dp).clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable(onClick = remember { FloatStateAction(verticalOffset, 2) }),
                contentAlignment = Alignment.Center,
            ) {
                SmallArrowIcon(Direction.DOWN, "下", Modifier.size(20.dp))
            }
        }
    }

    /**
     * Renders the current user's header from the shared UserProfileState: avatar, nickname, an
     * optional VIP badge and expiry line, and the bean balance. Tapping the row calls
     * onProfileClick, and tapping the balance calls onBeanClick.
     */
    @Composable
    private fun renderProfileHeader(
        onProfileClick: () -> Unit,
        onBeanClick: () -> Unit,
    ) {
        // clickable comes before padding, so the 8dp vertical padding is part of the area that
        // opens the profile.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onProfileClick() }.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isVip is read through .value during composition, so a change to it recomposes this
            // header and switches both the avatar background and the badge.
            val isVip = UserProfileState.isVip
            // The first clip and the border draw a 2dp white ring. The 2dp padding and the second
            // clip then inset the colored circle and the avatar inside that ring.
            Box(
                modifier = Modifier.size(72.dp).clip(CircleShape).border(2.dp, Color.White, CircleShape)
                    .padding(2.dp).clip(CircleShape)
                    .background(if (isVip.value) Color(0xFF2C2C2C) else ThemeColors.accent),
                contentAlignment = Alignment.Center,
            ) {
                val avatarUrl = UserProfileState.currentAvatarUrl()
                // A blank URL passes the resource id itself as the model, so Coil loads that same
                // drawable that also serves as placeholder, error and fallback image.
                AsyncImage(
                    model = if (avatarUrl.isBlank()) 2131165354 else avatarUrl,
                    contentDescription = "头像",
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(2131165354),
                    error = painterResource(2131165354),
                    fallback = painterResource(2131165354),
                    contentScale = ContentScale.Crop,
                )
            }
            Spacer(
                modifier = Modifier.width(16.dp),
            )
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = UserProfileState.currentNickname(),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The badge and the spacer before it appear only for VIP users, so non-VIP
                    // nicknames sit flush with the end of the row.
                    if (isVip.value) {
                        Spacer(
                            modifier = Modifier.width(6.dp),
                        )
                        Image(
                            painter = painterResource(2131165443),
                            contentDescription = "VIP",
                            modifier = Modifier.height(26.dp),
                            contentScale = ContentScale.FillHeight,
                        )
                    }
                }
                val expireAt = UserProfileState.vipExpiredAt
                // The expiry line needs both VIP status and a non-blank expiry value; a VIP with
                // an empty expiry shows no date line.
                if (isVip.value && !expireAt.value.isBlank()) {
                    Spacer(
                        modifier = Modifier.height(4.dp),
                    )
                    val value = expireAt.value
                    // Normalise "yyyy/M/d ..." to "yyyy-M-d" and show it as a Chinese date when it parses
                    val datePart = value.trim().replace("/", "-").take(10)
                    // matchEntire requires the whole ten-character prefix to be the date. A
                    // zero-padded yyyy-MM-dd prefix matches even with a time after it, but a
                    // shorter date matches only when nothing follows it; otherwise the trimmed
                    // original text is shown.
                    val match = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matchEntire(datePart)
                    val expireText = if (match != null) {
                        // toInt drops leading zeros, so a month captured as "03" is shown as 3,
                        // and the year is kept as written.
                        match.groupValues[1] + "年" + match.groupValues[2].toInt() + "月" +
                            match.groupValues[3].toInt() + "日"
                    } else {
                        value.trim()
                    }
                    Text(
                        text = "到期时间：$expireText",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        fontSize = 13.sp,
                    )
                }
                Spacer(
                    modifier = Modifier.height(4.dp),
                )
                // This row has its own clickable inside the row's clickable; the innermost
                // clickable consumes the tap, so tapping the balance calls onBeanClick and not
                // onProfileClick.
                Row(
                    modifier = Modifier.clickable(onClick = onBeanClick),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(2131165432),
                        contentDescription = "拼豆",
                        modifier = Modifier.size(18.dp),
                    )
                    // Reading longValue during composition subscribes to the balance, so a new
                    // balance redraws this text.
                    Text(
                        text = UserProfileState.beanBalance.longValue.toString(),
                        color = ThemeColors.accent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }

    /**
     * Renders one user in a list: a colored initial avatar, the name with an optional Plus tag,
     * the signature, a follower count and a follow button. Its look depends on item.isFollowing.
     */
    @Composable
    private fun renderUserItemCard(
        item: ProfileUserItem,
        onFollow: () -> Unit,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val isFollowing = item.isFollowing
            // Color's ULong constructor takes Compose's packed color value, not an ARGB Int, so
            // item.avatarBg must already be in that packed form.
            Box(
                modifier = Modifier.size(48.dp).clip(CircleShape).background(Color(item.avatarBg.toULong())),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = item.avatarLetter,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(
                modifier = Modifier.width(12.dp),
            )
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The name and the signature are each cut to one line with an ellipsis, so
                    // long text cannot push the follow button out of the row.
                    Text(
                        text = item.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    if (item.isVip) {
                        Spacer(
                            modifier = Modifier.width(4.dp),
                        )
                        Box(
                            modifier = Modifier.background(Color(0xFFE5A93B), RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp, vertical = 1.dp),
                        ) {
                            Text(
                                text = "Plus",
                                color = Color.White,
                                fontSize = 7.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(2.dp),
                )
                Text(
                    text = item.signature,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(
                    modifier = Modifier.height(4.dp),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Default.People,
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = Color.Gray.copy(alpha = 0.6f),
                    )
                    Spacer(
                        modifier = Modifier.width(4.dp),
                    )
                    val follow = item.followersCount
                    // Counts of 10000 and above are divided by 10000 and printed with one decimal
                    // before a "w" suffix: 12345 becomes "1.2w" and 10000 becomes "1.0w". Smaller
                    // counts print as plain integers, such as 9999. The text is formatted with the
                    // default locale.
                    Text(
                        text = (if (follow >= 10000) {
                            "%.1fw".format(follow / 10000f)
                        } else {
                            follow.toString()
                        }) + " 粉丝",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        fontSize = 10.sp,
                    )
                }
            }
            Spacer(
                modifier = Modifier.width(8.dp),
            )
            // A user who is already followed gets a muted button with a thin outline; otherwise
            // the button is filled with the accent color and white text and has no border. The
            // zero vertical content padding lets the label fit the 28dp height.
            Button(
                onClick = onFollow,
                modifier = Modifier.height(28.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isFollowing) {
                        MaterialTheme.colorScheme.surfaceVariant
                    } else {
                        ThemeColors.accent
                    },
                    contentColor = if (isFollowing) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        Color.White
                    },
                ),
                border = if (isFollowing) {
                    BorderStroke(
                        width = 0.5.dp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
                    )
                } else {
                    null
                },
                contentPadding = PaddingValues(
                    horizontal = 12.dp,
                    vertical = 0.dp,
                ),
            ) {
                // The label receives the whole item, so its text can follow the same following
                // state as the colors.
                FollowButtonLabel(item)
            }
        }
    }

    /**
     * Shows a confirmation panel with a green check, two fixed lines of text and a full-width
     * button whose click handler combines onDone with successState.
     */
    @Composable
    private fun renderPublishSuccess(
        onDone: () -> Unit,
        successState: MutableState<*>,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.size(64.dp).background(Color(0xFFE8F5E9), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Success",
                    modifier = Modifier.size(36.dp),
                    tint = Color(0xFF4CAF50),
                )
            }
            Spacer(
                modifier = Modifier.height(18.dp),
            )
            Text(
                text = "提交成功",
                color = Color(0xFF1E1E1E),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(
                modifier = Modifier.height(8.dp),
            )
            Text(
                text = "耐心等待审核",
                color = Color.Gray,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(
                modifier = Modifier.height(24.dp),
            )
            // remember is keyed only on onDone, so a new onDone rebuilds the handler, but a
            // different successState passed with the same onDone keeps the old handler and its old
            // state.
            Button(
                onClick = remember(onDone) { StateCallbackAction(onDone, successState, 14) },
                modifier = Modifier.fillMaxWidth().height(44.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.accent,
                ),
            ) {
                PublishDoneLabel()
            }
        }
    }

    /**
     * Shows one tip from tips in a tinted, bordered card, chosen by the current value of index.
     */
    @Composable
    private fun renderRechargeTip(
        tips: List<*>,
        index: MutableIntState,
    ) {
        // The index wraps around the list: with 3 tips, an index of 7 shows tips[1]. The list must
        // not be empty, because the size is the divisor, and the index must not be negative,
        // because a negative remainder is an invalid list position.
        val tip = tips[index.intValue % tips.size] as RechargeItem
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color(0xFFFFECCC),
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
            border = BorderStroke(
                width = 0.5.dp,
                color = Color(0xFFE5A93B).copy(alpha = 0.5f),
            ),
        ) {
            // Reading intValue above subscribes to index, so changing it recomposes the card with
            // the next tip.
            RechargeTipContent(tip)
        }
    }
}
