/*
 * Renders the relax screen for one artwork, choosing between a spinner, an error page and the
 * interactive canvas, and overlaying a confirm dialog. BeanRelaxScreen reads several state values
 * from BeanRelaxViewModel, starts loading by artworkId, and picks a branch; BeanRelaxContent then
 * owns the per-artwork canvas state and passes it to the top bar, the canvas and the tool dock
 * through callback objects. The tool dock writes the selected tool back into a state that the
 * canvas and the label read, so all three stay in step. pseudoRandom gives a deterministic value
 * in [0, 1) for a seed.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanbevik.pindou.success.ui.BeanRelaxViewModel
import kotlinx.coroutines.Job

/**
 * These top-level colours are shared by every composable below, so changing one restyles the
 * loading, error, content and dock views together.
 */
val backgroundColor = Color(0xFF0E0A17)
val dockColor = Color(0xFF211A2B)
val accentColor = Color(0xFFFF79B0)
val mutedColor = Color(0xFFF9F4FB)
val textColor = Color(0xFFC6BCCB)

@Composable
fun BeanRelaxScreen(
    artworkId: Long,
    onBack: () -> Unit,
    onUpgrade: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because LaunchedEffect runs as a coroutine, outside
    // any composable scope, and cannot read LocalContext itself.
    val context = LocalContext.current
    val viewModel: BeanRelaxViewModel = viewModel()
    val selectedArtwork by viewModel.selectedTrack
    val paywallMessage by viewModel.currentTrack
    val paywallAvailable by viewModel.isLooping
    val hasAccess by viewModel.isMuted
    val isLoading by viewModel.isPlaying
    // Local to this composable, so it starts false on each entry into composition and is not kept
    // by the view model.
    var showPaywall by remember { mutableStateOf(false) }
    // The remember has no key, so createQuotaMessage runs only on the first composition and its
    // title and text stay fixed afterwards.
    val freeDestroyPaywall by remember {
        mutableStateOf(CommonUtils.createQuotaMessage("free_destroy", false))
    }
    val isVip = CommonUtils.isVipUser()

    // Keyed on artworkId, so a new id cancels the running load and starts another, while
    // recompositions with the same id load nothing.
    LaunchedEffect(artworkId) {
        viewModel.load(artworkId, context)
    }

    // Keyed on paywallAvailable, so the dialog is raised once per change to true; after confirm or
    // cancel clears showPaywall, it returns only if the flag goes false and then true again.
    LaunchedEffect(paywallAvailable) {
        if (paywallAvailable) {
            showPaywall = true
        }
    }

    // Branch order matters: loading wins over everything, and an error is shown even when an
    // artwork is present. If the artwork is present but neither hasAccess nor isVip holds, the
    // final branch shows the spinner behind the dialog.
    if (isLoading) {
        RelaxLoading(modifier)
    } else if (paywallMessage != null) {
        RelaxError(paywallMessage.orEmpty(), onBack, modifier)
    } else if (selectedArtwork != null && (hasAccess || isVip)) {
        // The `!!` is needed because a delegated `by` property cannot be smart-cast after the null
        // check.
        BeanRelaxContent(
            artwork = selectedArtwork!!,
            onBack = onBack,
            modifier = modifier,
        )
    } else {
        RelaxLoading(modifier)
    }

    // All four conditions must hold. For example, a VIP user with paywallAvailable true never sees
    // it, and neither does anyone before an artwork is selected.
    ConfirmDialog(
        visible = selectedArtwork != null && paywallAvailable && !isVip && showPaywall,
        title = freeDestroyPaywall.title,
        message = freeDestroyPaywall.message,
        confirmText = "立即开通",
        cancelText = "返回",
        onConfirm = {
            showPaywall = false
            onUpgrade()
        },
        onCancel = {
            showPaywall = false
            onBack()
        },
    )
}

@Composable
fun BeanRelaxContent(
    artwork: BeadPattern,
    onBack: () -> Unit,
    paywallOpen: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The context, scope, state holders and Animatable are handed to callback objects below, so
    // they must be remembered here to stay the same across recompositions.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val inspectionMode = LocalInspectionMode.current
    // The selected tool starts as Hammer for every new composition of this content.
    val tool = remember { mutableStateOf(RelaxTool.Hammer) }
    val touchPoint = remember { mutableStateOf<Offset?>(null) }
    val sparkleJob = remember { mutableStateOf<Job?>(null) }
    val sparkleProgress = remember { Animatable(0f) }
    // Keyed on artwork, so a different artwork gets a fresh ArtworkState while recompositions keep
    // the existing one.
    val artworkState = remember(artwork) { BeadCanvas(artwork) }
    val saving = remember { mutableStateOf(false) }

    // The three keys restart the effect block when the state, inspection mode or paywallOpen
    // changes. The block itself is the value built by BeadInventorySyncEffect.
    LaunchedEffect(
        artworkState,
        inspectionMode,
        paywallOpen,
        BeadInventorySyncEffect(inspectionMode, artworkState, null),
    )

    // The gradient centre and radius are in pixels, not dp, so the glow lands at a different
    // relative spot on screens of different density.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    colors = listOf(Color(0xFF563146), backgroundColor),
                    center = Offset(430f, 820f),
                    radius = 1050f,
                ),
            )
            .testTag("bean_relax_screen"),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The save button stays disabled for as long as saving is true; RelaxTopBar then shows
            // a progress indicator in its place.
            RelaxTopBar(
                onBack = onBack,
                onAction = SaveArtworkAction(context, saving,
                    artworkState, scope),
                enabled = !saving.value,
                onMore = BatchActionLambda(artworkState,
                    scope,
                    sparkleJob,
                    touchPoint,
                    sparkleProgress,
                    1),
            )

            Text(
                text = "想砸哪里就砸哪里，释放一下吧",
                modifier = Modifier
                    .fillMaxWidth(),
                color = textColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )

            // The weight gives the canvas all height left after the top bar, the hint text, the
            // tool label and the dock.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // running is true only while a sparkle job exists and is active; a null job gives
                // false.
                RelaxBeadArtwork(
                    tool = tool.value,
                    offset = touchPoint.value,
                    progress = sparkleProgress.value,
                    running = sparkleJob.value?.isActive == true,
                    artworkState = artworkState,
                    onTap = TaggedInvoker(artworkState, 3),
                    onDrag = ComposeLambdaWrapper(artworkState, 1),
                    onPan = MultiStepAction(scope, sparkleJob, touchPoint,
                        sparkleProgress, artworkState),
                    modifier = Modifier.fillMaxSize(),
                )
            }
            Text(
                text = tool.value.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 4.dp),
                color = textColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )

            // Selecting a tool writes into the same tool state read by the canvas and the label
            // above, so both recompose with the new choice.
            FreeDestroyDock(
                selected = tool.value,
                onSelect = ColorPickerCallback(sparkleJob, tool, touchPoint, 0),
            )
        }
    }
}

@Composable
fun RelaxTopBar(
    onBack: () -> Unit,
    onAction: () -> Unit,
    enabled: Boolean,
    onMore: () -> Unit,
) {
    // SpaceBetween puts back on the left and the grouped action buttons on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 6.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.size(48.dp),
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = onAction,
                modifier = Modifier.size(48.dp),
                enabled = enabled,
            ) {
                // The enabled flag both blocks clicks and swaps the check icon for a small
                // spinner, so a disabled button always shows progress.
                if (enabled) {
                    Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = accentColor)
                }
            }
            IconButton(
                onClick = onMore,
                modifier = Modifier.size(48.dp),
            ) {
                Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
            }
        }
    }
}

@Composable
fun RelaxLoading(modifier: Modifier) {
    // Shares the screen modifier so it fills the same space as the content it stands in for.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = accentColor)
    }
}

@Composable
fun RelaxError(
    message: String,
    onBack: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            color = mutedColor,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(18.dp))
        // clickable comes before padding, so the 12dp padding is part of the touch area.
        Text(
            text = "返回作品详情",
            modifier = Modifier
                .clickable(onClick = onBack)
                .padding(12.dp),
            color = accentColor,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun FreeDestroyDock(
    selected: RelaxTool,
    onSelect: (RelaxTool) -> Unit,
) {
    // The outer padding and navigationBarsPadding come before clip and background, so they act as
    // an undrawn margin, while the inner padding after border spaces the items inside the pill.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .navigationBarsPadding()
            .padding(bottom = 14.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(dockColor.copy(alpha = 0.96f))
            .border(
                width = 1.dp,
                color = Color(0xFFFFD56A).copy(alpha = 0.26f),
                shape = RoundedCornerShape(28.dp),
            )
            .padding(horizontal = 12.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // One equal-width cell per enum entry in declaration order, so adding an entry adds a cell
        // with no other change.
        for (tool in RelaxTool.entries) {
            val isSelected = tool == selected
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(18.dp))
                    .clickable { onSelect(tool) }
                    .padding(vertical = 5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Selection changes the circle background, icon tint, label colour and label
                // weight together.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(if (isSelected) accentColor.copy(alpha = 0.22f) else Color.White.copy(alpha = 0.07f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = tool.icon,
                        contentDescription = tool.label,
                        tint = if (isSelected) accentColor else mutedColor,
                    )
                }
                Spacer(Modifier.height(7.dp))
                Text(
                    text = tool.label,
                    color = if (isSelected) accentColor else mutedColor,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected) FontWeight.ExtraBold else FontWeight.Medium,
                )
            }
        }
    }
}

@Composable
fun RelaxBeadArtwork(
    tool: RelaxTool,
    offset: Offset?,
    progress: Float,
    running: Boolean,
    artworkState: BeadCanvas,
    onTap: (Offset) -> Unit,
    onDrag: (Offset, Offset) -> Unit,
    onPan: (Offset) -> Unit,
    modifier: Modifier = Modifier,
) {
    // pointerInput takes its last argument as the gesture block. The first handler restarts when
    // tool changes, and the second restarts when either tool or running changes, so a handler
    // never keeps a stale tool.
    Canvas(
        modifier = modifier
            .pointerInput(tool, WorkLikeAndTaskCoroutine(running, tool, onTap, onPan, null, 0))
            .pointerInput(tool, running, BeadInventorySyncEffect(running, tool, onDrag, null)),
        onDraw = BombOverlayDrawer(artworkState, tool, offset, progress),
    )
}

// Linear congruential hash of the seed, mapped to [0, 1).
fun pseudoRandom(seed: Int): Float {
    // The Int product wraps on overflow, and ushr(8) shifts in a zero sign bit, so value is never
    // negative and stays in 0..9999. Example: seed 1 gives 1103527590, shifted to 4310654, mod
    // 654, returning 0.0654. Seed 0 gives 12345, shifted to 48, returning 0.0048.
    val value = (seed * 1103515245 + 12345).ushr(8) % 10_000
    return kotlin.math.abs(value) / 10_000f
}
