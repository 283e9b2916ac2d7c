/*
 * Runs QQ sign-in through the Tencent SDK and turns the result into a SocialAuthResult. login
 * creates the Tencent instance and its listener and keeps both, with the caller's callback, in
 * singleton fields. The host must pass activity results to handleActivityResult so the SDK reaches
 * that listener. After a successful login, a second request fetches the profile, and its listener
 * merges both responses. Each new login replaces the stored fields.
 */
package com.lanbevik.base.social

import android.app.Activity
import android.content.Intent
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

object QQAuthManager {
    private const val PROVIDER = "qq"

    private var tencent: Tencent? = null
    private var listener: IUiListener? = null
    private var callback: SocialAuthCallback? = null

    fun login(activity: Activity, callback: SocialAuthCallback) {
        val qqAppId = SocialSdk.config.qqAppId
        if (qqAppId.isBlank()) {
            callback.onError("QQ_APP_ID is empty")
            return
        }
        Tencent.setIsPermissionGranted(true)
        this.callback = callback
        tencent = Tencent.createInstance(
            qqAppId,
            activity.applicationContext,
            SocialSdk.config.qqFileProviderAuthority
        )
        listener = object : IUiListener {
            override fun onComplete(response: Any?) {
                // A response that is not already a JSONObject is reparsed from its string form; a
                // null response becomes the text "null", which the JSONObject constructor rejects
                // by throwing.
                val json = response as? JSONObject ?: JSONObject(response.toString())
                val token = tencent?.qqToken
                if (token == null) {
                    callback.onError("QQ token is empty")
                    return
                }
                // The profile request reads the access token and openid from this token, so both
                // must be set first.
                token.setAccessToken(
                    json.optString("access_token"),
                    json.optString("expires_in")
                )
                token.openId = json.optString("openid")
                UserInfo(activity, token).getUserInfo(userInfoListener(json))
            }

            override fun onCancel() = callback.onCancel()

            override fun onError(error: UiError?) {
                callback.onError(error?.errorMessage ?: "QQ login failed")
            }

            override fun onWarning(code: Int) = Unit
        }
        // The login result reaches the listener only through handleActivityResult.
        tencent?.login(activity, "all", listener)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Request code used by the Tencent SDK for login
        if (requestCode != 11101) return false
        // Passes the listener from the latest login; it is null if login never got this far.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
        return true
    }

    private fun userInfoListener(loginJson: JSONObject): IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            val json = response as? JSONObject ?: JSONObject(response.toString())
            // The openid, unionid and token come from the stored login JSON; the profile fields
            // come from this response, with figureurl as the fallback avatar.
            callback?.onSuccess(
                SocialAuthResult(
                    provider = PROVIDER,
                    openId = loginJson.optString("openid"),
                    unionId = loginJson.optString("unionid"),
                    nickname = json.optString("nickname"),
                    avatarUrl = json.optString("figureurl_qq_2", json.optString("figureurl")),
                    accessToken = loginJson.optString("access_token"),
                    rawData = json.toMap()
                )
            )
        }

        override fun onCancel() = callback?.onCancel() ?: Unit

        override fun onError(error: UiError?) {
            callback?.onError(error?.errorMessage ?: "QQ user info failed")
        }

        override fun onWarning(code: Int) = Unit
    }

    /**
     * Copies top-level entries only; nested values stay as JSONObject or JSONArray.
     */
    private fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { opt(it) }
}
