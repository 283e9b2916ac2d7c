package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** APP 更新配置信息 */
suspend fun PindouRepository.appUpdateConfig(): ApiResponse<AppUpdateConfigData> =
    api.appUpdateConfig()
