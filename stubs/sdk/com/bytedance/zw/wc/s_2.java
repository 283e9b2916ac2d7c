/*
 * Stand-in for an obfuscated internal class of the Pangle ad SDK (not served by Maven Central) that
 * code in src/main/java refers to by its obfuscated name. Only the members used there are here.
 */
package com.bytedance.zw.wc;

/**
 * The SDK's device id ("did") source; wc() gives the id, or an empty string or "0" while there is
 * none yet.
 */
public interface s_2 {
    String wc();
}
