/*
 * Collects a method signature as a list of parameter entries plus a return entry. Each entry is an
 * ObjectPair of a type string and optional TypeQualifiers keyed by position. Qualifier arrays
 * become a LinkedHashMap from index to qualifier, so later readers can look up the qualifier for a
 * given position. The constructor arguments are not stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;

public final class MethodSignatureBuilder {
    public final ArrayList parameters = new ArrayList();
    public ObjectPair returnType;

    public MethodSignatureBuilder(ClassIndexer classIndexer, String str) {
        // The return type starts as the JVM void descriptor with no qualifiers until a setter
        // replaces it.
        this.returnType = new ObjectPair("V", null);
    }

    public final void addParameter(String str, TypeQualifiers... qualifiers) {
        ItemOwner itemOwner;
        // An empty qualifier list stores null rather than an empty map, so readers must treat null
        // as meaning no qualifiers.
        if (qualifiers.length != 0) {
            // Map each qualifier by its index in the argument list
            ArrayIterable indexed = new ArrayIterable(new ReceiverDispatch(qualifiers, 2), 5);
            // The map is sized from the element count, using 10 if the count is unknown, and
            // clamped to at least 16. For example, 3 qualifiers give mapCapacity(3) = 4, which is
            // raised to 16.
            int capacity = MapsKt.mapCapacity(CollectionHelpers.collectionSizeOrDefault(indexed, 10));
            LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            IndexedIterator iterator = (IndexedIterator) indexed.iterator();
            while (iterator.source.hasNext()) {
                IndexedItem item = (IndexedItem) iterator.next();
                // Keys are positions 0, 1, 2… in argument order. Because positions are unique, no
                // entry overwrites another.
                map.put(item.index, (TypeQualifiers) item.value);
            }
            itemOwner = new ItemOwner(map);
        } else {
            itemOwner = null;
        }
        this.parameters.add(new ObjectPair(str, itemOwner));
    }

    public final void setReturnType(PrimitiveTypeInfo typeInfo) {
        String desc = typeInfo.desc;
        // Primitive return types carry no qualifiers.
        this.returnType = new ObjectPair(desc, null);
    }

    public final void setReturnTypeWithAnnotations(String str, TypeQualifiers... qualifiers) {
        // Unlike addParameter, an empty qualifier list here still yields an ItemOwner with an
        // empty map, not null.
        ArrayIterable indexed = new ArrayIterable(new ReceiverDispatch(qualifiers, 2), 5);
        int capacity = MapsKt.mapCapacity(CollectionHelpers.collectionSizeOrDefault(indexed, 10));
        LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        IndexedIterator iterator = (IndexedIterator) indexed.iterator();
        while (iterator.source.hasNext()) {
            IndexedItem item = (IndexedItem) iterator.next();
            map.put(item.index, (TypeQualifiers) item.value);
        }
        this.returnType = new ObjectPair(str, new ItemOwner(map));
    }
}
