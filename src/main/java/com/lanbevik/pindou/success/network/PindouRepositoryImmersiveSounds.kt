/*
 * Fetches one page of immersive sounds, forwarding page, limit and the VIP filter unchanged to
 * api.immersiveSounds.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse
import unnamed.StringUtils

/**
 * Example: a keyword of "  " reaches the api as null, the same as passing no keyword.
 */
internal suspend fun PindouRepository.immersiveSounds(
    page: Int,
    limit: Int,
    keyword: String?,
    tag: String?,
    requiresVip: Boolean?,
): ApiResponse<PageData<ImmersiveSoundData>> = api.immersiveSounds(
    page = page,
    limit = limit,
    // Blank filters are sent as null
    keyword = keyword?.takeUnless { StringUtils.isBlank(it) },
    tag = tag?.takeUnless { StringUtils.isBlank(it) },
    requiresVip = requiresVip,
)
