package unnamed

/**
 * The way a small arrow icon points; [SmallArrowIcon] rotates its picture to match.
 */
enum class Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT,
}
