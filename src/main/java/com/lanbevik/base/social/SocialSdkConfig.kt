/*
 * App IDs and keys for social login, each defaulting to empty.
 */
package com.lanbevik.base.social

data class SocialSdkConfig(
    val wxAppId: String = "",
    val wxAppSecret: String = "",
    val qqAppId: String = "",
    val qqAppKey: String = "",
    val qqFileProviderAuthority: String = ""
)
