/*
 * Shows local drafts next to their cloud copies, along with a storage quota, a top bar, a list
 * area, and a bottom sheet, delete dialog and rename dialog for the selected draft.
 * CloudSpaceScreen keeps all of its state in remembered MutableState holders and passes the same
 * holders to the helper lambdas for each region. A sync coroutine, started once when the screen
 * enters composition, is given the cloud list, quota and loading holders. refreshCloudDrafts
 * writes repository results into those same holders. CloudCapacityProgress draws on a Canvas
 * through a remembered drawer.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog

import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.CloudDraftData
import com.lanbevik.pindou.success.network.CloudDraftQuotaData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.EditorViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun CloudCapacityProgress(
    progress: Float,
    modifier: Modifier,
    lineColor: Long,
    thumbColor: Long
) {
    // The drawer is remembered with progress and both colours as keys, so a new one is built only
    // when one of them changes, and recomposition otherwise reuses the same draw lambda.
    Canvas(
        modifier = modifier,
        onDraw = remember(progress, thumbColor, lineColor) { ThumbDrawer(progress, thumbColor, lineColor) }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloudSpaceScreen(
    viewModel: EditorViewModel,
    onBack: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The database, dao and draft flow are remembered, so recomposition neither fetches them again
    // nor makes collectAsState resubscribe to a new flow.
    val database = remember { AppDatabase.getDatabase(context) }
    val dao = remember { database.dao() }
    val localDrafts = remember { dao.getAllDrafts() }
    // Starts empty until the flow emits, so every value derived below briefly sees no local
    // drafts.
    val allLocalDrafts by localDrafts.collectAsState(initial = emptyList())
    val cloudDraftsList = remember { mutableStateOf(emptyList<CloudDraftData>()) }
    // A placeholder quota with limit 15 is shown until something assigns a real quota.
    val quotaData = remember { mutableStateOf(CloudDraftQuotaData(limit = 15)) }
    val isLoading = remember { mutableStateOf(false) }
    // Keyed on the list instance, so the set is rebuilt only when a new list is assigned; toSet
    // also collapses duplicate client draft ids.
    val uploadedLocalIds = remember(cloudDraftsList.value) {
        cloudDraftsList.value.map { it.clientDraftId }.toSet()
    }

    // Local drafts that already have a cloud copy
    val activeLocalDrafts = remember(allLocalDrafts, uploadedLocalIds) {
        // Matching adds a prefix to the local id: a local draft with id 7 counts only if some
        // cloud entry has clientDraftId "local-7".
        allLocalDrafts.filter { draft ->
            uploadedLocalIds.contains("local-${draft.id}")
        }
    }

    val unfinishedLocalCount = remember(allLocalDrafts) {
        // Counts drafts that are neither uploaded nor finished, so a finished but unuploaded draft
        // is not counted.
        allLocalDrafts.count { draft ->
            !draft.isUploaded && !draft.isFinished
        }
    }

    val lastSyncTime = remember {
        // Formatted once, on first composition, in the device locale with a 24-hour clock; it
        // changes only when something writes to this state.
        mutableStateOf(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
    }

    val isRefreshing = remember { mutableStateOf(false) }
    val selectedDraftState = remember { mutableStateOf<DraftEntity?>(null) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val renameDraftName = remember { mutableStateOf("") }
    val showRenameDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so the sync runs once per entry into composition and is cancelled when the
    // screen leaves; the coroutine object is built and invoked at once.
    LaunchedEffect(Unit) {
        DraftSyncCoroutine(context, dao, cloudDraftsList, quotaData, isLoading)()
    }

    val infiniteTransition = rememberInfiniteTransition(label = "refresh_rotation")
    // While refreshing, the angle goes from 0 to 360 linearly every 1200 ms and then restarts;
    // otherwise a fixed state of 0 is used, so readers always get a State<Float>.
    val rotationAngle = if (isRefreshing.value) {
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1200, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "angle"
        )
    } else {
        remember { mutableStateOf(0f) }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            ScreenContentLambda16(
                onBack,
                coroutineScope,
                context,
                dao,
                isRefreshing,
                cloudDraftsList,
                quotaData,
                isLoading,
                lastSyncTime,
                rotationAngle
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { paddingValues ->
        ScreenContentLambda6(
            paddingValues,
            activeLocalDrafts,
            quotaData,
            unfinishedLocalCount,
            lastSyncTime,
            isLoading,
            cloudDraftsList,
            selectedDraftState,
            showBottomSheet
        )
    }

    // Needs both the flag and a selected draft; with a null selection the flag can stay true while
    // nothing is drawn.
    if (showBottomSheet.value) {
        selectedDraftState.value?.let { selectedDraft ->
            ModalBottomSheet(
                onDismissRequest = remember { StateSetter(24, showBottomSheet) }::invoke,
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                containerColor = MaterialTheme.colorScheme.surface,
                content = {
                    ComposeScreenLambda(
                        selectedDraft,
                        coroutineScope,
                        dao,
                        context,
                        showBottomSheet,
                        showRenameDialog,
                        renameDraftName,
                        showDeleteDialog,
                        cloudDraftsList,
                        quotaData,
                        isLoading
                    )
                }
            )
        }
    }

    // Gated like the sheet: the dialog appears only with the flag set and a draft selected.
    if (showDeleteDialog.value) {
        selectedDraftState.value?.let { selectedDraft ->
            AlertDialog(
                onDismissRequest = remember { StateSetter(25, showDeleteDialog) }::invoke,
                confirmButton = {
                    DeleteConfirmLambda(
                        coroutineScope,
                        selectedDraft,
                        dao,
                        context,
                        renameDraftName,
                        cloudDraftsList,
                        quotaData,
                        isLoading,
                        showDeleteDialog
                    )
                },
                dismissButton = { ComposableContentLambda(1, showDeleteDialog) },
                title = { NoOpContent() },
                text = { ComposableContentLambda(2, renameDraftName) }
            )
        }
    }

    if (showRenameDialog.value) {
        selectedDraftState.value?.let { selectedDraft ->
            Dialog(
                onDismissRequest = remember { StateSetter(26, showRenameDialog) }::invoke,
                content = {
                    CloudDraftPreviewCard(showRenameDialog, selectedDraft)
                }
            )
        }
    }
}

/**
 * Fetches the list and quota in one suspend call, then assigns both holders so that composables
 * observing them recompose. If the repository call throws, nothing is assigned and the previous
 * list and quota stay.
 */
suspend fun refreshCloudDrafts(
    cloudDraftsList: MutableState<List<CloudDraftData>>,
    quotaData: MutableState<CloudDraftQuotaData>,
    isLoading: MutableState<Boolean>
) {
    val cloudData = PindouRepository.cloudDrafts(1, 100, false)

    cloudDraftsList.value = cloudData.list
    quotaData.value = cloudData.quota
    isLoading.value = true
}
