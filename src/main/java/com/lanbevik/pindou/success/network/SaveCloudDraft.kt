/*
 * Suspending wrapper that passes a SaveCloudDraftRequest unchanged to
 * PindouRepository.api.saveCloudDraft.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun saveCloudDraft(request: SaveCloudDraftRequest): ApiResponse<SaveCloudDraftData> = PindouRepository.api.saveCloudDraft(request)
