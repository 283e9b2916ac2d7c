/*
 * Stand-in for an obfuscated internal class of the Pangle ad SDK (not served by Maven Central) that
 * code in src/main/java refers to by its obfuscated name. Only the members used there are here.
 */
package com.bytedance.sdk.component.adexpress.dynamic.u;

/**
 * A node of a dynamically rendered ad layout; kf() gives the component it draws.
 */
public interface cn {
    Component kf();

    interface Component {
        String getType();
    }
}
