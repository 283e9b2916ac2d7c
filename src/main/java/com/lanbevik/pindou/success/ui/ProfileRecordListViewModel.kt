/*
 * Holds one profile's list of works and its saved scroll position for Compose, and loads the list
 * once per profile by running SuspendActionTask in viewModelScope. Data appears only after
 * setProfile has been called. Switching to another profile object clears the list, the scroll
 * position and the loaded flag, and cancels the running load before a new one starts.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanbevik.pindou.success.network.WorkData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ProfileRecordType
import unnamed.SuspendActionTask

class ProfileRecordListViewModel : ViewModel() {
    val records = mutableStateOf<List<WorkData>>(emptyList())
    val page = mutableStateOf(0)
    val total = mutableStateOf(0)
    var currentProfile: ProfileRecordType? = null
    var loading = false
    var loaded = false
    private var loadJob: Job? = null

    fun setProfile(profile: ProfileRecordType, loadAction: (String) -> Unit) {
        // The check uses identity (!==), so an equal but distinct profile instance still resets;
        // the first call never resets because currentProfile is still null.
        if (currentProfile != null && currentProfile !== profile) {
            records.value = emptyList()
            page.value = 0
            total.value = 0
            loaded = false
            loadJob?.cancel()
            loading = false
        }
        currentProfile = profile
        // A repeat call starts nothing while loading or loaded is true.
        if (!loaded && !loading) {
            loading = true
            loadJob = viewModelScope.launch { SuspendActionTask().loadHistoryList(this@ProfileRecordListViewModel, profile, loadAction) }
        }
    }

    /**
     * Keeps the list's scroll position, the first visible item's index in page and its pixel
     * offset in total, so the list opens where it was left.
     */
    fun saveScrollPosition(index: Int, offset: Int) {
        page.value = index
        total.value = offset
    }

    /**
     * Assigns a new filtered list so that the state change is observed; an unknown id leaves the
     * contents the same.
     */
    fun removeWork(workId: Long) {
        records.value = records.value.filterNot { record ->
            record.id == workId
        }
    }
}
