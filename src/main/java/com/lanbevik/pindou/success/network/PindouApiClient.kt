package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.NetworkClient

/**
 * Holds the Retrofit service for the Pindou API. NetworkClient.init must run before the first
 * call.
 */
object PindouApiClient {
    /**
     * lazy defers creating the service until the first call rather than when the object
     * initialises. The default lazy mode is synchronized, so concurrent first calls still share
     * one instance.
     */
    val api: PindouApiService by lazy { NetworkClient.create(PindouApiService::class.java) }
}
