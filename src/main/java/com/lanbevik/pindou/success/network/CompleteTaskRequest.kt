/*
 * Body sent to complete a task, serialised as a single claim_token key.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CompleteTaskRequest(
    @Json(name = "claim_token") val claimToken: String
)
