/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is not served by Maven Central and whose ad engine
 * cannot run under Robolectric. Only the members the code in src/main/java uses are here.
 */
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
