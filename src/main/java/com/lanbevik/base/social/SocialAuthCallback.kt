package com.lanbevik.base.social

/**
 * Outcome of one social sign-in.
 */
interface SocialAuthCallback {
    fun onSuccess(result: SocialAuthResult)

    fun onCancel()

    fun onError(message: String, error: Throwable? = null)
}
