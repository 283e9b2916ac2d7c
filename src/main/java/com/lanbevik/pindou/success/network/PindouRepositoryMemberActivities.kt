/*
 * Delegates to api.memberActivities and returns its list response without change.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.memberActivities(): ApiResponse<List<MemberActivityData>> {
    return api.memberActivities()
}
