/*
 * Holds a user account profile mapped from snake_case JSON keys: identity and country code,
 * nickname and avatar with pending values and audit status, gender and birthday, VIP state, bean
 * balance, cloud draft limit, and register, login and device details.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi codegen makes no adapter for this class, so decoding uses
 * whatever adapter the Moshi instance supplies; a Kotlin-aware adapter uses the defaults, such as
 * country code 86 or zero balance, for missing keys.
 */
@JsonClass(generateAdapter = false)
data class UserData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "phone") val phone: String = "",
    @Json(name = "country_code") val countryCode: String = "86",

    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "avatar_url") val avatarUrl: String? = null,

    @Json(name = "pending_nickname") val pendingNickname: String = "",
    @Json(name = "pending_avatar_url") val pendingAvatarUrl: String = "",
    @Json(name = "nickname_audit_status") val nicknameAuditStatus: Int = 0,
    @Json(name = "avatar_audit_status") val avatarAuditStatus: Int = 0,

    @Json(name = "gender") val gender: Int? = null,
    @Json(name = "birthday") val birthday: String? = null,

    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_type") val vipType: Int = 0,
    @Json(name = "vip_expired_at") val vipExpiredAt: String? = null,

    @Json(name = "bean_balance") val beanBalance: Long = 0L,
    @Json(name = "cloud_draft_limit") val cloudDraftLimit: Int? = null,

    @Json(name = "status") val status: Int = 0,
    @Json(name = "register_method") val registerMethod: String = "",
    @Json(name = "last_login_method") val lastLoginMethod: String = "",
    @Json(name = "device_type") val deviceType: String = "",
    @Json(name = "device_brand") val deviceBrand: String = ""
)
