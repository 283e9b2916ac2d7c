package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** 豆子钱包 */
suspend fun PindouRepository.beanWallet(): ApiResponse<BeanWalletData> = api.beanWallet()
