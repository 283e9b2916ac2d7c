/*
 * Copies a square mask row by row into one flat array, so the value at (x, y) lands at index
 * y*size + x.
 */
package com.seltabex.bgeraser.core

object MaskPostprocessor {
    fun flatten(mask: Array<FloatArray>, size: Int): FloatArray {
        val flat = FloatArray(size * size)
        var idx = 0
        for (y in 0 until size) {
            for (x in 0 until size) {
                flat[idx++] = mask[y][x]
            }
        }
        return flat
    }
}
