/*
 * Holds Compose state for a relax-mode player, namely the chosen pattern, the current track name
 * and the play, mute and loop flags, and starts loading a work through launchOnce.
 */
package com.lanbevik.pindou.success.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel
import unnamed.BeadPattern
import unnamed.LoadRelaxWorkLambda

public class BeanRelaxViewModel : ActivityLikeRouteViewModel() {
    /**
     * Every player field starts null or false.
     */
    public val selectedTrack: MutableState<BeadPattern?> = mutableStateOf(null)

    public val currentTrack: MutableState<String?> = mutableStateOf(null)

    public val isPlaying: MutableState<Boolean> = mutableStateOf(false)

    public val isMuted: MutableState<Boolean> = mutableStateOf(false)

    public val isLooping: MutableState<Boolean> = mutableStateOf(false)

    /** Loads the work [artworkId] for relax mode through [LoadRelaxWorkLambda], once per id. */
    public fun load(artworkId: Long, context: Context) {
        // launchOnce is keyed by artworkId, so repeated calls with the same id start no second
        // load; the loader is given this view model and viewModelScope.
        launchOnce(artworkId) { LoadRelaxWorkLambda(this@BeanRelaxViewModel, artworkId, context).invoke(viewModelScope) }
    }
}
