/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is not served by Maven Central and whose ad engine
 * cannot run under Robolectric. Only the members the code in src/main/java uses are here.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

/**
 * Mediation settings given to TTAdConfig; the app uses the defaults.
 */
public final class MediationConfig {
    private MediationConfig() {
    }

    public static final class Builder {
        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
