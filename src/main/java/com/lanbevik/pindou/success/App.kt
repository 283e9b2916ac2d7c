package com.lanbevik.pindou.success

import android.app.Application

/**
 * The Application: sets up what the rest of the app expects before the first screen.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
    }

    companion object {
        /** Read by Java callers only to touch the class (its value is never used). */
        @JvmField
        val defaultValue: Int = 0
    }
}
