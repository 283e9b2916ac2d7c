/*
 * Stand-in for an obfuscated internal class of the Pangle ad SDK (not served by Maven Central) that
 * code in src/main/java refers to by its obfuscated name. Only the members used there are here.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

/**
 * The SDK's logger.
 */
public final class k {
    private k() {
    }

    /** Logs a caught Throwable. */
    public static void zw(Throwable throwable) {
        Log.e("TTLogger", "caught", throwable);
    }
}
