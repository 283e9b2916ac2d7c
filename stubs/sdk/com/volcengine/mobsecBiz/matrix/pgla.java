/*
 * Stand-in for the volcengine mobile-security SDK's native bridge (com.volcengine.mobsecBiz), which
 * is not served by Maven Central and whose native library cannot load here. Only the member the
 * code in src/main/java uses is here.
 *
 * The real bridge hands each call to native code (for example command 16777217 turns an encoded
 * byte array into a string, 33554433 reports an event). The stand-in has no native code: it
 * decodes nothing, reports nothing and answers every command with null.
 */
package com.volcengine.mobsecBiz.matrix;

public abstract class pgla {
    public static Object a(int command, int flags, long id, String text, Object argument) {
        return null;
    }
}
