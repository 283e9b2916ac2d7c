/*
 * Wraps countryCode and phone in a SendPhoneCodeRequest and sends it through
 * PindouRepository.api.sendPhoneCode.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun sendPhoneCode(countryCode: String, phone: String): ApiResponse<SendPhoneCodeData> = PindouRepository.api.sendPhoneCode(SendPhoneCodeRequest(countryCode, phone))
