/*
 * Holds observable state for a work detail screen: the loaded work, a loading flag that starts
 * true, an optional error message, like and collect flags, the current page index and a palette
 * value.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel
import unnamed.PatternPalette

class WorkDetailUiViewModel : ActivityLikeRouteViewModel() {
    val work = mutableStateOf<WorkData?>(null)
    val loading = mutableStateOf(true)
    val errorMessage = mutableStateOf<String?>(null)
    val liked = mutableStateOf(false)
    val pageIndex = mutableIntStateOf(0)
    val shareUrl = mutableStateOf<PatternPalette?>(null)
    val collected = mutableStateOf(false)

    /**
     * Reads the state's value directly, so it returns null until a work is set.
     */
    fun currentWork(): WorkData? = work.value
}
