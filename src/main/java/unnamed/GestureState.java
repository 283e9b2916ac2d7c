/*
 * Tracks one pointer gesture over a BeadCell: pid and cv are fixed, dragging starts true, both
 * positions start at the zero Offset packed into a long, and pointersDown and startScale start at
 * zero.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

public final class GestureState {
    public final BeadCell cv;
    public final int pid;
    public int pointersDown;
    public long startPos;
    public long lastPos;
    public float startScale;
    public boolean dragging;

    public GestureState(int i, BeadCell beadCell) {
        beadCell.getClass();
        this.pid = i;
        this.cv = beadCell;
        this.dragging = true;
        Offset.Companion companion = Offset.Companion;
        this.startPos = companion.getZero_F1C5BW0();
        this.lastPos = companion.getZero_F1C5BW0();
    }
}
