package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.NetworkClient

/**
 * Holds the Retrofit service for the Pindou API. NetworkClient.init must run before the first
 * call.
 */
object PindouApiClient {
    /**
     * Created from NetworkClient's current Retrofit on every read, so a later NetworkClient.init
     * (another base URL, say) applies at once. Retrofit keeps the parsed methods of each service,
     * so a read costs only the proxy.
     */
    val api: PindouApiService
        get() = NetworkClient.create(PindouApiService::class.java)
}
