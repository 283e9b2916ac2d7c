/*
 * Builds a constructor metadata message from a visibility value and two parameter lists, merging
 * from other messages or a parsed stream and producing a ConstructorMessage. In bitField, bit 1
 * marks visibility as set, while bits 2 and 4 mark that valueParameter_ and contextParameter_ are
 * private ArrayLists owned by the builder. buildInstance freezes those lists and clears their
 * bits, so the built message and the builder share read-only lists. mergeMessage then copies a
 * list before appending to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ConstructorOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ConstructorBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.e implements ProtoBuf$ConstructorOrBuilder {
    /**
     * Bit 1 means visibility was set; bit 2 means valueParameter_ is a builder-owned mutable list;
     * bit 4 means the same for contextParameter_.
     */
    public int bitField;
    public int visibility_;
    public List valueParameter_;
    public List contextParameter_;

    public static ConstructorBuilder create() {
        ConstructorBuilder builder = new ConstructorBuilder();
        // Visibility starts at 6 but is not flagged in bit 1, so buildInstance reports it as unset
        // unless a merge sets it.
        builder.visibility_ = 6;
        // Both lists start as the shared immutable empty list with bits 2 and 4 clear, so the
        // first non-empty merge adopts the incoming list instead of writing into this one.
        builder.contextParameter_ = builder.valueParameter_ = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final MessageLite build() {
        ConstructorMessage message = buildInstance();
        // Only build enforces isInitialized; buildInstance and clone hand back the message
        // unchecked.
        if (message.isInitialized()) {
            return message;
        }
        throw new UninitializedException();
    }

    @Override
    public final Object clone() {
        // clone goes through buildInstance, which freezes this builder's lists as a side effect,
        // so both builders share them until either copies on its next merge.
        ConstructorBuilder builder = create();
        builder.mergeMessage(buildInstance());
        return builder;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g message) {
        mergeMessage((ConstructorMessage) message);
        return this;
    }

    @Override
    public final MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        ConstructorMessage partial = null;
        try {
            try {
                ConstructorMessage.PARSER.getClass();
                ConstructorMessage message = new ConstructorMessage(input, extensionRegistry);
                mergeMessage(message);
                return this;
            } catch (InvalidProtoException e) {
                // On a parse failure the exception carries the fields read so far, and the finally
                // block merges them into this builder before the exception propagates.
                partial = (ConstructorMessage) e.partialMessage;
                throw e;
            }
        } finally {
            if (partial != null) {
                mergeMessage(partial);
            }
        }
    }

    public final ConstructorMessage buildInstance() {
        ConstructorMessage message = new ConstructorMessage(this);
        int bits = this.bitField;
        // Only the visibility bit carries over to the message; the list bits describe builder
        // ownership only.
        int messageBits = (bits & 1) != 1 ? 0 : 1;
        message.visibility_ = this.visibility_;
        if ((bits & 2) == 2) {
            // Wrapping the owned list and clearing bit 2 lets the message share it safely: a later
            // non-empty merge sees bit 2 clear and copies into a new ArrayList rather than
            // mutating the message's list.
            this.valueParameter_ = Collections.unmodifiableList(this.valueParameter_);
            this.bitField &= -3;
        }
        message.valueParameter_ = this.valueParameter_;
        if ((this.bitField & 4) == 4) {
            this.contextParameter_ = Collections.unmodifiableList(this.contextParameter_);
            this.bitField &= -5;
        }
        message.contextParameter_ = this.contextParameter_;
        message.bitField = messageBits;
        return message;
    }

    public final void mergeMessage(ConstructorMessage constructorMessage) {
        // Merging the default instance changes nothing, not even the unknown fields.
        if (constructorMessage == ConstructorMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((constructorMessage.bitField & 1) == 1) {
            int visibility = constructorMessage.visibility_;
            this.bitField |= 1;
            this.visibility_ = visibility;
        }
        if (!constructorMessage.valueParameter_.isEmpty()) {
            // When this list is empty the incoming list is adopted by reference and bit 2 is
            // cleared, because this builder does not own it.
            if (this.valueParameter_.isEmpty()) {
                this.valueParameter_ = constructorMessage.valueParameter_;
                this.bitField &= -3;
            } else {
                // Copy-on-write: a list that is shared or read-only is copied before addAll. For
                // example, adopting list A and then merging B yields new ArrayList(A) plus B, with
                // A left untouched.
                if ((this.bitField & 2) != 2) {
                    this.valueParameter_ = new ArrayList(this.valueParameter_);
                    this.bitField |= 2;
                }
                this.valueParameter_.addAll(constructorMessage.valueParameter_);
            }
        }
        if (!constructorMessage.contextParameter_.isEmpty()) {
            if (this.contextParameter_.isEmpty()) {
                this.contextParameter_ = constructorMessage.contextParameter_;
                this.bitField &= -5;
            } else {
                if ((this.bitField & 4) != 4) {
                    this.contextParameter_ = new ArrayList(this.contextParameter_);
                    this.bitField |= 4;
                }
                this.contextParameter_.addAll(constructorMessage.contextParameter_);
            }
        }
        g(constructorMessage);
        // Unknown bytes from the merged message are appended after this builder's own, keeping
        // their order across repeated merges.
        this.a = this.a.concat(constructorMessage.unknownFields);
    }
}
