/*
 * Holds one effect message: an optional type, a list of expressions, an optional conclusion
 * expression, an optional delivery kind, and any input it could not map, kept as unknownFields.
 * The parsing constructor reads values until it gets zero or a refused one, filling fields and
 * setting bits in bitField0. b() sums the encoded sizes of the set fields, every expression and
 * the unknown bytes, and e() writes them in the same order, so the two must change together.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EffectOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class Effect extends kotlin.reflect.jvm.internal.impl.protobuf.g implements ProtoBuf$EffectOrBuilder {
    public static final EffectParser PARSER = new EffectParser(11);

    /**
     * Shared default built in the static block; its bitField0 stays zero, so b() and e() skip
     * type_, conclusion_ and kind_, and its expression list is empty.
     */
    public static final Effect DEFAULT_INSTANCE;
    public final LazyByteString unknownFields;
    /**
     * Presence bits: 1 marks type_, 2 marks conclusion_, 4 marks kind_; expressions_ has no bit
     * and is written whenever non-empty. For example 5 means type_ and kind_ are written but
     * conclusion_ is not.
     */
    public int bitField0;
    public EffectType type_;
    public List expressions_;
    public ExpressionProto conclusion_;
    public DeliveryGuarantee kind_;
    /**
     * Cache for isInitialized(): -1 not yet computed, 0 false, 1 true; memoizedSerializedSize
     * likewise uses -1 for not computed.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;

    static {
        Effect effect = new Effect();
        DEFAULT_INSTANCE = effect;
        effect.type_ = EffectType.RETURNS_CONSTANT;
        effect.expressions_ = Collections.EMPTY_LIST;
        effect.conclusion_ = ExpressionProto.DEFAULT_INSTANCE;
        effect.kind_ = DeliveryGuarantee.AT_MOST_ONCE;
    }

    public Effect(kotlin.reflect.jvm.internal.impl.protobuf.b input, ExtensionRegistry extensionRegistry)
            throws InvalidProtoException {
        EffectType effectType;
        // Fields start at the same defaults as DEFAULT_INSTANCE, so any value absent from the
        // input keeps its default.
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.type_ = EffectType.RETURNS_CONSTANT;
        this.expressions_ = Collections.EMPTY_LIST;
        this.conclusion_ = ExpressionProto.DEFAULT_INSTANCE;
        this.kind_ = DeliveryGuarantee.AT_MOST_ONCE;
        // Values the loop does not map to a field go here and become unknownFields once reading
        // stops, normally or by exception.
        OutputBuffer byteOutput = new OutputBuffer();
        CodedOutput codedOutput = CodedOutput.newInstance(byteOutput, 1);
        boolean done = false;
        // Bit 2 records that expressions_ was replaced by a fresh ArrayList; before that it is the
        // shared immutable empty list, which must not be added to.
        int typeSet = 0;
        while (!done) {
            try {
                try {
                    int n = input.n();
                    if (n != 0) {
                        if (n == 8) {
                            // Numbers 0, 1 and 2 map to RETURNS_CONSTANT, CALLS and
                            // RETURNS_NOT_NULL; for example k = 1 sets type_ to CALLS and bit 1,
                            // while k = 7 leaves type_ unchanged.
                            int k = input.k();
                            if (k != 0) {
                                if (k != 1) {
                                    if (k != 2) {
                                        effectType = null;
                                    } else {
                                        effectType = EffectType.RETURNS_NOT_NULL;
                                    }
                                } else {
                                    effectType = EffectType.CALLS;
                                }
                            } else {
                                effectType = EffectType.RETURNS_CONSTANT;
                            }
                            // Unrecognized enum values are kept as unknown fields.
                            if (effectType == null) {
                                codedOutput.writeRawVarint32(n);
                                codedOutput.writeRawVarint32(k);
                            } else {
                                this.bitField0 |= 1;
                                this.type_ = effectType;
                            }
                        } else if (n == 18) {
                            // The list is created on the first expression only; later ones are
                            // appended, so repeated values keep their input order.
                            if ((typeSet & 2) != 2) {
                                this.expressions_ = new ArrayList();
                                typeSet |= 2;
                            }
                            this.expressions_.add(input.g(ExpressionProto.PARSER, extensionRegistry));
                        } else if (n == 26) {
                            ExpressionBuilder builder = null;
                            // When a conclusion was already read, the new one is merged onto a
                            // builder holding the old one, so repeated occurrences combine instead
                            // of the last replacing the first.
                            if ((this.bitField0 & 2) == 2) {
                                ExpressionProto expr = this.conclusion_;
                                ExpressionBuilder exprBuilder = ExpressionBuilder.create();
                                exprBuilder.mergeFrom(expr);
                                builder = exprBuilder;
                            }
                            this.conclusion_ = (ExpressionProto) input.g(ExpressionProto.PARSER, extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.conclusion_);
                                this.conclusion_ = builder.buildPartial();
                            }
                            this.bitField0 |= 2;
                        } else if (n == 32) {
                            int k2 = input.k();
                            // Numbers 0, 1 and 2 map to AT_MOST_ONCE, EXACTLY_ONCE and
                            // AT_LEAST_ONCE; any other number is written raw to the unknown buffer
                            // together with n.
                            DeliveryGuarantee deliveryGuarantee = null;
                            if (k2 != 0) {
                                if (k2 != 1) {
                                    if (k2 == 2) {
                                        deliveryGuarantee = DeliveryGuarantee.AT_LEAST_ONCE;
                                    }
                                } else {
                                    deliveryGuarantee = DeliveryGuarantee.EXACTLY_ONCE;
                                }
                            } else {
                                deliveryGuarantee = DeliveryGuarantee.AT_MOST_ONCE;
                            }
                            if (deliveryGuarantee == null) {
                                codedOutput.writeRawVarint32(n);
                                codedOutput.writeRawVarint32(k2);
                            } else {
                                this.bitField0 |= 4;
                                this.kind_ = deliveryGuarantee;
                            }
                        } else if (!input.q(n, codedOutput)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtoException invalidProtoException) {
                    // The partly filled message is attached so the exception carries what was read
                    // before the failure; other I/O failures are wrapped the same way below.
                    invalidProtoException.unfinishedMessage = this;
                    throw invalidProtoException;
                } catch (IOException e) {
                    InvalidProtoException invalidProtoException = new InvalidProtoException(e.getMessage());
                    invalidProtoException.unfinishedMessage = this;
                    throw invalidProtoException;
                }
            } catch (Throwable throwable) {
                // Even on failure the list is frozen and unknownFields assigned, so the attached
                // partial message has the same shape as a fully parsed one.
                if ((typeSet & 2) == 2) {
                    this.expressions_ = Collections.unmodifiableList(this.expressions_);
                }
                try {
                    // A flush failure is ignored; the finally block still assigns unknownFields
                    // from whatever reached byteOutput.
                    codedOutput.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = byteOutput.toByteString();
                }
                throw throwable;
            }
        }
        if ((typeSet & 2) == 2) {
            this.expressions_ = Collections.unmodifiableList(this.expressions_);
        }
        try {
            codedOutput.flush();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = byteOutput.toByteString();
        }
    }

    // Serialized size, memoized after the first call.
    @Override
    public final int b() {
        // Adds the enum size of type_ if bit 1 is set, every expression's message size,
        // conclusion_ if bit 2 is set, kind_ if bit 4 is set, and the unknownFields length.
        // Nothing here clears the cache, so fields must not change after the first call.
        int computeEnumSize;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int kindSize = 0;
        if ((this.bitField0 & 1) == 1) {
            computeEnumSize = CodedOutput.computeEnumSize(1, this.type_.number);
        } else {
            computeEnumSize = 0;
        }
        for (int i = 0; i < this.expressions_.size(); i++) {
            computeEnumSize += CodedOutput.computeMessageSize(2, (MessageLite) this.expressions_.get(i));
        }
        if ((this.bitField0 & 2) == 2) {
            computeEnumSize += CodedOutput.computeMessageSize(3, this.conclusion_);
        }
        if ((this.bitField0 & 4) == 4) {
            kindSize = CodedOutput.computeEnumSize(4, this.kind_.number);
        }
        int serializedSize = this.unknownFields.size() + (computeEnumSize + kindSize);
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final MessageLite.Builder c() {
        return EffectBuilder.create();
    }

    @Override
    public final void e(CodedOutput output) {
        // Fills the size cache before anything is written; the writes follow the order b() adds
        // sizes in, with unknown bytes last.
        b();
        if ((this.bitField0 & 1) == 1) {
            output.writeEnum(1, this.type_.number);
        }
        for (int i = 0; i < this.expressions_.size(); i++) {
            output.writeMessage(2, (MessageLite) this.expressions_.get(i));
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(3, this.conclusion_);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeEnum(4, this.kind_.number);
        }
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        boolean conclusionInitialized;
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // The first expression that is not initialized makes the result false; an empty list
        // passes.
        for (int i = 0; i < this.expressions_.size(); i++) {
            if (!((ExpressionProto) this.expressions_.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        // conclusion_ counts only when bit 2 is set, so the default conclusion never fails the
        // check; type_ and kind_ never affect the result.
        if ((this.bitField0 & 2) != 2 || this.conclusion_.isInitialized()) {
            conclusionInitialized = true;
        } else {
            conclusionInitialized = false;
        }
        if (conclusionInitialized) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Unlike c(), which returns an empty builder, this one is preloaded through mergeFrom with
        // this message's values.
        EffectBuilder builder = EffectBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    public Effect(EffectBuilder builder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public Effect() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = LazyByteString.EMPTY;
    }

}
