/*
 * Sets or clears a wish's pinned flag by wrapping pinned in a WishPinRequest sent with id.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun pinWish(id: Long, pinned: Boolean): ApiResponse<WishPinResultData> {
    return PindouRepository.api.pinWish(id = id, request = WishPinRequest(pinned = pinned))
}
