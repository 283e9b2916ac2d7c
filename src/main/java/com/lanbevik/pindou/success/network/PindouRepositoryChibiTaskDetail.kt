package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** Q版任务详情 */
suspend fun PindouRepository.chibiTaskDetail(id: Long): ApiResponse<ChibiTaskData> =
    api.chibiTaskDetail(id)
