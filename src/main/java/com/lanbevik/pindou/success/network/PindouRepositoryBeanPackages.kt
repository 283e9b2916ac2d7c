package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** 豆子套餐列表 */
suspend fun PindouRepository.beanPackages(): ApiResponse<List<BeanPackageData>> =
    api.beanPackages()
