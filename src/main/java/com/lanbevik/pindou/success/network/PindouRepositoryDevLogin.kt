/*
 * Builds a DevLoginRequest from a user id and nickname and returns the LoginData response from
 * api.devLogin.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.devLogin(
    userId: Long,
    nickname: String,
): ApiResponse<LoginData> =
    api.devLogin(DevLoginRequest(userId = userId, nickname = nickname))
