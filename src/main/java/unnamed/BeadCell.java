/*
 * Immutable value for one pattern cell; equals and hashCode compare all five fields, so equal
 * cells merge in sets and maps.
 */
package unnamed;

/**
 * One coloured cell of a bead pattern at column x and row y. color is a packed Compose Color.
 */
public final class BeadCell {
    public final int x;
    public final int y;
    public final long color;
    public final String code;
    public final String hex;

    public BeadCell(int x, int y, long color, String code, String hex) {
        // getClass() on null throws NullPointerException, so a cell is never built with a null
        // code or hex.
        code.getClass();
        hex.getClass();
        this.x = x;
        this.y = y;
        this.color = color;
        this.code = code;
        this.hex = hex;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeadCell)) {
            return false;
        }
        BeadCell other = (BeadCell) obj;
        return this.x == other.x && this.y == other.y && this.color == other.color && this.code.equals(other.code) && this.hex.equals(other.hex);
    }

    public final int hashCode() {
        // Uses the same fields as equals, so equal cells always hash alike.
        return (((((this.x * 31) + this.y) * 31 + Long.hashCode(this.color)) * 31 + this.code.hashCode()) * 31) + this.hex.hashCode();
    }
}
