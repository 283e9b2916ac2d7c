package unnamed

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import com.lanbevik.pindou.success.beadplan.BeadPlanSnapshot
import com.lanbevik.pindou.success.beadplan.BeadPlanStore
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.Coordinate
import com.lanbevik.pindou.success.data.DraftEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// The bead craft screen (拼豆实操) in source form, after its decompiled pieces: the loading shell
// (ComposableContentLambda2 1, BusyButtonContent 1), the 完成 toggle of the current block
// (ScreenContentLambda14 0 with BusyButtonContent 0), the block viewport
// (ComposeContentLambda3 0 over CraftState, the CraftSliceViewport), the crosshair arrows
// (ComposableLambdaDispatcher 5-8), the previous/next bar (BeadCraftContentLambda), loading
// through loadBeadPlan and saving through SaveBeadPlanAction/SaveBeadPlanLambda.

/**
 * Stores a new plan for [pattern] cut into [blocks], with nothing done yet, and returns its id.
 * [sourceWorkId] is the work id, or the negated draft id for a draft's pattern.
 */
suspend fun createBeadPlan(context: Context, sourceWorkId: Long, pattern: BeadPattern, blocks: List<Block>): Int {
    val snapshot = BeadPlanSnapshot(pattern, blocks, emptySet(), emptyMap(), 0, null)
    val snapshotPath = BeadPlanStore.save(context, snapshot)
    val now = System.currentTimeMillis()
    val entity = BeadPlanEntity(
        0,
        sourceWorkId,
        pattern.title.ifBlank { "未命名拼豆计划" },
        pattern.width,
        pattern.height,
        pattern.pixels.size,
        0,
        blocks.size,
        0,
        0,
        0,
        0,
        snapshotPath,
        now,
        now,
    )
    return AppDatabase.getDatabase(context).dao().insertBeadPlan(entity).toInt()
}

/**
 * Makes a plan of a draft's pattern (cached by BeadPlanCreator under the negated draft id), cut
 * into the slice screen's default pieces; it uses one bead_plan use. [onFinished] gets the new
 * plan's id; a failure, or no use left, goes to [errorState] and [dialogState] stays up.
 */
class BeadPlanCreationTask(
    private val onFinished: (Int) -> Unit,
    private val draft: DraftEntity,
    private val dialogState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sourceWorkId = -draft.id.toLong()
        runCatching {
            if (!CommonUtils.consumeFeature("bead_plan")) error(CommonUtils.getQuotaMessage("bead_plan").message)
            val pattern = WorkCache.getPattern(sourceWorkId) ?: buildPatternFromDraft(draft)
            createBeadPlan(context, sourceWorkId, pattern, sliceBlocks(pattern, DEFAULT_SLICE_COUNT))
        }.onFailure { if (it is CancellationException) throw it }.onSuccess { planId ->
            dialogState.value = false
            onFinished(planId)
        }.onFailure { errorState.value = it.message ?: "拼豆计划创建失败，请重试" }
    }
}

/**
 * The part of [pattern] under [block], as a pattern of its own whose cells count from the
 * block's top-left corner (the origin); the block, its cells and its first bead are moved the
 * same way.
 */
fun craftViewport(pattern: BeadPattern, block: Block): CraftState {
    val width = (block.endX - block.startX + 1).coerceAtLeast(1)
    val height = (block.endY - block.startY + 1).coerceAtLeast(1)
    val pixels = pattern.pixels
        .filter { it.x in block.startX..block.endX && it.y in block.startY..block.endY }
        .map { BeadCell(it.x - block.startX, it.y - block.startY, it.color, it.code, it.hex) }
    val counts = pixels.groupingBy { it.code }.eachCount()
    val colors = pattern.colors
        .filter { it.code in counts }
        .map { PreviewColorItem(counts.getValue(it.code), it.code, it.name, it.color, it.hex) }
    val localCells = block.cells.mapTo(linkedSetOf()) { Coordinate(it.x - block.startX, it.y - block.startY) }
    val localBlock = block.copy(startX = 0, endX = width - 1, startY = 0, endY = height - 1, cells = localCells)
    val gridCells = (0 until height).flatMap { y -> (0 until width).map { x -> Coordinate(x, y) } }.toSet()
    val firstBead = localCells.minWithOrNull(compareBy<Coordinate>({ it.y }, { it.x }))
    return CraftState(
        block.startX,
        block.startY,
        BeadPattern(pattern.title, width, height, pixels, colors),
        localBlock,
        gridCells,
        localCells,
        firstBead
    )
}

/** The shell shown while the plan loads: the 拼豆实操 bar over a spinner while [loading]. */
@Composable
fun beadCraftLoadingShell(onBack: () -> Unit, loading: Boolean) {
    Scaffold(topBar = { HomeStyleTopBar("拼豆实操", onBack) }) { padding ->
        BusyButtonContent(loading, 1).invoke(padding)
    }
}

/** Opens bead plan [planId]; a plan that fails to load shows why under the shell. */
@Composable
fun beadCraftScreen(planId: Int, onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val plan = remember(planId) { mutableStateOf<BeadPlanEntity?>(null) }
    val snapshot = remember(planId) { mutableStateOf<BeadPlanSnapshot?>(null) }
    val errorMessage = remember(planId) { mutableStateOf<String?>(null) }
    LaunchedEffect(planId) {
        loadBeadPlan(context, planId, plan, snapshot, errorMessage)
    }
    val entity = plan.value
    val data = snapshot.value
    if (entity != null && data != null) {
        beadCraftContent(entity, data, onBack, modifier)
    } else {
        Box(modifier = modifier.fillMaxSize()) {
            beadCraftLoadingShell(onBack, errorMessage.value == null)
            errorMessage.value?.let { CenteredMessage(it, Modifier.fillMaxSize()) }
        }
    }
}

/**
 * Works through the plan block by block: the current block fills the board with a crosshair
 * on one cell, 完成 marks the block (and its beads) done or undone, and the bar below steps
 * between blocks. Leaving saves the progress first.
 */
@Composable
fun beadCraftContent(entity: BeadPlanEntity, snapshot: BeadPlanSnapshot, onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val dao = remember(context) { AppDatabase.getDatabase(context).dao() }
    val pattern = snapshot.pattern
    val blocks = snapshot.blocks
    val currentIndex = remember { mutableIntStateOf(snapshot.currentBlockIndex.coerceIn(0, (blocks.size - 1).coerceAtLeast(0))) }
    val completedIds = remember { mutableStateListOf<Int>().apply { addAll(snapshot.completedBlockIds) } }
    val completedCells = remember { mutableStateMapOf<Int, Set<Coordinate>>().apply { putAll(snapshot.completedCellsByBlock) } }
    val entityState = remember { mutableStateOf<BeadPlanEntity?>(entity) }
    val saving = remember { mutableStateOf(false) }
    val block = blocks.getOrNull(currentIndex.intValue)
    val viewport = remember(block) { block?.let { craftViewport(pattern, it) } }
    // The saved crosshair is restored when it lies in the block; otherwise it starts on the
    // block's first bead.
    val crosshair = remember(viewport) {
        val saved = snapshot.currentCoordinate
        val start = if (viewport != null && saved != null &&
            saved.x - viewport.originX in 0 until viewport.pattern.width &&
            saved.y - viewport.originY in 0 until viewport.pattern.height
        ) {
            Coordinate(saved.x - viewport.originX, saved.y - viewport.originY)
        } else {
            viewport?.firstBead
        }
        mutableStateOf(start)
    }
    val leave: () -> Unit = remember(viewport) {
        if (viewport == null) {
            onBack
        } else {
            SaveBeadPlanAction(
                saving, scope, pattern, blocks, completedIds, completedCells, context, entity.sourceWorkId, dao,
                currentIndex, crosshair, viewport, entityState, onBack, saving
            ) as () -> Unit
        }
    }
    BackHandler(onBack = leave)

    Scaffold(
        modifier = modifier,
        topBar = { HomeStyleTopBar("拼豆实操", leave) },
        bottomBar = { BeadCraftContentLambda(currentIndex, blocks, completedIds) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            if (block != null && viewport != null) {
                val done = block.id in completedIds
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            entity.title,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            "第 ${block.row + 1} 行 · 第 ${block.col + 1} 列 · ${viewport.beadCells.size} 颗",
                            fontSize = 11.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    Button(
                        onClick = {
                            if (done) {
                                completedIds.remove(block.id)
                                completedCells.remove(block.id)
                            } else {
                                completedIds.add(block.id)
                                completedCells[block.id] = block.cells
                            }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary()),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                    ) {
                        BusyButtonContent(done, 0).invoke(this)
                    }
                }
                // The colour under the crosshair keeps its codes; the others fade.
                val crosshairCode = crosshair.value?.let { at ->
                    viewport.pattern.pixels.firstOrNull { it.x == at.x && it.y == at.y }?.code
                }
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    SlicePatternCanvas(
                        viewport.pattern,
                        listOf(viewport.block),
                        Modifier.fillMaxSize(),
                        true,
                        true,
                        false,
                        highlightIndex = viewport.block.id,
                        false,
                        crosshair = crosshair.value,
                        true,
                        true,
                        true,
                        selectedColors = setOfNotNull(crosshairCode)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val lastX = viewport.pattern.width - 1
                    val lastY = viewport.pattern.height - 1
                    fun move(dx: Int, dy: Int) {
                        val at = crosshair.value ?: Coordinate(0, 0)
                        crosshair.value = Coordinate((at.x + dx).coerceIn(0, lastX), (at.y + dy).coerceIn(0, lastY))
                    }
                    IconButton(onClick = { move(0, -1) }) { SmallArrowIcon(Direction.UP, "上移准星") }
                    IconButton(onClick = { move(-1, 0) }) { SmallArrowIcon(Direction.LEFT, "左移准星") }
                    IconButton(onClick = { move(1, 0) }) { SmallArrowIcon(Direction.RIGHT, "右移准星") }
                    IconButton(onClick = { move(0, 1) }) { SmallArrowIcon(Direction.DOWN, "下移准星") }
                }
            }
        }
    }
}
