/*
 * Stand-in for the repackaged OAID helper library (org.repackage.*, not served by Maven Central).
 * Only the type is used: the app talks to the service through its binder directly.
 */
package org.repackage.openid.client.aidl;

/**
 * Binder interface of the OpenID (OUID) service of some phone makers.
 */
public interface IOpenID {
}
