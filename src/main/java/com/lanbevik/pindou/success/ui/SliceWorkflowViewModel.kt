package com.lanbevik.pindou.success.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel
import unnamed.BeadPattern
import unnamed.WorkCache
import unnamed.loadSliceWorkflow

/** State of the slice screen: the work and its pattern, filled by loadSliceWorkflow. */
class SliceWorkflowViewModel : ActivityLikeRouteViewModel() {
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    val workData: MutableState<WorkData?> = mutableStateOf(null)
    val beadPattern: MutableState<BeadPattern?> = mutableStateOf(null)

    /** Loads work [workId] once, from WorkCache when it holds the work or its pattern. */
    fun load(workId: Long, context: Context) {
        launchOnce(workId) {
            viewModelScope.loadSliceWorkflow(
                this@SliceWorkflowViewModel,
                WorkCache.getWorkData(workId),
                workId,
                WorkCache.getPattern(workId),
                context.applicationContext
            )
        }
    }
}
