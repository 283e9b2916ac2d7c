/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), which is not served
 * by Maven Central and needs the QQ app to sign in. It answers as QQ does for a user who agrees to
 * sign in, so the app's own login path runs. Only the members the app code uses are here.
 */
package com.tencent.connect.auth;

/**
 * The signed-in user's access token and openid.
 */
public class QQToken {
    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
