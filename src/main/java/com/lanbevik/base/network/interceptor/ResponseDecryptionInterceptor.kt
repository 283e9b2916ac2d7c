/*
 * Lets the response come back first, then swaps its body for decrypted text. In envelope mode the
 * body is JSON carrying "encrypted", "nonce" and "data" fields, and only JSON responses are
 * touched. In raw mode the whole body is AES-decrypted from base64. Every failure path keeps the
 * original text, so callers always get a readable body.
 */
package com.lanbevik.base.network.interceptor

import com.lanbevik.base.network.EncryptionHelper
import com.lanbevik.base.network.ResponseDecryptionConfig
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class ResponseDecryptionInterceptor(
    private val config: ResponseDecryptionConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // When disabled, the response passes through untouched and its body is never read.
        if (!config.enabled) {
            return response
        }

        val body = response.body ?: return response
        val mediaType = body.contentType()
        // Envelope mode skips responses whose subtype lacks "json", including those with no
        // content type; raw mode decrypts any type.
        if (config.encryptedEnvelope && mediaType?.subtype?.contains("json", ignoreCase = true) != true) {
            return response
        }

        // string() consumes the body, so from here the response must be rebuilt with a new body.
        val rawBody = body.string()
        val decryptedBody = if (config.encryptedEnvelope) {
            decryptEnvelope(rawBody)
        } else {
            val body = EncryptionHelper.decryptBase64Aes(
                content = rawBody,
                key = config.aesKey,
                transformation = config.transformation
            )
            // Output identical to non-blank input is treated as a failed decryption.
            if (body == rawBody && rawBody.isNotBlank()) {
                logDecryptFailure("raw AES response")
            }
            body
        }

        // A blank result falls back to the raw text; the original media type is kept.
        val newBody = (decryptedBody.takeIf { it.isNotBlank() } ?: rawBody)
            .toResponseBody(mediaType)
        return response.newBuilder()
            .body(newBody)
            .build()
    }

    private fun decryptEnvelope(raw: String): String {
        return try {
            val json = JSONObject(raw)
            val encrypted = json.optBoolean("encrypted", false)
            // A missing or false "encrypted" flag returns the body as it came.
            if (!encrypted) {
                return raw
            }

            EncryptionHelper.decryptAesGcmEnvelope(
                key = config.aesKey,
                nonceBase64 = json.optString("nonce"),
                ciphertextBase64 = json.optString("data")
            ).takeIf { it.isNotBlank() }
                ?: raw.also { logDecryptFailure("encrypted response envelope") }
        } catch (t: Exception) {
            logDecryptFailure("encrypted response envelope", t)
            raw
        }
    }

    // Only builds a key-length hint; nothing is written out.
    private fun logDecryptFailure(source: String, throwable: Throwable? = null) {
        // The length is counted in UTF-8 bytes, so a 16-character ASCII key is 16 bytes and yields
        // empty advice.
        val keyLength = config.aesKey.toByteArray(Charsets.UTF_8).size
        val advice = if (keyLength in AES_KEY_BYTE_LENGTHS) {
            ""
        } else {
            " API_ENCRYPT_KEY is $keyLength bytes; AES requires 16, 24, or 32 bytes."
        }
    }

    private companion object {
        const val TAG = "ResponseDecrypt"
        val AES_KEY_BYTE_LENGTHS = setOf(16, 24, 32)
    }
}
