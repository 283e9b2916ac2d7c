/*
 * Sends an existing draft's id with a SaveCloudDraftRequest, the same request type saveCloudDraft
 * uses, to PindouRepository.api.updateCloudDraft.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun updateCloudDraft(id: Long, request: SaveCloudDraftRequest): ApiResponse<SaveCloudDraftData> = PindouRepository.api.updateCloudDraft(id, request)
