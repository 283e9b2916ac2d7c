/*
 * Returns the UserData response from api.me directly, adding no handling of its own.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.me(): ApiResponse<UserData> {
    return api.me()
}
