/*
 * Wraps one of three Compose UIs behind a single Function3 so callers can hand it to any slot that
 * takes a receiver, a Composer and a changed mask. Each constructor builds its own composable
 * block with a distinct receiver type and stores it as a ComposableLambda in content. invoke
 * forwards every call to that lambda, so the receiver the caller passes must match the scope the
 * chosen constructor's block expects. Click handlers are built once through remember and reused
 * across recompositions.
 */
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content shared by three screens: the action sheet of a cloud space draft,
 * the creator profile page body and the confirm button of the grid alignment screen.
 */
class ComposeScreenLambda : Function3<Any?, Composer, Int, Unit> {
    /**
     * Set exactly once by whichever constructor ran. It is the only state invoke reads, so all
     * three screens share the same dispatch path.
     */
    private val content: ComposableLambda

    /**
     * Grid alignment variant. The block runs in RowScope, so it is meant for a row-shaped slot
     * such as a top bar's actions.
     */
    constructor(
        context: Context,
        gridOffsetX: MutableFloatState,
        gridOffsetY: MutableFloatState,
        gridCellSize: MutableFloatState,
        gridColumns: MutableIntState,
        gridRows: MutableIntState,
        isProcessing: MutableState<Boolean>,
        sourceState: MutableState<Any?>,
        resultState: MutableState<Any?>,
        onConfirm: (Any?) -> Unit,
        scope: CoroutineScope,
    ) {
        // isProcessing.value is read during composition, so the button recomposes and turns
        // disabled while processing is true, which blocks a second confirm.
        val block: @Composable RowScope.() -> Unit = {
            val enabled = !isProcessing.value
            val confirmClick = remember(scope, context, onConfirm) {
                // Recreated only when scope, context or onConfirm changes. The grid, processing
                // and result state holders are captured as first passed.
                GridAlignConfirmAction(
                    context, gridOffsetX, gridOffsetY, gridCellSize, gridColumns, gridRows,
                    isProcessing, sourceState, resultState, onConfirm, scope
                )
            }
            IconButton(
                onClick = confirmClick,
                modifier = Modifier.testTag("confirm_grid_align_button"),
                enabled = enabled,
                content = PixelGridAlignSingletons.confirmButtonContent
            )
        }
        // composableLambdaInstance wraps the block with a fixed key and tracking on, letting the
        // runtime treat it as a stable, restartable group.
        content = composableLambdaInstance(757616456, true, block)
    }

    /**
     * Creator profile variant. The block takes the PaddingValues a scaffold-style slot supplies
     * but ignores them.
     */
    constructor(
        listState: LazyListState,
        context: Context,
        works: List<Any?>,
        models: List<Any?>,
        charts: List<Any?>,
        drafts: List<Any?>,
        viewModel: EditorViewModel,
        onFollow: () -> Unit,
        followState: State<Boolean>,
        showAvatarDialog: MutableState<Boolean>,
        selectedTab: MutableIntState,
    ) {
        // Box stacks its children, so the LazyColumn added later draws over the 200 dp gradient
        // header rather than below it.
        val block: @Composable (PaddingValues) -> Unit = { _ ->
            Box(modifier = Modifier.fillMaxSize()) {
                // The gradient fades from a strong accent (alpha 0.85) through a faint secondary
                // accent (0.4) to transparent across the 200 dp height, blending into whatever
                // sits beneath the list.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    ThemeColors.accent().copy(alpha = 0.85f),
                                    ThemeColors.accentSecondary().copy(alpha = 0.4f),
                                    Color.Transparent
                                )
                            )
                        )
                ) {
                    // SpaceBetween pushes the two faint labels to opposite edges of the header,
                    // both aligned to its top.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            "ARTIST WORKSPACE",
                            color = Color.White.copy(alpha = 0.3f),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Black
                        )
                        Text(
                            "BEADS MODEL GALLERY",
                            color = Color.White.copy(alpha = 0.25f),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // The list builder is rebuilt when any of the content lists, the view model,
                // context or onFollow changes. followState, showAvatarDialog and selectedTab are
                // passed in but are not keys.
                val listContent = remember(context, works, models, charts, drafts, viewModel, onFollow) {
                    CreatorProfileListContent(
                        drafts, followState, context, showAvatarDialog, works, models, charts,
                        selectedTab, viewModel, onFollow
                    )
                }
                // listState comes from the caller, so scroll position lives outside this block and
                // survives recompositions of it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    content = listContent
                )
            }
        }
        content = composableLambdaInstance(1834224201, true, block)
    }

    /**
     * Cloud draft action sheet variant. The block runs in ColumnScope, matching a bottom sheet's
     * content slot.
     */
    constructor(
        entity: DraftEntity,
        scope: CoroutineScope,
        dao: AppDao,
        context: Context,
        showSheet: MutableState<Boolean>,
        showPreview: MutableState<Boolean>,
        renameText: MutableState<Boolean>,
        showRename: MutableState<Boolean>,
        deleteProgress: MutableState<Boolean>,
        deleteResult: MutableState<Boolean>,
        cloudItems: MutableState<Boolean>,
    ) {
        // navigationBarsPadding keeps the last row clear of the system navigation bar before the
        // 16 dp inner padding is applied.
        val block: @Composable ColumnScope.() -> Unit = {
            Column(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start
            ) {
                // The sheet header names the draft it acts on, so every action below applies to
                // this entity.
                Text("📄 ${entity.title}", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface, modifier = Modifier.padding(bottom = 8.dp))
                Divider(color = Color.LightGray.copy(alpha = 0.3f))
                // Remembered with no keys, so one handler is kept for the life of this composition
                // position.
                val previewClick = remember { StateAction(showSheet, showPreview, 5) }
                // clickable comes before padding in the chain, so the touch and ripple area covers
                // the full padded row, not just the icon and text.
                Row(modifier = Modifier.fillMaxWidth().clickable(onClick = previewClick).padding(horizontal = 4.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Icon(Icons.Default.Visibility, null, tint = ThemeColors.accent()); Text("画布大图预览", fontSize = 14.sp)
                }
                // Keyed on entity, so opening the sheet for a different draft builds a new rename
                // handler bound to it.
                val renameClick = remember(entity) { DraftStateAction(entity, showSheet, renameText, showRename, 2) }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = renameClick).padding(horizontal = 4.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) { Icon(Icons.Default.Edit, null, tint = ThemeColors.accent()); Text("修改图纸名称", fontSize = 14.sp) }
                // Delete captures dao, scope and the progress, result and item flags. It is
                // rebuilt if the draft, scope, dao or context changes.
                val deleteClick = remember(scope, entity, dao, context) {
                    CloudDeleteAction(scope, showSheet, entity, dao, deleteProgress, deleteResult, cloudItems, context)
                }
                // Same row layout as the other actions, but icon and label are tinted red at 0.8
                // alpha to mark the destructive action.
                Row(modifier = Modifier.fillMaxWidth().clickable(onClick = deleteClick).padding(horizontal = 4.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Icon(Icons.Default.CloudOff, null, tint = Color.Red.copy(alpha = 0.8f)); Text("从云空间中删除", fontSize = 14.sp, color = Color.Red.copy(alpha = 0.8f))
                }
                // Extra bottom space after the last row so it is not flush with the sheet edge.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        content = composableLambdaInstance(655415668, true, block)
    }

    /**
     * Forwards receiver, composer and changed unchanged. Skipping and restart logic stays inside
     * the stored ComposableLambda.
     */
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        content.invoke(receiver, composer, changed)
    }
}
