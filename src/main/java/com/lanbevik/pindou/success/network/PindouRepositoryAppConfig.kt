package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** APP 配置信息 */
suspend fun PindouRepository.appConfig(): ApiResponse<AppConfigData> =
    api.appConfig()
