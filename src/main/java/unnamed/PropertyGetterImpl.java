/*
 * Getter view of a two-receiver property. The property is returned as both the getter's property
 * and its container, and invocation is forwarded to the property's own getter.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty2;

public final class PropertyGetterImpl extends PropertyGetterBase implements KProperty2.Getter {
    public final Property2Impl property;

    public PropertyGetterImpl(Property2Impl property) {
        this.property = property;
    }

    @Override
    public final KProperty getProperty() {
        return this.property;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The call goes through the getter held by property.getter rather than through this
        // object's own state, with both receivers passed unchanged.
        return ((PropertyGetterImpl) this.property.getter.getValue()).call(obj, obj2);
    }

    @Override
    public final PropertyImplBase getContainer() {
        return this.property;
    }
}
