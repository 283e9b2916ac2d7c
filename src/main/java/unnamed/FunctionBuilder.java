/*
 * Accumulates the fields of a function protobuf message and produces FunctionMessage instances
 * from them. Values arrive through mergeFromMessage, either directly or through mergeFrom, which
 * parses a stream and merges whatever was read. buildPartial copies the fields into a new message,
 * and build additionally rejects a message that is not initialized. The builder's bitField has two
 * roles: some bits record which singular fields are set, others record that a list field is a
 * mutable copy owned by this builder. Bit positions differ between builder and message, and
 * buildPartial remaps them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$FunctionOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class FunctionBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.e implements ProtoBuf$FunctionOrBuilder {
    /**
     * Presence bits: 1 flags, 2 name, 4 returnTypeId, 8 returnType, 16 typeId, 64 receiverType,
     * 128 receiverTypeId, 2048 contract, 8192 extension. Ownership bits: 32 typeParameter, 256
     * valueParameter, 512 contextReceiver, 1024 versionRequirement, 4096 annotation, meaning the
     * list is a private ArrayList this builder may add to.
     */
    public int bitField;
    public int flags;
    public int name;
    public int returnTypeId;
    public int typeId;
    public int receiverTypeId;
    public Item returnType;
    public Item receiverType;
    public List typeParameter;
    public List valueParameter;
    public List contextReceiver;
    public List versionRequirement;
    public ListBuilder contract;
    public List annotation;
    public ContractListProto extension;

    /**
     * Every list starts empty and every sub-message at its default instance, so merges and
     * buildPartial never meet null. Flags and name start at 6 while bitField stays 0, so those
     * values count as unset until a merge supplies them.
     */
    public static FunctionBuilder create() {
        FunctionBuilder functionBuilder = new FunctionBuilder();
        functionBuilder.flags = 6;
        functionBuilder.name = 6;
        Item defaultType = Item.DEFAULT_INSTANCE;
        functionBuilder.returnType = defaultType;
        List list = Collections.EMPTY_LIST;
        functionBuilder.typeParameter = list;
        functionBuilder.receiverType = defaultType;
        functionBuilder.valueParameter = list;
        functionBuilder.contextReceiver = list;
        functionBuilder.versionRequirement = list;
        functionBuilder.contract = ListBuilder.DEFAULT_INSTANCE;
        functionBuilder.annotation = list;
        functionBuilder.extension = ContractListProto.DEFAULT_INSTANCE;
        return functionBuilder;
    }

    @Override // kotlin.reflect.jvm.internal.impl.protobuf.MessageLite.Builder
    public final MessageLite build() {
        // Throws UninitializedException rather than return a message whose isInitialized is false;
        // buildPartial is the way to get an incomplete message.
        FunctionMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedException();
    }

    @Override
    public final Object clone() {
        // buildPartial also freezes this builder's owned lists and clears their ownership bits, so
        // after cloning both builders share the same unmodifiable lists and each copies a list
        // before its next addition.
        FunctionBuilder create = create();
        create.mergeFromMessage(buildPartial());
        return create;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g message) {
        // The argument is cast, so only a FunctionMessage is accepted and any other type throws
        // ClassCastException; returning this allows chaining.
        mergeFromMessage((FunctionMessage) message);
        return this;
    }

    public final FunctionMessage buildPartial() {
        FunctionMessage message = new FunctionMessage(this);
        // fromBits is read once, and message bits are packed tighter because list ownership bits
        // have no message counterpart. Example: builder bits 64|2048 (receiverType and contract
        // set) become message bits 32|128.
        int fromBits = this.bitField;
        int toBits = (fromBits & 1) != 1 ? 0 : 1;
        message.flags = this.flags;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        message.name = this.name;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        message.returnTypeId = this.returnTypeId;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        message.returnType = this.returnType;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        message.typeId = this.typeId;
        // Freezes the list and drops ownership so the message can share it; a later merge then
        // copies it into a new ArrayList first, whereas keeping the bit would make addAll hit the
        // unmodifiable list and throw UnsupportedOperationException.
        if ((this.bitField & 32) == 32) {
            this.typeParameter = Collections.unmodifiableList(this.typeParameter);
            this.bitField &= -33;
        }
        message.typeParameter = this.typeParameter;
        if ((fromBits & 64) == 64) {
            toBits |= 32;
        }
        message.receiverType = this.receiverType;
        if ((fromBits & 128) == 128) {
            toBits |= 64;
        }
        message.receiverTypeId = this.receiverTypeId;
        // The same freeze-and-release step runs for each list field before its reference is handed
        // to the message.
        if ((this.bitField & 256) == 256) {
            this.valueParameter = Collections.unmodifiableList(this.valueParameter);
            this.bitField &= -257;
        }
        message.valueParameter = this.valueParameter;
        if ((this.bitField & 512) == 512) {
            this.contextReceiver = Collections.unmodifiableList(this.contextReceiver);
            this.bitField &= -513;
        }
        message.contextReceiver = this.contextReceiver;
        if ((this.bitField & 1024) == 1024) {
            this.versionRequirement = Collections.unmodifiableList(this.versionRequirement);
            this.bitField &= -1025;
        }
        message.versionRequirement = this.versionRequirement;
        if ((fromBits & 2048) == 2048) {
            toBits |= 128;
        }
        message.contract = this.contract;
        if ((this.bitField & 4096) == 4096) {
            this.annotation = Collections.unmodifiableList(this.annotation);
            this.bitField &= -4097;
        }
        message.annotation = this.annotation;
        if ((fromBits & 8192) == 8192) {
            toBits |= 256;
        }
        message.extension = this.extension;
        // Only the remapped presence bits go into the message; the builder keeps its own bitField,
        // minus the cleared ownership bits.
        message.bitField = toBits;
        return message;
    }

    public final void mergeFromMessage(FunctionMessage message) {
        // Merging the default instance changes nothing, so all field checks are skipped.
        if (message == FunctionMessage.DEFAULT_INSTANCE) {
            return;
        }
        int otherBits = message.bitField;
        // A scalar present in the message overwrites the builder's value and marks it set; absent
        // ones leave the builder untouched.
        if ((otherBits & 1) == 1) {
            int value = message.flags;
            this.bitField |= 1;
            this.flags = value;
        }
        if ((otherBits & 2) == 2) {
            int value = message.name;
            this.bitField |= 2;
            this.name = value;
        }
        if ((otherBits & 4) == 4) {
            int value = message.returnTypeId;
            this.bitField |= 4;
            this.returnTypeId = value;
        }
        if ((otherBits & 8) == 8) {
            Item item = message.returnType;
            // The incoming sub-message replaces the current one when none is set or the current
            // one is the default instance; otherwise both are combined through a TypeBuilder and
            // its partial build.
            if ((this.bitField & 8) != 8 || this.returnType == Item.DEFAULT_INSTANCE) {
                this.returnType = item;
            } else {
                TypeBuilder typeBuilder = Item.newBuilder(this.returnType);
                typeBuilder.mergeFrom(item);
                this.returnType = typeBuilder.buildPartial();
            }
            this.bitField |= 8;
        }
        if ((message.bitField & 16) == 16) {
            int value = message.typeId;
            this.bitField |= 16;
            this.typeId = value;
        }
        // Lists are appended, not replaced. An empty builder list adopts the message's list by
        // reference and drops ownership; a non-empty one is copied into a new ArrayList unless
        // already owned, so a shared list is never changed. Example: builder [A] not owned plus
        // message [B] gives a new list [A, B] with bit 32 set.
        if (!message.typeParameter.isEmpty()) {
            if (this.typeParameter.isEmpty()) {
                this.typeParameter = message.typeParameter;
                this.bitField &= -33;
            } else {
                if ((this.bitField & 32) != 32) {
                    this.typeParameter = new ArrayList(this.typeParameter);
                    this.bitField |= 32;
                }
                this.typeParameter.addAll(message.typeParameter);
            }
        }
        // Message bit 32 is the receiver type, which maps back to builder bit 64.
        if ((message.bitField & 32) == 32) {
            Item item2 = message.receiverType;
            if ((this.bitField & 64) != 64 || this.receiverType == Item.DEFAULT_INSTANCE) {
                this.receiverType = item2;
            } else {
                TypeBuilder typeBuilder2 = Item.newBuilder(this.receiverType);
                typeBuilder2.mergeFrom(item2);
                this.receiverType = typeBuilder2.buildPartial();
            }
            this.bitField |= 64;
        }
        // Message bit 64 is receiverTypeId and maps to builder bit 128.
        if ((message.bitField & 64) == 64) {
            int value = message.receiverTypeId;
            this.bitField |= 128;
            this.receiverTypeId = value;
        }
        if (!message.valueParameter.isEmpty()) {
            if (this.valueParameter.isEmpty()) {
                this.valueParameter = message.valueParameter;
                this.bitField &= -257;
            } else {
                if ((this.bitField & 256) != 256) {
                    this.valueParameter = new ArrayList(this.valueParameter);
                    this.bitField |= 256;
                }
                this.valueParameter.addAll(message.valueParameter);
            }
        }
        if (!message.contextReceiver.isEmpty()) {
            if (this.contextReceiver.isEmpty()) {
                this.contextReceiver = message.contextReceiver;
                this.bitField &= -513;
            } else {
                if ((this.bitField & 512) != 512) {
                    this.contextReceiver = new ArrayList(this.contextReceiver);
                    this.bitField |= 512;
                }
                this.contextReceiver.addAll(message.contextReceiver);
            }
        }
        if (!message.versionRequirement.isEmpty()) {
            if (this.versionRequirement.isEmpty()) {
                this.versionRequirement = message.versionRequirement;
                this.bitField &= -1025;
            } else {
                if ((this.bitField & 1024) != 1024) {
                    this.versionRequirement = new ArrayList(this.versionRequirement);
                    this.bitField |= 1024;
                }
                this.versionRequirement.addAll(message.versionRequirement);
            }
        }
        // Message bit 128 is the contract, builder bit 2048; a set, non-default contract is
        // combined through a ListBuilderMerger.
        if ((message.bitField & 128) == 128) {
            ListBuilder listBuilder = message.contract;
            if ((this.bitField & 2048) != 2048 || this.contract == ListBuilder.DEFAULT_INSTANCE) {
                this.contract = listBuilder;
            } else {
                ListBuilderMerger listMerger = ListBuilder.newBuilder(this.contract);
                listMerger.mergeFrom(listBuilder);
                this.contract = listMerger.buildPartial();
            }
            this.bitField |= 2048;
        }
        if (!message.annotation.isEmpty()) {
            if (this.annotation.isEmpty()) {
                this.annotation = message.annotation;
                this.bitField &= -4097;
            } else {
                if ((this.bitField & 4096) != 4096) {
                    this.annotation = new ArrayList(this.annotation);
                    this.bitField |= 4096;
                }
                this.annotation.addAll(message.annotation);
            }
        }
        if ((message.bitField & 256) == 256) {
            ContractListProto contractListProto = message.extension;
            // An existing non-default extension is combined by merging first the current value and
            // then the incoming one into a fresh ContractBuilder whose items start empty.
            if ((this.bitField & 8192) != 8192 || this.extension == ContractListProto.DEFAULT_INSTANCE) {
                this.extension = contractListProto;
            } else {
                ContractBuilder contractBuilder = new ContractBuilder();
                contractBuilder.items = Collections.EMPTY_LIST;
                contractBuilder.mergeFrom(this.extension);
                contractBuilder.mergeFrom(contractListProto);
                this.extension = contractBuilder.buildPartial();
            }
            this.bitField |= 8192;
        }
        g(message);
        this.a = this.a.c(message.unknownFields);
    }

    @Override // kotlin.reflect.jvm.internal.impl.protobuf.MessageLite.Builder
    public final MessageLite.Builder mergeFrom(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        // Stays null unless parsing throws InvalidProtoException; parsedMessage is assigned only
        // on success.
        FunctionMessage partialMessage = null;
        FunctionMessage parsedMessage;
        try {
            try {
                FunctionMessage.PARSER.getClass();
                parsedMessage = new FunctionMessage(input, extensionRegistry);
            } catch (InvalidProtoException e) {
                // The exception still propagates after the finally block runs, so the caller sees
                // the failure while the builder already holds the fields read before it.
                partialMessage = (FunctionMessage) e.unfinishedMessage;
                throw e;
            }
        } finally {
            // keep whatever was read before a parse failure
            if (partialMessage != null) {
                mergeFromMessage(partialMessage);
            }
        }
        // Reached only after a successful parse, when partialMessage is null and the finally block
        // merged nothing.
        mergeFromMessage(parsedMessage);
        return this;
    }
}
