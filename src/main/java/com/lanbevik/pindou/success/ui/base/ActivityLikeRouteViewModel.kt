package com.lanbevik.pindou.success.ui.base

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

open class ActivityLikeRouteViewModel : ViewModel() {
    val launchedKeys = mutableSetOf<Any>()
    val busy = mutableStateOf(false)

    // Runs the block at most once per key for the lifetime of this view model.
    fun launchOnce(key: Any, block: suspend ActivityLikeRouteViewModel.() -> Unit) {
        // add returns false for a key already present. The key is recorded before the launch, so a
        // block that fails or is cancelled is never run again for that key.
        if (!launchedKeys.add(key)) return
        viewModelScope.launch { block() }
    }
}
