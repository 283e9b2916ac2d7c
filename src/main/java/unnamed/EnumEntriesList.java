/*
 * Presents a fixed array of enum constants as a read-only list. Lookups use each constant's
 * ordinal as its index instead of scanning the array. Serialization goes through a proxy that
 * holds the array, and direct deserialization is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kotlin.enums.EnumEntries;

public final class EnumEntriesList extends AbstractEnumList implements EnumEntries, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super(0);
        this.entries = entries;
    }

    /**
     * Direct stream deserialization always fails, so instances come back only through the proxy
     * produced by writeReplace.
     */
    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new EnumEntriesProxy(this.entries);
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) element;
        // Membership takes one array read at the ordinal and is true only when the same constant
        // sits there; getOrNull gives null for an ordinal outside the array, so the result is
        // false.
        return ((Enum) ArrayExtensions.getOrNull(this.entries, entry.ordinal())) == entry;
    }

    @Override
    public final Object get(int index) {
        // IndexChecker rejects an out-of-range index before the array is read.
        IndexChecker.checkElementIndex(index, this.entries.length);
        return entries[index];
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        int index = entry.ordinal();
        // Returns the ordinal when that slot holds the same constant; for example, a constant of
        // ordinal 2 found at entries[2] gives 2, otherwise -1.
        return ((Enum) ArrayExtensions.getOrNull(this.entries, index)) == entry ? index : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        int index = entry.ordinal();
        // Only the ordinal slot is checked, so the result always equals indexOf.
        return ((Enum) ArrayExtensions.getOrNull(this.entries, index)) == entry ? index : -1;
    }
}
