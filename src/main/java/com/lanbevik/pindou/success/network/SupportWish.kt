/*
 * Sends the wish id and a WishSupportRequest holding supported to
 * PindouRepository.api.supportWish.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun supportWish(id: Long, supported: Boolean): ApiResponse<WishSupportResultData> = PindouRepository.api.supportWish(id, WishSupportRequest(supported))
