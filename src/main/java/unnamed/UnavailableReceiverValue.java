/*
 * Receiver value with no usable type; getType always throws IllegalStateException.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;

import org.jetbrains.annotations.NotNull;

public final class UnavailableReceiverValue implements ReceiverValue {

    @Override
    @NotNull
    public tm0 getType() {
        throw new IllegalStateException("This method should not be called");
    }
}
