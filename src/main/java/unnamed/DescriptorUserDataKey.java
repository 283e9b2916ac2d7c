/*
 * Marker key type for attaching user data to a callable descriptor; it declares no members.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class DescriptorUserDataKey implements CallableDescriptor.UserDataKey {
}
