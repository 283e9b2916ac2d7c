/*
 * Builds StringTableProto messages by collecting their string_ lists, in the same pattern as the
 * contract builder. mergeFrom appends another table's strings, buildPartial hands the collected
 * list to a new message, clone copies through buildPartial, and s parses a table from a stream and
 * merges it. Bit 1 of bitField0 marks strings as this builder's own RawStringList copy: merging
 * makes that copy before the first append, and building replaces the list with the result of t()
 * and clears the bit.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTableOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.LazyStringList;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class StringTableBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.d implements ProtoBuf$StringTableOrBuilder {
    public int bitField0;
    public LazyStringList strings;

    @Override
    public kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g message) {
        mergeFrom((StringTableProto) message);
        return this;
    }

    @Override
    public MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        StringTableProto parsedMessage = null;
        try {
            StringTableProto.PARSER.getClass();
            // This parser is built from the input alone; extensionRegistry is not passed to it.
            StringTableProto parsed = new StringTableProto(input);
            this.mergeFrom(parsed);
        } catch (InvalidProtoException e) {
            // The partial table carried by the exception is merged in the finally block before the
            // exception propagates.
            parsedMessage = (StringTableProto) e.unfinishedMessage;
            throw e;
        } finally {
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public MessageLite build() {
        StringTableProto stringTableProto = buildPartial();
        // The isInitialized result does not stop the build; the partial message is returned either
        // way.
        stringTableProto.isInitialized();
        return stringTableProto;
    }

    @Override
    public Object clone() {
        StringTableBuilder stringTableBuilder = new StringTableBuilder();
        // The clone starts from RawStringList.EMPTY, so the merge below adopts the built list
        // instead of appending to it.
        stringTableBuilder.strings = RawStringList.EMPTY;
        stringTableBuilder.mergeFrom(this.buildPartial());
        return stringTableBuilder;
    }

    public StringTableProto buildPartial() {
        StringTableProto stringTableProto = new StringTableProto(this);
        if ((this.bitField0 & 1) == 1) {
            this.strings = this.strings.t();
            // Clearing the bit makes a later merge copy again rather than change the list the
            // message now holds.
            this.bitField0 &= -2;
        }

        stringTableProto.string_ = this.strings;
        return stringTableProto;
    }

    public void mergeFrom(StringTableProto o) {
        if (o == StringTableProto.defaultInstance) {
            return;
        } else {
            if (!o.string_.isEmpty()) {
                // Example: merging ["a"] into an empty builder adopts that list with the bit
                // clear; merging ["b"] next wraps ["a"] in a new RawStringList, sets the bit and
                // appends, giving ["a", "b"].
                if (this.strings.isEmpty()) {
                    this.strings = o.string_;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.strings = new RawStringList(this.strings);
                        this.bitField0 |= 1;
                    }

                    this.strings.addAll(o.string_);
                }
            }

            this.a = this.a.c(o.unknownFields);
        }
    }
}
