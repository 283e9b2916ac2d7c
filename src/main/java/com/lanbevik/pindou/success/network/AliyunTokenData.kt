/*
 * Holds an Aliyun OSS upload credential parsed from JSON and derives object keys and public URLs
 * from it. resolvePublicUrl takes a key, such as the one resolveOssKey returns, and prefers host
 * plus that key over the given url.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AliyunTokenData(
    @Json(name = "signedUrl")
    val signedUrl: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "oss_key")
    val ossKey: String = "",
    @Json(name = "expires_in")
    val expiresIn: Int = 0,
    @Json(name = "accessid")
    val accessId: String = "",
    @Json(name = "dir")
    val dir: String = "",
    @Json(name = "expire")
    val expire: Int = 0,
    @Json(name = "host")
    val host: String = "",
    @Json(name = "policy")
    val policy: String = "",
    @Json(name = "signature")
    val signature: String = "",
    @Json(name = "suggested_key")
    val suggestedKey: String = ""
) {
    /**
     * Returns true only when host, policy, accessId and signature are all non-blank.
     */
    fun hasFormPostCredential(): Boolean {
        return host.isNotBlank() && policy.isNotBlank() && accessId.isNotBlank() && signature.isNotBlank()
    }

    /**
     * Prefers ossKey over suggestedKey and returns empty when both are blank; e.g. ext ".png" with
     * suggestedKey "a/b." gives "a/b.png".
     */
    fun resolveOssKey(ext: String): String {
        val cleanExt = ext.trim().trimStart('.')
        val preferredPath = ossKey.trim().takeIf { it.isNotEmpty() }
        if (preferredPath != null) {
            return preferredPath.withExtension(cleanExt)
        }

        val fallback = suggestedKey.trim().trimEnd('.').takeIf { it.isNotEmpty() } ?: return ""
        return fallback.withExtension(cleanExt)
    }

    fun resolvePublicUrl(ossKey: String): String {
        val publicUrl = url.trim()
        val publicPath = ossKey.trim().trimStart('/')
        if (host.isNotBlank() && publicPath.isNotBlank()) {
            val formPostUrl = "${host.trimEnd('/')}/$publicPath"
            // Uses host plus the key when url is empty or does not end with the key; e.g. host
            // "h/" with key "/x.png" gives "h/x.png".
            if (publicUrl.isEmpty() || !publicUrl.trimEnd('/').endsWith(publicPath)) {
                return formPostUrl
            }
        }
        return publicUrl
    }

    // Appends the extension only when the last path segment has none.
    private fun String.withExtension(cleanExt: String): String {
        if (cleanExt.isBlank()) {
            return this
        }
        // A last segment such as "b.jpg" keeps its own extension, while "b" gets the new one.
        if (substringAfterLast('/').substringAfterLast('.', "").isNotBlank()) {
            return this
        }
        return "$this.$cleanExt"
    }
}
