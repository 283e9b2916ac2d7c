/*
 * Shared key paths: one with the key "ef", one with the keys "ty" then "v".
 */
package unnamed;

public abstract class ParamKeys {

    public static final KeyPath efKeys = KeyPath.of("ef");

    public static final KeyPath tyKeys = KeyPath.of("ty", "v");
}
