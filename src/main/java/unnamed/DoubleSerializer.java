/*
 * Serializes Kotlin Double values as primitive doubles through kotlinx.serialization, under the
 * serial name kotlin.Double, with one shared instance and descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DoubleSerializer implements KSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Double", PrimitiveKinds.DOUBLE);

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The value is cast to Number, so any numeric box is accepted and widened to double, while
        // null or a non-number throws.
        encoder.encodeDouble(((Number) value).doubleValue());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        decoder.getClass();
        return Double.valueOf(decoder.decodeDouble());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
