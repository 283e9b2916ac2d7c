package unnamed;

/**
 * Immutable pair of a label's text and its width.
 */
public final class LabelMetrics {
    public final float width;
    public final String text;

    // The third value is accepted but not stored.
    public LabelMetrics(String text, float width, float extra) {
        this.text = text;
        this.width = width;
    }
}
