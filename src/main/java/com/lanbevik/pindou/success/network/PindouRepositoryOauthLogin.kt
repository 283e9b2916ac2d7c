/*
 * Sends the caller-built OAuthLoginRequest to api.oauthLogin and returns its response unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.oauthLogin(request: OAuthLoginRequest): ApiResponse<LoginData> {
    return api.oauthLogin(request)
}
