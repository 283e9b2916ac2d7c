/*
 * Deferred step of a subtype check. When invoked, it reads the type arguments of subtype through
 * the type system context. It then passes them, together with the check state and supertype, to
 * SubtypingRules.matchTypeArguments and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

public final class TypeArgumentsProvider2 extends SerializableLambda implements Function0 {
    public final TypeCheckState state;
    public final TypeSystemContext typeSystem;
    public final SimpleTypeMarker subtype;
    public final SimpleTypeMarker supertype;

    public TypeArgumentsProvider2(TypeCheckState state, TypeSystemContext typeSystem, SimpleTypeMarker subtype, SimpleTypeMarker supertype) {
        super(0);
        this.state = state;
        this.typeSystem = typeSystem;
        this.subtype = subtype;
        this.supertype = supertype;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is read until invoke runs, so the arguments are fetched only if a caller
        // actually runs this provider.
        TypeArgumentListMarker arguments = this.typeSystem.e(this.subtype);
        return SubtypingRules.matchTypeArguments(this.state, arguments, this.supertype);
    }
}
