/*
 * Turns stored payloads into one of three Compose UI bodies, picked by the variant number. The
 * private constructor keeps a flag and three untyped payloads. Each public constructor fixes the
 * variant and which argument lands in which slot, so the casts in invoke line up. Compose calls
 * invoke with a first argument, the current Composer and an integer of change flags. invoke casts
 * the payloads back, may skip the body when the flags and the composer allow it, and otherwise
 * emits the layout. Only variant 1 reads the first argument, as PaddingValues.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Composable slot body shared by three screens:
 * 0 – brand color group header row, 1 – work list frame content, 2 – preview color options sheet content.
 */
class ComposeSlotLambda private constructor(
    val variant: Int,
    val enabled: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Variant 0 stores external as enabled, value as primary, title as secondary and item as
     * extra, which is the order the variant 0 branch casts them back in.
     */
    constructor(value: BrandColorDetail, title: String, item: List<*>, external: Boolean) :
            this(0, external, value, title, item)

    /**
     * Variant 2 stores value as primary, onAction as secondary and item as extra, so the branch
     * casts secondary to a no-argument callback and extra to a one-argument callback.
     */
    constructor(external: Boolean, value: PreviewColorItem, onAction: () -> Unit, item: (Any?) -> Unit) :
            this(2, external, value, onAction, item)

    /**
     * Here the argument order differs from the slot order: the LazyListState goes to primary and
     * the children string to secondary, matching the casts in branch 1.
     */
    constructor(external: Boolean, children: String, value: LazyListState, content: LazyListScope.() -> Unit) :
            this(1, external, value, children, content)

    /**
     * Casting the untyped payloads back to function types cannot be checked at runtime, so these
     * casts are unchecked; a payload of the wrong type fails only when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Any variant other than 0 or 1 falls to the last branch. Since the constructors only
        // produce 0, 1 and 2, that branch serves variant 2.
        when (variant) {
            0 -> {
                val detail = primary as BrandColorDetail
                val title = secondary as String
                val item = extra as List<*>
                val external = enabled
                val composer = p2 as Composer
                val i2 = p3 as Int
                // The body is skipped only when the flags have bit 16 set and bit 1 clear, and the
                // composer reports it may skip. For example, flags 16 skip while flags 17 or 0
                // compose.
                if ((i2 and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A small dot tinted with the group's color sits before the title.
                        Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(detail.color))
                        Spacer(modifier = Modifier.width(6.dp))
                        // The header shows the title with the list size in brackets, so a title
                        // "Red" with 12 items reads "Red (12色)".
                        Text(
                            text = title + " (" + item.size + "色)",
                            modifier = Modifier.weight(1f),
                            color = detail.color,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // A true flag shows a downward arrow and false an upward one, so the arrow
                        // follows the flag.
                        val direction = if (external) Direction.DOWN else Direction.UP
                        DirectionArrow(direction)
                    }
                }
            }
            1 -> {
                val title = secondary as String
                val value = primary as LazyListState
                val item = extra as LazyListScope.() -> Unit
                val external = enabled
                // The first argument is the padding handed to this slot, which is used only to add
                // top space to the list.
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 1 and 2 are both clear, the padding's change state is unknown. The
                // composer is then asked: 4 marks it changed and 2 marks it the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) {
                        4
                    } else {
                        2
                    }
                }
                // Skipping needs the flags masked by 19 to equal 18, meaning padding unchanged,
                // bit 16 set and bit 1 clear. For example, incoming 16 with unchanged padding
                // becomes 18 and may skip, while incoming 0 becomes 2 and composes.
                if ((changed and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // When the flag is true, only the title text is centered on the background.
                    // The list state and the list content are not used in that case.
                    if (external) {
                        CenteredMessage(
                            title,
                            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                        )
                    } else {
                        // The top content padding adds the incoming top padding to the fixed 16dp.
                        // With 56dp of top padding, for example, the first item starts 72dp down.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                            state = value,
                            contentPadding = PaddingValues(
                                start = 16.dp,
                                top = 16.dp + padding.calculateTopPadding(),
                                end = 16.dp,
                                bottom = 16.dp,
                            ),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            content = item,
                        )
                    }
                }
            }
            else -> {
                val detail = primary as PreviewColorItem
                val onAction = secondary as () -> Unit
                val item = extra as (Any?) -> Unit
                val external = enabled
                val composer = p2 as Composer
                val i2 = p3 as Int
                if ((i2 and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The sheet stacks a header row, a divider and a tinted card, spaced 14dp
                    // apart, with 32dp of space left below.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This inner row takes the remaining width through weight, so the
                            // count and the action button keep their natural size at the right
                            // edge.
                            Row(
                                modifier = Modifier.weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier = Modifier.size(34.dp)
                                        .clip(CircleShape)
                                        .background(detail.color)
                                        .border(1.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                                )
                                Column(modifier = Modifier) {
                                    Text(
                                        text = detail.name,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                    // A subtitle that is empty or only whitespace is replaced by a
                                    // fixed label, so the second line is never blank.
                                    val str = if (detail.subtitle.isBlank()) "拼豆颜色" else detail.subtitle
                                    Text(
                                        text = str,
                                        color = Color.Gray,
                                        fontSize = 11.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                }
                            }
                            // The count is shown with a fixed unit suffix in the theme's main
                            // color, so a count of 40 reads "40 颗".
                            Text(
                                text = "${detail.count} 颗",
                                color = ThemeColors.mainColor(),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // Tapping the button runs the stored callback; the icon content comes
                            // from a shared composable held in SheetIcons.
                            IconButton(
                                onClick = onAction,
                                modifier = Modifier.size(30.dp),
                                content = SheetIcons.headerActionIcon as @Composable () -> Unit,
                            )
                        }
                        HorizontalDivider(color = Color.LightGray.copy(alpha = 0.15f))
                        // The card tint depends on the flag. True gives the color returned by
                        // replaceGroupColor at 8% alpha; false gives the theme's surfaceVariant at
                        // 50% alpha.
                        val bColor = if (external) {
                            replaceGroupColor(composer, 5246699).copy(alpha = 0.08f)
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                        }
                        // The card body is a remembered composable lambda that wraps
                        // SlotContentLambda with the same flag and the one-argument callback, so
                        // the card's content gets what this sheet was built with.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = bColor),
                            content = rememberComposableLambda(
                                -1534795034,
                                true,
                                SlotContentLambda(7, external, item),
                            ) as @Composable ColumnScope.() -> Unit,
                        )
                    }
                }
            }
        }
    }
}
