/*
 * Describes a class read from metadata: the constructor resolves the class id from the proto's
 * name index, decodes kind and inner-ness from the proto flags, and getFqName derives the
 * qualified name from that id.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;

public final class DeserializedClassData extends DeserializedDescriptor {
    public final ClassKind kind;
    public final ClassProto classProto;
    public final ClassId classId;
    public final DeserializedClassData outerClass;
    public final boolean isInner;

    public DeserializedClassData(ClassProto proto, NameResolver nameResolver, ShadowParams typeTable, SourceElement source, DeserializedClassData outerClass) {
        super(nameResolver, typeTable, source);
        proto.getClass();
        nameResolver.getClass();
        this.classProto = proto;
        this.outerClass = outerClass;
        this.classId = ParallelismChecker.classIdOf(nameResolver, proto.nameIndex);
        ClassKind e = (ClassKind) ProtoFlags.KIND.get(proto.flags);
        // A flag value that decodes to null falls back to ClassKind.CLASS.
        this.kind = e == null ? ClassKind.CLASS : e;
        this.isInner = ProtoFlags.IS_INNER.get(proto.flags);
    }

    @Override
    public final FqName getFqName() {
        return this.classId.asSingleFqName();
    }
}
