/*
 * A lazy Sequence that only stores a source, a predicate and an inverted flag; nothing is
 * evaluated until iterator() passes this object to a new SequenceIterator2, so each call starts a
 * fresh iteration.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilteredSequence implements Sequence {
    public final boolean inverted;
    public final Function1 predicate;
    public final Sequence source;

    public FilteredSequence(Sequence sequence, boolean z, Function1 function1) {
        this.source = sequence;
        this.inverted = z;
        this.predicate = function1;
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator2(this);
    }
}
