/*
 * Three nullability choices, whose ordinals run 0 to 2 in declaration order.
 */
package unnamed;

public enum Nullability {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL;
}
