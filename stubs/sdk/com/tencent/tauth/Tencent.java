/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), which is not served
 * by Maven Central and needs the QQ app to sign in. It answers as QQ does for a user who agrees to
 * sign in, so the app's own login path runs. Only the members the app code uses are here.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class Tencent {
    /** Lifetime of an access token, in seconds, reported by login. */
    private static final String EXPIRES_IN = "7776000";

    private final QQToken qqToken;

    private Tencent(String appId) {
        this.qqToken = new QQToken(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * Signs in as a user who agrees: on the main thread, the listener gets the login JSON with
     * openid, access_token and expires_in. The openid is the same for every login to one app id;
     * each login gets a new access token.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = UUID.nameUUIDFromBytes(("qq-stand-in:" + qqToken.getAppId()).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase(Locale.ROOT);
        String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }

    /**
     * The stand-in answers login without starting the QQ app, so no activity result is ever its
     * own; returns false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
