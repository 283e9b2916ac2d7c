/*
 * Turns a bitmap into the model's float input. The bitmap is scaled to 320 by 320, split into
 * three colour planes of 102400 values each, and normalized with fixed per-channel mean and std.
 * The resized bitmap is returned as well.
 */
package com.seltabex.bgeraser.core

import android.graphics.Bitmap

import androidx.core.graphics.scale

object ImagePreprocessor {
    private const val SIZE = 320

    private val mean = floatArrayOf(0.485f, 0.456f, 0.406f)
    private val std  = floatArrayOf(0.229f, 0.224f, 0.225f)

    fun preprocess(bitmap: Bitmap): Pair<FloatArray, Bitmap> {
        // Scaling ignores aspect ratio, so non-square images are stretched.
        val resized = bitmap.scale(SIZE, SIZE)

        val pixels = IntArray(SIZE * SIZE)
        resized.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE)

        // Channel-planar layout (all R, then all G, then all B), normalized per channel.
        val input = FloatArray(3 * SIZE * SIZE)
        for (i in pixels.indices) {
            val c = pixels[i]
            val r = ((c shr 16) and 0xFF) / 255f
            val g = ((c shr 8)  and 0xFF) / 255f
            val b = (c and 0xFF) / 255f
            input[i] = (r - mean[0]) / std[0]
            input[i + SIZE * SIZE] = (g - mean[1]) / std[1]
            input[i + 2 * SIZE * SIZE] = (b - mean[2]) / std[2]
        }
        return input to resized
    }
}
