/*
 * Serializes int arrays through the shared array serializer base, with IntSerializer as the
 * element serializer. Decoding goes through an IntArrayBuilder that readElement appends to, and
 * encoding writes the first given number of elements one by one.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class IntArraySerializer extends ArraySerializerBase {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

    public IntArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        int[] iArr = (int[]) obj;
        iArr.getClass();
        return iArr.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        IntArrayBuilder intArrayBuilder = (IntArrayBuilder) obj;
        intArrayBuilder.getClass();
        int decodeIntElement = compositeDecoder.decodeIntElement(this.descriptor, i);
        // Grows the buffer if needed before the append, then stores the value at position and
        // advances it, so elements land in call order whatever index i is.
        ByteArrayBuilderBase.ensureCapacity(intArrayBuilder);
        int[] iArr = intArrayBuilder.buffer;
        int i2 = intArrayBuilder.position;
        intArrayBuilder.position = i2 + 1;
        iArr[i2] = decodeIntElement;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        iArr.getClass();
        IntArrayBuilder builder = new IntArrayBuilder();
        builder.buffer = iArr;
        // Position starts at the array length, so new elements are appended after the existing
        // ones.
        builder.position = iArr.length;
        builder.resize(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new int[0];
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        int[] iArr = (int[]) obj;
        compositeEncoder.getClass();
        iArr.getClass();
        // Writes indexes 0 to i-1; for i = 3 that is iArr[0], iArr[1] and iArr[2]. i must not
        // exceed the array length.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeIntElement(this.descriptor, i2, iArr[i2]);
        }
    }
}
