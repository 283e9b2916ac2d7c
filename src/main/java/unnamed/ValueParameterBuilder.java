/*
 * Builds a protobuf-lite value-parameter message for Kotlin metadata. Each scalar or nested field
 * has a presence bit in bitField: 1 flags, 2 nameId, 4 type, 8 typeId, 16 varargElementType, 32
 * varargElementTypeId. mergeFrom copies present fields into the builder, merging nested types when
 * both sides are set. buildPartial copies every field into a message with the same presence bits.
 * The stream parser builds a message, then merges it into the builder.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameterOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ValueParameterBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.e implements ProtoBuf$ValueParameterOrBuilder {
    /**
     * Records which fields were set explicitly, using the bit layout above; the values of unset
     * fields are ignored by readers of the message.
     */
    public int bitField;
    public int flags;
    public int nameId;
    /**
     * mergeFrom compares this field with Item.defaultInstance, and clone sets it to that value.
     */
    public Item type;
    public int typeId;
    public Item varargElementType;
    public int varargElementTypeId;

    @Override
    public final MessageLite build() {
        ValueParameterMessage message = buildPartial();
        if (message.isInitialized()) {
            return message;
        }
        throw new UninitializedException();
    }

    @Override
    public final Object clone() {
        ValueParameterBuilder valueParameterBuilder = new ValueParameterBuilder();
        Item item = Item.defaultInstance;
        valueParameterBuilder.type = item;
        valueParameterBuilder.varargElementType = item;
        valueParameterBuilder.mergeFrom(buildPartial());
        return valueParameterBuilder;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g message) {
        mergeFrom((ValueParameterMessage) message);
        return this;
    }

    public Item getType() {
        return this.type;
    }

    /**
     * Every field value is copied whether or not it is present, and only bitField marks which ones
     * count. For example, builder bits 0b000101 give a message bitField of 5, marking flags and
     * type as set.
     */
    public final ValueParameterMessage buildPartial() {
        ValueParameterMessage valueParameterMessage = new ValueParameterMessage(this);
        int fromBits = this.bitField;
        // Starts at 1 and is cleared to 0 when the flags bit is absent, so bit 1 mirrors the
        // builder.
        int toBits = 1;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        valueParameterMessage.flags = this.flags;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        valueParameterMessage.nameId = this.nameId;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        valueParameterMessage.type = this.type;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        valueParameterMessage.typeId = this.typeId;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        valueParameterMessage.varargElementType = this.varargElementType;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        valueParameterMessage.varargElementTypeId = this.varargElementTypeId;
        valueParameterMessage.bitField = toBits;
        return valueParameterMessage;
    }

    public final void mergeFrom(ValueParameterMessage valueParameterMessage) {
        // Merging the shared default instance changes nothing.
        if (valueParameterMessage == ValueParameterMessage.defaultInstance) {
            return;
        }
        int bits = valueParameterMessage.bitField;
        if ((bits & 1) == 1) {
            int otherFlags = valueParameterMessage.flags;
            this.bitField |= 1;
            this.flags = otherFlags;
        }
        if ((bits & 2) == 2) {
            int otherNameId = valueParameterMessage.nameId;
            this.bitField |= 2;
            this.nameId = otherNameId;
        }
        if ((bits & 4) == 4) {
            Item type = valueParameterMessage.getType();
            // When both sides hold a real type, the two are merged field by field. Otherwise the
            // incoming type replaces this one.
            if ((this.bitField & 4) != 4 || this.type == Item.defaultInstance) {
                this.type = type;
            } else {
                TypeBuilder typeBuilder = Item.newBuilder(this.type);
                typeBuilder.mergeFrom(type);
                this.type = typeBuilder.buildPartial();
            }
            this.bitField |= 4;
        }
        int laterBits = valueParameterMessage.bitField;
        if ((laterBits & 8) == 8) {
            int otherTypeId = valueParameterMessage.typeId;
            this.bitField |= 8;
            this.typeId = otherTypeId;
        }
        if ((laterBits & 16) == 16) {
            Item item = valueParameterMessage.varargElementType;
            if ((this.bitField & 16) != 16 || this.varargElementType == Item.defaultInstance) {
                this.varargElementType = item;
            } else {
                TypeBuilder typeBuilder2 = Item.newBuilder(this.varargElementType);
                typeBuilder2.mergeFrom(item);
                this.varargElementType = typeBuilder2.buildPartial();
            }
            this.bitField |= 16;
        }
        if ((valueParameterMessage.bitField & 32) == 32) {
            int otherVarargElementTypeId = valueParameterMessage.varargElementTypeId;
            this.bitField |= 32;
            this.varargElementTypeId = otherVarargElementTypeId;
        }
        g(valueParameterMessage);
        this.a = this.a.c(valueParameterMessage.unknownFields);
    }

    @Override
    public final MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        ValueParameterMessage partialMessage = null;
        ValueParameterMessage valueParameterMessage;
        try {
            try {
                // This statement only forces a null check on PARSER; the message is built directly
                // by the constructor.
                ValueParameterMessage.PARSER.getClass();
                valueParameterMessage = new ValueParameterMessage(input, extensionRegistry);
            } catch (InvalidProtoException e) {
                partialMessage = (ValueParameterMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable error) {
            // Keep whatever was read before the failure.
            if (partialMessage != null) {
                mergeFrom(partialMessage);
            }
            throw error;
        }
        mergeFrom(valueParameterMessage);
        return this;
    }
}
