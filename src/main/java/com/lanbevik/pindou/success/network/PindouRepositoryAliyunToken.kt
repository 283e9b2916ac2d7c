package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 阿里云凭证
 * @param ext 文件扩展名
 * @param dirName 目录名
 */
suspend fun PindouRepository.aliyunToken(ext: String, dirName: String): ApiResponse<AliyunTokenData> =
    api.aliyunToken(ext, dirName)
