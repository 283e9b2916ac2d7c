/*
 * Holds Compose state for a membership home list, with a loading flag that starts true and a
 * title. It launches a task, given this view model, in viewModelScope as soon as the view model is
 * created.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.CoroutineLauncher
import unnamed.ResumableTask

public class FreeMembershipHomeViewModel : ViewModel() {
    public val items: MutableState<List<Any>> = mutableStateOf(emptyList())

    public val isLoading: MutableState<Boolean> = mutableStateOf(true)

    public val title: MutableState<String> = mutableStateOf("")

    init {
        CoroutineLauncher.launch(viewModelScope, null, null, ResumableTask(this, null, 7), 3)
    }
}
