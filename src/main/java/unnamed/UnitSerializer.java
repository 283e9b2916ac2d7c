/*
 * KSerializer for Unit that forwards the descriptor, encoding and decoding to a single Serializer
 * delegate, shared through one INSTANCE.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UnitSerializer implements KSerializer {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    public final Serializer delegate;

    public UnitSerializer() {
        this.delegate = new Serializer();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast throws ClassCastException for any value other than Unit.
        Unit unit = (Unit) obj;
        this.delegate.serialize(encoder, unit);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Whatever the delegate decodes is discarded, and the result is always the Unit singleton.
        this.delegate.deserialize(decoder);
        return Unit.INSTANCE;
    }
}
