package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt

/** An image ready for upload: the file, its extension (without the dot) and its MIME type. */
class CompressedUploadImage(
    val file: File,
    val extension: String,
    val mimeType: String,
)

/**
 * Prepares [file] for upload under [options]. A JPEG (or, unless forceJpeg, a PNG) no larger than
 * lubanIgnoreByKb whose long edge is within resizeMaxEdge is used as it is. Any other image is
 * scaled down to resizeMaxEdge on its long edge (a null edge keeps the size) and written to the
 * upload work directory as "<outputFilePrefix>_<millis>.jpg" at jpegQuality, or as .png when the
 * source is a PNG and forceJpeg is off. Throws when the file is not a decodable image.
 */
fun compressImageForUpload(file: File, context: Context, options: UploadImageCompressOptions): CompressedUploadImage {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.absolutePath, bounds)
    require(bounds.outWidth > 0 && bounds.outHeight > 0) { "图片无法读取" }
    val sourceMime = bounds.outMimeType ?: "image/jpeg"
    val keepPng = !options.forceJpeg && sourceMime == "image/png"
    val extension = if (keepPng) "png" else "jpg"
    val mimeType = if (keepPng) "image/png" else "image/jpeg"
    val maxEdge = options.resizeMaxEdge
    val longEdge = max(bounds.outWidth, bounds.outHeight)
    val fitsEdge = maxEdge == null || longEdge <= maxEdge
    if (fitsEdge && file.length() <= options.lubanIgnoreByKb * 1024L && (keepPng || sourceMime == "image/jpeg")) {
        return CompressedUploadImage(file, extension, mimeType)
    }
    // Decodes at the largest power-of-two reduction that still keeps the long edge at or above
    // maxEdge, then scales the rest of the way.
    var sampleSize = 1
    if (maxEdge != null) {
        while (longEdge / (sampleSize * 2) >= maxEdge) sampleSize *= 2
    }
    val decoded = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        ?: error("图片无法读取")
    val decodedLong = max(decoded.width, decoded.height)
    val bitmap = if (maxEdge != null && decodedLong > maxEdge) {
        val scale = maxEdge.toFloat() / decodedLong
        Bitmap.createScaledBitmap(
            decoded,
            (decoded.width * scale).roundToInt().coerceAtLeast(1),
            (decoded.height * scale).roundToInt().coerceAtLeast(1),
            true
        )
    } else {
        decoded
    }
    val output = File(AppPrivateDirectories.uploadImageWork(context), "${options.outputFilePrefix}_${System.currentTimeMillis()}.$extension")
    output.outputStream().use { stream ->
        bitmap.compress(if (keepPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, options.jpegQuality, stream)
    }
    return CompressedUploadImage(output, extension, mimeType)
}
