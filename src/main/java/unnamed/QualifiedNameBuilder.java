/*
 * Builds a qualified-name protobuf message with three fields: parent index, short-name index and
 * kind. A bit in bitField records which fields were set. Merging copies only the flagged fields
 * from another message. Parsing merges whatever was read, even on failure.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable$QualifiedNameOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class QualifiedNameBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.d
        implements ProtoBuf$QualifiedNameTable$QualifiedNameOrBuilder {
    /**
     * Bit 1 marks parentIndex, bit 2 marks shortNameIndex, and bit 4 marks kind as explicitly set.
     */
    public int bitField;
    public int parentIndex;
    public QualifiedNameKind kind;
    public int shortNameIndex;

    /**
     * Starts with no bits set, a parentIndex of -1 and a kind of PACKAGE, so unset fields still
     * hold these defaults.
     */
    public static QualifiedNameBuilder createDefault() {
        QualifiedNameBuilder builder = new QualifiedNameBuilder();
        builder.parentIndex = -1;
        builder.kind = QualifiedNameKind.PACKAGE;
        return builder;
    }

    @Override
    public final MessageLite build() {
        QualifiedNameMessage result = buildPartial();
        // Unlike buildPartial, build throws UninitializedException when the result is not
        // initialized.
        if (!result.isInitialized()) {
            throw new UninitializedException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // Copies through a partial message onto a fresh default builder, so only flagged fields
        // carry over and unflagged ones fall back to the defaults.
        QualifiedNameBuilder builder = createDefault();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.d f(kotlin.reflect.jvm.internal.impl.protobuf.g table) {
        mergeFrom((QualifiedNameMessage) table);
        return this;
    }

    public final QualifiedNameMessage buildPartial() {
        QualifiedNameMessage result = new QualifiedNameMessage(this);
        int from = this.bitField;
        int to = 0;
        // All three values are always copied, but a value counts as present only if its bit is
        // set. For example, bitField 5 yields result bits 5, with parentIndex and kind present and
        // shortNameIndex not.
        if ((from & 1) == 1) to |= 1;
        result.parentIndex = this.parentIndex;
        if ((from & 2) == 2) to |= 2;
        result.shortNameIndex = this.shortNameIndex;
        if ((from & 4) == 4) to |= 4;
        result.kind = this.kind;
        result.bitField = to;
        return result;
    }

    public final void mergeFrom(QualifiedNameMessage other) {
        // Merging the shared default instance is a no-op.
        if (other == QualifiedNameMessage.DEFAULT_INSTANCE) {
            return;
        }
        int otherBits = other.bitField;
        if ((otherBits & 1) == 1) {
            this.bitField |= 1;
            this.parentIndex = other.parentIndex;
        }
        if ((otherBits & 2) == 2) {
            this.bitField |= 2;
            this.shortNameIndex = other.shortNameIndex;
        }
        if ((otherBits & 4) == 4) {
            QualifiedNameKind otherKind = other.kind;
            // A flagged kind must not be null. Otherwise an NPE is thrown before bitField or kind
            // changes.
            if (otherKind == null) {
                throw new NullPointerException();
            }
            this.bitField |= 4;
            this.kind = otherKind;
        }
        this.a = this.a.c(other.unknownFields);
    }

    @Override
    public final MessageLite.Builder s(kotlin.reflect.jvm.internal.impl.protobuf.b codedIn, ExtensionRegistry extensions) throws InvalidProtoException {
        QualifiedNameMessage parsed = null;
        try {
            parsed = new QualifiedNameMessage(codedIn);
        } catch (InvalidProtoException t) {
            // Keep the partially parsed message so it still gets merged.
            parsed = (QualifiedNameMessage) t.unfinishedMessage;
            throw t;
        } finally {
            // The finally block merges a successful parse or a partial one. For a partial one, the
            // exception is still rethrown afterwards.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }
}
