/*
 * Draws the free-membership flow as Compose screens: the home list, one case's material page, the
 * application form and the records list. Each screen keeps its own remembered state: the home page
 * reads loading, error and case state from its view model, while the material, records and form
 * screens hold theirs in mutable states that coroutines fill in. Loads run in LaunchedEffect or in
 * coroutines from rememberCoroutineScope, so leaving a screen cancels its pending work. Both the
 * home page and the form use the same platform sheet, shown while a boolean flag is true; on the
 * form, the chosen platform is kept instead of its app being launched. Picked screenshots are
 * copied into private files by copyImageToProofFile before upload.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.MemberActivityData
import com.lanbevik.pindou.success.network.MemberApplicationData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.FreeMembershipHomeViewModel
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The free-membership screens: post about the app on a short-video platform, then apply with the
 * work link and two screenshots to get VIP days. The home page lists the cases, a case's page
 * offers its copy text and material images, and the records list the applications.
 */

/** Shows [text] in a short toast. */
fun Context.showToast(text: String) {
    // The receiver can be any Context; the screens pass the composition's LocalContext or a
    // context captured in a click handler.
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * The activity's home page: "立即去发布" opens the platform sheet, whose choice starts that app; below
 * it the material banner, then the cases two to a row; "我已发布，申请领取" leads to the form and
 * "记录" in the top bar to the records.
 */
@Composable
fun FreeMembershipHome(
    onBack: () -> Unit,
    onOpenMaterial: (Long) -> Unit,
    onApply: () -> Unit,
    onOpenRecords: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: FreeMembershipHomeViewModel = viewModel(),
) {
    // Also the key of the remembered platform handler, so that handler is rebuilt only when the
    // context changes.
    val context = LocalContext.current
    // While true, the platform sheet is composed after the Scaffold; dismissing the sheet sets it
    // back to false.
    val showPlatformSheet = remember { mutableStateOf(false) }
    Scaffold(
        modifier = modifier,
        topBar = {
            HomeStyleTopBar(title = "免费领会员", onLeftClick = onBack) {
                TextButton(onClick = onOpenRecords) {
                    Text(text = "记录", color = ThemeColors.primary, fontWeight = FontWeight.Bold)
                }
            }
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            item {
                Button(
                    onClick = { showPlatformSheet.value = true },
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(18.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
                ) {
                    Text(text = "立即去发布", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
            item {
                // Only the width fills the item; the banner is 280 dp wide and 2.25 times as wide
                // as it is high, fitted without cropping.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(R.drawable.banner_publish_materials),
                        contentDescription = "可直接用于发布的一些素材",
                        modifier = Modifier.width(280.dp).aspectRatio(2.25f),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            // Items of any other type are dropped before pairing; five cases, for example, give
            // rows of 2, 2 and 1, and no cases give an empty list.
            val rows = viewModel.items.value.filterIsInstance<MemberActivityData>().chunked(2)
            // The branches are checked in order. Loading wins, then a non-blank title shows the
            // failure panel, and only after that does an empty case list show the "preparing"
            // panel. A failed load that returned no cases therefore reads as a failure.
            when {
                viewModel.isLoading.value -> item {
                    // A fixed 120 dp keeps the slot's height while only the spinner shows.
                    Box(modifier = Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = ThemeColors.primary)
                    }
                }
                viewModel.title.value.isNotBlank() -> item { EmptyPanel("案例加载失败，请稍后重试") }
                rows.isEmpty() -> item { EmptyPanel("案例素材正在准备中") }
                else -> items(rows) { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        for (member in row) {
                            // Each card sends its own case id to onOpenMaterial; weight(1f) splits
                            // the row into equal halves after the 12 dp gap.
                            MemberActivityCard(member, { onOpenMaterial(member.id) }, Modifier.weight(1f))
                        }
                        // A lone case keeps half the row width.
                        if (row.size == 1) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
            item {
                OutlinedButton(
                    onClick = onApply,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(18.dp),
                ) {
                    Text(text = "我已发布，申请领取", fontWeight = FontWeight.Bold)
                    SmallArrowIcon(Direction.RIGHT, null, Modifier.size(18.dp))
                }
            }
        }
    }
    // The sheet sits outside the Scaffold, so it layers over the whole screen rather than inside
    // the list.
    if (showPlatformSheet.value) {
        // Remembering onSelect keeps the same handler instance across recompositions, as long as
        // the context stays the same.
        platformSheet(
            onDismiss = { showPlatformSheet.value = false },
            // Closes the sheet, then starts the chosen platform's app.
            onSelect = remember(context) { ResultToastHandler(context, showPlatformSheet, 1) as (ShortVideoApp) -> Unit },
        )
    }
}

/** One case of the home page: its first image over two lines of its copy text. */
@Composable
private fun MemberActivityCard(memberActivity: MemberActivityData, onClick: () -> Unit, modifier: Modifier) {
    // The whole card is the click target; the image and text inside it add no click handling of
    // their own.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        // With an empty image list the model is null. The 0.75 ratio makes the image 4/3 as high
        // as it is wide: a 150 dp card gets a 200 dp image, cropped to fill it.
        AsyncImage(
            model = memberActivity.imageUrls.firstOrNull(),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = memberActivity.description,
            modifier = Modifier.padding(10.dp),
            fontSize = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * A case's materials, for the case with [activityId]: a spinner while the cases load, then the
 * case's page (or "案例不存在" when no case has that id).
 */
@Composable
fun FreeMembershipMaterialScreen(activityId: Long, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // Keyed on activityId, so opening another case starts again from null and loading instead of
    // showing the previous case.
    val memberActivity = remember(activityId) { mutableStateOf<MemberActivityData?>(null) }
    val isLoading = remember(activityId) { mutableStateOf(true) }
    // The effect is cancelled and restarted when activityId changes. The loader is handed the two
    // states it may fill and the effect's coroutine scope.
    LaunchedEffect(activityId) {
        MemberActivityLoader(activityId, memberActivity, isLoading).invoke(this)
    }
    // Until loading ends only the spinner shows; after that MaterialDetail gets the case, which
    // may be null.
    if (isLoading.value) {
        Scaffold(
            modifier = modifier,
            topBar = { HomeStyleTopBar(title = "优秀案例素材", onLeftClick = onBack) },
        ) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ThemeColors.primary)
            }
        }
    } else {
        // A null case reaches MaterialDetail, which shows "案例不存在" and disables the download
        // button.
        MaterialDetail(memberActivity.value, onBack, modifier)
    }
}

/**
 * The page of one case: its copy text with "复制文案", its images, and "下载素材" at the bottom,
 * which saves every image to the gallery.
 */
@Composable
private fun MaterialDetail(memberActivity: MemberActivityData?, onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Checked before each download launch; it is handed to downloadMaterial, which receives the
    // flag together with the context and the case.
    val isDownloading = remember { mutableStateOf(false) }
    // Only passed on to downloadMaterial; nothing in this screen reads it.
    val isDownloaded = remember { mutableStateOf(false) }
    Scaffold(
        modifier = modifier,
        topBar = { HomeStyleTopBar(title = "优秀案例素材", onLeftClick = onBack) },
        bottomBar = {
            // Disabled until there is a case, so the download never runs without one.
            Button(
                onClick = {
                    if (memberActivity != null) {
                        // An empty image list gives a toast, and no coroutine is started.
                        if (memberActivity.imageUrls.isEmpty()) {
                            context.showToast("该案例暂无图片")
                        } else if (!isDownloading.value) {
                            // The scope belongs to this composition, so leaving the page cancels a
                            // download that is still running.
                            scope.launch {
                                MemberImageLoader().downloadMaterial(isDownloading, context, memberActivity, isDownloaded)
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp).height(52.dp),
                enabled = memberActivity != null,
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
            ) {
                Icon(imageVector = Icons.Default.Download, contentDescription = null)
                Spacer(Modifier.width(8.dp))
                Text(text = "下载素材", fontWeight = FontWeight.Bold)
            }
        },
    ) { padding ->
        if (memberActivity == null) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                // Shown centred in the content area, while the disabled bottom button stays
                // visible.
                EmptyPanel("案例不存在")
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                item {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(18.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    ) {
                        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                            // The full text is copied by the button below, even when the
                            // placeholder is what is shown.
                            val description = memberActivity.description
                            // A blank description shows the placeholder instead of an empty line.
                            Text(
                                text = if (description.isBlank()) "暂无文案" else description,
                                modifier = Modifier.fillMaxWidth(),
                                fontSize = 23.sp,
                            )
                            TextButton(
                                onClick = { copyPublishText(context, memberActivity) },
                                modifier = Modifier.align(Alignment.End),
                            ) {
                                Icon(imageVector = Icons.Default.ContentCopy, contentDescription = null, modifier = Modifier.size(18.dp))
                                Spacer(Modifier.width(6.dp))
                                Text(text = "复制文案")
                            }
                        }
                    }
                }
                // Each URL becomes one full-width image, scaled to the width so its height follows
                // the image's own proportions.
                items(memberActivity.imageUrls) { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
        }
    }
}

/** Puts the case's copy text on the clipboard. */
private fun copyPublishText(context: Context, memberActivity: MemberActivityData) {
    // The cast assumes the system returns the clipboard service for this name.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "text" is only the clip's label; the copied content is the raw description, blank or not.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", memberActivity.description))
    // The toast is shown right after setPrimaryClip returns.
    context.showToast("发布文案已复制")
}

/**
 * The application: the platform the work is on, its link ("粘贴" takes it from the clipboard), a
 * screenshot of the personal page and one of the work. "立即提交" uploads both screenshots and
 * sends the application, then [onSubmitted] runs.
 */
@Composable
fun MemberApplicationForm(onBack: () -> Unit, onSubmitted: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val fieldBackground = MaterialTheme.colorScheme.surface
    // Null until a platform is picked; PlatformRow shows the prompt while it is null.
    val selectedPlatform = remember { mutableStateOf<ShortVideoApp?>(null) }
    val showPlatformSheet = remember { mutableStateOf(false) }
    val workLink = remember { mutableStateOf("") }
    // Disables the submit button; it is handed to the submit coroutine together with the other
    // fields.
    val isSubmitting = remember { mutableStateOf(false) }
    // Slot 0 is the personal page screenshot, slot 1 the work's.
    val screenshots = remember { mutableStateListOf<Uri?>(null, null) }
    // The launcher callback writes into whichever slot this names when the result comes back, so
    // it must hold the right index before the picker is launched.
    val pickingSlot = remember { mutableIntStateOf(0) }
    // GetContent returns null when the user backs out; the slot then keeps its previous image.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) screenshots[pickingSlot.intValue] = uri
    }
    // PhotoPickerItem 0 is the 个人主页截图 slot, 1 the 个人作品截图 slot.
    val homePageSlot = remember(launcher) { PhotoPickerItem(screenshots, launcher, pickingSlot, 0) as @Composable LazyItemScope.() -> Unit }
    val workSlot = remember(launcher) { PhotoPickerItem(screenshots, launcher, pickingSlot, 1) as @Composable LazyItemScope.() -> Unit }
    Scaffold(
        modifier = modifier,
        topBar = { HomeStyleTopBar(title = "参与免费领会员", onLeftClick = onBack) },
        bottomBar = {
            Button(
                onClick = {
                    scope.launch {
                        // toList() takes a snapshot of both slots at tap time, so a pick made
                        // during submission does not change what is sent. The application context
                        // is passed because it outlives the activity.
                        memberApplySubmitCoroutine(isSubmitting, screenshots.toList(), context.applicationContext, selectedPlatform, workLink, onSubmitted)
                    }
                },
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp).height(52.dp),
                enabled = !isSubmitting.value,
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
            ) {
                Text(text = "立即提交", fontWeight = FontWeight.Bold)
            }
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            item {
                Card(
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(containerColor = ThemeColors.primary.copy(alpha = 0.07f)),
                ) {
                    Text(
                        text = "请务必填写真实有效的信息。作品需达到对应点赞数后再提交，错填或使用他人内容将无法通过审核。",
                        modifier = Modifier.padding(16.dp),
                        fontSize = 13.sp,
                        lineHeight = 20.sp,
                    )
                }
            }
            item {
                // Tapping the row opens the same sheet the home page uses, but with a handler that
                // only records the choice.
                Card(
                    onClick = { showPlatformSheet.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = fieldBackground),
                ) {
                    PlatformRow(selectedPlatform.value)
                }
            }
            item {
                OutlinedTextField(
                    value = workLink.value,
                    onValueChange = { workLink.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "作品链接") },
                    placeholder = { Text(text = "粘贴抖音、小红书或快手作品链接") },
                    trailingIcon = {
                        TextButton(onClick = remember(context) { FollowAction(context, workLink, 3) as () -> Unit }) {
                            Text(text = "粘贴")
                        }
                    },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = fieldBackground,
                        unfocusedContainerColor = fieldBackground,
                    ),
                )
            }
            // The two screenshot slots are separate list items, in the order homepage, then work.
            item(content = homePageSlot)
            item(content = workSlot)
        }
    }
    // Unlike the home page, choosing a platform here only stores it and closes the sheet; no app
    // is launched.
    if (showPlatformSheet.value) {
        platformSheet(
            onDismiss = { showPlatformSheet.value = false },
            onSelect = { platform ->
                selectedPlatform.value = platform
                showPlatformSheet.value = false
            },
        )
    }
}

/**
 * The form's platform row: the platform's icon and a 10 dp gap only when one is chosen, then its
 * name or the "请选择平台" prompt, then a down arrow.
 */
@Composable
private fun PlatformRow(selected: ShortVideoApp?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (selected != null) {
            // The platform's name also serves as the icon's content description.
            Image(painter = painterResource(selected.iconRes), contentDescription = selected.name, modifier = Modifier.size(28.dp))
            Spacer(Modifier.width(10.dp))
        }
        // The prompt reads as a hint; a chosen name takes the text colour.
        Text(
            text = selected?.name ?: "请选择平台",
            modifier = Modifier.weight(1f),
            color = if (selected == null) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
        )
        // The arrow is always drawn, whether or not a platform is chosen.
        SmallArrowIcon(Direction.DOWN)
    }
}

/** A screenshot slot of the form: its [title] over the picked image, or a plus while [uri] is null. */
@Composable
fun screenshotPicker(title: String, uri: Uri?, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // The slot has a fixed height of 180 dp, so a picked image is cropped to that box rather
        // than resizing the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // A null URI shows the plus icon, which carries the title as its description for
            // accessibility.
            if (uri == null) {
                Icon(imageVector = Icons.Default.Add, contentDescription = title, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                AsyncImage(model = uri, contentDescription = title, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
        }
    }
}

/** The sheet that picks a short-video platform ("选择发布平台"). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun platformSheet(onDismiss: () -> Unit, onSelect: (ShortVideoApp) -> Unit) {
    // Silences the warning on the unchecked cast to a composable ColumnScope lambda.
    @Suppress("UNCHECKED_CAST")
    val content = remember(onDismiss, onSelect) { ComposeScreenLambda2(2, onDismiss, onSelect) as @Composable ColumnScope.() -> Unit }
    // A swipe down or a tap outside the sheet calls onDismiss; nothing is selected then.
    ModalBottomSheet(onDismissRequest = onDismiss, content = content)
}

/** Starts the platform's app, or says it is not installed. */
fun openShortVideoApp(context: Context, platform: ShortVideoApp) {
    // Returns null when the package is not installed or has no launcher activity; both cases give
    // the "未安装" toast.
    val intent = context.packageManager.getLaunchIntentForPackage(platform.packageName)
    if (intent == null) {
        context.showToast("未安装${platform.name}")
        return
    }
    // Needed when the context is not an Activity, because starting an activity from any other
    // context requires a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/** The user's applications, newest first, each as its review-status card. */
@Composable
fun MemberApplicationRecords(onBack: () -> Unit, modifier: Modifier = Modifier) {
    // Starts empty, so the list branch is never reached before the load finishes.
    val records = remember { mutableStateOf<List<MemberApplicationData>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val error: MutableState<String?> = remember { mutableStateOf(null) }
    // Keyed on Unit, so the load runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        // runCatching also catches cancellation, so the failure handler rethrows it; otherwise
        // leaving the screen would be stored as a load error.
        runCatching { PindouRepository.memberApplications() }
            .onSuccess { records.value = it.applications }
            .onFailure { if (it is CancellationException) throw it; error.value = it.message ?: "加载失败，请稍后重试" }
        // Reached after both success and failure, but not after a rethrown cancellation.
        isLoading.value = false
    }
    Scaffold(
        modifier = modifier,
        topBar = { HomeStyleTopBar(title = "参与记录", onLeftClick = onBack) },
    ) { padding ->
        val failure = error.value
        // Checked in order: loading, then an error message, then an empty list, then the records.
        when {
            isLoading.value -> BindScreenComposables.LoadingView(Modifier.padding(padding))
            // The server's message is shown as it is; the fixed Chinese text is used only when the
            // exception has no message.
            failure != null -> EmptyPanel(failure, Modifier.padding(padding))
            records.value.isEmpty() -> EmptyPanel("暂无参与记录", Modifier.padding(padding))
            else -> {
                val list = records.value
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Items are created by count; each index is drawn by ListItemContent, built
                    // over the whole list and called with the item scope and the index.
                    items(list.size) { index -> ListItemContent(list, 1)(this, index) }
                }
            }
        }
    }
}

/**
 * Copies the picked screenshot [uri] into the private proofs folder for upload. The extension
 * comes from the content resolver's MIME type; a null or unrecognised type is saved as "jpg".
 */
fun copyImageToProofFile(context: Context, uri: Uri, index: Int): File {
    // getType can return null, for example for some file URIs; an empty string then falls through
    // to "jpg".
    val mimeType = context.contentResolver.getType(uri) ?: ""
    // The match uses contains, not equality: "image/png" gives "png", "image/webp" gives "webp",
    // and "image/heic" or "image/jpeg" give "jpg".
    val extension = when {
        mimeType.contains("png", ignoreCase = true) -> "png"
        mimeType.contains("webp", ignoreCase = true) -> "webp"
        else -> "jpg"
    }
    // The timestamp plus the index keeps the two screenshots of one submission apart.
    val dest = File(AppPrivateDirectories.memberProofs(context), "member_proof_${System.currentTimeMillis()}_$index.$extension")
    // If the resolver cannot open the URI, error throws IllegalStateException before the
    // destination stream is opened.
    context.contentResolver.openInputStream(uri)?.use { input ->
        dest.outputStream().use { output ->
            input.copyTo(output)
        }
    } ?: error("proof image read failed")
    // The copy is complete when the file is returned, because both streams were closed by use.
    return dest
}
