package com.seltabex.bgeraser.utils

import android.graphics.Bitmap

object MaskBitmapConverter {
    /**
     * Turns a row-major saliency map into an alpha mask for BitmapMaskApplier: the values
     * are stretched to 0..1 by their own minimum and maximum (U2Net's output is not normalised)
     * and written as the alpha of black pixels, so DST_IN keeps the foreground. A flat map
     * becomes fully opaque.
     */
    fun fromFloatArray(values: FloatArray, width: Int, height: Int): Bitmap {
        val count = width * height
        var min = Float.MAX_VALUE
        var max = -Float.MAX_VALUE
        for (i in 0 until count) {
            val v = values[i]
            if (v < min) min = v
            if (v > max) max = v
        }
        val range = max - min
        val pixels = IntArray(count)
        for (i in 0 until count) {
            val normalized = if (range > 0f) (values[i] - min) / range else 1f
            val alpha = (normalized * 255f + 0.5f).toInt().coerceIn(0, 255)
            pixels[i] = alpha shl 24
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
