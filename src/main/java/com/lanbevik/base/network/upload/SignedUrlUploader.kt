/*
 * Sends a local file to a storage host as a multipart form POST, with a caller-supplied key,
 * policy, access ID and signature alongside the file. The single suspend entry point checks every
 * input, builds the form and runs a blocking OkHttp call on the IO dispatcher. It returns normally
 * only on a 2xx response. One lazily built client is shared by every upload.
 */
package com.lanbevik.base.network.upload

import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

object SignedUrlUploader {

    /**
     * Built on the first upload and reused afterwards, so all uploads share one client and its
     * connection pool.
     */
    private val client: OkHttpClient by lazy {
        createClient()
    }

    /**
     * Each timeout is three minutes, and the call timeout caps the whole request, so a slow but
     * steady upload still fails after three minutes in total.
     */
    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .callTimeout(3, TimeUnit.MINUTES)
            .build()
    }

    suspend fun postOssForm(
        host: String,
        file: File,
        key: String,
        policy: String,
        accessId: String,
        signature: String,
        mimeType: String = "application/octet-stream",
        acl: String = "public-read",
        successActionStatus: String = "200"
    ) {
        withContext(Dispatchers.IO) {
            if (host.isBlank()) {
                throw IllegalArgumentException("oss host is blank")
            }

            if (key.isBlank()) {
                throw IllegalArgumentException("oss key is blank")
            }

            if (policy.isBlank()) {
                throw IllegalArgumentException("oss policy is blank")
            }

            if (accessId.isBlank()) {
                throw IllegalArgumentException("oss accessId is blank")
            }

            if (signature.isBlank()) {
                throw IllegalArgumentException("oss signature is blank")
            }

            // Rejects missing files, directories and empty files, such as a zero-byte file, before
            // any network work starts.
            if (!file.isFile || file.length() <= 0L) {
                throw IllegalArgumentException("upload file is invalid: ${file.absolutePath}")
            }

            // A malformed mimeType gives a null media type, so the file part goes out without its
            // own content type while the Content-Type form field still carries the raw string.
            val mediaType = mimeType.toMediaTypeOrNull()
            val fileBody = file.asRequestBody(mediaType)

            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("policy", policy)
                .addFormDataPart("OSSAccessKeyId", accessId)
                .addFormDataPart("signature", signature)
                .addFormDataPart("Content-Type", mimeType)
                .addFormDataPart("x-oss-object-acl", acl)
                .addFormDataPart("success_action_status", successActionStatus)
                .addFormDataPart("file", file.name, fileBody)
                .build()

            val request = Request.Builder()
                .url(host)
                .post(requestBody)
                .build()

            // use closes the response on both paths, and a non-2xx status throws with the status
            // code and the response body text.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    val body = response.body?.string().orEmpty()
                    throw IllegalStateException("oss form upload failed: ${response.code} $body")
                }
            }
        }
    }
}
