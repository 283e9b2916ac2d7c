package com.lanbevik.pindou.success

import com.lanbevik.pindou.success.backend.PindouBackend

/** The backend stand-in, started once per test JVM on a free localhost port. */
object TestBackend {
    val server: PindouBackend by lazy { PindouBackend() }
    val baseUrl: String by lazy { server.start() }
}

/**
 * The app as the tests and the start command run it: the `api_base_url` setting points it at the
 * backend stand-in before App sets up its network client.
 */
class BackendApp : App() {
    override fun onCreate() {
        getSharedPreferences("app_settings", MODE_PRIVATE).edit()
            .putString("api_base_url", TestBackend.baseUrl).commit()
        super.onCreate()
    }
}
