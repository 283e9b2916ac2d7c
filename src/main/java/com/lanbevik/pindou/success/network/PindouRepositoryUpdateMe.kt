/*
 * Forwards the profile-update request unchanged to api.updateMe inside safeCall, yielding
 * ApiResponse<UserData>.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 当前登录用户相关接口。
 */
suspend fun PindouRepository.updateMe(request: UpdateUserProfileRequest): ApiResponse<UserData> {
    return safeCall { api.updateMe(request) }
}
