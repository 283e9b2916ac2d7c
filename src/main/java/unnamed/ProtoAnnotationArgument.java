/*
 * A protobuf-lite message for an annotation argument with two fields: a name id (field 1) and a
 * nested AnnotationValue (field 2). The parsing constructor reads them from the wire and e writes
 * them back. Presence is tracked in bitField0, with bit 1 for the name id and bit 2 for the value,
 * and the bytes written to the CodedOutput during parsing are kept in unknownFields and written
 * back verbatim. Size and initialization results are cached in the memoized fields after the first
 * call, so a field changed after that is not reflected in them.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation$ArgumentOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ProtoAnnotationArgument extends kotlin.reflect.jvm.internal.impl.protobuf.g
        implements ProtoBuf$Annotation$ArgumentOrBuilder {
    public static final EffectParser PARSER = new EffectParser(6);
    /**
     * Built by the no-argument constructor, so it has empty unknown fields and no presence bits
     * set.
     */
    public static final ProtoAnnotationArgument defaultInstance = new ProtoAnnotationArgument();
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means
     * not initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached encoded size in bytes, -1 until b() first runs.
     */
    public int memoizedSerializedSize = -1;
    public LazyByteString unknownFields;
    public int nameId;
    public AnnotationValue value;
    /**
     * Only these two presence bits decide what b() counts, what e() writes and what isInitialized
     * requires.
     */
    public int bitField0;

    static {
        defaultInstance.nameId = 0;
        defaultInstance.value = AnnotationValue.DEFAULT_INSTANCE;
    }

    /**
     * Reads tags until a tag of 0 or until q returns false. Fields are written straight into this
     * instance, and this instance is attached to any thrown InvalidProtoException as
     * unfinishedMessage.
     */
    public ProtoAnnotationArgument(kotlin.reflect.jvm.internal.impl.protobuf.b bVar, ExtensionRegistry extensionRegistry) {
        try {
            ArgValueBuilder builder;
            this.nameId = 0;
            this.value = AnnotationValue.DEFAULT_INSTANCE;
            OutputBuffer outputBuffer = new OutputBuffer();
            CodedOutput newInstance = CodedOutput.newInstance(outputBuffer, 1);
            boolean z = false;
            while (!z) {
                try {
                    try {
                        int n = bVar.n();
                        if (n != 0) {
                            // Field 1: name id.
                            if (n == 8) {
                                // A repeated field 1 simply overwrites nameId with the later
                                // value.
                                this.bitField0 |= 1;
                                this.nameId = bVar.k();
                                continue;
                            }
                            // Field 2: value, merged into any value read before.
                            if (n == 18) {
                                // A builder exists only when bit 2 is already set. On the first
                                // occurrence the parsed value is stored as it is.
                                if ((this.bitField0 & 2) == 2) {
                                    AnnotationValue annotationValue = this.value;
                                    builder = ArgValueBuilder.newBuilder();
                                    builder.mergeFrom(annotationValue);
                                } else {
                                    builder = null;
                                }
                                AnnotationValue annotationValue2 = (AnnotationValue) bVar.g(AnnotationValue.PARSER, extensionRegistry);
                                this.value = annotationValue2;
                                if (builder != null) {
                                    builder.mergeFrom(annotationValue2);
                                    this.value = builder.buildPartial();
                                }
                                this.bitField0 |= 2;
                                continue;
                            }
                            // Any other tag is passed to q together with the CodedOutput that
                            // writes into outputBuffer. A true result continues the loop, and
                            // false ends it.
                            if (bVar.q(n, newInstance)) {
                                continue;
                            }
                        }
                        z = true;
                    } catch (InvalidProtoException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // A plain IOException is wrapped, so the caller sees every parse failure
                        // as InvalidProtoException carrying the partial message.
                        InvalidProtoException invalidProtoException = new InvalidProtoException(e2.getMessage());
                        invalidProtoException.unfinishedMessage = this;
                        throw invalidProtoException;
                    }
                } catch (Throwable th) {
                    // Even on failure the buffered bytes are flushed and captured into
                    // unknownFields before the throwable propagates; an IOException from the flush
                    // is ignored.
                    try {
                        newInstance.flush();
                    } catch (IOException unused) {
                    } finally {
                        this.unknownFields = outputBuffer.toByteString();
                    }
                    throw th;
                }
            }
            // The same capture happens on normal completion, so unknownFields is set whenever
            // parsing ends.
            try {
                newInstance.flush();
            } catch (IOException unused2) {
            } finally {
                this.unknownFields = outputBuffer.toByteString();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final int b() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = (this.bitField0 & 1) == 1 ? CodedOutput.computeInt32Size(1, this.nameId) : 0;
        if ((this.bitField0 & 2) == 2) {
            i2 += CodedOutput.computeMessageSize(2, this.value);
        }
        // Unknown field bytes count in full, because e writes them back verbatim.
        int size = this.unknownFields.size() + i2;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final MessageLite.Builder c() {
        ArgumentBuilder argumentBuilder = new ArgumentBuilder();
        argumentBuilder.value = AnnotationValue.DEFAULT_INSTANCE;
        return argumentBuilder;
    }

    @Override
    public final void e(CodedOutput codedOutput) {
        // b() runs first so the cached size is filled before writing. Fields go out in
        // field-number order, followed by the unknown bytes.
        b();
        if ((this.bitField0 & 1) == 1) {
            codedOutput.writeInt32(1, this.nameId);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutput.writeMessage(2, this.value);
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
        // Both fields are required, and missing either gives false. With both present, the result
        // follows the nested value's own check, and each outcome is cached.
        int i = this.bitField0;
        if ((i & 1) != 1) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if ((i & 2) != 2) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (this.value.isInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        ArgumentBuilder argumentBuilder = new ArgumentBuilder();
        argumentBuilder.value = AnnotationValue.DEFAULT_INSTANCE;
        argumentBuilder.mergeFrom(this);
        return argumentBuilder;
    }

    /**
     * Used when building from an ArgumentBuilder; only unknownFields is taken from it here.
     */
    public ProtoAnnotationArgument(ArgumentBuilder argumentBuilder) {
        this.unknownFields = argumentBuilder.unknownFields;
    }

    public ProtoAnnotationArgument() {
        // LazyByteString.EMPTY keeps unknownFields non-null, which b and e rely on.
        this.unknownFields = LazyByteString.EMPTY;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
