/*
 * Mutable builder for a protobuf-lite annotation argument with two optional fields, nameId and
 * value, whose presence is tracked in bitField0: 1 for nameId, 2 for value. Messages enter through
 * mergeFrom, either directly, via f, or after parsing in s. buildPartial snapshots the fields and
 * bits into a new message, and build adds an initialization check.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation$ArgumentOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ProtoAnnotationArgumentBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.d
        implements ProtoBuf$Annotation$ArgumentOrBuilder {
    public int bitField0;
    public int nameId;
    public AnnotationValue value;

    /**
     * Merging the default instance does nothing. For example, a builder holding V1 with bits 2,
     * merged with a message carrying nameId 7 and V2 with bits 3, ends with nameId 7, bits 3, and
     * a value merged from V1 and then V2.
     */
    public final void mergeFrom(ProtoAnnotationArgument message) {
        if (message == ProtoAnnotationArgument.defaultInstance) {
            return;
        }
        if ((message.bitField0 & 1) == 1) {
            int nameId = message.nameId;
            this.bitField0 |= 1;
            this.nameId = nameId;
        }
        if ((message.bitField0 & 2) == 2) {
            AnnotationValue value = message.value;
            // The value is merged only into a set, non-default one; otherwise the incoming value
            // replaces it.
            if ((this.bitField0 & 2) != 2 || this.value == AnnotationValue.defaultInstance) {
                this.value = value;
            } else {
                ArgValueBuilder newBuilder = ArgValueBuilder.create();
                newBuilder.mergeFrom(this.value);
                newBuilder.mergeFrom(value);
                this.value = newBuilder.buildPartial();
            }
            this.bitField0 |= 2;
        }
        this.a = this.a.c(message.unknownFields);
    }

    @Override
    public final MessageLite build() {
        ProtoAnnotationArgument result = buildPartial();
        if (!result.isInitialized()) {
            throw new UninitializedException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        ProtoAnnotationArgumentBuilder clone = new ProtoAnnotationArgumentBuilder();
        clone.value = AnnotationValue.defaultInstance;
        clone.mergeFrom(buildPartial());
        return clone;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g message) {
        mergeFrom((ProtoAnnotationArgument) message);
        return this;
    }

    public final ProtoAnnotationArgument buildPartial() {
        ProtoAnnotationArgument result = new ProtoAnnotationArgument(this);
        int from_bitField0 = this.bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 1) == 1) {
            to_bitField0 = 1;
        }
        // nameId and value are copied whatever the bits say; the bits alone decide what the
        // message reports as set.
        result.nameId = this.nameId;
        if ((from_bitField0 & 2) == 2) {
            to_bitField0 |= 2;
        }
        result.value = this.value;
        result.bitField0 = to_bitField0;
        return result;
    }

    @Override
    public final MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry)
            throws InvalidProtoException {
        ProtoAnnotationArgument parsedMessage = null;
        try {
            ProtoAnnotationArgument.PARSER.getClass();
            parsedMessage = new ProtoAnnotationArgument(input, extensionRegistry);
        } catch (InvalidProtoException invalidProtoException) {
            // The exception is rethrown after the partial message is captured, so the caller still
            // sees the failure.
            parsedMessage = (ProtoAnnotationArgument) invalidProtoException.partialMessage;
            throw invalidProtoException;
        } finally {
            // merges whatever was parsed, even when parsing failed part way
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
