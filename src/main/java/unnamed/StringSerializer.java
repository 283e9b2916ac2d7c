/*
 * A kotlinx.serialization serializer for plain strings, shared through INSTANCE. Its descriptor
 * has the primitive kind STRING under the serial name kotlin.String. Decoding and encoding go
 * straight to the decoder's and encoder's string methods.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // getClass makes a null decoder fail with NullPointerException.
        decoder.getClass();
        return decoder.decodeString();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        String str = (String) obj;
        // getClass rejects a null value with NullPointerException before anything is encoded.
        str.getClass();
        encoder.encodeString(str);
    }
}
