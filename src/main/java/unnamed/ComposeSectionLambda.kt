/*
 * Draws one of five screen pieces chosen by the kind number: a cover picker, a title field, a grid
 * of tag chips, a search-field decoration and a toggle row with a VIP badge. The two MutableState
 * holders are the only shared state; each branch casts them to its own types, so the caller must
 * pass values that fit the kind (a String and a Boolean for kind 1, for example), or the cast
 * throws ClassCastException. Because `.value` is read inside the composables, Compose redraws the
 * section whenever a new value is written. Clicks and edits go to small handler objects that are
 * given both states and a numeric code.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.WorkTagData

/** Renders one of several screen sections; [kind] selects which one. */
class ComposeSectionLambda(private val primaryState: MutableState<Any>, private val secondaryState: MutableState<Any>, private val kind: Int) {
    /**
     * Picks the section once per composition: kinds 0 to 3 map to the named sections, and any
     * other value, negative ones included, falls through to the toggle row. The content slot is
     * passed on only for kind 3 and is ignored otherwise.
     */
    @Composable fun Content(content: @Composable () -> Unit = {}) {
        when (kind) {
            0 -> CoverSection()
            1 -> TitleSection()
            2 -> TagSection()
            3 -> SearchField(content)
            else -> PinWishRow()
        }
    }
    /**
     * primaryState must hold a DraftEntity or null; null shows the empty placeholder card and a
     * draft shows its preview.
     */
    @Composable private fun CoverSection() {
        Text(
            text = "1. 选择发布的拼豆画作原型 (封面图片)",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The nullable cast lets null through, but any other non-draft object throws here.
        val draft = primaryState.value as DraftEntity?
        if (draft == null) {
            // The placeholder has a fixed 110 dp height. A keyless remember keeps the first
            // ClickHandler3 at this call site, and the states it captures are constructor values
            // that never change.
            Card(
                modifier = Modifier.fillMaxWidth().height(110.dp).clickable(onClick = remember { ClickHandler3(14, secondaryState) }).testTag("publish_add_cover_trigger"),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)),
                border = BorderStroke(1.dp, Color.Gray.copy(alpha = 0.35f)),
                content = ChipContent.addCoverPlaceholder
            )
        } else {
            // This card has no fixed height, so it wraps the preview. Its separate test tag lets
            // UI tests tell the empty and selected states apart.
            Card(
                modifier = Modifier.fillMaxWidth().clickable(onClick = remember { ClickHandler3(15, secondaryState) }).testTag("publish_add_cover_trigger_selected"),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = ThemeColors.brandColor().copy(alpha = 0.08f)),
                border = BorderStroke(1.2.dp, ThemeColors.brandColor().copy(alpha = 0.35f)),
                content = {
                    DraftPreviewContent(draft, secondaryState)
                }
            )
        }
    }
    /**
     * primaryState is the title text and secondaryState the error flag; both casts must match the
     * stored values.
     */
    @Composable private fun TitleSection() {
        Text(
            text = "2. 基本属性信息 (标题)",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.height(8.dp))
        val title: String = primaryState.value as String
        val showTitleError: Boolean = secondaryState.value as Boolean
        // Each edit goes to ImageLoadStateHandler, which is given both states. singleLine keeps
        // the title on one line.
        OutlinedTextField(
            value = title,
            onValueChange = remember { ImageLoadStateHandler(primaryState, secondaryState, 4) },
            modifier = Modifier.fillMaxWidth().testTag("publish_input_title"),
            label = ChipContent.titleLabel,
            placeholder = ChipContent.titlePlaceholder,
            isError = showTitleError,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ThemeColors.brandColor(),
                focusedLabelColor = ThemeColors.brandColor()
            )
        )
        // Reads the same flag as showTitleError. The red hint appears under the field only while
        // the flag is true.
        if ((secondaryState.value as Boolean)) {
            Text(
                text = "请填写作品标题",
                color = Color.Red,
                fontSize = 11.sp,
                modifier = Modifier.padding(start = 4.dp, top = 2.dp)
            )
        }
    }
    /**
     * primaryState holds the full tag list and secondaryState the set of selected tag names.
     * Selection is matched by name, so tags that share a name show as selected together.
     */
    @Composable private fun TagSection() {
        Text(
            text = "3. 添加个性标签",
            fontSize = 13.sp,
            fontWeight = FontWeight.ExtraBold,
            color = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Tags are laid out four per row
            val tagRows: List<List<WorkTagData>> = (primaryState.value as List<WorkTagData>).chunked(4)
            // Worked example: ten tags chunked by four give rows of 4, 4 and 2. An empty list
            // gives no rows, so the column stays empty.
            for (rowItems in tagRows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    for (cell in rowItems) {
                        val tagName: String = cell.name
                        // This looks up the set on every chip, so a change to the selected set
                        // recolours all chips on the next recomposition.
                        val selected: Boolean = (secondaryState.value as Set<String>).contains(tagName)
                        // Weight 1f on each chip gives it a quarter of the row. The border is
                        // drawn in the brand colour when the chip is selected and in transparent
                        // when it is not. The click handler is remembered with selected and
                        // tagName as keys, so it is rebuilt whenever this chip's selection flips.
                        Box(
                            modifier = withBorder(
                                8.0f,
                                Modifier.weight(1f).withPadding(8.0f)
                                    .background(
                                        color = if (selected) {
                                            ThemeColors.brandColor().copy(alpha = 0.12f)
                                        } else {
                                            MaterialTheme.colorScheme.surfaceVariant.copy(
                                                alpha = 0.35f
                                            )
                                        }
                                    ),
                                0.5.dp,
                                if (selected) ThemeColors.brandColor() else Color.Transparent
                            )
                                .clickable(
                                    onClick = remember(selected, tagName) { TagToggleAction(selected, tagName, secondaryState, 1) }
                                ).padding(vertical = 8.dp, horizontal = 0.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = tagName,
                                fontSize = 10.5.sp,
                                fontWeight = FontWeight.Bold,
                                color = if (selected) {
                                    ThemeColors.brandColor()
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                }
                            )
                        }
                    }
                    // Fill the rest of a short row so cells keep equal widths
                    val emptyCells: Int = 4 - rowItems.size
                    // For the last row of the ten-tag example, emptyCells is 2, so two weighted
                    // spacers fill the missing quarters. This keeps those two chips the same width
                    // as chips in full rows.
                    for (i in 0 until emptyCells) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
    /**
     * primaryState holds the query text. The Row fills its parent, so the parent decides the
     * height of the field.
     */
    @Composable private fun SearchField(innerTextField: @Composable () -> Unit = {}) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "搜索",
                modifier = Modifier.size(16.dp),
                tint = ThemeColors.brandColor()
            )
            // Weight 1f gives the input box all the width that the icon and the optional clear
            // button leave free.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                // The placeholder shows only while the query is empty.
                if ((primaryState.value as String).length == 0) {
                    Text(
                        text = "搜索拼豆图纸、分类、标签...",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                        fontSize = 12.5.sp,
                        lineHeight = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The slot is drawn after the placeholder in the same Box, so it sits on top of
                // the placeholder rather than beside it.
                innerTextField()
            }
            // The clear button exists only while there is text. Its StateResetAction is created
            // once and given both states.
            if ((primaryState.value as String).length > 0) {
                IconButton(
                    onClick = remember { StateResetAction(primaryState, secondaryState, 12) },
                    modifier = Modifier.size(32.dp),
                    content = IconContentProvider.clearButtonIcon
                )
            }
        }
    }
    /**
     * primaryState holds the Boolean shown by the Switch.
     */
    @Composable private fun PinWishRow() {
        // The whole row is clickable as well as the Switch. A tap on the text goes to
        // StateResetAction, while the Switch goes to ImageLoadStateHandler. Both handlers are
        // remembered with primaryState as the key.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = remember(primaryState) { StateResetAction(primaryState, secondaryState, 14) }).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1f lets the text column take all the width the Switch leaves free, which
            // pushes the Switch to the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(text = "置顶愿望", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.width(6.dp))
                    // The badge uses fixed colours rather than theme colours, so it looks the same
                    // in every colour scheme.
                    Text(
                        text = "VIP",
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF9A5A00),
                        modifier = Modifier.background(Color(0xFFFFE6A8), RoundedCornerShape(9.dp)).padding(horizontal = 7.dp, vertical = 3.dp)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = "同时只能置顶一个未实现的愿望", color = ThemeColors.hintColor, fontSize = 12.sp)
            }
            // checked reads primaryState on every composition, so the Switch shows whatever value
            // the handlers or outside code last wrote.
            Switch(
                checked = (primaryState.value as Boolean),
                onCheckedChange = remember(primaryState) { ImageLoadStateHandler(primaryState, secondaryState, 8) }
            )
        }
    }
}
