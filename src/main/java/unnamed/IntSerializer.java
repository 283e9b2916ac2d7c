/*
 * Serializes a Kotlin Int as a primitive: it decodes with decodeInt and encodes any Number through
 * its int value, described by a shared primitive descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class IntSerializer implements KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        // getClass is called only for its side effect, throwing at once if decoder is null.
        decoder.getClass();
        return decoder.decodeInt();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and truncated by intValue, so a Double 3.9 encodes as 3.
        encoder.encodeInt(((Number) value).intValue());
    }

    static {
        // Built once, when the class is initialised, with the serial name kotlin.Int.
        descriptor = new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT);
    }
}
