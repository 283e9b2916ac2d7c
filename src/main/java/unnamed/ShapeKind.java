/*
 * Two shape kinds, each carrying a fixed int value: STAR 1, POLYGON 2.
 */
package unnamed;

public enum ShapeKind {
    STAR(1),
    POLYGON(2);
    
    public final int value;

    private ShapeKind(int i) {
        this.value = i;
    }
}
