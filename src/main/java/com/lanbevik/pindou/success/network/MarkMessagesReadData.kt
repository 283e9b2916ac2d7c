package com.lanbevik.pindou.success.network

import com.squareup.moshi.JsonClass

/**
 * Callers only need the call to succeed; no field of the result is read.
 */
@JsonClass(generateAdapter = false)
class MarkMessagesReadData
