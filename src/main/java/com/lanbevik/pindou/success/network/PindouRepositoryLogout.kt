/*
 * Logs out by calling api.logout and returning its response unchanged, with no handling here.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.logout(): ApiResponse<Map<String, Boolean>> {
    return api.logout()
}
