package com.lanbevik.pindou.success.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.pindou.success.data.BrandPaletteLoader
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel
import unnamed.SuspendActionTask

public class BrandColorDetailUiViewModel : ActivityLikeRouteViewModel() {
    /** The brand palette shown by the detail screen; null until it is loaded or when it can't be found. */
    public val colorDetail: MutableState<BrandPaletteLoader.PaletteBundle?> = mutableStateOf(null)

    /** Loads the palette named by [slug] once per slug for this view model; [busy] is true while it loads. */
    public fun loadDetail(context: Context, slug: String) {
        val appContext = context.applicationContext
        launchOnce(slug) {
            SuspendActionTask().loadBrandColor(this@BrandColorDetailUiViewModel, appContext, slug)
        }
    }
}
