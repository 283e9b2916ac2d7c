/*
 * Carries a partner along with a bean balance and a flag saying whether it was already unlocked.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PartnerUnlockData(
    @Json(name = "partner") val partner: PartnerData = PartnerData(),
    @Json(name = "bean_balance") val beanBalance: Long = 0,
    @Json(name = "already_unlocked") val alreadyUnlocked: Boolean = false
)
