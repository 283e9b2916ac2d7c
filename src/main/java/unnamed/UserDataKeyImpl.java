/*
 * Marker key with no state or methods; since equals is not overridden, keys match only by
 * identity.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class UserDataKeyImpl implements CallableDescriptor.UserDataKey {
}
