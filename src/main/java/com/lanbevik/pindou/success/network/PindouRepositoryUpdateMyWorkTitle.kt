/*
 * Builds UpdateMyWorkTitleRequest from the title and sends it with the work id through safeCall.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 修改我的作品标题。
 */
suspend fun PindouRepository.updateMyWorkTitle(id: Long, title: String): ApiResponse<UpdateMyWorkTitleData> {
    return safeCall { api.updateMyWorkTitle(id, UpdateMyWorkTitleRequest(title)) }
}
