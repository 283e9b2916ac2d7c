/*
 * A lite protobuf message for one qualified-name entry with three optional fields: the parent
 * index (field 1, default -1), the short name (field 2, default 0) and the kind (field 3, a
 * NameScope, default PACKAGE). The stream constructor reads tags until the end of input. It keeps
 * unrecognised fields, and kind numbers with no NameScope, as raw bytes in unknownFields, and on
 * failure attaches the partly read message to the thrown exception. b computes and caches the
 * encoded size, e writes the present fields in field order followed by the unknown bytes, and
 * isInitialized requires only the short name.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable$QualifiedNameOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class QualifiedName extends kotlin.reflect.jvm.internal.impl.protobuf.g
        implements ProtoBuf$QualifiedNameTable$QualifiedNameOrBuilder {
    public static final EffectParser PARSER = new EffectParser(19);
    public static final QualifiedName DEFAULT_INSTANCE = new QualifiedName();
    /**
     * -1 means not yet checked; after the first isInitialized call it holds 1 for true or 0 for
     * false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until b() first runs; after that the cached value is returned even if fields change
     * later.
     */
    public int memoizedSerializedSize = -1;
    public final LazyByteString unknownFields;
    public int parentQualifiedName_;
    public int shortName_;
    public NameScope kind_;
    /**
     * Presence bits: 1 for parentQualifiedName_, 2 for shortName_, 4 for kind_. Only fields with
     * their bit set are sized and written.
     */
    public int bitField;

    static {
        // Gives the shared default instance the same defaults the parsing constructor uses; its
        // bitField stays 0, so it encodes to no bytes.
        DEFAULT_INSTANCE.parentQualifiedName_ = -1;
        DEFAULT_INSTANCE.shortName_ = 0;
        DEFAULT_INSTANCE.kind_ = NameScope.PACKAGE;
    }

    @Override
    public final int b() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // Each present field adds its tag plus varint size. For example, a present shortName_ of 5
        // costs 2 bytes, while a present parentQualifiedName_ of -1 costs 11, because a negative
        // int32 encodes as a ten-byte varint.
        int total = (this.bitField & 1) == 1 ? 0 + CodedOutput.computeInt32Size(1, this.parentQualifiedName_) : 0;
        if ((this.bitField & 2) == 2) {
            total += CodedOutput.computeInt32Size(2, this.shortName_);
        }
        if ((this.bitField & 4) == 4) {
            total += CodedOutput.computeEnumSize(3, this.kind_.number);
        }
        int size = this.unknownFields.size() + total;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final MessageLite.Builder c() {
        return QualifiedNameBuilder.create();
    }

    @Override
    public final void e(CodedOutput codedOutput) {
        // b() runs first so memoizedSerializedSize is filled before any bytes are written.
        b();
        if ((this.bitField & 1) == 1) {
            codedOutput.writeInt32(1, this.parentQualifiedName_);
        }
        if ((this.bitField & 2) == 2) {
            codedOutput.writeInt32(2, this.shortName_);
        }
        if ((this.bitField & 4) == 4) {
            codedOutput.writeEnum(3, this.kind_.number);
        }
        codedOutput.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Only the short name (bit 2) is required; a missing parent or kind still counts as
        // initialized.
        if ((this.bitField & 2) == 2) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        QualifiedNameBuilder builder = QualifiedNameBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    public QualifiedName(QualifiedNameBuilder qualifiedNameBuilder) {
        this.unknownFields = qualifiedNameBuilder.a;
    }

    public QualifiedName() {
        this.unknownFields = LazyByteString.EMPTY;
    }

    public QualifiedName(kotlin.reflect.jvm.internal.impl.protobuf.b input) {
        try {
            this.parentQualifiedName_ = -1;
            boolean done = false;
            this.shortName_ = 0;
            // packageScope holds PACKAGE so that wire value 1 below can reuse it.
            NameScope packageScope = this.kind_ = NameScope.PACKAGE;
            OutputBuffer outputBuffer = new OutputBuffer();
            CodedOutput codedOutput = CodedOutput.newInstance(outputBuffer, 1);
            try {
                while (!done) {
                    try {
                        // A tag is the field number shifted left by three plus the wire type, so
                        // 8, 16 and 24 are fields 1, 2 and 3 as varints, and 0 marks the end of
                        // input.
                        int tag = input.n();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField |= 1;
                            this.parentQualifiedName_ = input.k();
                        } else if (tag == 16) {
                            this.bitField |= 2;
                            this.shortName_ = input.k();
                        } else if (tag == 24) {
                            int value = input.k();
                            NameScope scope;
                            // Wire values 0, 1 and 2 map to CLASS, PACKAGE and LOCAL; any other
                            // number yields no scope.
                            if (value == 0) {
                                scope = NameScope.CLASS;
                            } else if (value == 1) {
                                scope = packageScope;
                            } else if (value == 2) {
                                scope = NameScope.LOCAL;
                            } else {
                                scope = null;
                            }
                            if (scope == null) {
                                // Unknown enum values are kept as unknown fields.
                                codedOutput.writeRawVarint32(tag);
                                codedOutput.writeRawVarint32(value);
                            } else {
                                this.bitField |= 4;
                                this.kind_ = scope;
                            }
                        } else if (!input.q(tag, codedOutput)) {
                            done = true;
                        }
                    } catch (InvalidProtoException e) {
                        // Attaching this lets a builder merge whatever was read before the
                        // failure.
                        e.partialMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O errors are wrapped so callers see one exception type, still
                        // carrying the partial message.
                        InvalidProtoException invalidProtoException = new InvalidProtoException(e.getMessage());
                        invalidProtoException.partialMessage = this;
                        throw invalidProtoException;
                    }
                }
            } finally {
                try {
                    // The finally block runs even when parsing throws, so the partial message also
                    // gets its unknownFields; a flush failure is ignored here.
                    codedOutput.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = outputBuffer.toByteString();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged; the wrapper only avoids declaring checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
