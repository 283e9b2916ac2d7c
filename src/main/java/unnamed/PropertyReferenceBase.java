/*
 * Base for references to properties read without arguments. computeReflected obtains the reflected
 * KProperty0 from ClassReferences.property0. getDelegate and getGetter forward to that reflected
 * property, and invoke reads the value through get().
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class PropertyReferenceBase extends PropertyReferenceSupport implements KProperty0 {
    @Override
    public KCallable computeReflected() {
        return ClassReferences.INSTANCE.property0(this);
    }

    @Override // kotlin.reflect.KProperty0
    public Object getDelegate() {
        return ((KProperty0) getReflected()).getDelegate();
    }

    @Override // kotlin.reflect.KProperty0
    public KProperty0.Getter getGetter() {
        return ((KProperty0) getReflected()).getGetter();
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // Calling the reference as a function is the same as reading the property, so get() must
        // be provided by subclasses.
        return get();
    }

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
