package unnamed

import java.io.File

/**
 * File helpers.
 */
object FileUtils {
    /**
     * The JSON file [file] names within [directory]: a relative file is resolved against the
     * directory, an absolute one is returned as it is.
     */
    fun resolveJsonFile(file: File, directory: File): File = directory.resolve(file)
}
