/*
 * Suspending wrapper that fetches TaskPageData from PindouRepository.api.tasks with no arguments.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun tasks(): ApiResponse<TaskPageData> = PindouRepository.api.tasks()
