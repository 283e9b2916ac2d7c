/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), which is not served
 * by Maven Central and needs the QQ app to sign in. It answers as QQ does for a user who agrees to
 * sign in, so the app's own login path runs. Only the members the app code uses are here.
 */
package com.tencent.tauth;

/**
 * Result of a QQ request. onComplete gets the response, a JSONObject.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
