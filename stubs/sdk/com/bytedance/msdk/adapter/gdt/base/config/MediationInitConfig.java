/*
 * Stand-in for the Pangle GroMore mediation SDK (com.bytedance.msdk), which is not served by Maven
 * Central. Only the members that the code in src/main/java uses are here.
 * Only the type is used.
 */
package com.bytedance.msdk.adapter.gdt.base.config;

/**
 * Configuration handed to an ad network adapter when it is initialised.
 */
public interface MediationInitConfig {
}
