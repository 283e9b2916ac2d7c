/*
 * Describes a bean package with its name, price, label and bean counts.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * totalBeans is a separate field, not computed from baseBeans plus bonusBeans, so the class keeps
 * whatever value it is given.
 */
@JsonClass(generateAdapter = false)
data class BeanPackageData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "base_beans") val baseBeans: Long = 0,
    @Json(name = "bonus_beans") val bonusBeans: Long = 0,
    @Json(name = "total_beans") val totalBeans: Long = 0,
    @Json(name = "label") val label: String = ""
)
