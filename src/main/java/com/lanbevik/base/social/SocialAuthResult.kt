/*
 * Holds one provider's sign-in outcome; every field except provider defaults to empty, so callers
 * set only what they have.
 */
package com.lanbevik.base.social

data class SocialAuthResult(
    val provider: String,
    val openId: String = "",
    val unionId: String = "",
    val nickname: String = "",
    val avatarUrl: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
    val code: String = "",
    val rawData: Map<String, Any?> = emptyMap()
)
