package com.lanbevik.pindou.success.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.pindou.success.data.BrandPaletteLoader
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class BrandColorsUiViewModel : ActivityLikeRouteViewModel() {
    /**
     * Starts empty. isSaving starts false, so no save is in progress at first.
     */
    public val colors: MutableState<List<BrandPaletteLoader.PaletteBundle>> = mutableStateOf(emptyList())

    public val isSaving: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Loads the built-in and the asset brand palettes into [colors], once for this view model;
     * [busy] is true while they load.
     */
    public fun load(context: Context) {
        val appContext = context.applicationContext
        launchOnce(Unit) {
            busy.value = true
            colors.value = withContext(Dispatchers.IO) {
                BrandPaletteLoader.builtinLibraries() + BrandPaletteLoader.loadAssetLibraries(appContext)
            }
            busy.value = false
        }
    }
}
