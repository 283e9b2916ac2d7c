/*
 * Cuts an image to a mask by drawing the mask over it with DST_IN, which scales each input pixel's
 * alpha by the mask's alpha.
 */
package com.seltabex.bgeraser.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import androidx.core.graphics.createBitmap

object BitmapMaskApplier {
    fun apply(
        input: Bitmap,
        mask: Bitmap
    ): Bitmap {
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        // The output takes the mask's size. Input drawn unscaled at the origin is cropped to that
        // size, and any area it leaves uncovered stays transparent.
        val result = createBitmap(
            mask.width,
            mask.height
        )
        val canvas = Canvas(result)
        canvas.drawBitmap(input, 0f, 0f, null)
        canvas.drawBitmap(mask, 0f, 0f, maskPaint)
        return result
    }
}
