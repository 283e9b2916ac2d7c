package unnamed

import com.lanbevik.base.network.download.FileDownloader
import java.io.File
import java.net.URI

/**
 * Downloads a work's pattern JSON.
 */
object PatternDownloader {
    /**
     * Downloads [url] into the directory [target], under the last segment of the url's path, and
     * returns that file. A file of the same name is replaced.
     */
    suspend fun download(url: String, target: File): File {
        val name = URI(url).path.orEmpty().substringAfterLast('/').ifBlank { "pattern.json" }
        val file = File(target, name)
        FileDownloader.download(url, file)
        return file
    }
}
