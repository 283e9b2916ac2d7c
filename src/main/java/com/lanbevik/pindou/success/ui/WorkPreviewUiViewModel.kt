package com.lanbevik.pindou.success.ui

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel
import unnamed.BeadPattern
import unnamed.loadWorkPreview

/** State of the pattern preview: the work and its pattern, filled by loadWorkPreview. */
class WorkPreviewUiViewModel : ActivityLikeRouteViewModel() {
    /** Starts true, so the screen reads as loading before the first load runs. */
    var loading by mutableStateOf(true)
    var error by mutableStateOf<String?>(null)
    var work by mutableStateOf<WorkData?>(null)
    var pattern by mutableStateOf<BeadPattern?>(null)

    /** Loads work [workId] once for the lifetime of this view model. */
    fun load(workId: Long, context: Context) {
        launchOnce(workId) { viewModelScope.loadWorkPreview(this@WorkPreviewUiViewModel, workId, context.applicationContext) }
    }
}
