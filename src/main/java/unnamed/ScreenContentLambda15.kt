/*
 * Draws one of eight unrelated Compose UI blocks, chosen by kind, from three untyped slots (first,
 * second, third) plus the scope value handed to invoke. Callers use either the primary constructor
 * or one of three secondary constructors, which reorder their arguments into the slots and fix
 * kind at 2, 4 or 5. invoke forwards the caller's composer and change flags to body, which calls
 * Content, and Content casts the slots to the types its branch expects. Each branch builds its
 * click handlers and list builders with remember, keyed on the values they capture, so a handler
 * is rebuilt only when one of those keys changes.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel
import com.lanbevik.pindou.success.ui.WorkDetailUiViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shared composable content for several screens; [kind] selects which one is drawn.
 */
class ScreenContentLambda15(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?, Composer, Int) -> Unit {

    /**
     * Stores context in first, scope in second and state in third; the parameter order differs
     * from the slot order, and kind 2 reads the slots back in that slot order for
     * ImmersionPresetItem.
     */
    constructor(context: Context, state: MutableState<*>, scope: CoroutineScope) : this(context, scope, state, 2)

    /**
     * Puts items in first and context in second, the reverse of the parameter order; kind 4 casts
     * second to Context and first to the list, so the constructor and that branch must change
     * together.
     */
    constructor(context: Context, items: List<*>, state: MutableState<*>) : this(items, context, state, 4)

    /**
     * Stores onAction in first, record in second and onOpen in third; kind 5 reads third as the
     * row click and first as the icon button action, so the two callbacks keep their roles despite
     * the shuffled slots.
     */
    constructor(onOpen: () -> Unit, onAction: () -> Unit, record: ExportRecord) : this(onAction, record, onOpen, 5)

    // The compiled form of a composable lambda takes the composer and change flags as extra arguments
    private val body: @Composable (Any?) -> Unit = { scope -> Content(scope) }

    /**
     * Passes scope, composer and changed through untouched, so body runs inside the caller's
     * composition and uses the caller's change flags to decide what to skip.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (body as (Any?, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }

    /**
     * scope is used only by kind 4 and the fallback branch, both as PaddingValues; the other
     * branches ignore it. Each slot is cast on entry, so a slot of the wrong outer type throws
     * ClassCastException as the branch starts, while generic arguments such as List<String> or
     * MutableState<Boolean> are not checked and only fail where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content(scope: Any?) {
        // Any kind outside 0 to 6, not only 7, falls into the else branch, so an unknown value is
        // drawn as the work detail body instead of being rejected.
        when (kind) {
            0 -> InventoryLogsSheetContent(first as List<*>, second as SimpleDateFormat, third as () -> Unit)
            1 -> PaymentMethodSection(first as List<String>, second as String?, third as BeanRechargeUiViewModel)
            2 -> ImmersionPresetItem(first as Context, second as CoroutineScope, third as MutableState<*>)
            3 -> PixelGridSettings(
                first as MutableFloatState,
                second as MutableState<Boolean>,
                third as MutableState<Color>
            )
            // The list comes from first and the context from second, matching the swapped storage
            // done by the second secondary constructor.
            4 -> ContactSupportList(scope as PaddingValues, second as Context, first as List<*>, third as MutableState<*>)
            // Reading third, then first, then second hands onOpen to the row click and onAction to
            // the trailing button, undoing the order used by the third secondary constructor.
            5 -> ExportRecordItem(third as () -> Unit, first as () -> Unit, second as ExportRecord)
            6 -> WishReferenceImageCard(
                first as ManagedActivityResultLauncher<*, *>,
                second as MutableState<Uri?>,
                third as MutableState<*>
            )
            else -> WorkDetailBody(
                scope as PaddingValues,
                first as WorkDetailUiViewModel,
                second as Context,
                third as Function1<*, *>
            )
        }
    }

    /**
     * Draws a header row with an icon, a title and, only when logs has entries, a text button that
     * calls onAction. Below the header it shows either a centred empty-state message in a fixed
     * 200 dp box or a lazy list of the entries.
     */
    @Composable
    private fun InventoryLogsSheetContent(logs: List<*>, dateFormat: SimpleDateFormat, onAction: () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.History,
                        contentDescription = null,
                        tint = BrandPrimary
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "\u8c46\u4ed3\u53d8\u52a8\u5c65\u5386\u65e5\u5fd7",
                        color = Color(0xFF1E293B),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The button is left out for an empty list, so onAction cannot be triggered from
                // this sheet when there is nothing listed.
                if (logs.isNotEmpty()) {
                    TextButton(onClick = onAction, content = InventoryLogSlots.actionButtonLabel)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The same isEmpty test as the header decides the body, so the button and the list
            // always appear together.
            if (logs.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "\u6682\u65e0\u8c46\u4ed3\u53d8\u52a8\u5c65\u5386",
                        color = Color(0xFF94A3B8),
                        fontSize = 13.sp
                    )
                }
            } else {
                // Keyed on logs and dateFormat, so a new list or formatter builds a new item
                // builder, and otherwise LazyColumn keeps receiving the same content instance.
                val listContent = remember(logs, dateFormat) { ListContentLambda(6, logs, dateFormat) }
                // heightIn(max = 450.dp) caps the list so it can sit inside a sheet; with only a
                // few entries it wraps to their height and scrolls only beyond the cap.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 450.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = listContent
                )
            }
        }
    }

    /**
     * Shows a title, then either an empty-state text or one option per supported method. Only the
     * exact strings "wechat" and "alipay" produce an option, and other entries are ignored. For
     * example, methods = ["card"] is not empty, so it draws an empty row rather than the
     * empty-state text.
     */
    @Composable
    private fun PaymentMethodSection(methods: List<String>, selectedMethod: String?, model: BeanRechargeUiViewModel) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp, vertical = 2.dp)) {
            Text(
                text = "\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f",
                modifier = Modifier.padding(bottom = 10.dp),
                color = RechargeTitleColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            if (methods.isEmpty()) {
                Text(
                    text = "\u6682\u65e0\u53ef\u7528\u652f\u4ed8\u65b9\u5f0f",
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = RechargeHintColor,
                    fontSize = 13.sp
                )
            } else {
                // Alignment.Top keeps the two options aligned at their top edge if their heights
                // differ.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each option takes weight(1f), so with both methods present they split the
                    // row evenly, and with only one present it fills the full width.
                    if (methods.contains("wechat")) {
                        // The handler is keyed only on model. The highlight comes from comparing
                        // selectedMethod with the literal, so it changes only when the caller
                        // passes a new selectedMethod.
                        val onSelect = remember(model) { ViewModelActionLambda(model, 0) }
                        PaymentMethodOption(
                            selectedMethod == "wechat",
                            2131165459,
                            "\u5fae\u4fe1\u652f\u4ed8",
                            Color(0xFF07C160),
                            Modifier.weight(1f).testTag("bean_payment_method_wechat"),
                            onSelect
                        )
                    }
                    if (methods.contains("alipay")) {
                        // Built in the same way as the first option's handler but with a different
                        // integer, and it has its own remember slot, so each option keeps its own
                        // handler.
                        val onSelect = remember(model) { ViewModelActionLambda(model, 1) }
                        PaymentMethodOption(
                            selectedMethod == "alipay",
                            2131165457,
                            "\u652f\u4ed8\u5b9d",
                            Color(0xFF108EE9),
                            Modifier.weight(1f).testTag("bean_payment_method_alipay"),
                            onSelect
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads enablement and the current preset from ImmersionSettingsStore on every recomposition
     * and hands both, with a select handler, to ImmersionModeSelector.
     */
    @Composable
    private fun ImmersionPresetItem(context: Context, scope: CoroutineScope, state: MutableState<*>) {
        val enabled = ImmersionSettingsStore.isEnabled()
        // currentPreset is null when no preset's id equals currentPresetId(), for example an empty
        // preset list, and that null is passed on unchanged.
        val currentPreset = ImmersionSettingsStore.presets.firstOrNull {
            it.id == ImmersionSettingsStore.currentPresetId()
        }
        // The handler captures context, state and scope, and is reused as long as the store
        // object, context and scope are unchanged.
        val onSelect = remember(ImmersionSettingsStore, context, scope) { ScreenActionLambda(context, state, scope) }
        ImmersionModeSelector(enabled, currentPreset, onSelect)
    }

    /**
     * Lays out three rows spaced evenly in the full area: a width stepper, a dashed-grid switch
     * and a row of colour swatches. Each control writes to the state object it was given, so the
     * caller sees changes through those same states.
     */
    @Composable
    private fun PixelGridSettings(
        gridWidth: MutableFloatState,
        dashedGrid: MutableState<Boolean>,
        gridColor: MutableState<Color>
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "\u7f51\u683c\u7c97\u7ec6",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // remember has no key, so this handler keeps the gridWidth it first captured
                    // for as long as this call stays in the composition. The minus and plus
                    // buttons differ only in the integer passed to FloatStateStepLambda.
                    val onThinner = remember { FloatStateStepLambda(gridWidth, 3) }
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.secondaryContainer)
                            .clickable(onClick = onThinner),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Remove,
                            contentDescription = "\u53d8\u7ec6",
                            modifier = Modifier.size(12.dp),
                            tint = MaterialTheme.colorScheme.onSecondaryContainer
                        )
                    }
                    // Shows the raw float followed by "px"; for example, 1.0f renders as "1.0px".
                    // The fixed 48 dp width with clipping stops the buttons from shifting when the
                    // text length changes.
                    Text(
                        text = "${gridWidth.floatValue}px",
                        modifier = Modifier.width(48.dp),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                    // This is a separate, unkeyed remember slot from the minus handler, so each
                    // button keeps its own handler instance.
                    val onThicker = remember { FloatStateStepLambda(gridWidth, 4) }
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.secondaryContainer)
                            .clickable(onClick = onThicker),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = "\u53d8\u7c97",
                            modifier = Modifier.size(12.dp),
                            tint = MaterialTheme.colorScheme.onSecondaryContainer
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "\u865a\u7ebf\u6805\u683c",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
                // Unkeyed like the stepper handlers. The switch reads dashedGrid.value on each
                // recomposition, so its checked state follows writes to dashedGrid from anywhere.
                val onToggle = remember { StateUpdateLambda(13, dashedGrid) }
                // graphicsLayer scales only the drawing to 70%, so the switch still takes its full
                // unscaled size in the row layout.
                Switch(
                    checked = dashedGrid.value,
                    onCheckedChange = onToggle,
                    modifier = Modifier.graphicsLayer(scaleX = 0.7f, scaleY = 0.7f)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "\u6805\u683c\u989c\u8272",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The swatch list is rebuilt on each recomposition, which is harmless because
                    // Color compares by value. If gridColor holds Color(0xFF333333), the last
                    // swatch gets a 1.5 dp primary border and the others a transparent 0.5 dp one.
                    // A colour outside the list leaves every swatch unselected.
                    listOf(
                        Color(0xFF2EC4B6),
                        Color(0xFFFF6B8A),
                        Color(0xFFFFBD59),
                        Color(0xFF333333)
                    ).forEach { color ->
                        val selected = gridColor.value == color
                        val borderColor = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
                        // Keyed on color, and forEach calls it in a fixed order, so each swatch
                        // keeps its own pick handler across recompositions.
                        val onPick = remember(color) { ColorPickLambda(gridColor, color) }
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .clip(CircleShape)
                                .background(color)
                                .border(if (selected) 1.5.dp else 0.5.dp, borderColor, CircleShape)
                                .clickable(onClick = onPick)
                        )
                    }
                }
            }
        }
    }

    /**
     * The caller's padding is applied before background, so the background fills only the inner
     * area while contentPadding adds 16 dp around the items. The item builder receives items,
     * context and state, and is rebuilt when context or items change.
     */
    @Composable
    private fun ContactSupportList(padding: PaddingValues, context: Context, items: List<*>, state: MutableState<*>) {
        val listContent = remember(context, items) { ScreenActionLambda(items, context, state, 12) }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(MaterialTheme.colorScheme.background),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = listContent
        )
    }

    /**
     * The thumbnail and text form one clickable region that calls onOpen. The trailing icon button
     * is a sibling of that region, so a tap on it calls only onAction and never onOpen.
     */
    @Composable
    private fun ExportRecordItem(onOpen: () -> Unit, onAction: () -> Unit, record: ExportRecord) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f).clickable(onClick = onOpen),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The vertical gradient runs from accentColor at 10% alpha to 35% alpha and shows
                // around the placeholder text or through any transparent parts of the image.
                Box(
                    modifier = Modifier
                        .size(68.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    record.accentColor.copy(alpha = 0.1f),
                                    record.accentColor.copy(alpha = 0.35f)
                                )
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    val imagePath = record.imagePath
                    // Plain paths load as local files; URIs and web addresses load as they are
                    val imageModel: Any? = when {
                        imagePath.isBlank() -> null
                        !imagePath.startsWith("content://") && !imagePath.startsWith("file://") &&
                            !imagePath.startsWith("http://") && !imagePath.startsWith("https://") -> File(imagePath)
                        else -> imagePath
                    }
                    // imageModel is null only for a blank path; a non-blank path that points
                    // nowhere still goes to AsyncImage.
                    if (imageModel != null) {
                        AsyncImage(
                            model = imageModel,
                            contentDescription = record.name,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // The placeholder is drawn at 28 sp inside the 68 dp box, so it is meant
                        // to be a short string.
                        Text(text = record.placeholder, fontSize = 28.sp)
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The format is uppercased with Locale.ROOT, so "pdf" and "Pdf" both match
                        // regardless of device locale. Those get the red badge, and any other
                        // format, including an empty one, gets the blue badge.
                        val isPdf = record.format.uppercase(Locale.ROOT) == "PDF"
                        val badgeColor = if (isPdf) Color(0xFFD90429) else Color(0xFF0077B6)
                        Box(
                            modifier = Modifier
                                .background(badgeColor.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            // The badge shows record.format as stored, not the uppercased copy
                            // used for the colour test.
                            Text(
                                text = record.format,
                                color = badgeColor,
                                fontSize = 8.5.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // weight(1f) gives the name the width left after the badge, and it is cut
                        // to one line with an ellipsis.
                        Text(
                            text = record.name,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // exportTime is appended as is after the label, with no formatting done here.
                    Text(
                        text = "\u5bfc\u51fa\u65f6\u95f4: " + record.exportTime,
                        color = Color.Gray,
                        fontSize = 10.5.sp
                    )
                    // The detail line uses the brand colour in bold, which sets it apart from the
                    // grey time line above.
                    Text(
                        text = record.detail,
                        color = BrandPrimary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Fixed at 32 dp, with its icon supplied by ExportRecordSlots.actionIcon, and it sits
            // outside the weighted clickable region.
            IconButton(
                onClick = onAction,
                modifier = Modifier.size(32.dp),
                content = ExportRecordSlots.actionIcon
            )
        }
    }

    /**
     * Draws a header whose text link reads one of two labels depending on whether imageState holds
     * a Uri. Below the header is either a 190 dp preview with a clear button or a 116 dp box to
     * tap. The link and the empty box both use LauncherActionLambda on the same launcher, with
     * different integers.
     */
    @Composable
    private fun WishReferenceImageCard(
        launcher: ManagedActivityResultLauncher<*, *>,
        imageState: MutableState<Uri?>,
        extraState: MutableState<*>
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    Text(
                        text = "\u53c2\u8003\u56fe\u7247",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "\u9009\u586b\uff0c\u65b9\u4fbf\u66f4\u51c6\u786e\u5730\u7406\u89e3\u4f60\u7684\u60f3\u6cd5",
                        color = TextSecondary,
                        fontSize = 12.sp
                    )
                }
                // Keyed on launcher only. The link label reads imageState.value on each
                // recomposition, so it switches when an image is set or cleared.
                val onPick = remember(launcher) { LauncherActionLambda(launcher, 2) }
                Text(
                    text = if (imageState.value != null) "\u66f4\u6362" else "\u6dfb\u52a0",
                    modifier = Modifier.clickable(onClick = onPick).padding(8.dp),
                    color = BrandPrimary,
                    fontSize = 13.sp
                )
            }
            // The preview and clear button appear only while imageState holds a non-null Uri, and
            // the Uri is passed straight to AsyncImage as its model.
            if (imageState.value != null) {
                Box(modifier = Modifier.fillMaxWidth().height(190.dp)) {
                    AsyncImage(
                        model = imageState.value,
                        contentDescription = "\u613f\u671b\u53c2\u8003\u56fe",
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.Crop
                    )
                    // The clear handler receives both imageState and extraState and is rebuilt
                    // when either state object changes.
                    val onClear = remember(imageState, extraState) { StateResetLambda(imageState, extraState, 15) }
                    // Aligned to the top-end corner of the preview. Padding comes before size, so
                    // the 28 dp button sits 8 dp in from the corner, and its 14 dp corner radius
                    // on 28 dp makes the background a circle.
                    IconButton(
                        onClick = onClear,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(28.dp)
                            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(14.dp)),
                        content = WishSubmitSlots.removeImageIcon
                    )
                }
            } else {
                // This remember sits in the other branch from the preview, so it is a separate
                // slot that is dropped and rebuilt whenever the image toggles between set and
                // unset.
                val onPick = remember(launcher) { LauncherActionLambda(launcher, 3) }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(116.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(BrandPrimary.copy(alpha = 0.08f))
                        .border(1.dp, BrandPrimary.copy(alpha = 0.22f), RoundedCornerShape(16.dp))
                        .clickable(onClick = onPick),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.AddPhotoAlternate,
                        contentDescription = null,
                        modifier = Modifier.size(30.dp),
                        tint = BrandPrimary
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "\u6dfb\u52a0\u53c2\u8003\u56fe\u7247",
                        color = TextSecondary,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }

    /**
     * Checks run in order: loading wins over an error, and an error wins over data. For example,
     * isLoading false with errorMessage "timeout" shows ErrorView with "timeout". When neither
     * applies and workData is null, nothing is drawn.
     */
    @Composable
    private fun WorkDetailBody(
        padding: PaddingValues,
        model: WorkDetailUiViewModel,
        context: Context,
        onEvent: Function1<*, *>
    ) {
        if (model.isLoading.value) {
            WorkDetailLoading(Modifier.fillMaxSize().padding(padding))
        } else if (model.errorMessage.value != null) {
            val message = model.errorMessage.value
            // The message is shown as given; the fallback text is used only if this read returns
            // null.
            ErrorView(
                message = message ?: "\u4f5c\u54c1\u8be6\u60c5\u52a0\u8f7d\u5931\u8d25",
                modifier = Modifier.fillMaxSize().padding(padding)
            )
        } else {
            if (model.workData != null) {
                // The non-null assertion relies on the check just above; workData is read a second
                // time here rather than captured once.
                val data: WorkData = model.workData!!
                val detailState = model.detailState.value
                // The action handler captures context, onEvent and model and is rebuilt when any
                // of them changes. WorkDetailContent receives it together with the data and
                // detailState read in this pass.
                val onAction = remember(context, onEvent, model) { DetailActionLambda(context, onEvent, model, 19) }
                WorkDetailContent(
                    data,
                    detailState,
                    onAction,
                    Modifier.fillMaxSize().padding(padding)
                )
            }
        }
    }
}
