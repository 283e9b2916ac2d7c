package unnamed

/**
 * Which history list a profile record screen shows: the works the user liked or the works the
 * user browsed.
 */
enum class ProfileRecordType {
    Likes,
    Browse
}
