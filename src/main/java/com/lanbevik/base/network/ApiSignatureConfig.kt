/*
 * Holds request-signing settings: signing is off by default, the credentials are blank, and
 * "/health" is excluded.
 */
package com.lanbevik.base.network

data class ApiSignatureConfig(
    val enabled: Boolean = false,
    val appKey: String = "",
    val signSecret: String = "",
    val excludedPaths: List<String> = listOf("/health"),
)
