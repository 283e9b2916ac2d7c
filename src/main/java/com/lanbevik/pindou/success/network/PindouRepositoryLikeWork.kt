/*
 * Sends a work id and a LikeWorkRequest carrying the liked flag to api.likeWork.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.likeWork(
    id: Long,
    liked: Boolean,
): ApiResponse<LikeWorkData> {
    return api.likeWork(id, LikeWorkRequest(liked = liked))
}
