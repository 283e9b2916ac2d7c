/*
 * Rebuilds every outgoing OkHttp request with device and app headers, headers from the config
 * providers, optional signing headers, optional encrypted-data headers and a bearer token, then
 * sends it down the chain. buildCommonInfo is called once per request and returns two maps: the
 * header map and a snake_case parameter map. The encryption step extends that parameter map with
 * the request's query and body values. Each step uses header(), which replaces any earlier value
 * of the same name, so later steps win. The request body itself is passed on untouched.
 */
package com.lanbevik.base.network.interceptor

import android.os.Build
import com.lanbevik.base.network.EncryptionHelper
import com.lanbevik.base.network.NetworkConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.TimeZone
import java.util.UUID

/**
 * Config is read on every request, so provider values can change between calls.
 */
class AuthHeaderInterceptor(
    private val config: NetworkConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val requestPath = originalRequest.url.encodedPath

        val commonInfo = buildCommonInfo()
        // Blank values are skipped, so an empty device id sends no X-Device-ID header at all.
        commonInfo.headers.forEach { (key, value) ->
            if (value.isNotBlank()) {
                requestBuilder.header(key, value)
            }
        }
        // These run after the common headers, so a provider entry with the same name replaces the
        // common value.
        config.commonHeadersProvider().forEach { (key, value) ->
            if (key.isNotBlank() && value.isNotBlank()) {
                requestBuilder.header(key, value)
            }
        }

        if (shouldSignApi(requestPath)) {
            // Whole seconds since the epoch, for example 12345678 ms becomes "12345".
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            // A UUID string is 36 characters with 4 hyphens, so the nonce is 32 hex characters.
            val nonce = UUID.randomUUID()
                .toString()
                .replace("-", "")
            // The whole body is buffered in memory; a null body or a failed write gives an empty
            // array.
            val bodyBytes = bodyBytes(originalRequest.body)
            val signature = EncryptionHelper.apiSignature(
                secret = config.apiSignature.signSecret,
                method = originalRequest.method,
                path = requestPath,
                canonicalQuery = canonicalQuery(originalRequest.url),
                timestamp = timestamp,
                nonce = nonce,
                body = bodyBytes
            )
            // The same timestamp and nonce that fed the signature are sent, so the receiver can
            // recompute it.
            requestBuilder.header("X-App-Key", config.apiSignature.appKey)
            requestBuilder.header("X-Timestamp", timestamp)
            requestBuilder.header("X-Nonce", nonce)
            requestBuilder.header("X-Signature", signature)
        }

        // Encryption is gated separately from signing, so a request can get both header sets, one,
        // or neither.
        if (shouldEncrypt(requestPath)) {
            // This is a second clock read, so it can differ by a second from the signing
            // timestamp.
            val encryptTimestamp = System.currentTimeMillis() / 1000
            // The map is copied because query and body values are merged in. Body values are added
            // last and override a same-named query or device entry. queryParameter returns only
            // the first value of a repeated name.
            val signatureParams = commonInfo.signatureParams.toMutableMap()
            if (config.requestEncryption.includeRequestParams) {
                originalRequest.url.queryParameterNames.forEach { name ->
                    signatureParams[name] = originalRequest.url.queryParameter(name).orEmpty()
                }
                extractBodyParams(originalRequest.body).forEach { (key, value) ->
                    signatureParams[key] = value
                }
            }

            // Only the literal "{}" is encrypted here, under a key derived from the parameters and
            // timestamp.
            val encryptedData = EncryptionHelper.encryptGcm(
                data = "{}",
                key = EncryptionHelper.generateKey(signatureParams, encryptTimestamp)
            )
            val requestSign = EncryptionHelper.generateSignature(
                data = encryptedData,
                params = signatureParams,
                timestamp = encryptTimestamp
            )
            requestBuilder.header("X-Encrypted-Data", encryptedData)
            requestBuilder.header("X-Encrypted-Timestamp", encryptTimestamp.toString())
            requestBuilder.header("X-Encrypted-Signature", requestSign)
        }

        // A null or blank token leaves no Authorization header.
        config.tokenProvider()?.takeIf { it.isNotBlank() }?.let { token ->
            requestBuilder.header("Authorization", "Bearer $token")
        }

        return chain.proceed(requestBuilder.build())
    }

    private fun buildCommonInfo(): CommonInfo {
        val deviceId = config.deviceIdProvider()
        // A blank device type falls back to "android".
        val deviceType = config.deviceTypeProvider().ifBlank { "android" }
        val deviceBrand = config.deviceBrandProvider()
        val osVersion = Build.VERSION.RELEASE.orEmpty()
        val appVersion = config.appVersionProvider()
        val channelId = config.channelProvider()
        // rawOffset is in ms and integer division truncates toward zero, ignoring daylight saving.
        // For example, +5:30 is 19800000 ms, which gives 5.
        val timezoneOffset = TimeZone.getDefault().rawOffset / 3600000

        val headers = mutableMapOf(
            "cli-os" to "android",
            "Accept" to "application/json",
            "X-Device-ID" to deviceId,
            "X-Device-Type" to deviceType,
            "X-Device-Brand" to deviceBrand,
            "X-OS-Type" to "android",
            "X-OS-Version" to osVersion,
            "X-App-Version" to appVersion,
            "X-Channel-ID" to channelId,
            "X-Timezone-Offset" to timezoneOffset.toString()
        )
        // The login type becomes a header only; it never enters the signature parameters.
        config.loginTypeProvider().takeIf { it.isNotBlank() }?.let {
            headers["X-Login-Type"] = it
        }

        return CommonInfo(
            headers = headers,
            signatureParams = mapOf(
                "app_version" to appVersion,
                "channel_id" to channelId,
                "device_id" to deviceId,
                "device_type" to deviceType,
                "device_brand" to deviceBrand,
                "os_type" to "android",
                "os_version" to osVersion
            )
        )
    }

    /**
     * Any failure while writing or parsing the body is swallowed by getOrDefault and yields an
     * empty map.
     */
    private fun extractBodyParams(requestBody: RequestBody?): Map<String, String> {
        if (requestBody == null) {
            return emptyMap()
        }

        return runCatching {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // Uses the content type's charset, else UTF-8.
            val charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val bodyString = buffer.readString(charset)
            if (bodyString.isBlank()) {
                emptyMap()
            } else if (requestBody.contentType()?.toString()?.contains("application/json") == true) {
                extractJsonParams(bodyString)
            } else {
                extractFormUrlEncodedParams(bodyString, charset)
            }
        }.getOrDefault(emptyMap())
    }

    @Throws(UnsupportedEncodingException::class)
    private fun extractFormUrlEncodedParams(bodyString: String, charset: Charset): Map<String, String> {
        // Pairs without "=" are dropped and only the first "=" splits. For example, "a=1&b&c=x=y"
        // gives a→1 and c→"x=y". With duplicate keys, toMap keeps the last value.
        return bodyString.split("&")
            .mapNotNull { pair ->
                val keyValue = pair.split("=", limit = 2)
                if (keyValue.size != 2) {
                    null
                } else {
                    URLDecoder.decode(keyValue[0], charset.name()) to
                        URLDecoder.decode(keyValue[1], charset.name())
                }
            }
            .toMap()
    }

    @Throws(JSONException::class)
    private fun extractJsonParams(bodyString: String): Map<String, String> {
        // Only top-level keys are read; nested values are turned into their string form by
        // optString.
        val json = JSONObject(bodyString)
        return buildMap {
            json.keys().forEach { key ->
                put(key, json.optString(key, ""))
            }
        }
    }

    private fun bodyBytes(requestBody: RequestBody?): ByteArray {
        if (requestBody == null) {
            return ByteArray(0)
        }
        return runCatching {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            buffer.readByteArray()
        }.getOrDefault(ByteArray(0))
    }

    /**
     * Names are sorted but a name's values keep URL order, each forming its own pair. For example,
     * "?b=2&a=1&a=0" gives "a=1&a=0&b=2", and a bare "?flag" gives "flag=".
     */
    private fun canonicalQuery(url: HttpUrl): String {
        val names = url.queryParameterNames.sorted()
        if (names.isEmpty()) {
            return ""
        }
        return names.flatMap { name ->
            url.queryParameterValues(name).map { value ->
                "${encodeQuery(name)}=${encodeQuery(value.orEmpty())}"
            }
        }.joinToString("&")
    }

    /**
     * URLEncoder does form encoding: a space becomes "+", "*" stays, and "~" comes out as "%7E",
     * which is then put back to "~".
     */
    private fun encodeQuery(value: String): String {
        return URLEncoder.encode(value, StandardCharsets.UTF_8.name())
            .replace("%7E", "~")
    }

    // Excluded paths ending in "/" match by prefix, others match exactly.
    private fun shouldEncrypt(requestPath: String): Boolean {
        // When disabled, no encrypted headers are added regardless of exclusions.
        if (!config.requestEncryption.enabled) {
            return false
        }
        return config.requestEncryption.excludedPaths.none { excludedPath ->
            if (excludedPath.endsWith("/")) {
                requestPath.startsWith(excludedPath)
            } else {
                requestPath == excludedPath
            }
        }
    }

    /**
     * Signing needs the flag on plus a non-blank key and secret. The exclusion rule matches
     * shouldEncrypt: "/open/" excludes "/open/x", while "/login" excludes only "/login".
     */
    private fun shouldSignApi(requestPath: String): Boolean {
        val signature = config.apiSignature
        if (!signature.enabled || signature.appKey.isBlank() || signature.signSecret.isBlank()) {
            return false
        }
        return signature.excludedPaths.none { excludedPath ->
            if (excludedPath.endsWith("/")) {
                requestPath.startsWith(excludedPath)
            } else {
                requestPath == excludedPath
            }
        }
    }

    /**
     * Pairs the header map with the parameter map so both come from one read of the providers.
     */
    data class CommonInfo(
        val headers: Map<String, String>,
        val signatureParams: Map<String, String>
    )
}
