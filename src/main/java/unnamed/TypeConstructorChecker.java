/*
 * Equality rule for type constructors, supplied to KotlinTypeChecker. Constructors that are equal
 * by equals match at once. Otherwise two type parameters may still match when
 * DescriptorEquivalence finds them equivalent under the stored flag and a matcher built from the
 * two stored callable descriptors.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

public final class TypeConstructorChecker implements KotlinTypeChecker.TypeConstructorEquality {
    /**
     * The caller sets these three fields before calling a. Because a reads them on each call,
     * changing them changes the results of later calls.
     */
    public boolean equivalenceFlag;
    public Object firstDescriptor;
    public Object secondDescriptor;

    @Override
    public boolean a(TypeConstructor typeConstructor, TypeConstructor typeConstructor2) {
        boolean flag = this.equivalenceFlag;
        CallableDescriptor callableDescriptor = (CallableDescriptor) this.firstDescriptor;
        CallableDescriptor callableDescriptor2 = (CallableDescriptor) this.secondDescriptor;
        // A null descriptor or type constructor reaches throw null, which raises
        // NullPointerException, so both descriptor fields must be set before a is used.
        if (callableDescriptor == null) {
            throw null;
        }
        if (callableDescriptor2 == null) {
            throw null;
        }
        if (typeConstructor == null) {
            throw null;
        }
        if (typeConstructor2 == null) {
            throw null;
        }
        if (typeConstructor.equals(typeConstructor2)) {
            return true;
        }
        ClassifierDescriptor classifier = typeConstructor.c();
        ClassifierDescriptor classifier2 = typeConstructor2.c();
        // Differing constructors that are not both type parameters never match; for example, two
        // distinct class constructors give false here.
        if (!(classifier instanceof TypeParameterDescriptor) || !(classifier2 instanceof TypeParameterDescriptor)) {
            return false;
        }
        TypeParameterDescriptor typeParameterDescriptor = (TypeParameterDescriptor) classifier;
        TypeParameterDescriptor typeParameterDescriptor2 = (TypeParameterDescriptor) classifier2;
        // A new matcher is built on every call from the two callables read above.
        CallableDescriptorMatcher matcher = new CallableDescriptorMatcher(callableDescriptor, callableDescriptor2);
        return DescriptorEquivalence.INSTANCE.typeParametersEquivalent(typeParameterDescriptor, typeParameterDescriptor2, flag, matcher);
    }
}
