package com.lanbevik.pindou.success

import android.app.Application
import com.lanbevik.base.network.NetworkClient
import com.lanbevik.base.network.NetworkConfig
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import unnamed.AppMmkvStore

/**
 * The Application: restores the session and the runtime config, and points the network client at
 * the server. The server's base URL is the setting `api_base_url` in the "app_settings"
 * preferences, else the string resource of that name.
 */
open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppMmkvStore.init(this)
        AppRuntimeConfig.restore()
        val baseUrl = getSharedPreferences("app_settings", MODE_PRIVATE)
            .getString("api_base_url", null)?.takeIf { it.isNotBlank() }
            ?: getString(R.string.api_base_url)
        NetworkClient.init(
            NetworkConfig(
                baseUrl = baseUrl,
                unauthorizedHandler = { AppMmkvStore.clearSession() },
            ),
        )
    }

    companion object {
        /** Read by Java callers only to touch the class (its value is never used). */
        @JvmField
        val defaultValue: Int = 0
    }
}
