/*
 * Loads the feedback category page by delegating directly to api.feedbackCategories.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.feedbackCategories(): ApiResponse<FeedbackCategoryPageData> =
    api.feedbackCategories()
