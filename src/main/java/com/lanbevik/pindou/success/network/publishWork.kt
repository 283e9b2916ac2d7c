/*
 * Publishes a work by passing the prepared request straight to PindouRepository.api.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun publishWork(request: PublishWorkRequest): ApiResponse<WorkData> {
    return PindouRepository.api.publishWork(request)
}
