/*
 * Lazy value that runs its initializer on the first getValue and caches the result. td.s marks a
 * value that has not been computed yet. Java serialization writes a ce0 that holds the computed
 * value, and readObject rejects any attempt to rebuild this class directly from a stream.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SerializableLazy implements Lazy, Serializable {
    public Function0 initializer;
    public Object _value;

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        // Forces the value to be computed before it is written, so only the result goes into the
        // stream and never the initializer.
        return new ce0(getValue());
    }

    @Override // kotlin.Lazy
    public final Object getValue() {
        if (this._value == td.s) {
            Function0 initializer = this.initializer;
            initializer.getClass();
            Object invoke = initializer.invoke();
            this._value = invoke;
            // Dropping the initializer after its single run releases whatever it captured; later
            // calls take the cached path.
            this.initializer = null;
            return invoke;
        }
        return this._value;
    }

    @Override // kotlin.Lazy
    public final boolean isInitialized() {
        return this._value != td.s;
    }

    public final String toString() {
        if (isInitialized()) {
            // Prints the value only when it has already been computed, so toString never runs the
            // initializer.
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
