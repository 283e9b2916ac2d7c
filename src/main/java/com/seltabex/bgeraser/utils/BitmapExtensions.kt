/*
 * Hardware bitmaps get an immutable ARGB_8888 software copy; any other bitmap is returned as the
 * same instance.
 */
package com.seltabex.bgeraser.utils

import android.graphics.Bitmap

fun Bitmap.ensureSoftware(): Bitmap {
    return if (config == android.graphics.Bitmap.Config.HARDWARE) {
        copy(android.graphics.Bitmap.Config.ARGB_8888, false)
    } else {
        this
    }
}
