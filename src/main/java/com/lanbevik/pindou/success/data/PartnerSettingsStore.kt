/*
 * Holds the show-on-home flag in Compose state, loaded once from shared preferences and defaulting
 * to true when nothing is stored. Until initialize runs, showOnHome reports true whatever was
 * saved. setShowOnHome initializes first, then updates the state and persists the value
 * asynchronously through apply.
 */
package com.lanbevik.pindou.success.data

import android.content.Context
import androidx.compose.runtime.mutableStateOf

object PartnerSettingsStore {
    private const val PREFS = "partner_settings"
    private const val KEY_SHOW_ON_HOME = "show_on_home"
    private val showOnHomeState = mutableStateOf(true)
    private var initialized = false

    fun initialize(context: Context) {
        if (initialized) return
        showOnHomeState.value = context.applicationContext
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_SHOW_ON_HOME, true)
        initialized = true
    }

    val showOnHome: Boolean get() = showOnHomeState.value

    fun setShowOnHome(context: Context, value: Boolean) {
        initialize(context)
        showOnHomeState.value = value
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_SHOW_ON_HOME, value)
            .apply()
    }
}
