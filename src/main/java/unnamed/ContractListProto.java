/*
 * Protocol buffer lite message holding a repeated list of Effect messages under field 1. The
 * parsing constructor reads tags from coded input, appends each field-1 Effect to a lazily created
 * list, and copies any other field into an unknown-fields buffer. It stops on tag 0 or when
 * input.q returns false, then freezes the list. b computes and caches the encoded size, e writes
 * the entries using that size, and isInitialized caches whether every Effect is initialized. c
 * returns an empty ContractBuilder and toBuilder returns one prefilled from this message.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ContractOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ContractListProto extends kotlin.reflect.jvm.internal.impl.protobuf.g implements ProtoBuf$ContractOrBuilder {
    public static final EffectParser PARSER = new EffectParser(10);
    public static final ContractListProto defaultInstance;
    public List contract_;
    /**
     * -1 means not yet checked, 0 cached false, 1 cached true.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 until b first computes the encoded size; later calls return the cached value.
     */
    public int memoizedSerializedSize;
    /**
     * Bytes of fields this message does not recognize, written back unchanged at the end of e.
     */
    public final ByteSequence unknownFields;

    static {
        ContractListProto contractListProto = new ContractListProto();
        defaultInstance = contractListProto;
        // The default instance holds an empty immutable list, so reading its entries gives an
        // empty list.
        contractListProto.contract_ = Collections.emptyList();
    }

    /**
     * Takes only the builder's unknown fields; contract_ is not set in this constructor.
     */
    public ContractListProto(ContractBuilder contractBuilder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = contractBuilder.unknownFields;
    }

    public ContractListProto(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            this.contract_ = Collections.emptyList();
            // Unknown fields are re-encoded into this buffer while parsing and become
            // unknownFields at the end.
            OutputBuffer outputBuffer = new OutputBuffer();
            CodedOutput output = CodedOutput.newInstance(outputBuffer, 1);
            boolean done = false;
            // The list is allocated on the first field-1 entry, so a message with none keeps the
            // shared empty list.
            boolean listCreated = false;
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtoException) null;
                        }
                        // Tag 0 marks the end of input; tag 10 is field 1 with the
                        // length-delimited wire type, (1 << 3) | 2.
                        int n = input.n();
                        if (n != 0) {
                            if (n == 10) {
                                if (!listCreated) {
                                    this.contract_ = new ArrayList();
                                    listCreated = true;
                                }
                                // Each occurrence appends one Effect parsed with the same
                                // extension registry, so repeated entries keep their input order.
                                this.contract_.add(input.g(Effect.PARSER, extensionRegistry));
                                continue;
                            }
                            // Any other tag is copied into the unknown-field output; a false
                            // result ends the loop.
                            if (input.q(n, output)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtoException e) {
                        // The partly built message is attached so the caller can see what was
                        // parsed before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Plain I/O errors are wrapped in InvalidProtoException and get the same
                        // partial message.
                        InvalidProtoException invalidProtoException = new InvalidProtoException(e2.getMessage());
                        invalidProtoException.unfinishedMessage = this;
                        throw invalidProtoException;
                    }
                } catch (Throwable th) {
                    // Even on failure, the list is frozen and the unknown fields saved before
                    // rethrowing, so the attached partial message is complete as far as it goes.
                    if (listCreated) {
                        this.contract_ = Collections.unmodifiableList(this.contract_);
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        output.flush();
                    } catch (IOException unused) {
                    } finally {
                        this.unknownFields = outputBuffer.toByteSequence();
                    }
                    throw th;
                }
            }
            // Normal end: the parsed list is wrapped as unmodifiable.
            if (listCreated) {
                this.contract_ = Collections.unmodifiableList(this.contract_);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                output.flush();
            } catch (IOException unused2) {
            } finally {
                this.unknownFields = outputBuffer.toByteSequence();
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public int b() {
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.contract_.size(); i4++) {
            // Each Effect adds its tag, length prefix and body size.
            i3 += CodedOutput.computeMessageSize(1, (MessageLite) this.contract_.get(i4));
        }
        // Example: two Effects of 5 body bytes each cost 7 bytes apiece with tag and one-byte
        // length; with 3 unknown bytes the total is 17.
        int size = this.unknownFields.size() + i3;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageLite.Builder c() {
        ContractBuilder contractBuilder = new ContractBuilder();
        contractBuilder.items = Collections.emptyList();
        return contractBuilder;
    }

    @Override
    public void e(CodedOutput codedOutput) {
        // Fills the size cache first, since the length prefixes written for nested messages depend
        // on it.
        b();
        for (int i = 0; i < this.contract_.size(); i++) {
            codedOutput.writeMessage(1, (MessageLite) this.contract_.get(i));
        }
        codedOutput.writeBytes(this.unknownFields);
    }

    @Override
    public boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // The first Effect that is not initialized caches false and ends the check.
        for (int i = 0; i < this.contract_.size(); i++) {
            if (!((Effect) this.contract_.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public MessageLite.Builder toBuilder() {
        ContractBuilder contractBuilder = new ContractBuilder();
        contractBuilder.items = Collections.emptyList();
        // Merges this message into the fresh builder so its contents can be edited.
        contractBuilder.mergeFrom(this);
        return contractBuilder;
    }

    /**
     * Used for the default instance; unknown fields start empty.
     */
    public ContractListProto() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    // Lets checked exceptions pass through the constructor unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
