/*
 * Serializes Kotlin bytes as a primitive: deserialize boxes the decoder's byte, serialize narrows
 * any Number to a byte, and getDescriptor returns the shared primitive descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteSerializer implements KSerializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", SerialKinds.BYTE);

    @Override
    public final Object deserialize(Decoder decoder) {
        decoder.getClass();
        return Byte.valueOf(decoder.decodeByte());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // A non-Number value throws ClassCastException, and wider numbers are truncated, so 300
        // encodes as 44.
        encoder.encodeByte(((Number) obj).byteValue());
    }
}
