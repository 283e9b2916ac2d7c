package com.lanbevik.pindou.success

import android.app.Application
import com.lanbevik.base.network.NetworkClient
import com.lanbevik.base.network.NetworkConfig
import com.lanbevik.base.social.SocialSdk
import com.lanbevik.base.social.SocialSdkConfig
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import unnamed.AppInfoProvider
import unnamed.AppMmkvStore

/**
 * The Application: restores the session and the runtime config, points the network client at the
 * server (with the device brand, app version and channel headers) and gives the sign-in SDKs their app ids. The server's base URL is the setting `api_base_url` in the "app_settings"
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
                deviceBrandProvider = { AppInfoProvider(this, 0).invoke() as String },
                appVersionProvider = { AppInfoProvider(this, 1).invoke() as String },
                channelProvider = { AppInfoProvider(this, 2).invoke() as String },
                unauthorizedHandler = { AppMmkvStore.clearSession() },
            ),
        )
        SocialSdk.init(
            SocialSdkConfig(
                wxAppId = getString(R.string.wx_app_id),
                qqAppId = getString(R.string.qq_app_id),
                qqFileProviderAuthority = "$packageName.fileprovider",
            ),
        )
    }

    companion object {
        /** Read by Java callers only to touch the class (its value is never used). */
        @JvmField
        val defaultValue: Int = 0
    }
}
