/*
 * Holds three fixed KeyPath constants, built once when the class is initialized. The short key
 * strings are used exactly as given.
 */
package unnamed;

public abstract class SerialKeys {
    public static final KeyPath keyGroupA;
    public static final KeyPath keyGroupB;
    public static final KeyPath keyGroupC;

    static {
        keyGroupA = KeyPath.of("s", "a");
        keyGroupB = KeyPath.of("s", "e", "o", "r");
        keyGroupC = KeyPath.of("fc", "sc", "sw", "t", "o");
    }
}
