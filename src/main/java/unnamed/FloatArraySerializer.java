/*
 * Serializes float arrays element by element through kotlinx.serialization. It rebuilds them by
 * appending decoded floats into a growable FloatArrayBuffer that starts either empty or from an
 * existing array.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class FloatArraySerializer extends PrimitiveArraySerializerBase {
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer(FloatElementSerializer.INSTANCE);

    public FloatArraySerializer(KSerializer tSerializer) {
        super(tSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        float[] array = (float[]) obj;
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        FloatArrayBuffer builder = (FloatArrayBuffer) obj;
        builder.getClass();
        float value = compositeDecoder.decodeFloatElement(descriptor, i);

        PlatformUtils2.ensureNotNull(builder);
        builder.ensureCapacity(builder.position + 1);
        builder.values[builder.position] = value;
        builder.position++;
    }

    @Override
    public final Object toBuilder(Object obj) {
        float[] array = (float[]) obj;
        array.getClass();
        FloatArrayBuffer builder = new FloatArrayBuffer();
        builder.values = array;
        builder.position = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new float[0];
    }

    @Override
    public final void serialize(CompositeEncoder compositeEncoder, Object obj, int i) {
        float[] array = (float[]) obj;
        compositeEncoder.getClass();
        array.getClass();
        int index = 0;
        while (index < i) {
            compositeEncoder.encodeFloatElement(descriptor, index, array[index]);
            index++;
        }
    }
}
