/*
 * Holds ad settings read from JSON by Moshi: flags that turn splash ads on at launch and on return
 * to the foreground, the minutes between splash ads, and the reward and splash slot ids.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates no adapter for this class, so reading it needs a reflective adapter.
 */
@JsonClass(generateAdapter = false)
data class AdConfigData(
    @Json(name = "splash_enabled")
    val splashEnabled: Boolean = false,
    @Json(name = "foreground_splash_enabled")
    val foregroundSplashEnabled: Boolean = false,
    @Json(name = "splash_interval_minutes")
    val splashIntervalMinutes: Int = 30,
    @Json(name = "reward_ad_slot_id")
    val rewardAdSlotId: String = "YOUR_REWARD_AD_SLOT_ID",
    @Json(name = "makeup_reward_ad_slot_id")
    val makeupRewardAdSlotId: String = "YOUR_MAKEUP_REWARD_AD_SLOT_ID",
    @Json(name = "splash_ad_slot_id")
    val splashAdSlotId: String = "YOUR_SPLASH_AD_SLOT_ID",
)
