/*
 * Builds and merges v91 messages that carry one optional int field, name, whose presence is
 * tracked by bit 0 of bitField0. Values reach the builder through mergeEntry, either from another
 * message or from a stream parsed in s. build and clone both copy the current value and presence
 * bit into a new v91. build rejects an uninitialized result, while clone merges the copy into a
 * fresh builder.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntryOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

///////////////////////////////////////////////////////////////////////////
// EnumEntry.Builder
///////////////////////////////////////////////////////////////////////////
public final class EnumEntryBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.e implements ProtoBuf$EnumEntryOrBuilder {
    public int bitField0;
    public int name;

    @Override
    public final MessageLite build() {
        v91 result = new v91(this);
        int i = bitField0;
        int i2 = 1;
        // Only bit 0 is carried over as presence: a bitField0 of 1 or 3 gives c = 1, while 0 or 2
        // gives c = 0.
        if ((i & 1) != 1) {
            i2 = 0;
        }
        result.d = name;
        result.c = i2;
        if (result.isInitialized()) {
            return result;
        }
        throw new UninitializedException();
    }

    @Override
    public final Object clone() {
        EnumEntryBuilder builder = new EnumEntryBuilder();
        v91 entry = new v91(this);
        int i = bitField0;
        int i2 = 1;
        if ((i & 1) != 1) {
            i2 = 0;
        }
        entry.d = name;
        entry.c = i2;
        builder.mergeEntry(entry);
        return builder;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g entry) {
        mergeEntry((v91) entry);
        return this;
    }

    public final void mergeEntry(v91 that) {
        if (that == v91.g) {
            return;
        }
        // The name is copied only when the source marks it present, so an absent field never
        // overwrites a value already set here.
        if ((that.c & 1) == 1) {
            int n = that.d;
            bitField0 |= 1;
            name = n;
        }
        g(that);
        a = a.c(that.b);
    }

    @Override
    public final MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        v91 entry = null;
        try {
            try {
                v91.h.getClass();
                entry = new v91(input, extensionRegistry);
            } catch (InvalidProtoException exception) {
                entry = (v91) exception.partialMessage;
                throw exception;
            }
        } finally {
            // This runs on both success and failure. When parsing throws, the partial message from
            // the exception is merged before the exception propagates, which keeps any fields read
            // so far.
            if (entry != null) {
                mergeEntry(entry);
            }
        }
        return this;
    }
}
