/*
 * Immutable value holding a BeadColor with a background and a content color, each color kept as a
 * long; equality and hashing cover all three fields.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

import com.lanbevik.pindou.success.data.BeadColor;

public final class ReplacementColorCell {
    public final BeadColor beadColor;
    public final long backgroundColor;
    public final long contentColor;

    public ReplacementColorCell(BeadColor beadColor, long j, long j2) {
        this.beadColor = beadColor;
        this.backgroundColor = j;
        this.contentColor = j2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplacementColorCell)) {
            return false;
        }
        ReplacementColorCell replacementColorCell = (ReplacementColorCell) other;
        // The bead color is compared with equals and the colors by raw long value, so a null
        // beadColor makes this throw NullPointerException.
        return this.beadColor.equals(replacementColorCell.beadColor) && this.backgroundColor == replacementColorCell.backgroundColor && this.contentColor == replacementColorCell.contentColor;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.contentColor) + ComposeNodeHelper.combineLong(this.backgroundColor, this.beadColor.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Both colors are formatted through ValueClassText.color rather than printed as raw longs,
        // and the bead color appears under the label "color=".
        String background = ValueClassText.color(this.backgroundColor);
        String content = ValueClassText.color(this.contentColor);
        return new StringBuilder("ReplacementColorCell(color=").append(this.beadColor).append(", backgroundColor=").append(background)
                .append(", contentColor=").append(content).append(")").toString();
    }
}
