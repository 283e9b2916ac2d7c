package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** Q版任务列表 */
suspend fun PindouRepository.chibiTasks(
    page: Int,
    limit: Int,
    status: String,
): ApiResponse<PageData<ChibiTaskData>> =
    api.chibiTasks(page, limit, status)
