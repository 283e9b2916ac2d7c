/*
 * Stand-in for the Pangle GroMore mediation SDK (com.bytedance.msdk), which is not served by Maven
 * Central. Only the members that the code in src/main/java uses are here.
 */
package com.bytedance.msdk.adapter.gdt.base.config;

import java.util.Map;

/**
 * The values of one mediated ad slot request.
 */
public interface MediationAdSlotValueSet {
    float getExpressWidth();

    float getExpressHeight();

    Map<String, Object> getParams();

    int getGdtMaxVideoDuration();

    int getGdtMinVideoDuration();

    Object getGdtVideoOption();

    int getAdSubType();

    int getOriginType();

    Object getGdtNativeLogoParams();
}
