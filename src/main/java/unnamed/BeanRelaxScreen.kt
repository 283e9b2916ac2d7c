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
import androidx.compose.foundation.gestures.detectDragGestures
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
import androidx.compose.runtime.withFrameNanos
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
import androidx.compose.ui.util.fastForEach
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanbevik.pindou.success.ui.BeanRelaxViewModel
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.sin
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * These top-level colours are shared by every composable below, so changing one restyles the
 * loading, error, content and dock views together.
 */
@get:JvmName("getBackgroundColor")
val backgroundColor = Color(0xFF0E0A17)
val dockColor = Color(0xFF211A2B)
private val accentColor = Color(0xFFFF79B0)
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
    // changes. The block steps the knocked-off beads once per frame; a preview runs no physics.
    LaunchedEffect(artworkState, inspectionMode, paywallOpen) {
        if (inspectionMode) return@LaunchedEffect
        var lastFrameNanos = 0L
        while (true) {
            withFrameNanos { now ->
                // The first frame only records the timestamp, because there is no earlier frame
                // to measure an interval from.
                if (lastFrameNanos != 0L) stepKnockedBeads(artworkState, now - lastFrameNanos)
                // The timestamp is stored even when no step ran, so the next delta is measured
                // from this frame.
                lastFrameNanos = now
            }
        }
    }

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
                onAction = { SaveArtworkAction(context, saving, artworkState, scope).invoke() },
                enabled = !saving.value,
                onMore = {
                    // Cancel any running bomb before clearing state, so it cannot act on the
                    // state reset below.
                    sparkleJob.value?.cancel()
                    sparkleJob.value = null
                    touchPoint.value = null
                    // Each bead goes back on the board at its cell, with all flight state
                    // dropped.
                    for (node in artworkState.nodes) {
                        node.active = true
                        node.startOffset = artworkState.cellOffset(node.owner)
                        node.lastOffset = Offset.Zero
                        node.pointerCount = 0
                        node.startScale = 0f
                    }
                    artworkState.selected.clear()
                    artworkState.rebuildBitmap()
                    artworkState.previousOffset = null
                    artworkState.previousRadius = 0f
                    artworkState.lastOffset = null
                    artworkState.lastRadius = 0f
                    // Bumping countState tells readers of that state that the artwork was reset.
                    artworkState.countState.value = artworkState.count + 1
                    // The bomb's fuse animation is rewound only after the beads are reset.
                    scope.launch { delayedAction(2, sparkleProgress) }
                },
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
                    onTap = { offset -> hammerAt(artworkState, offset) },
                    onDrag = { start, delta -> sweepAt(artworkState, start, delta) },
                    onPan = { offset ->
                        // A bomb is dropped only when none is running; taps meanwhile are
                        // ignored. The offset is written before launching, so the marker shows
                        // at once.
                        val job = sparkleJob.value
                        if (job == null || !job.isActive) {
                            touchPoint.value = offset
                            sparkleJob.value = scope.launch {
                                MemberImageLoader().pulseAnimation(sparkleProgress, artworkState, offset, touchPoint, sparkleJob)
                            }
                        }
                    },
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
                onSelect = { selected ->
                    // A bomb still burning is dropped with its marker when the tool changes.
                    sparkleJob.value?.cancel()
                    sparkleJob.value = null
                    touchPoint.value = null
                    tool.value = selected
                },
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
            .pointerInput(tool) { handleItemTap(running, tool, onTap, onPan) }
            .pointerInput(tool, running) {
                // While a bomb runs no drag detector is installed; only the sweep drags.
                if (!running && tool == RelaxTool.Sweep) {
                    detectDragGestures { change, dragAmount ->
                        // The change is consumed before forwarding, so other pointer handlers
                        // see it as already handled.
                        change.consume()
                        onDrag(change.position, dragAmount)
                    }
                }
            },
        onDraw = BombOverlayDrawer(artworkState, tool, offset, progress),
    )
}

/**
 * The hammer's blow at [offset]: up to 40 beads within a ragged circle of about 3.45 cells fly
 * off in a short hop, and the crack effect starts there.
 */
private fun hammerAt(canvas: BeadCanvas, offset: Offset) {
    canvas.lastOffset = offset
    canvas.lastRadius = 1f
    // The radius is 3.45 cells wide. For example, a scale of 20 gives a radius of 69.
    val radius = canvas.scale * 3.45f
    val cells = canvas.findNearby(radius, offset)
    // At most 40 cells take part in the effect
    canvas.addNodes(
        cells.asSequence()
            .filter { (node, distance) ->
                // A three-lobed edge around the blow, 0.72 to 1.08 radii depending on the angle
                // and the bead.
                val angle = atan2(node.startOffset.y - offset.y, node.startOffset.x - offset.x)
                distance <= lerp(sin(3f * angle), 0.06f, 0.78f + pseudoRandom(node.pointerId + 211) * 0.24f, radius)
            }
            .distinct()
            .take(40)
            .toList(),
    ) { node, distance ->
        // Away from the blow at 14 to 29 cells a second, wobbling sideways and lifted 4 cells a
        // second upwards (negative y points up); free of gravity for 0.12 to 0.22 s.
        val direction = BeadCanvas.jitteredOffset(node, offset, distance)
        val normal = Offset(-direction.y, direction.x)
        val wobble = pseudoRandom(node.pointerId + 37) - 0.5f
        node.startScale = pseudoRandom(node.pointerId + 91) * 0.1f + 0.12f
        direction * ((pseudoRandom(node.pointerId + 17) * 15f + 14f) * canvas.scale) +
            normal * (canvas.scale * wobble * 7f) + Offset(0f, -canvas.scale * 4f)
    }
}

/**
 * One step of a sweep from [start] by [delta]: up to 28 beads within 1.75 cells of the finger
 * are flung along the drag.
 */
private fun sweepAt(canvas: BeadCanvas, start: Offset, delta: Offset) {
    val dist = hypot(delta.x, delta.y)
    // The divisor is clamped to 1 so that a drag shorter than one unit is not blown up to unit
    // length, and a zero delta does not divide by zero. For example, a delta of (3, 4) has dist 5
    // and gives the direction (0.6, 0.8).
    val direction = delta / if (dist < 1.0f) 1.0f else dist
    val scale = canvas.scale
    val brush = scale * 1.75f
    val spread = scale * 13.0f
    // With scale 2, the brush is 3.5 and a (0.6, 0.8) direction gives a stride of (50.4, 67.2).
    val stride = direction * (scale * 42.0f)
    val nearby = canvas.findNearby(brush, start)
    // At most 28 nodes are added per drag step. Each flies with the stride, pushed outwards the
    // more the further it lies from the finger.
    canvas.addNodes(nearby.take(28)) { node, _ -> stride + (node.startOffset - start) / brush * spread }
}

/**
 * Moves the beads knocked off [canvas] by [frameNanos]: gravity, walls, floor and collisions
 * between them, then fades the hammer and bomb effects.
 */
private fun stepKnockedBeads(canvas: BeadCanvas, frameNanos: Long) {
    val state = canvas.selected
    // Nanoseconds become seconds, clamped to 0..0.034. A 1 s stall advances the step by at most
    // 34 ms, and a non-positive delta skips the step.
    val dt = (frameNanos / 1_000_000_000f).coerceIn(0f, 0.034f)
    if (dt <= 0f) return
    // pointerCount counts consecutive resting frames. Beads that reach 45 are treated as settled
    // and are no longer moved.
    val active = state.filter { it.pointerCount < 45 }
    // The step keeps running while either effect is still fading, even when no bead moves.
    if (active.isEmpty() && canvas.previousRadius <= 0f && canvas.lastRadius <= 0f) return
    val width = canvas.size.width
    val height = canvas.size.height
    val dotRadius = canvas.dotRadius
    val gravity = 1650f
    val airDamping = 0.997f
    val floorY = height - dotRadius
    val collisionDistance = dotRadius * 2f
    // The cell size equals the collision distance, so any overlapping pair sits in the same or an
    // adjacent cell. That is why a 3x3 neighbourhood search is enough.
    val cellSize = collisionDistance
    // Spatial hash of all knocked-off beads, keyed by packed (cellX, cellY). The grid is built from
    // positions before this frame moves anything, so moved beads stay listed in their old cell.
    val grid = HashMap<Long, MutableList<GestureState>>()
    state.fastForEach { bead ->
        val cellX = (bead.startOffset.x / cellSize).toInt()
        val cellY = (bead.startOffset.y / cellSize).toInt()
        // cellX goes in the high 32 bits and cellY in the low 32 bits. The mask keeps a negative
        // cellY from sign-extending over cellX; for example, (1, -1) packs to 0x00000001_FFFFFFFF.
        val key = (cellX.toLong() shl 32) xor (cellY.toLong() and 0xffffffffL)
        grid.getOrPut(key) { mutableListOf() }.add(bead)
    }
    active.fastForEach { bead ->
        // startScale is the time left free of gravity, and lastOffset the velocity.
        bead.startScale = (bead.startScale - dt).coerceAtLeast(0f)
        val exploding = bead.startScale > 0f
        val buoyancy = if (exploding) 0f else gravity
        // Gravity is added before damping; at dt 0.016 it adds 26.4 to vertical velocity.
        bead.lastOffset = Offset(
            x = bead.lastOffset.x * airDamping,
            y = (buoyancy * dt + bead.lastOffset.y) * 0.998f,
        )
        var nextOffset = bead.startOffset + bead.lastOffset * dt
        // At a side wall the position is clamped and horizontal velocity reverses, keeping 48% of
        // its speed.
        if (nextOffset.x < dotRadius || nextOffset.x > width - dotRadius) {
            nextOffset = Offset(nextOffset.x.coerceIn(dotRadius, width - dotRadius), nextOffset.y)
            bead.lastOffset = bead.lastOffset.copy(x = -bead.lastOffset.x * 0.48f)
        }
        if (nextOffset.y >= floorY) {
            nextOffset = Offset(nextOffset.x, floorY)
            // Only impacts faster than 85 bounce, keeping 38% of vertical speed. Slower ones stop
            // vertically and lose 16% of horizontal speed.
            bead.lastOffset = if (abs(bead.lastOffset.y) > 85f) {
                bead.lastOffset.copy(x = bead.lastOffset.x * 0.72f, y = -abs(bead.lastOffset.y) * 0.38f)
            } else {
                bead.lastOffset.copy(x = bead.lastOffset.x * 0.84f, y = 0f)
            }
        }
        bead.startOffset = nextOffset
        val cellX = (nextOffset.x / cellSize).toInt()
        val cellY = (nextOffset.y / cellSize).toInt()
        var hasCollision = false
        for (gx in (cellX - 1)..(cellX + 1)) {
            for (gy in (cellY - 1)..(cellY + 1)) {
                val cell = grid[(gx.toLong() shl 32) xor (gy.toLong() and 0xffffffffL)] ?: continue
                cell.fastForEach { other ->
                    if (other === bead || other.active) return@fastForEach
                    val delta = bead.startOffset - other.startOffset
                    val distance = hypot(delta.x, delta.y)
                    // Near-coincident centres are skipped so the normal is never divided by a
                    // distance close to zero.
                    if (distance >= 0.01f && distance < collisionDistance) {
                        val normal = delta / distance
                        // Each contact removes 54% of the overlap from this bead's side.
                        bead.startOffset += normal * ((collisionDistance - distance) * 0.54f)
                        val separation = bead.lastOffset.x * normal.x + bead.lastOffset.y * normal.y
                        // Only velocity heading into the neighbour is reflected. The 1.34 factor
                        // cancels that component and sends back 34% of it.
                        if (separation < 0f) {
                            bead.lastOffset -= normal * (separation * 1.34f)
                        }
                        bead.lastOffset *= 0.86f
                        hasCollision = true
                    }
                }
            }
        }
        val speed = hypot(bead.lastOffset.x, bead.lastOffset.y)
        // Slow frames resting on the floor or touching a neighbour count up. Any other frame
        // resets the counter to 0.
        bead.pointerCount =
            if (speed < 22f && (bead.startOffset.y >= floorY - 1f || hasCollision)) bead.pointerCount + 1 else 0
    }
    // The bomb's and the hammer's effects shrink linearly at 2.3 and 5.2 per second and never go
    // below zero.
    canvas.previousRadius = (canvas.previousRadius - dt * 2.3f).coerceAtLeast(0f)
    canvas.lastRadius = (canvas.lastRadius - dt * 5.2f).coerceAtLeast(0f)
    // countState is written once per stepped frame, so anything reading it sees every step.
    canvas.countState.value = canvas.count + 1
}

// Linear congruential hash of the seed, mapped to [0, 1).
fun pseudoRandom(seed: Int): Float {
    // The Int product wraps on overflow, and ushr(8) shifts in a zero sign bit, so value is never
    // negative and stays in 0..9999. Example: seed 1 gives 1103527590, shifted to 4310654, mod
    // 654, returning 0.0654. Seed 0 gives 12345, shifted to 48, returning 0.0048.
    val value = (seed * 1103515245 + 12345).ushr(8) % 10_000
    return kotlin.math.abs(value) / 10_000f
}
