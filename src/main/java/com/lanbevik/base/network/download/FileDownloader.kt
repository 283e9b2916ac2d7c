package com.lanbevik.base.network.download

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file by plain GET. It has its own client, so no API headers or token reach the file
 * host.
 */
object FileDownloader {

    /**
     * Built on first download and shared by every later call.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Writes the body of url into destination, replacing what it held. A non-2xx status throws an
     * IOException before destination is touched.
     */
    suspend fun download(url: String, destination: File) {
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url).get().build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("download failed: http ${response.code}")
                }
                val body = response.body ?: throw IOException("download body is empty")
                destination.parentFile?.mkdirs()
                destination.outputStream().use { output -> body.byteStream().copyTo(output) }
            }
        }
    }
}
