/*
 * Holds one expression message in the protobuf-lite wire format: five optional fields, two
 * repeated lists of nested expressions, and the bytes of any fields it does not recognize. The
 * parsing constructor fills fields from a tag loop and records which were present in bitField0.
 * b() sums the encoded size from those same bits, e() writes the fields in field order, and
 * isInitialized() checks the type and both lists recursively. Sizes and initialization results are
 * cached with -1 meaning not yet computed, so they assume the message is not changed after
 * building.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ExpressionOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ExpressionProto extends kotlin.reflect.jvm.internal.impl.protobuf.g implements ProtoBuf$ExpressionOrBuilder {
    /**
     * PARSER is initialized before DEFAULT_INSTANCE and is also used by the parsing constructor to
     * read each entry of the two repeated fields.
     */
    public static final EffectParser PARSER = new EffectParser(13);
    public static final ExpressionProto DEFAULT_INSTANCE = new ExpressionProto();
    /**
     * Three-state cache for isInitialized: -1 unknown, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public final LazyByteString unknownFields;
    public int constantValue;
    public int constantIndex;
    public ConstantValueKind kind;
    public TypeProto type;
    public int typeId;
    public List arguments;
    public List nestedExpressions;
    /**
     * Presence bits for the optional fields: 1 constantValue, 2 constantIndex, 4 kind, 8 type, 16
     * typeId. The repeated lists have no bits here.
     */
    public int bitField0;

    public ExpressionProto(ExpressionBuilder expressionBuilder) {
        this.unknownFields = expressionBuilder.unknownFields;
    }

    public ExpressionProto() {
        this.unknownFields = LazyByteString.EMPTY;
    }

    static {
        // Gives the shared default instance the same defaults the parsing constructor starts from,
        // with both lists sharing one empty immutable list.
        DEFAULT_INSTANCE.constantValue = 0;
        DEFAULT_INSTANCE.constantIndex = 0;
        DEFAULT_INSTANCE.kind = ConstantValueKind.TRUE;
        DEFAULT_INSTANCE.type = TypeProto.DEFAULT_INSTANCE;
        DEFAULT_INSTANCE.typeId = 0;
        List list = Collections.EMPTY_LIST;
        DEFAULT_INSTANCE.arguments = list;
        DEFAULT_INSTANCE.nestedExpressions = list;
    }

    public ExpressionProto(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) {
        this.constantValue = 0;
        this.constantIndex = 0;
        this.kind = ConstantValueKind.TRUE;
        this.type = TypeProto.DEFAULT_INSTANCE;
        this.typeId = 0;
        this.nestedExpressions = Collections.EMPTY_LIST;
        this.arguments = Collections.EMPTY_LIST;
        // Unrecognized fields and unrecognized enum numbers are copied into this buffer, so they
        // end up in unknownFields and are written back out by e().
        OutputBuffer outputBuffer = new OutputBuffer();
        CodedOutput unknownFieldsOutput = CodedOutput.newInstance(outputBuffer, 1);
        boolean done = false;
        // Local bits 32 and 64 record that arguments or nestedExpressions has been replaced by a
        // fresh ArrayList. This way each list is created once and sealed as unmodifiable at the
        // end.
        int mutableBitField = 0;
        try {
            while (!done) {
                try {
                    int tag = input.n();
                    // Each tag is a field number shifted left three bits plus a wire type. So 8,
                    // 16, 24 and 40 are varint fields 1, 2, 3 and 5, and 34, 50 and 58 are
                    // length-delimited fields 4, 6 and 7. A tag of 0 stops the loop.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField0 |= 1;
                        this.constantValue = input.k();
                    } else if (tag == 16) {
                        this.bitField0 |= 2;
                        this.constantIndex = input.k();
                    } else if (tag == 24) {
                        int rawValue = input.k();
                        ConstantValueKind valueOf = null;
                        // Only 0, 1 and 2 map to a ConstantValueKind. Any other number leaves kind
                        // and its presence bit untouched and is kept as an unknown field, tag
                        // first, then value.
                        switch (rawValue) {
                            case 0:
                                valueOf = ConstantValueKind.TRUE;
                                break;
                            case 1:
                                valueOf = ConstantValueKind.FALSE;
                                break;
                            case 2:
                                valueOf = ConstantValueKind.NULL;
                                break;
                        }
                        if (valueOf == null) {
                            unknownFieldsOutput.writeRawVarint32(tag);
                            unknownFieldsOutput.writeRawVarint32(rawValue);
                        } else {
                            this.bitField0 |= 4;
                            this.kind = valueOf;
                        }
                    } else if (tag == 34) {
                        TypeProtoBuilder typeBuilder = null;
                        // If field 4 was already seen, the new message is merged into the earlier
                        // one instead of replacing it, so repeated occurrences combine.
                        if ((this.bitField0 & 8) == 8) {
                            TypeProto currentType = this.type;
                            currentType.getClass();
                            typeBuilder = TypeProto.newBuilder(currentType);
                        }
                        TypeProto parsedType = (TypeProto) input.g(TypeProto.PARSER, extensionRegistry);
                        this.type = parsedType;
                        if (typeBuilder != null) {
                            typeBuilder.mergeFrom(parsedType);
                            this.type = typeBuilder.buildPartial();
                        }
                        this.bitField0 |= 8;
                    } else if (tag == 40) {
                        this.bitField0 |= 16;
                        this.typeId = input.k();
                    } else if (tag == 50) {
                        if ((mutableBitField & 32) != 32) {
                            this.arguments = new ArrayList();
                            mutableBitField |= 32;
                        }
                        this.arguments.add(input.g(PARSER, extensionRegistry));
                    } else if (tag == 58) {
                        if ((mutableBitField & 64) != 64) {
                            this.nestedExpressions = new ArrayList();
                            mutableBitField |= 64;
                        }
                        this.nestedExpressions.add(input.g(PARSER, extensionRegistry));
                    } else if (!input.q(tag, unknownFieldsOutput)) {
                        done = true;
                    }
                } catch (InvalidProtoException e) {
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidProtoException invalidProtoException = new InvalidProtoException(e2.getMessage());
                    invalidProtoException.unfinishedMessage = this;
                    throw invalidProtoException;
                }
            }
        } catch (Throwable th) {
            if ((mutableBitField & 32) == 32) {
                this.arguments = Collections.unmodifiableList(this.arguments);
            }
            if ((mutableBitField & 64) == 64) {
                this.nestedExpressions = Collections.unmodifiableList(this.nestedExpressions);
            }
            try {
                unknownFieldsOutput.flush();
            } catch (IOException unused) {
            } finally {
                this.unknownFields = outputBuffer.toByteString();
            }
            throw sneakyThrow(th);
        }
        // Same finalization on the normal path; a list that was never replaced stays the shared
        // empty list.
        if ((mutableBitField & 32) == 32) {
            this.arguments = Collections.unmodifiableList(this.arguments);
        }
        if ((mutableBitField & 64) == 64) {
            this.nestedExpressions = Collections.unmodifiableList(this.nestedExpressions);
        }
        try {
            unknownFieldsOutput.flush();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = outputBuffer.toByteString();
        }
    }

    @Override
    public final int b() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = (this.bitField0 & 1) == 1 ? CodedOutput.computeInt32Size(1, this.constantValue) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutput.computeInt32Size(2, this.constantIndex);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutput.computeEnumSize(3, this.kind.number);
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutput.computeMessageSize(4, this.type);
        }
        if ((this.bitField0 & 16) == 16) {
            size += CodedOutput.computeInt32Size(5, this.typeId);
        }
        for (int i = 0; i < this.arguments.size(); i++) {
            size += CodedOutput.computeMessageSize(6, (MessageLite) this.arguments.get(i));
        }
        for (int i2 = 0; i2 < this.nestedExpressions.size(); i2++) {
            size += CodedOutput.computeMessageSize(7, (MessageLite) this.nestedExpressions.get(i2));
        }
        int total = this.unknownFields.size() + size;
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public final MessageLite.Builder c() {
        return ExpressionBuilder.create();
    }

    @Override
    public final void e(CodedOutput output) {
        b();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.constantValue);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(2, this.constantIndex);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeEnum(3, this.kind.number);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeMessage(4, this.type);
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeInt32(5, this.typeId);
        }
        for (int i = 0; i < this.arguments.size(); i++) {
            output.writeMessage(6, (MessageLite) this.arguments.get(i));
        }
        for (int i2 = 0; i2 < this.nestedExpressions.size(); i2++) {
            output.writeMessage(7, (MessageLite) this.nestedExpressions.get(i2));
        }
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        if ((this.bitField0 & 8) != 8 || this.type.isInitialized()) {
            for (int i = 0; i < this.arguments.size(); i++) {
                if (!((ExpressionProto) this.arguments.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            for (int i2 = 0; i2 < this.nestedExpressions.size(); i2++) {
                if (!((ExpressionProto) this.nestedExpressions.get(i2)).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        ExpressionBuilder builder = ExpressionBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
