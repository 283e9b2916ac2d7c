/*
 * Immutable selection snapshot whose defaults are an inactive, unconfirmed rectangle with no
 * coordinates selected.
 */
package com.lanbevik.pindou.success.data

data class SelectionState(
    val isActive: Boolean = false,
    val shape: SelectionShape = SelectionShape.Rectangle,
    val selectedCoordinates: Set<Coordinate> = emptySet(),
    val isConfirmed: Boolean = false
)
