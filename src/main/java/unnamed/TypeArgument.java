/*
 * Protocol-buffer message for one type argument with three optional fields: projection (field 1,
 * enum), type (field 2, message) and typeId (field 3, int32). The parsing constructor reads tags
 * until the input ends. It records each field it finds as a bit in bitField0 and keeps
 * unrecognized data as raw bytes in unknownFields. getSerializedSize and writeTo check the same
 * bits, so only fields that were set are sized and written, followed by the unknown bytes.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type$ArgumentOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class TypeArgument extends GeneratedMessageLite implements ProtoBuf$Type$ArgumentOrBuilder {
    public static final EffectParser PARSER = new EffectParser(22);
    public static final TypeArgument DEFAULT_INSTANCE = new TypeArgument();
    /**
     * Cache states: -1 not yet computed, 0 not initialized, 1 initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; once set, the size is never recomputed, so the message must not
     * change after the first call.
     */
    public int memoizedSerializedSize = -1;
    public final LazyByteString unknownFields;
    public Projection projection;
    public Item type;
    public int typeId;
    /**
     * Bit 1 marks projection as present, bit 2 type and bit 4 typeId.
     */
    public int bitField0;

    public TypeArgument(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        // These defaults remain when a field is absent from the input.
        this.projection = Projection.INV;
        this.type = Item.DEFAULT_INSTANCE;
        this.typeId = 0;
        OutputBuffer bytesOutput = new OutputBuffer();
        // Unrecognized fields and unknown enum numbers are written to this buffer, which becomes
        // unknownFields.
        CodedOutput unknownFieldsOutput = CodedOutput.newInstance(bytesOutput, 1);
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.n();
                    // A tag of 0 ends the loop, as does a false result from input.q for an
                    // unrecognized tag.
                    if (tag != 0) {
                        // A tag combines the field number and the wire type: 8 is field 1 as a
                        // varint, 18 is field 2 length-delimited, 24 is field 3 as a varint.
                        if (tag == 8) {
                            int value = input.k();
                            // Numbers map 0 to IN, 1 to OUT, 2 to INV and 3 to STAR. Any other
                            // number is kept as an unknown field, tag and value, and projection
                            // keeps its previous value.
                            Projection parsedProjection = value != 0 ? value != 1 ? value != 2 ? value != 3 ? null : Projection.STAR : Projection.INV : Projection.OUT : Projection.IN;
                            if (parsedProjection == null) {
                                unknownFieldsOutput.writeRawVarint32(tag);
                                unknownFieldsOutput.writeRawVarint32(value);
                            } else {
                                this.bitField0 |= 1;
                                this.projection = parsedProjection;
                            }
                        } else if (tag != 18) {
                            if (tag != 24) {
                                if (!input.q(tag, unknownFieldsOutput)) {
                                    done = true;
                                }
                            } else {
                                this.bitField0 |= 4;
                                this.typeId = input.k();
                            }
                        } else {
                            TypeBuilder typeBuilder = null;
                            // If a type was already read, a repeated field 2 is merged into the
                            // earlier one instead of replacing it.
                            if ((this.bitField0 & 2) == 2) {
                                Item type = this.type;
                                type.getClass();
                                typeBuilder = Item.newBuilder(type);
                            }
                            Item parsedType = (Item) input.g(Item.PARSER, extensionRegistry);
                            this.type = parsedType;
                            if (typeBuilder != null) {
                                typeBuilder.mergeFrom(parsedType);
                                this.type = typeBuilder.buildPartial();
                            }
                            this.bitField0 |= 2;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtoException e) {
                    // Both failure kinds surface as InvalidProtoException carrying this partly
                    // parsed message; plain IOExceptions are wrapped and keep their message.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException ioException) {
                    InvalidProtoException wrapped = new InvalidProtoException(ioException.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            } catch (Throwable throwable) {
                // On any failure the buffered unknown fields are still flushed and stored before
                // rethrowing, so unknownFields is assigned on every exit path.
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = bytesOutput.toByteString();
                }
                throw throwable;
            }
        }
        try {
            unknownFieldsOutput.flush();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = bytesOutput.toByteString();
        }
    }

    public TypeArgument(TypeArgumentBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Creates an empty message with no unknown bytes; DEFAULT_INSTANCE is built with it.
     */
    public TypeArgument() {
        this.unknownFields = LazyByteString.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // Example: with projection OUT and typeId 5 set, field 1 takes 2 bytes and field 3 takes 2
        // bytes, so the size is 4 plus the unknown bytes.
        int size = (this.bitField0 & 1) == 1 ? CodedOutput.computeEnumSize(1, this.projection.number) : 0;
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutput.computeMessageSize(2, this.type);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutput.computeInt32Size(3, this.typeId);
        }
        int total = this.unknownFields.size() + size;
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        // The message counts as initialized unless a present type is uninitialized; an absent type
        // does not count against it.
        if (!((this.bitField0 & 2) == 2) || getType().isInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return TypeArgumentBuilder.create();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        TypeArgumentBuilder builder = TypeArgumentBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        // The size is computed and cached before writing; the returned value is not used here.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutput.writeEnum(1, this.projection.number);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutput.writeMessage(2, this.type);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutput.writeInt32(3, this.typeId);
        }
        // Unknown bytes come last, after the known fields in field-number order.
        codedOutput.writeRawBytes(this.unknownFields);
    }

    public Item getType() {
        return this.type;
    }

    static {
        // The default instance holds the same defaults that the parsing constructor starts from.
        DEFAULT_INSTANCE.projection = Projection.INV;
        DEFAULT_INSTANCE.type = Item.DEFAULT_INSTANCE;
        DEFAULT_INSTANCE.typeId = 0;
    }
}
