/*
 * A member scope for one Java package whose function and property descriptor lists are each built
 * lazily by ScopeLambda variants 0 and 1. Name lookups scan the cached list and keep every entry
 * whose name equals the requested one, so overloads are all returned. Classifier lookup always
 * yields null. The full listing ignores its filter arguments and returns functions followed by
 * properties.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

public final class PackageMemberScope extends BaseMemberScope {
    /**
     * Index 0 describes the functions list and index 1 the properties list. Each getter below must
     * pass the entry that matches its lazy value.
     */
    public static final KProperty[] delegatedProperties = {ClassReferences.factory.property1(new PropertyAccessor(ClassReferences.factory.getOrCreateKotlinClass(PackageMemberScope.class), "functions", "getFunctions()Ljava/util/List;")), ClassReferences.factory.property1(new PropertyAccessor(ClassReferences.factory.getOrCreateKotlinClass(PackageMemberScope.class), "properties", "getProperties()Ljava/util/List;"))};
    public final JavaPackageInfo jPackage;
    public final NotNullLazyValue functionDescriptors;
    public final NotNullLazyValue propertyDescriptors;

    public PackageMemberScope(ModuleCapabilities moduleCapabilities, JavaPackageInfo javaPackageInfo) {
        this.jPackage = javaPackageInfo;
        // Both lists are computed on first read, not here, and each lazy value receives the same
        // moduleCapabilities.
        this.functionDescriptors = new LazyValue(moduleCapabilities, new ScopeLambda(this, 0));
        this.propertyDescriptors = new LazyValue(moduleCapabilities, new ScopeLambda(this, 1));
    }

    @Override
    public final Collection getContributedVariables(IdentifierName identifierName, LocationInfo locationInfo) {
        // The whole property list is scanned on every call, so cost grows with the property count.
        // The location argument is not used.
        Iterable properties = (List) DetectDragGestures.getValue(this.propertyDescriptors, delegatedProperties[1]);
        CompactList result = new CompactList();
        for (Object property : properties) {
            if (CommonUtils.areEqual(((PropertyDescriptor) property).getName(), identifierName)) {
                result.add(property);
            }
        }
        return result;
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(IdentifierName identifierName, LookupLocation lookupLocation) {
        // This scope never contributes classifiers, whatever name is asked for.
        return null;
    }

    @Override
    public final Collection getContributedFunctions(IdentifierName identifierName, LookupLocation lookupLocation) {
        Iterable functions = (List) DetectDragGestures.getValue(this.functionDescriptors, delegatedProperties[0]);
        CompactList result = new CompactList();
        for (Object function : functions) {
            if (CommonUtils.areEqual(((SimpleFunctionDescriptor) function).getName(), identifierName)) {
                result.add(function);
            }
        }
        return result;
    }

    @Override
    public final Collection getContributedDescriptors(KindFilter kindFilter, Function1 function1) {
        // kindFilter and function1 are ignored, so callers receive both lists in full even when
        // they ask for one kind.
        return ListUtils.plusAll((List) DetectDragGestures.getValue(this.functionDescriptors, delegatedProperties[0]), (List) DetectDragGestures.getValue(this.propertyDescriptors, delegatedProperties[1]));
    }
}
