/*
 * Packs category, content, image URLs and contact into a SubmitFeedbackRequest, then suspends on
 * PindouRepository.api.submitFeedback.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun submitFeedback(category: String, content: String, imageUrls: List<String>, contact: String): ApiResponse<FeedbackData> = PindouRepository.api.submitFeedback(SubmitFeedbackRequest(category, content, imageUrls, contact))
