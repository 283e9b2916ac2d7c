/*
 * Declares two scale modes, FILL and FIT, as a plain enum.
 */
package coil.size

enum class Scale {
    FILL,
    FIT,
}
