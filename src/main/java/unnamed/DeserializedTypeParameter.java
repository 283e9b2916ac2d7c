/*
 * Builds a type parameter descriptor from a serialized proto inside a deserialization context. The
 * constructor resolves the proto's name and maps its variance, then passes an empty annotation set
 * to the base class. Afterwards it installs lazily built annotations, which getAnnotations serves
 * instead. Upper bounds come from the proto's inline bound types or, when those are empty, from
 * type-table ids. Each bound is then deserialized by the context's type deserializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public final class DeserializedTypeParameter extends TypeParameterDescriptorBase {
    public final TypeDeserializationContext context;
    public final TypeParameterProto proto;
    public final LazyAnnotations annotations;

    public DeserializedTypeParameter(TypeDeserializationContext outerContext, TypeParameterProto proto, int index) {
        ModuleCapabilities moduleCapabilities = outerContext.components.storageManager;
        DeclarationDescriptor declarationDescriptor = outerContext.containingDeclaration;
        AnnotationsImpl noAnnotations = IndexedFunction.EMPTY_ANNOTATIONS;
        IdentifierName identifierName = ParallelismChecker.getName(outerContext.nameResolver, proto.nameId);
        Variance2 variance2 = proto.variance;
        variance2.getClass();
        // Maps the proto variance to the descriptor's variance code.
        int ordinal = variance2.ordinal();
        // Ordinal 0 keeps code 2, ordinal 1 gives 3 and ordinal 2 gives 1; any other ordinal
        // fails, so a new proto variance constant needs a new branch here.
        int varianceCode = 2;
        if (ordinal != 0) {
            if (ordinal == 1) {
                varianceCode = 3;
            } else {
                if (ordinal != 2) {
                    Preconditions.fail();
                    // If fail returns, throwing null raises a NullPointerException, so
                    // construction never goes on with an unmapped variance.
                    throw null;
                }
                varianceCode = 1;
            }
        }
        super(moduleCapabilities, declarationDescriptor, noAnnotations, identifierName, varianceCode, proto.reified, index, ChannelHolder.EMPTY_CHECKER);
        this.context = outerContext;
        this.proto = proto;
        // The annotations come from an IndexedSupplier bound to this descriptor and wrapped with
        // the context's storage manager. getAnnotations returns this wrapper rather than the empty
        // set given to the superclass.
        this.annotations = new LazyAnnotations(moduleCapabilities, new IndexedSupplier(this, 7));
    }

    @Override
    public Annotations getAnnotations() {
        return this.annotations;
    }

    @Override
    public List resolveUpperBounds() {
        List list = this.proto.upperBounds;
        // Inline bound types take priority; an empty inline list is turned into null so the code
        // falls through to the type-table ids.
        if (list.isEmpty()) {
            list = null;
        }
        if (list == null) {
            ItemList typeTable = this.context.typeTable;
            Iterable upperBoundIds = this.proto.upperBoundIds;
            ArrayList protos = new ArrayList(CollectionUtils.sizeOrDefault(upperBoundIds, 10));
            list = protos;
            Iterator it2 = upperBoundIds.iterator();
            while (it2.hasNext()) {
                // Each id indexes the context's type table; ids 3 and 5, for example, give the
                // items at positions 3 and 5.
                protos.add(typeTable.getItem(((Integer) it2.next()).intValue()));
            }
        }
        if (list.isEmpty()) {
            // With no bounds in either form, the result is a single default bound taken from the
            // module's built-ins.
            return ListFactory.listOf(DescriptorExtensions.UriRequest(this).defaultUpperBound());
        }
        ArrayList bounds = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            bounds.add(this.context.typeDeserializer.deserialize((Item) it.next()));
        }
        return bounds;
    }

    @Override
    public void reportSupertypeLoopError(TypeRef type) {
        type.getClass();
        // Deserialized bounds are expected to form no cycles, so a reported loop is treated as an
        // internal error and not recovered from.
        throw new IllegalStateException("There should be no cycles for deserialized type parameters, but found for: " + this);
    }
}
