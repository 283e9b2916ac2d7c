/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), which is not served
 * by Maven Central and needs the QQ app to sign in. It answers as QQ does for a user who agrees to
 * sign in, so the app's own login path runs. Only the members the app code uses are here.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile of the user a QQToken belongs to.
 */
public class UserInfo {
    /** The stand-in user's nickname; the stand-in user has no avatar. */
    private static final String NICKNAME = "QQ用户";

    public UserInfo(Context context, QQToken token) {
    }

    /** On the main thread, the listener gets the profile JSON (ret 0 and the nickname). */
    public void getUserInfo(IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("nickname", NICKNAME);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
    }
}
