/*
 * Unchecked error with an app code, message and optional HTTP status.
 */
package com.lanbevik.base.network

class NetworkException(
    val code: Int,
    override val message: String,
    val httpCode: Int? = null,
    cause: Throwable? = null
) : RuntimeException(message, cause)
