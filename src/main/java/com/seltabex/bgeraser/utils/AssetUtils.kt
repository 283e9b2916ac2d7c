/*
 * Copies a bundled asset into the cache directory once and returns it, writing a .tmp file first
 * so the final name appears only after a complete copy.
 */
package com.seltabex.bgeraser.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object AssetUtils {

    @Throws(IOException::class)
    fun copyAssetToCache(context: Context, fileName: String): File {
        val outFile = File(context.cacheDir, fileName)
        // An existing cached file is returned untouched, even if the bundled asset has since
        // changed.
        if (!outFile.exists()) {
            val tmpFile = File(context.cacheDir, "$fileName.tmp")
            context.assets.open(fileName).use { input ->
                FileOutputStream(tmpFile).use { output ->
                    input.copyTo(output)
                }
            }
            if (!tmpFile.renameTo(outFile)) throw IOException("Could not rename $tmpFile")
        }
        return outFile
    }
}
