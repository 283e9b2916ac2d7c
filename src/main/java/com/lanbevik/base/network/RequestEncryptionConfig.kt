package com.lanbevik.base.network

/**
 * Defaults leave request encryption disabled. Excluded paths ending in "/" match by prefix.
 */
data class RequestEncryptionConfig(
    val enabled: Boolean = false,
    val excludedPaths: List<String> = emptyList(),
    val includeRequestParams: Boolean = false,
)
