/*
 * Immutable record of seven fields: an origin, a pattern, a block, two cell sets and an optional
 * first bead coordinate. equals, hashCode and toString all cover the same seven fields, so two
 * instances built from equal parts compare equal and hash alike.
 */
package unnamed;

import com.lanbevik.pindou.success.data.Coordinate;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Computed state for a viewport slice of the craft grid.
 * originX/originY: origin of the slice.
 * cells: grid cell coordinates of the slice.
 * beadCells: the cells that hold beads.
 * firstBead: first bead cell coordinate, if any.
 */
public final class CraftState {
    public final int originX;
    public final int originY;
    public final BeadPattern pattern;
    public final Block block;
    public final Set cells;
    public final Set beadCells;
    public final Coordinate firstBead;

    public CraftState(int originX, int originY, BeadPattern pattern, Block block, Set cells, Set beadCells,
            Coordinate firstBead) {
        this.originX = originX;
        this.originY = originY;
        this.pattern = pattern;
        this.block = block;
        this.cells = cells;
        this.beadCells = beadCells;
        this.firstBead = firstBead;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CraftState) {
                CraftState other = (CraftState) o;
                // The sets compare by membership, regardless of iteration order. Only firstBead
                // goes through Intrinsics.areEqual, so two null values count as equal there. The
                // other fields are compared with equals directly.
                if (originX == other.originX && originY == other.originY && pattern.equals(other.pattern)
                        && block.equals(other.block) && cells.equals(other.cells)
                        && beadCells.equals(other.beadCells) && Intrinsics.areEqual(firstBead, other.firstBead)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in, in declaration order, with the multiplier 31. originY is
        // combined with the running hash through SpacerHelper.mixInt.
        int hash = Integer.hashCode(originX) * 31;
        hash = SpacerHelper.mixInt(originY, hash, 31);
        hash = (pattern.hashCode() + hash) * 31;
        hash = (block.hashCode() + hash) * 31;
        hash = (cells.hashCode() + hash) * 31;
        hash = (beadCells.hashCode() + hash) * 31;
        Coordinate firstBead = this.firstBead;
        // A null firstBead adds 0, which matches equals treating two null firstBead values as
        // equal.
        return hash + (firstBead == null ? 0 : firstBead.hashCode());
    }

    @Override
    public final String toString() {
        // The printed text starts with CraftSliceViewport rather than the class name, then lists
        // the fields in declaration order.
        return SpacerHelper.appendPair(originX, originY, "CraftSliceViewport(originX=", ", originY=", ", pattern=")
                .append(pattern).append(", block=")
                .append(block).append(", cells=").append(cells).append(", beadCells=").append(beadCells)
                .append(", firstBead=").append(firstBead).append(")").toString();
    }
}
