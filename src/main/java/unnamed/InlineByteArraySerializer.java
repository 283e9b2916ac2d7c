/*
 * Serializer for a wrapped byte array that handles each byte as an inline element described by the
 * unsigned byte serializer. writeContent encodes the wrapper's bytes one per index. Decoding fills
 * a ByteArrayBuilder, appending one byte for each readElement call. collectionSize reports the
 * array length, and empty supplies a zero-length wrapper.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class InlineByteArraySerializer extends ArraySerializerBase {
    public static final InlineByteArraySerializer INSTANCE = new InlineByteArraySerializer(UnsignedByteSerializer.INSTANCE);

    public InlineByteArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int collectionSize(Object array) {
        ByteArrayWrapper byteArrayWrapper = (ByteArrayWrapper) array;
        return byteArrayWrapper.bytes.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int index, Object builder) {
        ByteArrayBuilder byteArrayBuilder = (ByteArrayBuilder) builder;
        byteArrayBuilder.getClass();
        // The index only selects the inline element. The byte is always appended at the builder's
        // current size, so elements must arrive in index order.
        byte decodeByte = compositeDecoder.decodeInlineElement(descriptor, index).decodeByte();
        // Capacity is ensured first so that buffer[size] is in range. For example, with size 3 the
        // byte lands in buffer[3] and size becomes 4.
        ArrayBuilderBase.ensureCapacityDefault(byteArrayBuilder);
        byte[] buffer = byteArrayBuilder.buffer;
        int position = byteArrayBuilder.size;
        byteArrayBuilder.size = position + 1;
        buffer[position] = decodeByte;
    }

    @Override
    public final Object toBuilder(Object array) {
        byte[] bytes = ((ByteArrayWrapper) array).bytes;
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        // The builder receives the wrapper's own array rather than a copy. Its size starts at that
        // length, so decoded bytes are appended after the existing ones.
        byteArrayBuilder.buffer = bytes;
        byteArrayBuilder.size = bytes.length;
        byteArrayBuilder.ensureCapacity(10);
        return byteArrayBuilder;
    }

    @Override
    public final Object empty() {
        return new ByteArrayWrapper(new byte[0]);
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object content, int size) {
        byte[] bytes = ((ByteArrayWrapper) content).bytes;
        compositeEncoder.getClass();
        // Only the first size bytes are written. A size above the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeInlineElement(descriptor, index).encodeByte(bytes[index]);
        }
    }
}
