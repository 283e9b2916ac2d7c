package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** 豆子流水 */
suspend fun PindouRepository.beanLedger(
    page: Int,
    limit: Int,
): ApiResponse<PageData<BeanLedgerData>> =
    api.beanLedger(page, limit)
