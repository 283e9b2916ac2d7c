/*
 * Protocol buffer lite message holding a repeated string list under field 1. The parsing
 * constructor reads each field-1 entry into a lazily created RawStringList and copies every other
 * field into an unknown-fields buffer. When input ends or fails, it finishes the list with t() and
 * saves the unknown fields. b computes and caches the encoded size, which e fills before writing
 * each string as tag, length and bytes, then the unknown fields. isInitialized returns true on
 * every path, and c and toBuilder hand out StringTableBuilder instances.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTableOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.LazyStringList;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class StringTableProto extends kotlin.reflect.jvm.internal.impl.protobuf.g implements ProtoBuf$StringTableOrBuilder {
    public static final EffectParser PARSER = new EffectParser(20);
    public static final StringTableProto defaultInstance;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final ByteSequence unknownFields;
    /**
     * Read by index through f in b and e, which take each entry's bytes from it.
     */
    public LazyStringList string_;

    static {
        StringTableProto stringTableProto = new StringTableProto();
        defaultInstance = stringTableProto;
        // The default instance uses the shared empty list.
        stringTableProto.string_ = RawStringList.EMPTY;
    }

    /**
     * Takes only the builder's unknown fields; string_ is not set in this constructor.
     */
    public StringTableProto(StringTableBuilder stringTableBuilder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = stringTableBuilder.unknownFields;
    }

    public StringTableProto(kotlin.reflect.jvm.internal.impl.protobuf.b input) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        try {
            this.string_ = RawStringList.EMPTY;
            // Unrecognized fields are copied into this buffer as they are read.
            OutputBuffer outputBuffer = new OutputBuffer();
            CodedOutput output = CodedOutput.newInstance(outputBuffer, 1);
            boolean done = false;
            boolean listCreated = false;
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtoException) null;
                        }
                        int n = input.n();
                        if (n != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
                            if (n == 10) {
                                // The entry is read before the list is created, so a read error
                                // leaves listCreated unchanged.
                                ListMutationOp op = input.e();
                                if (!listCreated) {
                                    // A new list replaces the shared empty one on the first entry
                                    // only.
                                    this.string_ = new RawStringList();
                                    listCreated = true;
                                }
                                this.string_.g(op);
                                continue;
                            }
                            // Other tags go to the unknown-field output; a false result ends
                            // parsing.
                            if (input.q(n, output)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtoException e2) {
                        // The partly parsed message is attached so the caller can see what was
                        // read before the failure.
                        e2.unfinishedMessage = this;
                        throw e2;
                    } catch (IOException e3) {
                        // Plain I/O errors are wrapped in InvalidProtoException and get the same
                        // partial message.
                        InvalidProtoException invalidProtoException = new InvalidProtoException(e3.getMessage());
                        invalidProtoException.unfinishedMessage = this;
                        throw invalidProtoException;
                    }
                } catch (Throwable th) {
                    if (listCreated) {
                        // On failure the list gets the same t() call as on a normal end, and the
                        // unknown fields are still saved before rethrowing.
                        this.string_ = this.string_.t();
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
            if (listCreated) {
                this.string_ = this.string_.t();
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                output.flush();
            } catch (IOException unused3) {
            } finally {
                this.unknownFields = outputBuffer.toByteSequence();
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public int b() {
        int i2 = this.memoizedSerializedSize;
        // Returns the cached size when it has already been computed.
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        int i4 = 0;
        while (true) {
            int size = this.string_.size();
            LazyStringList lazyStringList = this.string_;
            if (i3 >= size) {
                // Adds one tag byte per entry, then the unknown fields. Example: "ab" and "xyz"
                // take (2+1)+(3+1) = 7 bytes, plus 2 tag bytes, giving 9 before unknown fields.
                int size2 = lazyStringList.size() + i4;
                int size3 = this.unknownFields.size() + size2;
                this.memoizedSerializedSize = size3;
                return size3;
            }
            ByteSequence bytes = lazyStringList.f(i3);
            // Each entry costs its byte length plus the varint size of that length, e.g. a
            // 200-byte string adds 202.
            i4 += bytes.size() + CodedOutput.computeVarintSize(bytes.size());
            i3++;
        }
    }

    @Override
    public MessageLite.Builder c() {
        StringTableBuilder stringTableBuilder = new StringTableBuilder();
        stringTableBuilder.strings = RawStringList.EMPTY;
        return stringTableBuilder;
    }

    @Override
    public void e(CodedOutput codedOutput) {
        // Fills the size cache before writing.
        b();
        for (int i = 0; i < this.string_.size(); i++) {
            ByteSequence bytes = this.string_.f(i);
            // Field 1 with wire type 2 (length-delimited), followed by the length and then the
            // bytes.
            codedOutput.writeTag(1, 2);
            codedOutput.writeVarint(bytes.size());
            codedOutput.writeBytes(bytes);
        }
        codedOutput.writeBytes(this.unknownFields);
    }

    @Override
    public boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        // Nothing in this message can be missing, so the first call caches true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public MessageLite.Builder toBuilder() {
        StringTableBuilder stringTableBuilder = new StringTableBuilder();
        stringTableBuilder.strings = RawStringList.EMPTY;
        // Merges this message into the fresh builder so its contents can be edited.
        stringTableBuilder.mergeFrom(this);
        return stringTableBuilder;
    }

    /**
     * Constructor for the default instance, with empty unknown fields.
     */
    public StringTableProto() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    // Lets checked exceptions pass through the constructor unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
