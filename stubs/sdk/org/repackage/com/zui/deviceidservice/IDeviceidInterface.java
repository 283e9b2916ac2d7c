/*
 * Stand-in for the repackaged OAID helper library (org.repackage.*, not served by Maven Central).
 * Only the type is used.
 */
package org.repackage.com.zui.deviceidservice;

/**
 * Binder interface of the ZUI (Lenovo) device id service.
 */
public interface IDeviceidInterface {
}
