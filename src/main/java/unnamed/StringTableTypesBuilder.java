/*
 * Builder that accumulates two lists, records and localName, into StringTableTypesMessage
 * instances. Bit 1 of bitField means records is this builder's own mutable copy, and bit 2 means
 * the same for localName; while a bit is clear the list may be shared or empty, so mergeFrom
 * copies it before appending. buildPartial freezes the lists into the message and clears the bits,
 * and s parses a message from input and merges it into this builder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$StringTableTypesOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class StringTableTypesBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.d implements JvmProtoBuf$StringTableTypesOrBuilder {
    public int bitField;
    public List records;

    public List localName;

    @Override
    public final Object clone() {
        StringTableTypesBuilder builder = new StringTableTypesBuilder();
        builder.localName = builder.records = Collections.EMPTY_LIST;
        // Takes a frozen snapshot of this builder; because the new builder starts empty, it adopts
        // those lists by reference, and either side copies before its next append.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final MessageLite build() {
        StringTableTypesMessage message = buildPartial();
        message.isInitialized();
        return message;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g message) {
        mergeFrom((StringTableTypesMessage) message);
        return this;
    }

    public final StringTableTypesMessage buildPartial() {
        StringTableTypesMessage message = new StringTableTypesMessage(this);
        // & -2 clears only the bit of value 1; after this the message and the builder share the
        // frozen list until the builder's next append copies it.
        if ((this.bitField & 1) == 1) {
            this.records = Collections.unmodifiableList(this.records);
            this.bitField &= -2;
        }
        message.records = this.records;
        if ((this.bitField & 2) == 2) {
            this.localName = Collections.unmodifiableList(this.localName);
            this.bitField &= -3;
        }
        message.localName = this.localName;
        return message;
    }

    @Override
    public final MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b input, ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
        StringTableTypesMessage partial = null;
        StringTableTypesMessage parsed;
        try {
            try {
                parsed = new StringTableTypesMessage(input, extensionRegistry);
            } catch (ProtoParseException e2) {
                // Keeps whatever the parser read before failing, so the catch below can merge it
                // into this builder before the error propagates.
                partial = (StringTableTypesMessage) e2.unfinishedMessage;
                throw e2;
            }
        } catch (Throwable th) {
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }

    public final void mergeFrom(StringTableTypesMessage message) {
        if (message == StringTableTypesMessage.defaultInstance) {
            return;
        }
        if (!message.records.isEmpty()) {
            // An empty builder list simply adopts the incoming list by reference with bit 1
            // cleared; otherwise a shared list is copied into an ArrayList once, bit 1 is set, and
            // the entries are appended, so a shared [a] merged with [b] becomes a new list [a, b].
            if (this.records.isEmpty()) {
                this.records = message.records;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.records = new ArrayList(this.records);
                    this.bitField = 1 | this.bitField;
                }
                this.records.addAll(message.records);
            }
        }
        // localName follows the same adopt-or-copy rule, using bit 2.
        if (!message.localName.isEmpty()) {
            if (this.localName.isEmpty()) {
                this.localName = message.localName;
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.localName = new ArrayList(this.localName);
                    this.bitField |= 2;
                }
                this.localName.addAll(message.localName);
            }
        }
        this.a = this.a.c(message.unknownFields);

    }
}
