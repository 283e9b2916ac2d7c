/*
 * Gathers the network layer's settings in one immutable value: the base URL, token and header
 * suppliers, signing and encryption options, timeouts and extra OkHttp interceptors; everything
 * but baseUrl has a default.
 */
package com.lanbevik.base.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor

/**
 * Suppliers are functions, so each call re-reads its source; the default token supplier reads
 * NetworkTokenStore.token anew every time. Timeout values are counts in timeUnit, seconds by
 * default.
 */
data class NetworkConfig(
    val baseUrl: String,
    val debug: Boolean = false,
    val successCode: Int = 1,
    val tokenProvider: () -> String = { NetworkTokenStore.token },
    val commonHeadersProvider: () -> Map<String, String> = { emptyMap() },
    val deviceIdProvider: () -> String = { "" },
    val deviceTypeProvider: () -> String = { "" },
    val deviceBrandProvider: () -> String = { "" },
    val appVersionProvider: () -> String = { "" },
    val channelProvider: () -> String = { "" },
    val loginTypeProvider: () -> String = { "" },
    val unauthorizedHandler: () -> Unit = {},
    val apiSignature: ApiSignatureConfig = ApiSignatureConfig(),
    val requestEncryption: RequestEncryptionConfig = RequestEncryptionConfig(),
    val responseDecryption: ResponseDecryptionConfig = ResponseDecryptionConfig(),
    val connectTimeoutSeconds: Long = 15,
    val readTimeoutSeconds: Long = 30,
    val writeTimeoutSeconds: Long = 30,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val interceptors: List<Interceptor> = emptyList(),
)
