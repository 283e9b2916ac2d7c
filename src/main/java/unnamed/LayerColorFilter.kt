/*
 * Returns a layer whose colorSnapshot holds only the codes used in its pixels, with missing or
 * blank hex values filled in from the built-in and brand palettes. Layers that are not canvas
 * type, or that have no pixel data, are returned unchanged.
 */
package unnamed

import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadColorPalette
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.ui.EditorViewModel

import java.util.function.UnaryOperator

class LayerColorFilter(
    val viewModel: EditorViewModel
) : UnaryOperator<CanvasLayer> {
    override fun apply(arg: CanvasLayer): CanvasLayer {
        var updatedLayer = arg
        if (arg.isCanvasType && arg.pixelData.isNotEmpty()) {
            val builtinColors = BeadColorPalette.colors
            val brandColors = ActiveBrandPalette.colors.value
            // associateBy keeps the last entry for a repeated code, so a brand color that shares a
            // code with a built-in color wins the lookup.
            val allColors = builtinColors + brandColors

            // Build lookup: colorCode -> bead color
            val colorLookup = allColors.associateBy { it.code }

            // Extract actual color codes used in pixels
            val codePixels = arg.pixelData.asSequence()
            // Only non-empty pixel codes count as used.
            val transform: (String) -> Boolean = { it.isNotEmpty() }
            val filteredPixels = codePixels.filter(transform)
            val usedCodesSet = filteredPixels.toSet()
            // If no pixel passes the filter, the whole snapshot is cleared.
            if (usedCodesSet.isEmpty()) {
                updatedLayer = updatedLayer.copy(colorSnapshot = emptyMap())
            } else {
                val mutableSnapshot = arg.colorSnapshot.toMutableMap()
                for (code in usedCodesSet) {
                    // An existing non-blank hex is kept even if the palette holds a different
                    // value for that code.
                    val currentHex = mutableSnapshot.get(code)
                    // Update hex if it's missing or blank
                    if (currentHex == null || currentHex.isBlank()) {
                        val matchedColor = colorLookup.get(code)
                        if (matchedColor != null) {
                            val hex = matchedColor.hex
                            // A code with no palette match, or a match with a null hex, keeps its
                            // blank entry or stays absent. For example, pixels A, A, B with
                            // snapshot {A: "", C: h} give A its palette hex, add B if it is found,
                            // and drop C.
                            if (hex != null) {
                                mutableSnapshot.put(code, hex)
                            }
                        }
                    }
                }
                // Keep only used codes in snapshot
                val filteredSnapshot = mutableSnapshot.filterKeys { it in usedCodesSet }
                updatedLayer = updatedLayer.copy(colorSnapshot = filteredSnapshot)
            }
        }

        return updatedLayer
    }
}
