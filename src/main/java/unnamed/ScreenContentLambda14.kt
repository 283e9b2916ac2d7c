/*
 * Renders one of eight Compose UI fragments from a single Function3 object. The constructors pack
 * a boolean flag and four untyped values, and kind picks which private composable reads them back.
 * When Compose calls invoke with a scope, a Composer and a changed mask, invoke forwards them to
 * the content lambda, which dispatches on kind. Each branch casts value1 to value4 to the types it
 * expects, so the creator must store matching types; a mismatch throws ClassCastException only
 * when that branch composes. The flag's role differs by branch: it disables buttons in some, is
 * the switch state in one, and enables confirm in the slice sheet.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallSplit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Composable slot content shared by several screens; [kind] selects which content is shown.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda14(
    @JvmField val flag: Boolean,
    @JvmField val value1: Any?,
    @JvmField val value2: Any?,
    @JvmField val value3: Any?,
    @JvmField val value4: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the brand color card (kind 1). The arguments are reordered so route lands in value1,
     * code in value2, state in value3 and list in value4, which is the order brandColorCard casts
     * them back in.
     */
    constructor(
        route: BrandColorRouteAlias,
        flag: Boolean,
        code: String,
        state: MutableState<*>,
        list: List<*>
    ) : this(flag, route, code, state, list, 1)

    /**
     * Moves flag to the front and stores callback as value3; kind passes through unchanged. The
     * caller must pick a kind whose branch casts value3 to a function, as chibiPreviewContent,
     * renameDialogContent and brandColorsContent do; any other branch would fail its cast.
     */
    constructor(
        value1: Any?,
        value2: Any?,
        flag: Boolean,
        callback: Function<*>,
        value4: Any?,
        kind: Int
    ) : this(flag, value1, value2, callback, value4, kind)

    // The scope argument is only needed by the brand colors screen (its padding values).
    private val content: @Composable (Any?) -> Unit = { scope ->
        when (kind) {
            // Kinds 0 to 6 map to fixed branches, and every other value, including negatives,
            // falls through to the slice sheet.
            0 -> craftActionButton()
            1 -> brandColorCard()
            2 -> chibiPreviewContent()
            3 -> editorToolbarButtons()
            4 -> highlightSwitchRow()
            5 -> renameDialogContent()
            // The cast throws if the lambda argument is not PaddingValues, so kind 6 only works
            // where the caller supplies padding as that argument.
            6 -> brandColorsContent(scope as PaddingValues)
            else -> sliceSheetContent()
        }
    }

    // Called in the compiled form (scope, composer, changed).
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        (content as Function3<Any?, Composer, Int, Any?>).invoke(p1, p2 as Composer, p3 as Int)
        // The lambda's own result is dropped and Unit is returned. p2 must be the current Composer
        // and p3 an Int, or the casts above throw before anything is drawn.
        return Unit
    }

    /**
     * Kind 0: a filled, primary-colored button whose label is a ProgressButtonLabel built from
     * flag, so the label follows the flag value. value1 must be a SnapshotStateList, value2 a
     * BeadCraftSession, value3 a SnapshotStateMap and value4 a Set.
     */
    @Composable
    private fun craftActionButton() {
        val beads = value1 as SnapshotStateList<*>
        val session = value2 as BeadCraftSession
        val counts = value3 as SnapshotStateMap<*, *>
        val selection = value4 as Set<*>
        Button(
            onClick = remember(flag, beads, session, counts, selection) {
                // The handler is rebuilt only when flag or one of the four objects changes by
                // equality. Otherwise the same CraftActionClick instance is reused across
                // recompositions and keeps the objects it captured when it was made.
                CraftActionClick(flag, beads, session, counts, selection)
            },
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary()),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp),
            content = ProgressButtonLabel(flag, 0) as @Composable RowScope.() -> Unit
        )
    }

    /**
     * Kind 1: a full-width card tinted with the route's color at 8 percent alpha, so an opaque
     * brand color becomes a faint wash behind the content. Its body comes from ColorCardContent,
     * built from route, code, list and flag.
     */
    @Composable
    private fun brandColorCard() {
        val route = value1 as BrandColorRouteAlias
        val code = value2 as String
        val state = value3 as MutableState<*>
        val list = value4 as List<*>
        val colors = CardDefaults.cardColors(containerColor = route.color.copy(alpha = 0.08f))
        // The click handler is keyed on flag and code only. A new state object on its own does not
        // rebuild ColorCardClick, so the remembered handler keeps the state it captured first.
        Card(
            onClick = remember(flag, code) { ColorCardClick(flag, code, state, 0) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            shape = RoundedCornerShape(8.dp),
            colors = colors,
            content = ColorCardContent(route, code, list, flag) as @Composable ColumnScope.() -> Unit
        )
    }

    /**
     * Kind 2: a preview dialog body with an image, a hint line and two full-width pill buttons.
     * Both buttons are disabled while flag is true, so neither save nor dismiss can fire in that
     * state.
     */
    @Composable
    private fun chibiPreviewContent() {
        // The image source is chosen in order. A Bitmap in value1 wins; otherwise value2 is used
        // as a drawable resource id. If both are null, a gray failure text takes the image's
        // place, with 40 dp of vertical padding to keep some height.
        val bmp = value1 as Bitmap?
        val fb = value2 as Int?
        val onSave = value3 as () -> Unit
        val onDismiss = value4 as () -> Unit
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 图片预览
            if (bmp != null) {
                // heightIn keeps the preview between 200 and 360 dp, and ContentScale.Fit shows
                // the whole picture inside that box, so a tall image is letterboxed rather than
                // cropped. The clip rounds the box corners at 18 dp.
                Image(
                    bitmap = bmp.asImageBitmap(),
                    contentDescription = "Q版图",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp, max = 360.dp)
                        .clip(RoundedCornerShape(18.dp)),
                    contentScale = ContentScale.Fit
                )
            } else if (fb != null) {
                // Uses the same size bounds, clip and scaling as the bitmap case, so the dialog
                // keeps one layout whichever source is used.
                Image(
                    painter = painterResource(fb),
                    contentDescription = "Q版图",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp, max = 360.dp)
                        .clip(RoundedCornerShape(18.dp)),
                    contentScale = ContentScale.Fit
                )
            } else {
                Text("图片加载失败", color = Color.Gray, fontSize = 13.sp, modifier = Modifier.padding(vertical = 40.dp))
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 提示文字
            Text(
                text = "温馨提示：可在Q版记录查看我生成的",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(24.dp))

            // onSave is passed straight through from value3 without remember, because the caller
            // owns that lambda.
            Button(
                onClick = onSave,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                enabled = !flag,
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary(), contentColor = Color.White),
                contentPadding = PaddingValues(0.dp),
                content = ChibiPreviewSlots.primaryLabel
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The dismiss button uses surfaceVariant colors so it reads as the secondary choice
            // next to the primary-colored save button.
            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                enabled = !flag,
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                contentPadding = PaddingValues(0.dp),
                content = ChibiPreviewSlots.secondaryLabel
            )
        }
    }

    /**
     * Kind 3: three toolbar buttons, all disabled while flag is true. Two outlined buttons with
     * secondary and primary tints come first, then one filled primary button. value1 is the
     * EditorViewModel, value2 a Context, and value3 and value4 are states that the second and
     * third buttons act on.
     */
    @Composable
    private fun editorToolbarButtons() {
        val es = value1 as EditorViewModel
        val context = value2 as Context
        val dialogState = value3 as MutableState<*>
        val actionState = value4 as MutableState<*>

        // A single enabled value drives all three buttons, so they always switch on and off
        // together.
        val enabled = !flag
        // The handler is rebuilt only when the view model or context changes. When disabled, the
        // content keeps the secondary hue at 35 percent alpha, and the border always uses 70
        // percent alpha.
        OutlinedButton(
            onClick = remember(es, context) { ContextModelAction(4, context, es) },
            modifier = Modifier.padding(end = 6.dp),
            enabled = enabled,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = AppColors.secondary(),
                disabledContentColor = AppColors.secondary().copy(alpha = 0.35f)
            ),
            border = BorderStroke(1.dp, AppColors.secondary().copy(alpha = 0.7f)),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            content = EditorToolbarSlots.leadingButtonLabel
        )

        // This remember has no keys, so the StateFlagAction built in the first composition stays
        // for as long as this call remains composed, along with the dialogState it captured then.
        OutlinedButton(
            onClick = remember { StateFlagAction(22, dialogState) },
            modifier = Modifier.padding(end = 6.dp),
            enabled = enabled,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = AppColors.primary(),
                disabledContentColor = AppColors.primary().copy(alpha = 0.35f)
            ),
            border = BorderStroke(1.dp, AppColors.primary()),
            content = EditorToolbarSlots.middleButtonLabel
        )

        // When disabled, the container becomes primary at 35 percent alpha and the text white at
        // 65 percent, rather than the theme's default disabled colors. Its handler is keyed on
        // context only.
        Button(
            onClick = remember(context) { ContextStateAction(context, actionState, 2) },
            modifier = Modifier.padding(end = 8.dp),
            enabled = enabled,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary(),
                disabledContainerColor = AppColors.primary().copy(alpha = 0.35f),
                disabledContentColor = Color.White.copy(alpha = 0.65f)
            ),
            content = EditorToolbarSlots.primaryButtonLabel
        )
    }

    /**
     * Kind 4: a row with an icon and two text lines on the left and a switch pushed to the right
     * by SpaceBetween. The switch shows flag as its checked state. value2 is an optional pinned id
     * and value4 an optional BeadColor; both are handed to the toggle handler.
     */
    @Composable
    private fun highlightSwitchRow() {
        val es = value1 as EditorViewModel
        val pinnedId = value2 as String?
        val context = value3 as Context
        val pinnedColor = value4 as BeadColor?
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the text column form one group with a 10 dp gap, so SpaceBetween treats
            // them as a single left item.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.sl_ai), contentDescription = "单色高亮", modifier = Modifier.size(24.dp))
                Column {
                    Text("单色高亮显示", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Text("高亮突出画布中此色号，弱化其他色号", fontSize = 10.sp, color = Color.Gray)
                }
            }
            // HighlightToggle is rebuilt whenever flag or any of the four values changes, so the
            // handler always holds the current checked state and pinned values.
            Switch(
                checked = flag,
                onCheckedChange = remember(flag, es, pinnedId, context, pinnedColor) {
                    HighlightToggle(es, flag, pinnedId, context, pinnedColor, 0)
                },
                colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = AppColors.primary())
            )
        }
    }

    /**
     * Kind 5: a centered dialog body with a title, a notice, a single-line name field, and a row
     * holding dismiss and confirm buttons. value1 is the current name, value2 the change callback,
     * and value3 and value4 the dismiss and confirm actions.
     */
    @Composable
    private fun renameDialogContent() {
        val name = value1 as String
        val onNameChange = value2 as Function1<*, *>
        val onDismiss = value3 as () -> Unit
        val onConfirm = value4 as () -> Unit
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "修改作品名称",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                "修改名称后，作品需要重新审核",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The field shows name as given, and edits reach onNameChange through
            // NameInputHandler. The text therefore only changes when the caller feeds a new name
            // back in. NameSupportingText is built from name on every recomposition.
            OutlinedTextField(
                value = name,
                onValueChange = remember(onNameChange) { NameInputHandler(onNameChange, 2) },
                modifier = Modifier.fillMaxWidth(),
                label = RenameDialogSlots.fieldLabel,
                supportingText = NameSupportingText(name, 3) as @Composable () -> Unit,
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Dismiss and confirm each take weight 1, so they split the row equally after the 12
            // dp gap. For the confirm check, a name of three spaces trims to empty and keeps
            // confirm disabled. A name of space-a-space trims to a single letter and enables
            // confirm when flag is false.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    enabled = !flag,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = RenameDialogSlots.dismissLabel
                )
                // Confirm needs a non-blank name and no request in progress
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    enabled = name.trim().isNotEmpty() && !flag,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary(), contentColor = Color.White),
                    contentPadding = PaddingValues(0.dp),
                    content = ProgressButtonLabel(flag, 5) as @Composable RowScope.() -> Unit
                )
            }
        }
    }

    /**
     * Kind 6: a full-screen brand list under a search field. value1 is the BrandEntry list, value2
     * the current brand id, value3 the select callback and value4 the query state the field edits.
     * The scope padding is applied before the background, so the padded edge is not painted.
     */
    @Composable
    private fun brandColorsContent(padding: PaddingValues) {
        val brands = value1 as List<BrandEntry>
        val currentId = value2 as String
        val onSelect = value3 as Function1<*, *>
        val query = value4 as MutableState<String>
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Edits go through TextStateUpdater into query, and the trailing icon is built from
            // the same query state. Both keep working on the state captured in the first
            // composition.
            OutlinedTextField(
                value = query.value,
                onValueChange = remember { TextStateUpdater(18, query) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                placeholder = BrandSearchSlots.placeholder,
                leadingIcon = BrandSearchSlots.leadingIcon,
                trailingIcon = SearchTrailingIcon(17, query) as @Composable () -> Unit,
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.primary(),
                    unfocusedBorderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                )
            )
            // Matches brand names and the names or codes of their colors
            val shown = remember(query.value, brands, currentId) {
                // An empty query keeps every brand. Otherwise a brand stays if its name, its
                // alias, or any color's name or code contains the query, ignoring case. For
                // example, query a1 keeps a brand with color code A12. Only emptiness is checked,
                // so a single-space query still filters.
                val filtered = if (query.value.isEmpty()) {
                    brands
                } else {
                    brands.filter { brand ->
                        brand.name.contains(query.value, ignoreCase = true) ||
                            brand.alias.contains(query.value, ignoreCase = true) ||
                            brand.colors.any { color ->
                                color.name.contains(query.value, ignoreCase = true) ||
                                    color.code.contains(query.value, ignoreCase = true)
                            }
                    }
                }
                // Matches are sorted with a BrandComparator built from currentId. The whole result
                // is recomputed only when the query text, the brands list or currentId changes.
                filtered.sortedWith(BrandComparator(currentId, 7))
            }
            // The spinner shows only while flag is true and no brands exist yet. Once brands
            // arrive, or when flag is false, the list is shown even if filtering left it empty.
            if (flag && brands.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = AppColors.primary(),
                        strokeWidth = 2.dp
                    )
                }
            } else {
                // weight 1 lets the list fill the height left below the search field. The item
                // block is rebuilt only when shown, currentId or onSelect changes.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = remember(shown, currentId, onSelect) { BrandListItems(shown, currentId, onSelect, 1) }
                )
            }
        }
    }

    /**
     * Kind 7, and any unmatched kind: a bottom sheet body for entering a slice count. value1 is
     * the sheet state, value2 the text input state, value3 an optional current count and value4
     * the int state that confirm writes to. Here flag marks the input as valid.
     */
    @Composable
    private fun sliceSheetContent() {
        val sheetState = value1 as MutableState<*>
        val partsInput = value2 as MutableState<String>
        val currentParts = value3 as Int?
        val partsState = value4 as MutableIntState
        // navigationBarsPadding is applied before the horizontal and bottom padding, so the 20 dp
        // bottom gap sits above the system navigation bar instead of under it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 34 dp rounded tile tinted with primary at 12 percent alpha frames the 19 dp
                // icon. The icon has no content description, so it stays decorative.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), RoundedCornerShape(9.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.CallSplit,
                        contentDescription = null,
                        modifier = Modifier.size(19.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    "输入切片份数",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // The close icon and the cancel button each build a SliceSheetAction on
                // sheetState. Both are remembered once without keys.
                IconButton(
                    onClick = remember { SliceSheetAction(20, sheetState) },
                    modifier = Modifier.size(32.dp),
                    content = SliceSheetSlots.closeIcon
                )
            }

            // The divider and the info surface use low-alpha theme colors, separating the header
            // from the input without strong contrast.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f))
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.07f),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)),
                content = SliceSheetSlots.infoContent
            )

            // A non-blank input that is not valid shows the error hint
            val showError = partsInput.value.isNotBlank() && !flag
            // An empty or blank input never shows the error, while text such as abc with flag
            // false does. The number keyboard is only a hint, so non-digit text can still arrive
            // here; validity is judged by flag.
            OutlinedTextField(
                value = partsInput.value,
                onValueChange = remember { TextStateUpdater(24, partsInput) },
                modifier = Modifier.fillMaxWidth(),
                label = SliceSheetSlots.fieldLabel,
                supportingText = if (showError) SliceSheetSlots.errorText else null,
                isError = showError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                OutlinedButton(
                    onClick = remember { SliceSheetAction(21, sheetState) },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.55f)),
                    content = SliceSheetSlots.dismissLabel
                )
                // Confirm is enabled only when flag is true. Its handler gets currentParts,
                // partsState, partsInput and sheetState, and is rebuilt only when currentParts or
                // partsState changes. With weights 1.35 to 1, it takes about 57 percent of the row
                // width after the gap.
                Button(
                    onClick = remember(currentParts, partsState) {
                        SliceConfirmAction(currentParts, partsState, partsInput, sheetState, 1)
                    },
                    modifier = Modifier
                        .weight(1.35f)
                        .height(48.dp),
                    enabled = flag,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary()),
                    content = SliceSheetSlots.confirmLabel
                )
            }
        }
    }
}
