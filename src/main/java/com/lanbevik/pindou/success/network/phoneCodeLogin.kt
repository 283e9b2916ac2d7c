package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * nickname and avatarUrl default to null, so callers may omit them; null is sent as "". All fields
 * are packed into one PhoneCodeLoginRequest.
 */
suspend fun phoneCodeLogin(
    countryCode: String,
    phone: String,
    code: String,
    nickname: String? = null,
    avatarUrl: String? = null,
): ApiResponse<LoginData> {
    return PindouRepository.api.phoneCodeLogin(
        PhoneCodeLoginRequest(
            countryCode = countryCode,
            phone = phone,
            code = code,
            nickname = nickname.orEmpty(),
            avatarUrl = avatarUrl.orEmpty(),
        )
    )
}
