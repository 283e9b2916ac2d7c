package com.lanbevik.pindou.success.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel

public class BrandColorsUiViewModel : ActivityLikeRouteViewModel() {
    /**
     * Starts empty. isSaving starts false, so no save is in progress at first.
     */
    public val colors: MutableState<List<Any>> = mutableStateOf(emptyList())

    public val isSaving: MutableState<Boolean> = mutableStateOf(false)
}
