/*
 * Holds the app configuration the UI reads at runtime, mostly as Compose state so readers
 * recompose when a value changes. update takes a parsed AppConfigData, clamps or defaults its
 * values into these properties, then saves most of them to the key-value store. restore reloads
 * the saved values, but only after update has written its cached flag at least once. Every setter
 * is private, so these two methods are the only writers.
 */
package com.lanbevik.pindou.success.network

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import unnamed.defaultMmkv
import unnamed.saveString

object AppRuntimeConfig {
    /**
     * isReview, channel and appVersion are never saved, so after restore they keep their initial
     * values until update runs.
     */
    var isReview by mutableStateOf(false)
        private set
    var taskCenterEnabled by mutableStateOf(true)
        private set
    /**
     * channel and appVersion are volatile plain fields rather than Compose state, so writes are
     * visible across threads but do not trigger recomposition.
     */
    @Volatile
    var channel: String = ""
        private set
    @Volatile
    var appVersion: String = ""
        private set
    /**
     * The initial value true differs from AppConfigData's default of false; restore also falls
     * back to true when the key is missing.
     */
    var chibiEnabled by mutableStateOf(true)
        private set
    var chibiBeanCost by mutableLongStateOf(30L)
        private set
    var splashAdEnabled by mutableStateOf(false)
        private set
    var foregroundSplashAdEnabled by mutableStateOf(false)
        private set

    /**
     * restore and update both keep this within 1..1440, so a server value of 5000 becomes 1440.
     */
    var splashAdIntervalMinutes by mutableLongStateOf(30L)
        private set
    var rewardAdSlotId by mutableStateOf(DEFAULT_REWARD_AD_SLOT_ID)
        private set
    var makeupRewardAdSlotId by mutableStateOf(DEFAULT_MAKEUP_REWARD_AD_SLOT_ID)
        private set
    var splashAdSlotId by mutableStateOf(DEFAULT_SPLASH_AD_SLOT_ID)
        private set

    fun restore() {
        // update writes this flag last, so saved values are read only once update has reached its
        // final write; until then the in-memory initial values stay.
        if (!defaultMmkv().decodeBool("app_config_cached", false)) return
        chibiEnabled = defaultMmkv().decodeBool("app_config_chibi_enabled", true)
        taskCenterEnabled = defaultMmkv().decodeBool("app_config_task_center_enabled", true)
        // The value is saved as a string: "abc" fails to parse and falls back to 30, while "0" is
        // raised to 1.
        chibiBeanCost = defaultMmkv().decodeString("app_config_chibi_bean_cost", "30")
            ?.toLongOrNull()
            ?.coerceAtLeast(1L)
            ?: 30L
        splashAdEnabled = defaultMmkv().decodeBool("app_config_splash_ad_enabled", false)
        foregroundSplashAdEnabled = defaultMmkv().decodeBool("app_config_foreground_splash_ad_enabled", false)

        splashAdIntervalMinutes = defaultMmkv().decodeString("app_config_splash_ad_interval_minutes", "30")
            ?.toLongOrNull()
            ?.coerceIn(1L, 1440L)
            ?: 30L
        // A saved blank id falls back to the matching default constant, which is the same rule
        // update applies before writing.
        rewardAdSlotId = defaultMmkv().decodeString("app_config_reward_ad_slot_id", DEFAULT_REWARD_AD_SLOT_ID)
            ?.takeIf { it.isNotBlank() }
            ?: DEFAULT_REWARD_AD_SLOT_ID
        makeupRewardAdSlotId = defaultMmkv().decodeString("app_config_makeup_reward_ad_slot_id", DEFAULT_MAKEUP_REWARD_AD_SLOT_ID)
            ?.takeIf { it.isNotBlank() }
            ?: DEFAULT_MAKEUP_REWARD_AD_SLOT_ID
        splashAdSlotId = defaultMmkv().decodeString("app_config_splash_ad_slot_id", DEFAULT_SPLASH_AD_SLOT_ID)
            ?.takeIf { it.isNotBlank() }
            ?: DEFAULT_SPLASH_AD_SLOT_ID
    }

    fun update(config: AppConfigData) {
        isReview = config.isReview
        taskCenterEnabled = config.taskCenterEnabled
        channel = config.channel
        appVersion = config.appVersion
        chibiEnabled = config.chibiEnabled
        // Any value below 1 becomes 1 (for example, -5 becomes 1), which matches the lower bound
        // restore applies.
        chibiBeanCost = config.chibiBeanCost.takeIf { it >= 1L } ?: 1L
        splashAdEnabled = config.adConfig.splashEnabled
        foregroundSplashAdEnabled = config.adConfig.foregroundSplashEnabled
        // The value is converted to Long and then clamped, so 0 becomes 1 and 5000 becomes 1440.
        splashAdIntervalMinutes = config.adConfig.splashIntervalMinutes.toLong().coerceIn(1L, 1440L)
        // Surrounding whitespace is trimmed, and an all-blank id such as "   " is replaced with
        // its default, so a blank id is never stored.
        rewardAdSlotId = config.adConfig.rewardAdSlotId.trim().toString().ifBlank { DEFAULT_REWARD_AD_SLOT_ID }
        makeupRewardAdSlotId = config.adConfig.makeupRewardAdSlotId.trim().toString()
            .ifBlank { DEFAULT_MAKEUP_REWARD_AD_SLOT_ID }
        splashAdSlotId = config.adConfig.splashAdSlotId.trim().toString().ifBlank { DEFAULT_SPLASH_AD_SLOT_ID }

        // The clamped property values are saved rather than the raw config, so restore reproduces
        // exactly what update set.
        defaultMmkv().encode("app_config_chibi_enabled", chibiEnabled)
        defaultMmkv().encode("app_config_task_center_enabled", taskCenterEnabled)
        saveString("app_config_chibi_bean_cost", chibiBeanCost.toString())
        defaultMmkv().encode("app_config_splash_ad_enabled", splashAdEnabled)
        defaultMmkv().encode("app_config_foreground_splash_ad_enabled", foregroundSplashAdEnabled)

        saveString("app_config_splash_ad_interval_minutes", splashAdIntervalMinutes.toString())
        saveString("app_config_reward_ad_slot_id", rewardAdSlotId)
        saveString("app_config_makeup_reward_ad_slot_id", makeupRewardAdSlotId)
        saveString("app_config_splash_ad_slot_id", splashAdSlotId)
        // This is written after every other value, so restore starts reading only once all
        // preceding saves have run.
        defaultMmkv().encode("app_config_cached", true)
    }

    private const val DEFAULT_REWARD_AD_SLOT_ID = "104393118"
    private const val DEFAULT_MAKEUP_REWARD_AD_SLOT_ID = "104392855"
    private const val DEFAULT_SPLASH_AD_SLOT_ID = "104392946"
}
