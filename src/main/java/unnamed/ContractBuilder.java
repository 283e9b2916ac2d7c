/*
 * Builds ContractListProto messages by collecting their contract_ lists. mergeFrom appends another
 * message's list, buildPartial gives the collected list to a new message, and build adds an
 * initialization check. clone copies through buildPartial, and s parses a message from a stream
 * and merges it. Bit 1 of bitField0 records whether items is this builder's own mutable copy.
 * Merging copies the list before the first append; building freezes the list and clears the bit,
 * so a later merge copies again instead of changing a list that a message already holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ContractOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ContractBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.d implements ProtoBuf$ContractOrBuilder {
    public int bitField0;
    public List items;

    @Override
    public kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g message) {
        mergeFrom((ContractListProto) message);
        return this;
    }

    @Override
    public MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        ContractListProto parsedMessage = null;
        try {
            ContractListProto.PARSER.getClass();
            ContractListProto parsed = new ContractListProto(input, extensionRegistry);
            this.mergeFrom(parsed);
        } catch (InvalidProtoException e) {
            // A failed parse still merges whatever message the exception carries, in the finally
            // block, before the exception is rethrown; after a success parsedMessage stays null
            // and nothing is merged twice.
            parsedMessage = (ContractListProto) e.unfinishedMessage;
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
        ContractListProto name = buildPartial();
        if (!name.isInitialized()) {
            throw new UninitializedException();
        } else {
            return name;
        }
    }

    @Override
    public Object clone() {
        ContractBuilder bld = new ContractBuilder();
        bld.items = Collections.EMPTY_LIST;
        // buildPartial freezes this builder's list, so the clone starts empty, adopts that frozen
        // list and copies it before its own first append.
        bld.mergeFrom(this.buildPartial());
        return bld;
    }

    public ContractListProto buildPartial() {
        ContractListProto contract = new ContractListProto(this);
        if ((this.bitField0 & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -2;
        }

        contract.contract_ = this.items;
        return contract;
    }

    public void mergeFrom(ContractListProto o) {
        // The shared default instance has nothing to merge, so the method returns at once and
        // skips the unknown-field step as well.
        if (o == ContractListProto.defaultInstance) {
            return;
        } else {
            if (!o.contract_.isEmpty()) {
                // Example: merging [x] into an empty builder adopts that list as is with the bit
                // clear; merging [y] next copies [x] into a new ArrayList, sets the bit and
                // appends, giving [x, y].
                if (this.items.isEmpty()) {
                    this.items = o.contract_;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.items = new ArrayList(this.items);
                        this.bitField0 |= 1;
                    }

                    this.items.addAll(o.contract_);
                }
            }

            this.a = this.a.c(o.unknownFields);
        }
    }

}
