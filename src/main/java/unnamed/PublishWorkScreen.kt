/*
 * Publishes one of the user's local drafts to the community through a single scrolling form.
 * PublishWorkScreen keeps every form value in remembered MutableState holders and passes the
 * holders themselves to the section composables. Each section writes straight into those holders.
 * The submit button in the bottom bar receives nearly all of them, along with the publishing,
 * vipDialog and published flags. Those flags decide whether the back button is enabled, whether
 * the VIP dialog is showing and whether the success dialog is open. Tags start from presetTags and
 * are replaced by the backend list if it arrives non-empty. The draft comes from a bottom sheet,
 * and the source type switches the lower card between an originality notice and the author form.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Publish
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WorkTagData
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// The publish screen (发布拼豆作品, route "publish_work"), in source form. Its compiled pieces are
// ComposeSectionLambda kinds 0-2 (cover, title, tags), HeaderContent kinds 24-26 (source cards,
// submit label, proof status), ComposeLambdaDispatcher kinds 2-3 (the source fields), the
// DraftPreviewContent publish variant (the chosen cover), ComposableLambdas kinds 0-3 and
// ComposableLambdaSwitch kinds 17-24 (labels), ScreenContentLambda kind 5 (the draft picker),
// GridItemContent's draft card with EditorTask's draft click, ScreenContentLambda18 kinds 1-3 and
// ComposeScreenLambda2 kind 9 (top bar, success card).

private val AuthorAmber = Color(0xFFE5A93B)
/**
 * Colour for the author form's heading text and its focused field label; AuthorAmber supplies that
 * form's borders, tints and selected toggle.
 */
private val AuthorBrown = Color(0xFF805A15)
/**
 * Green used by the originality notice, the uploaded state of the proof button and the tick on the
 * success card.
 */
private val CertifiedGreen = Color(0xFF4CAF50)

/**
 * The form that publishes one of the user's local drafts as a community work: 1. the draft
 * (picked from a sheet of the saved drafts), 2. the title, 3. tags, 4. where the pattern comes
 * from (原创 / 二创 / 转载, the latter two with the original author, the authorization and its
 * proof). Publishing is for VIP users: others get [onOpenVip]'s dialog. After a successful
 * publish the success card's 完成 calls [onPublished]. A draft just saved as finished in the
 * editor ([viewModel]'s selectedFinishedId) is chosen on arrival.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PublishWorkScreen(
    viewModel: EditorViewModel,
    onBack: () -> Unit,
    onOpenVip: () -> Unit,
    onPublished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every holder below is created with remember, so it lives as long as this screen's
    // composition. A section that leaves and re-enters the LazyColumn or AnimatedContent still
    // finds its values here.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Drafts come from the editor's flow as State. Reading drafts.value in the draft sheet and in
    // the finished-draft effect keys both of them to the current list.
    val drafts = viewModel.draftsState.collectAsState()
    val vipDialog = remember { mutableStateOf(false) }
    val selectedDraft = remember { mutableStateOf<DraftEntity?>(null) }
    val title = remember { mutableStateOf("") }
    val titleError = remember { mutableStateOf(false) }
    // Holds one of the keys "original", "secondary" or "reprint" set by PublishSourceCards. Form
    // sections compare against "original" to choose between the notice and the author form.
    val sourceType = remember { mutableStateOf("original") }
    val originalAuthor = remember { mutableStateOf("") }
    val originalAuthorError = remember { mutableStateOf(false) }
    // The type is nullable so it can carry the null that publishWork accepts for an original work.
    // The toggle in PublishAuthorForm only ever writes true or false, and the holder starts at
    // false.
    val authorized = remember { mutableStateOf<Boolean?>(false) }
    val proof = remember { mutableStateOf("") }
    val proofError = remember { mutableStateOf(false) }
    // Only the proof upload button reads this, for its colours, icon and text. It is not among the
    // values handed to PublishSubmitButton.
    val proofUploaded = remember { mutableStateOf(false) }
    val publishing = remember { mutableStateOf(false) }
    val allowRemix = remember { mutableStateOf(false) }
    // These three flags start as remix off, commercial use on and relax off, and they reach the
    // submit button as they stand.
    val allowCommercial = remember { mutableStateOf(true) }
    val allowRelax = remember { mutableStateOf(false) }
    // Holds tag names, not ids. Each toggle assigns a new immutable set, which is what makes
    // Compose see the change and redraw the chips.
    val selectedTags = remember { mutableStateOf(emptySet<String>()) }
    // While this is true the undismissable success dialog at the end of the screen is shown.
    val published = remember { mutableStateOf(false) }
    val showDraftSheet = remember { mutableStateOf(false) }
    // Passed to the finished-draft effect together with selectedDraft and title, so that effect
    // can mark the editor's finished draft as already taken.
    val finishedDraftTaken = remember { mutableStateOf(false) }
    // Starts as the preset list, so the tag section is never empty while the backend request is
    // pending or after it fails.
    val tags = remember { mutableStateOf(presetTags) }

    // Keyed on Unit, so the request runs once per entry into the composition. runCatching would
    // also swallow coroutine cancellation, so a CancellationException is rethrown. An exception or
    // an empty list leaves the presets in place.
    LaunchedEffect(Unit) {
        runCatching { PindouRepository.workTags().list }.onFailure { if (it is CancellationException) throw it }.getOrNull()?.takeIf { it.isNotEmpty() }?.let { tags.value = it }
    }
    // PublishDraftTask kind 5: takes the draft the editor has just saved as finished, once.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        drafts.value,
        block = PublishDraftTask(viewModel, finishedDraftTaken, drafts, selectedDraft, title, null) as suspend CoroutineScope.() -> Unit,
    )

    // The bottom bar is built by calling PublishSubmitButton with the state holders and then
    // invoking the composable it returns. The back arrow is disabled while publishing.value is
    // true, so the screen cannot be left from the top bar during an upload.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = "发布拼豆作品", fontSize = 18.sp, fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack, enabled = !publishing.value) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        bottomBar = {
            PublishSubmitButton(
                context, scope, publishing, vipDialog, selectedDraft, title, titleError, sourceType, originalAuthor,
                originalAuthorError, authorized, proof, proofError, allowRemix, allowCommercial, allowRelax,
                selectedTags, published,
            )()
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The cover section reads selectedDraft.value, so this item redraws as soon as the
            // picker or the finished-draft effect sets a draft.
            item { PublishCoverSection(selectedDraft.value, showDraftSheet) }
            item { PublishTitleSection(title, titleError) }
            // Reading tags.value here is what swaps the preset chips for the backend list once it
            // loads.
            item { PublishTagSection(tags.value, selectedTags) }
            item { PublishSourceCards(sourceType) }
            item {
                // Animates only when the key string changes. "original" shows the notice. Both
                // "secondary" and "reprint" show the same author form, so switching between those
                // two re-renders the form with a different heading word.
                AnimatedContent(targetState = sourceType.value, label = "dynamicSourceFields") { type ->
                    if (type == "original") {
                        OriginalWorkNotice()
                    } else {
                        // Amber-tinted card that frames the author form for 二创 and 转载.
                        Card(
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = AuthorAmber.copy(alpha = 0.06f)),
                            border = BorderStroke(0.5.dp, AuthorAmber.copy(alpha = 0.4f)),
                        ) {
                            // The form edits the screen's holders, not its own state. Text typed
                            // for 二创 therefore survives a switch to 转载, or to 原创 and back again.
                            PublishAuthorForm(type, originalAuthor, originalAuthorError, authorized, proof, proofError, proofUploaded)
                        }
                    }
                }
            }
        }
    }

    // The sheet exists only while the flag is true. Swiping it away, the picker's close icon and
    // picking a draft all set the flag false.
    if (showDraftSheet.value) {
        ModalBottomSheet(onDismissRequest = { showDraftSheet.value = false }) {
            PublishDraftPicker(drafts.value, selectedDraft, title, showDraftSheet)
        }
    }
    // The flag is cleared before onOpenVip runs, so the dialog is already hidden when the caller
    // navigates to the VIP offer.
    ConfirmDialog(
        visible = vipDialog.value,
        title = "开通 VIP",
        message = "发布作品是 VIP 专属权益，开通后即可将你的拼豆作品发布到社区。",
        confirmText = "立即开通",
        cancelText = "暂不开通",
        onConfirm = {
            vipDialog.value = false
            onOpenVip()
        },
        onCancel = { vipDialog.value = false },
    )
    // This dialog is opened only through the published flag.
    if (published.value) {
        // onDismissRequest does nothing, so neither a tap outside nor the system back button
        // closes it. Only the 完成 button inside the card can close it.
        Dialog(onDismissRequest = {}) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            ) {
                // Receives the published holder as well as onPublished, so its button can both
                // close the dialog and report the finished publish.
                PublishSuccessContent(onPublished, published)
            }
        }
    }
}

/** Label of the submit button: a spinner in place of the icon while publishing. */
@Composable
fun RowScope.PublishSubmitLabel(isSubmitting: Boolean) {
    // While submitting, an 18dp white spinner takes the icon's place. The spacer and the text stay
    // the same in both states.
    if (isSubmitting) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp, strokeCap = StrokeCap.Butt)
    } else {
        Icon(imageVector = Icons.Default.Publish, contentDescription = null)
    }
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = "立即提交发布拼豆作品", fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/**
 * Has two states: an empty placeholder when no draft is picked, and a summary card once one is
 * picked. Every clickable area in either state only sets showDraftSheet, so a change of draft
 * always goes through the picker sheet. Each state has its own testTag.
 */
@Composable
private fun PublishCoverSection(draft: DraftEntity?, showDraftSheet: MutableState<Boolean>) {
    Column {
        Text(
            text = "1. 选择发布的拼豆画作原型 (封面图片)",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // No draft yet: a fixed 110dp tall tappable placeholder.
        if (draft == null) {
            Card(
                modifier = Modifier.fillMaxWidth().height(110.dp).clickable { showDraftSheet.value = true }.testTag("publish_add_cover_trigger"),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)),
                border = BorderStroke(1.dp, Color.Gray.copy(alpha = 0.35f)),
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(imageVector = Icons.Default.Image, contentDescription = "添加封面", modifier = Modifier.size(36.dp), tint = ThemeColors.primary)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "添加封面 (从我的作品选择)",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        } else {
            // A draft is picked. Tapping the whole card and tapping the 更换 button both reopen the
            // sheet.
            Card(
                modifier = Modifier.fillMaxWidth().clickable { showDraftSheet.value = true }.testTag("publish_add_cover_trigger_selected"),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = ThemeColors.brandColor().copy(alpha = 0.08f)),
                border = BorderStroke(1.2.dp, ThemeColors.brandColor().copy(alpha = 0.35f)),
            ) {
                Row(modifier = Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier
                            .size(54.dp)
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(1.dp, Color.LightGray.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The thumbnail is drawn from the draft's serialized layers at its own
                        // width and height. The surrounding 54dp box clips it to rounded corners.
                        DraftThumbnail(draft.serializedLayers, draft.width, draft.height, Modifier.fillMaxSize())
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // With weight(1f, fill = false) the text column may use up to the free width
                    // but shrinks to fit its text. Long titles are cut with an ellipsis, and the
                    // 更换 button follows the text directly.
                    Column(modifier = Modifier.weight(1f, fill = false)) {
                        Text(
                            text = "已选择封面: ${draft.title}",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = "作品尺寸: ${draft.width}x${draft.height} (点击可更换)",
                            color = Color.Gray,
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                    Button(
                        onClick = { showDraftSheet.value = true },
                        modifier = Modifier.width(68.dp).height(32.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary().copy(alpha = 0.15f), contentColor = ThemeColors.primary()),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                    ) {
                        Text(text = "更换", fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * Title field with its required-field hint. Once titleError is raised it stays raised until the
 * user types, and then every edit clears it together with the red hint below.
 */
@Composable
private fun PublishTitleSection(title: MutableState<String>, titleError: MutableState<Boolean>) {
    Column {
        Text(
            text = "2. 基本属性信息 (标题)",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
        )
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedTextField(
            value = title.value,
            onValueChange = {
                title.value = it
                titleError.value = false
            },
            modifier = Modifier.fillMaxWidth().testTag("publish_input_title"),
            label = { Text(text = "作品标题") },
            placeholder = { Text(text = "例如：龙猫拼豆超清立体模型") },
            isError = titleError.value,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ThemeColors.brandColor(),
                focusedLabelColor = ThemeColors.brandColor(),
            ),
        )
        if (titleError.value) {
            Text(text = "请填写作品标题", color = Color.Red, fontSize = 11.sp, modifier = Modifier.padding(start = 4.dp, top = 2.dp))
        }
    }
}

/** Tags four to a row; a tap adds or removes the tag's name from [selected]. */
@Composable
private fun PublishTagSection(tags: List<WorkTagData>, selected: MutableState<Set<String>>) {
    Column {
        Text(
            text = "3. 添加个性标签",
            fontSize = 13.sp,
            fontWeight = FontWeight.ExtraBold,
            color = MaterialTheme.colorScheme.primary,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Splits the tags into rows of four. Ten tags, for example, give rows of 4, 4 and 2.
            for (row in tags.chunked(4)) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (tag in row) {
                        // Selection is by name, so two tags sharing a name would highlight and
                        // toggle together.
                        val isSelected = tag.name in selected.value
                        // Every chip in a row has weight 1f. A tap removes the name from the set
                        // if it is present and adds it if not, each time producing a new set.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(8.dp))
                                .background(
                                    if (isSelected) ThemeColors.brandColor().copy(alpha = 0.12f)
                                    else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
                                )
                                .border(0.5.dp, if (isSelected) ThemeColors.brandColor() else Color.Transparent, RoundedCornerShape(8.dp))
                                .clickable { selected.value = if (isSelected) selected.value - tag.name else selected.value + tag.name }
                                .padding(vertical = 8.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = tag.name,
                                fontSize = 10.5.sp,
                                fontWeight = FontWeight.Bold,
                                color = if (isSelected) ThemeColors.brandColor() else MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                    // Fills a short last row with weighted spacers. A row of 2 gets 2 spacers, so
                    // each chip there keeps a quarter of the width like those above.
                    repeat(4 - row.size) { Spacer(modifier = Modifier.weight(1f)) }
                }
            }
        }
    }
}

/** 原创 / 二创 / 转载: the chosen key goes into [sourceType]. */
@Composable
private fun PublishSourceCards(sourceType: MutableState<String>) {
    Column {
        Text(
            text = "4. 选择图纸来源",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // These keys must match the "original" check in PublishWorkScreen and the when in
            // publishWork. There "secondary" maps to a derivative work, "reprint" to a repost, and
            // any other key is sent as original.
            for ((key, label) in listOf("original" to "原创", "secondary" to "二创", "reprint" to "转载")) {
                val isSelected = sourceType.value == key
                Card(
                    modifier = Modifier.weight(1f).clickable { sourceType.value = key }.testTag("publish_source_$key"),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isSelected) ThemeColors.primary else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.25f),
                    ),
                ) {
                    Text(
                        text = label,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                        color = if (isSelected) Color.White else MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Static card shown for 原创. It reads no state.
 */
@Composable
private fun OriginalWorkNotice() {
    Card(
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = CertifiedGreen.copy(alpha = 0.06f)),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Default.Shield, contentDescription = null, modifier = Modifier.size(16.dp), tint = CertifiedGreen)
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "原创作品认证声明", color = CertifiedGreen, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "系统已为您绑定当前发布账号的实名登记。原创作者将自动获得拼豆社区的原创版权优先展示特权，禁止他人随意剽窃或无端侵权。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * The fields of a 二创 or 转载 work: the original author (required), whether the author agreed,
 * and the proof of it. The upload button only records that a proof image was attached.
 */
@Composable
private fun PublishAuthorForm(
    sourceType: String,
    originalAuthor: MutableState<String>,
    originalAuthorError: MutableState<Boolean>,
    authorized: MutableState<Boolean?>,
    proof: MutableState<String>,
    proofError: MutableState<Boolean>,
    proofUploaded: MutableState<Boolean>,
) {
    val context = LocalContext.current
    val smallText = TextStyle(fontSize = 11.sp)
    // Lays out the heading, the author field, the authorization toggle and the proof field with
    // its upload button, 8dp apart.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = Icons.Default.Warning, contentDescription = null, modifier = Modifier.size(14.dp), tint = AuthorAmber)
            Spacer(modifier = Modifier.width(6.dp))
            // "secondary" gives 二创 in the heading; any other type given to this form gives 转载.
            Text(
                text = "必填：${if (sourceType == "secondary") "二创" else "转载"}原创归属与版权协议",
                color = AuthorBrown,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Column {
            // Every edit to the author field clears originalAuthorError, so the red hint below
            // disappears on the first keystroke after it was raised.
            OutlinedTextField(
                value = originalAuthor.value,
                onValueChange = {
                    originalAuthor.value = it
                    originalAuthorError.value = false
                },
                modifier = Modifier.fillMaxWidth().testTag("publish_input_original_author"),
                textStyle = smallText,
                label = { Text(text = "原作者姓名 / 平台ID", fontSize = 10.5.sp) },
                placeholder = { Text(text = "例如：高达战士Akira / 宮崎駿", fontSize = 10.5.sp) },
                isError = originalAuthorError.value,
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = AuthorAmber, focusedLabelColor = AuthorBrown),
            )
            if (originalAuthorError.value) {
                Text(text = "必须注明原创作者的姓名或平台ID", modifier = Modifier.padding(start = 4.dp), color = Color.Red, fontSize = 9.5.sp)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "征得原作者授权同意", color = Color.DarkGray, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                Text(text = "建议沟通确认以防下架", color = Color.Gray, fontSize = 8.5.sp)
            }
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.Black.copy(alpha = 0.04f))
                    .padding(2.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A two-way toggle that writes true or false into authorized. Because the holder
                // starts false, 未定/非授权 is highlighted on arrival. A null value would match neither
                // option and highlight nothing.
                for ((value, label) in listOf(true to "已授权", false to "未定/非授权")) {
                    val isSelected = authorized.value == value
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(if (isSelected) AuthorAmber else Color.Transparent)
                            .clickable { authorized.value = value }
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(text = label, color = if (isSelected) Color.White else Color.Gray, fontSize = 9.5.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = "授权证明/来源链接 (必填)", color = Color.DarkGray, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            // Fixed at 56dp and not single-line, so longer proof text wraps inside the field.
            // Editing clears proofError.
            OutlinedTextField(
                value = proof.value,
                onValueChange = {
                    proof.value = it
                    proofError.value = false
                },
                modifier = Modifier.fillMaxWidth().height(56.dp).testTag("publish_input_proof"),
                textStyle = smallText,
                placeholder = { Text(text = "简述授权、首发群号或原帖、参考链接...", fontSize = 10.5.sp) },
                isError = proofError.value,
            )
            if (proofError.value) {
                Text(text = "请简要填写授权证明或提供来源链接", modifier = Modifier.padding(start = 4.dp), color = Color.Red, fontSize = 9.5.sp)
            }
            val uploaded = proofUploaded.value
            // remember(context) builds the click action once per context and hands it the
            // proofUploaded holder. The button's colours, icon and label all follow that holder.
            val onUpload = remember(context) { FollowAction(context, proofUploaded, 4) }
            Button(
                onClick = { onUpload.invoke() },
                modifier = Modifier.fillMaxWidth().height(34.dp).testTag("publish_upload_btn"),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (uploaded) CertifiedGreen.copy(alpha = 0.12f) else Color.Gray.copy(alpha = 0.08f),
                    contentColor = if (uploaded) Color(0xFF388E3C) else Color.DarkGray,
                ),
                contentPadding = PaddingValues(0.dp),
            ) {
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = if (uploaded) Icons.Default.CheckCircle else Icons.Default.CloudUpload, contentDescription = null, modifier = Modifier.size(12.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = if (uploaded) "已上传授权凭证PNG" else "上传凭证/首发授权截图 (可选)", fontSize = 10.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * The sheet that picks the draft to publish from the user's saved drafts. Picking one also
 * copies its title into a blank title field and closes the sheet.
 */
@Composable
private fun PublishDraftPicker(
    drafts: List<DraftEntity>,
    selectedDraft: MutableState<DraftEntity?>,
    title: MutableState<String>,
    showDraftSheet: MutableState<Boolean>,
) {
    // The navigation-bar padding and the 24dp bottom padding keep the last grid row clear of the
    // system bar inside the sheet.
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp).padding(bottom = 24.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = "选择发布的画谱底稿/拼豆封面",
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onSurface,
            )
            IconButton(onClick = { showDraftSheet.value = false }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "关闭")
            }
        }
        Text(
            text = "从「我的作品」中选择要发布的拼豆作品，封面与作品数据保持一致。",
            fontSize = 11.5.sp,
            color = Color.Gray,
            modifier = Modifier.padding(bottom = 16.dp),
        )
        // With no saved drafts the sheet shows an empty-state view in place of the grid.
        if (drafts.isEmpty()) {
            EmptyStateView(
                "暂无拼豆草稿",
                "点击下方‘工具-图纸创作’或直接开始创造拼豆吧！",
                Modifier.fillMaxWidth().height(240.dp),
                96.dp,
            )
        } else {
            // A two-column grid capped at 420dp high, so it has a bounded height inside the sheet
            // and scrolls by itself when the drafts overflow.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                contentPadding = PaddingValues(bottom = 8.dp),
            ) {
                // Keyed by draft id, so each card keeps its identity and its selected border when
                // the drafts list changes.
                items(drafts, key = { it.id }) { draft ->
                    val isSelected = selectedDraft.value?.id == draft.id
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Picking a draft selects it, copies its title only into a blank
                                // field, then closes the sheet. A title of "  " counts as blank
                                // and is replaced, while a typed "兔子" is kept.
                                selectedDraft.value = draft
                                if (title.value.isBlank()) title.value = draft.title
                                showDraftSheet.value = false
                            }
                            .testTag("publish_my_work_grid_${draft.id}"),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
                            else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f),
                        ),
                        border = BorderStroke(if (isSelected) 2.dp else 1.dp, if (isSelected) ThemeColors.primary else Color.Gray.copy(alpha = 0.15f)),
                    ) {
                        Column(modifier = Modifier.padding(8.dp)) {
                            DraftThumbnail(draft.serializedLayers, draft.width, draft.height, Modifier.fillMaxWidth().aspectRatio(1f))
                            Spacer(modifier = Modifier.height(6.dp))
                            Text(text = draft.title, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            Text(text = "${draft.width} x ${draft.height}", fontSize = 10.sp, color = Color.Gray)
                        }
                    }
                }
            }
        }
    }
}

/** The card shown once the work is sent: it now waits for review. 完成 closes it and calls [onDone]. */
@Composable
private fun PublishSuccessContent(onDone: () -> Unit, published: MutableState<Boolean>) {
    // The card shown after a successful publish.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(64.dp).background(Color(0xFFE8F5E9), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(imageVector = Icons.Default.Check, contentDescription = "Success", modifier = Modifier.size(36.dp), tint = CertifiedGreen)
        }
        Spacer(modifier = Modifier.height(18.dp))
        Text(text = "提交成功", color = Color(0xFF1E1E1E), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = "耐心等待审核", color = Color.Gray, fontSize = 13.sp, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(24.dp))
        // The click action is rebuilt only when onDone changes. It receives both onDone and the
        // published holder, which is how 完成 closes the undismissable dialog.
        Button(
            onClick = remember(onDone) { StateCallbackAction(onDone, published, 14) },
            modifier = Modifier.fillMaxWidth().height(44.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.accent),
        ) {
            PublishDoneLabel()
        }
    }
}
