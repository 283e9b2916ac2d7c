/*
 * Pairs an integer x and y, compared by value.
 */
package com.lanbevik.pindou.success.data

data class Coordinate(val x: Int, val y: Int)
