package com.lanbevik.base.network

import com.tencent.mmkv.MMKV

/**
 * Holds the bearer token of the signed-in session. It is kept in the default MMKV instance, so a
 * restart keeps the session; a blank token means no one is signed in.
 */
object NetworkTokenStore {
    private const val KEY_TOKEN = "network_token"

    val token: String
        get() = MMKV.defaultMMKV().decodeString(KEY_TOKEN, "") ?: ""

    fun setToken(token: String) {
        MMKV.defaultMMKV().encode(KEY_TOKEN, token)
    }

    fun clear() {
        MMKV.defaultMMKV().removeValueForKey(KEY_TOKEN)
    }
}
