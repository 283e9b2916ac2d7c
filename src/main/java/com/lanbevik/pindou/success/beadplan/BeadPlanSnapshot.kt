/*
 * Holds one bead plan's full state: the pattern, its blocks, which blocks and cells are done, and
 * the current position.
 */
package com.lanbevik.pindou.success.beadplan

import com.lanbevik.pindou.success.data.Coordinate
import unnamed.BeadPattern
import unnamed.Block

data class BeadPlanSnapshot(
    val pattern: BeadPattern,
    val blocks: List<Block>,
    val completedBlockIds: Set<Int>,
    val completedCellsByBlock: Map<Int, Set<Coordinate>>,
    val currentBlockIndex: Int,
    val currentCoordinate: Coordinate?
)
