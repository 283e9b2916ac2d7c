/*
 * Builder for Item messages, following ProtoBuf$TypeOrBuilder: create starts an empty builder,
 * mergeFrom and the parsing method s copy set fields into it, and buildPartial or build produce an
 * Item. bitField0_ records which fields the builder has set, and its lowest bit also records
 * whether the argument list is a private mutable copy. buildPartial shares that list with the
 * built message after freezing it, so later merges copy the list before appending instead of
 * changing a message already handed out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class TypeBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.e implements ProtoBuf$TypeOrBuilder {
    /**
     * Bit 1 marks the argument list as owned by this builder; bits 2, 4, 8 up to 8192 mark
     * nullable through annotationId in declaration order.
     */
    public int bitField0_;
    public List argument;
    public boolean nullable;
    public int flexibleTypeCapabilitiesId;
    public Item flexibleUpperBound;
    public int className;
    public int typeParameter;
    public int typeParameterName;
    public int typeAliasName;
    public int outerTypeId;
    public Item outerType;
    public int abbreviatedTypeId;
    public Item abbreviatedType;
    public int typeParameterId;
    public int annotationId;

    /**
     * Starts with no bits set, the immutable empty list for arguments and Item.defaultInstance for
     * the three message fields, so the first merge with arguments adopts the other list instead of
     * appending to an immutable one.
     */
    public static TypeBuilder create() {
        TypeBuilder builder = new TypeBuilder();
        builder.argument = Collections.emptyList();
        Item defaultInstance = Item.defaultInstance;
        builder.flexibleUpperBound = defaultInstance;
        builder.outerType = defaultInstance;
        builder.abbreviatedType = defaultInstance;
        return builder;
    }

    public final TypeBuilder mergeFrom(Item other) {
        Item defaultInstance = Item.defaultInstance;
        // Merging the default instance returns at once and changes nothing, not even unknown
        // fields.
        if (other == defaultInstance) {
            return this;
        }
        if (!other.argument.isEmpty()) {
            // An empty list is replaced by the other message's list without copying; clearing bit
            // 1 marks it as shared, so a later append first copies it.
            if (this.argument.isEmpty()) {
                this.argument = other.argument;
                this.bitField0_ &= -2;
            } else {
                // Copy-on-write: the first append after sharing copies into a new ArrayList and
                // sets bit 1, and later appends reuse that copy.
                if ((this.bitField0_ & 1) != 1) {
                    this.argument = new ArrayList(this.argument);
                    this.bitField0_ |= 1;
                }
                this.argument.addAll(other.argument);
            }
        }
        // Each scalar sets the builder bit one position above the message bit, e.g. message bit 1
        // for nullable becomes builder bit 2.
        if ((other.bitField0_ & 1) == 1) {
            boolean z = other.nullable;
            this.bitField0_ |= 2;
            this.nullable = z;
        }
        if ((other.bitField0_ & 2) == 2) {
            int i = other.flexibleTypeCapabilitiesId;
            this.bitField0_ |= 4;
            this.flexibleTypeCapabilitiesId = i;
        }
        if ((other.bitField0_ & 4) == 4) {
            Item item2 = other.flexibleUpperBound;
            // A message field is taken as is when unset or still the default; otherwise the
            // existing and new values are merged via Item.newBuilder and mergeFrom, so fields set
            // in the new value overwrite and argument lists append.
            if ((this.bitField0_ & 8) != 8 || this.flexibleUpperBound == defaultInstance) {
                this.flexibleUpperBound = item2;
            } else {
                TypeBuilder newBuilder = Item.newBuilder(this.flexibleUpperBound);
                newBuilder.mergeFrom(item2);
                this.flexibleUpperBound = newBuilder.buildPartial();
            }
            this.bitField0_ |= 8;
        }
        if ((other.bitField0_ & 8) == 8) {
            int i2 = other.className;
            this.bitField0_ |= 16;
            this.className = i2;
        }
        // Presence of this field comes from hasTypeParameter instead of a direct bit test on
        // other.
        if (other.hasTypeParameter()) {
            int i3 = other.typeParameter;
            this.bitField0_ |= 32;
            this.typeParameter = i3;
        }
        if ((other.bitField0_ & 32) == 32) {
            int i4 = other.typeParameterName;
            this.bitField0_ |= 64;
            this.typeParameterName = i4;
        }
        if ((other.bitField0_ & 64) == 64) {
            int i5 = other.typeAliasName;
            this.bitField0_ |= 128;
            this.typeAliasName = i5;
        }
        if ((other.bitField0_ & 128) == 128) {
            int i6 = other.outerTypeId;
            this.bitField0_ |= 256;
            this.outerTypeId = i6;
        }
        if ((other.bitField0_ & 256) == 256) {
            Item item3 = other.outerType;
            if ((this.bitField0_ & 512) != 512 || this.outerType == defaultInstance) {
                this.outerType = item3;
            } else {
                TypeBuilder newBuilder2 = Item.newBuilder(this.outerType);
                newBuilder2.mergeFrom(item3);
                this.outerType = newBuilder2.buildPartial();
            }
            this.bitField0_ |= 512;
        }
        if ((other.bitField0_ & 512) == 512) {
            int i7 = other.abbreviatedTypeId;
            this.bitField0_ |= 1024;
            this.abbreviatedTypeId = i7;
        }
        if ((other.bitField0_ & 1024) == 1024) {
            Item item4 = other.abbreviatedType;
            if ((this.bitField0_ & 2048) != 2048 || this.abbreviatedType == defaultInstance) {
                this.abbreviatedType = item4;
            } else {
                TypeBuilder newBuilder3 = Item.newBuilder(this.abbreviatedType);
                newBuilder3.mergeFrom(item4);
                this.abbreviatedType = newBuilder3.buildPartial();
            }
            this.bitField0_ |= 2048;
        }
        if ((other.bitField0_ & 2048) == 2048) {
            int i8 = other.typeParameterId;
            this.bitField0_ |= 4096;
            this.typeParameterId = i8;
        }
        if ((other.bitField0_ & 4096) == 4096) {
            int i9 = other.annotationId;
            this.bitField0_ |= 8192;
            this.annotationId = i9;
        }
        g(other);
        this.a = this.a.c(other.unknownFields);
        return this;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g message) {
        return mergeFrom((Item) message);
    }

    @Override
    public final MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        Item parseFrom = null;
        try {
            try {
                Item.PARSER.getClass();
                parseFrom = new Item(input, extensionRegistry);
            } catch (InvalidProtoException e) {
                // A parse error still merges the partly parsed message held by the exception
                // before it is rethrown, so the builder keeps everything read up to the failure.
                parseFrom = (Item) e.unfinishedMessage;
                throw e;
            }
        } finally {
            if (parseFrom != null) {
                mergeFrom(parseFrom);
            }
        }
        return this;
    }

    @Override
    public final MessageLite build() {
        Item buildPartial = buildPartial();
        // Differs from buildPartial only in rejecting a message that fails isInitialized with
        // UninitializedException.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedException();
    }

    @Override
    public final Object clone() {
        // Goes through buildPartial, which freezes the argument list, so the clone and this
        // builder share it until either appends and copies.
        return create().mergeFrom(buildPartial());
    }

    public final Item buildPartial() {
        Item item = new Item(this);
        int i = this.bitField0_;
        // The list is wrapped unmodifiable and bit 1 cleared, so the built Item's list cannot be
        // changed through this builder.
        if ((this.bitField0_ & 1) == 1) {
            this.argument = Collections.unmodifiableList(this.argument);
            this.bitField0_ &= -2;
        }
        item.argument = this.argument;
        // The builder's bits are one position higher than the message's, since the argument list has no bit there
        int i2 = (i & 2) == 2 ? 1 : 0;
        item.nullable = this.nullable;
        if ((i & 4) == 4) {
            i2 |= 2;
        }
        item.flexibleTypeCapabilitiesId = this.flexibleTypeCapabilitiesId;
        if ((i & 8) == 8) {
            i2 |= 4;
        }
        item.flexibleUpperBound = this.flexibleUpperBound;
        if ((i & 16) == 16) {
            i2 |= 8;
        }
        item.className = this.className;
        if ((i & 32) == 32) {
            i2 |= 16;
        }
        item.typeParameter = this.typeParameter;
        if ((i & 64) == 64) {
            i2 |= 32;
        }
        item.typeParameterName = this.typeParameterName;
        if ((i & 128) == 128) {
            i2 |= 64;
        }
        item.typeAliasName = this.typeAliasName;
        if ((i & 256) == 256) {
            i2 |= 128;
        }
        item.outerTypeId = this.outerTypeId;
        if ((i & 512) == 512) {
            i2 |= 256;
        }
        item.outerType = this.outerType;
        if ((i & 1024) == 1024) {
            i2 |= 512;
        }
        item.abbreviatedTypeId = this.abbreviatedTypeId;
        if ((i & 2048) == 2048) {
            i2 |= 1024;
        }
        item.abbreviatedType = this.abbreviatedType;
        if ((i & 4096) == 4096) {
            i2 |= 2048;
        }
        item.typeParameterId = this.typeParameterId;
        if ((i & 8192) == 8192) {
            i2 |= 4096;
        }
        item.annotationId = this.annotationId;
        // Example: builder bits 18 (nullable 2, className 16) become message bits 9 (1 and 8).
        item.bitField0_ = i2;
        return item;
    }
}
