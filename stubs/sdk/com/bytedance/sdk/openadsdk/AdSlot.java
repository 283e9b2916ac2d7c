/*
 * Stand-in for the Pangle (CSJ) ad SDK, which is not served by Maven Central and whose ad engine
 * cannot run under Robolectric. Only the members the code in src/main/java uses are here.
 */
package com.bytedance.sdk.openadsdk;

/**
 * One ad request: the placement (code id) and how it is loaded. The stand-in fills no request, so
 * it keeps neither.
 */
public final class AdSlot {
    private AdSlot() {
    }

    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
