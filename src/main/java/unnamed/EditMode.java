/*
 * Two editing modes: content is read-only or mutable.
 */
package unnamed;

public enum EditMode {
    READ_ONLY,
    MUTABLE
}
