package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** 审核消息列表 */
suspend fun PindouRepository.auditMessages(
    page: Int,
    limit: Int,
    auditStatus: Int?,
    auditCategory: String,
    workId: Long?,
): ApiResponse<PageData<MessageData>> =
    api.auditMessages(page, limit, auditStatus, auditCategory, workId)
