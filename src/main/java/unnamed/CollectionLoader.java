/*
 * Function1 whose behaviour depends on kind. Kind 0 forwards an element to the owner's
 * reportElement. Any other kind resolves a group: it filters the group's items through the owner's
 * filter, passing a new kind-0 loader as the reporting callback. If nothing passes, it falls back
 * to the owner's default element or an empty list, and it stores processElements' result in
 * group.resolved.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionLoader extends SerializableLambda implements Function1 {
    public final int kind;
    public final ElementOwner owner;

    public CollectionLoader(ElementOwner owner, int i) {
        super(1);
        this.kind = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                Element element = (Element) p1;
                element.getClass();
                this.owner.reportElement(element);
                return UnitValue.INSTANCE;
            default:
                ElementGroup group = (ElementGroup) p1;
                group.getClass();
                ElementOwner owner = this.owner;
                Collection immediateResults = owner.getFilter().filter(owner, group.items, new OwnerCallback(owner, 6), new CollectionLoader(owner, 0));
                // An empty filter result becomes a single-item list of the default element, or
                // EmptyList when there is no default.
                if (immediateResults.isEmpty()) {
                    Element e = owner.getDefaultElement();
                    Collection defaults = e != null ? ListFactory.listOf(e) : null;
                    immediateResults = defaults == null ? EmptyList.INSTANCE : defaults;
                }
                // A result that is already a List is used directly; other collections are
                // converted first.
                List s = immediateResults instanceof List ? (List) immediateResults : null;
                if (s == null) {
                    s = ListUtils.toList(immediateResults);
                }
                group.resolved = owner.processElements(s);
                return UnitValue.INSTANCE;
        }
    }
}
