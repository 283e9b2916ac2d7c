/*
 * Four import modes. values() and the ordinals follow this declaration order.
 */
package unnamed;

public enum ImportMode {
    EditorImport,
    PixelGridImport,
    ColorIdentifierImport,
    ChibiExperience
}
