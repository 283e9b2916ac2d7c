/*
 * Property reference with no bound receiver; get reads the value by calling the getter with the
 * given receiver.
 */
package unnamed;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class PropertyAccessor extends PropertyReferenceBase {
    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    public PropertyAccessor(Class cls, String name, String signature, int flags) {
        super(CallableReferenceBase.NO_RECEIVER, cls, name, signature, flags);
    }

    public PropertyAccessor(KDeclarationContainer kDeclarationContainer, String name, String signature) {
        // The last argument is 1 when the container is not a KClass and 0 when it is.
        super(CallableReferenceBase.NO_RECEIVER, ((ClassBasedDeclarationContainer) kDeclarationContainer).d(), name, signature, !(kDeclarationContainer instanceof KClass) ? 1 : 0);
    }
}
