package unnamed

import com.lanbevik.pindou.success.data.BrandPaletteLoader

/**
 * Told which colour group was tapped in the colour library popup (ColorLibraryBottomPop), just
 * before the popup closes.
 */
fun interface ColorPickerCallback {
    fun onColorSelected(group: BrandPaletteLoader.PaletteBundle)
}
