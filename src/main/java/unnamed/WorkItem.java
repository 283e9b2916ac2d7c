/*
 * Immutable record of one showcase item: a title, a likes count kept as text, an accent color
 * packed into a long, a bead color code and a grid size. equals, hashCode and toString all cover
 * the same five fields.
 */
package unnamed;


public final class WorkItem {
    public final String beadColorCode;
    public final long bgAccentColor;
    public final int gridSize;
    public final String likes;
    public final String title;

    /**
     * gridSize comes first here although equals and toString handle it last, so callers must
     * follow this parameter order, not the field order.
     */
    public WorkItem(int gridSize, String title, String likes, long bgAccentColor, String beadColorCode) {
        this.title = title;
        this.likes = likes;
        this.bgAccentColor = bgAccentColor;
        this.beadColorCode = beadColorCode;
        this.gridSize = gridSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkItem)) {
            return false;
        }
        WorkItem workItem = (WorkItem) obj;
        return this.title.equals(workItem.title) && this.likes.equals(workItem.likes) && this.bgAccentColor == workItem.bgAccentColor && this.beadColorCode.equals(workItem.beadColorCode) && this.gridSize == workItem.gridSize;
    }

    public final int hashCode() {
        // Starts from the title hash times 31 and folds in likes, the color and the bead code,
        // each with multiplier 31 through Hashing and ComposeNodeHelper, then adds gridSize.
        return Integer.hashCode(this.gridSize) + Hashing.hashString(ComposeNodeHelper.hashLong(this.bgAccentColor, Hashing.hashString(this.title.hashCode() * 31, 31, this.likes), 31), 31, this.beadColorCode);
    }

    public final String toString() {
        // The accent color prints through ValueClassText.color, giving WorkItem(title=…, likes=…,
        // bgAccentColor=…, beadColorCode=…, gridSize=…).
        String long2hex = ValueClassText.color(this.bgAccentColor);
        StringBuilder builder = ColorLabelFormatter.concatStrings("WorkItem(title=", this.title, ", likes=", this.likes, ", bgAccentColor=");
        Hashing.appendAll(builder, long2hex, ", beadColorCode=", this.beadColorCode, ", gridSize=");
        return PathShapes.finishWithInt(builder, ")", this.gridSize);
    }
}
