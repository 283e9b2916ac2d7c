package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** 绑定手机号 */
suspend fun PindouRepository.bindPhone(
    countryCode: String,
    phone: String,
    code: String,
): ApiResponse<UserData> = api.bindPhone(BindPhoneRequest(countryCode, phone, code))
