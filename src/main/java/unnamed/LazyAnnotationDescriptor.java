/*
 * Annotation descriptor built from a known name and argument map. Its type is computed lazily on
 * the first getType call and reused after that. Its source is always NO_SOURCE.
 */
package unnamed;

import java.util.Map;

import kotlin.Lazy;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;

import org.jetbrains.annotations.NotNull;

public final class LazyAnnotationDescriptor implements AnnotationDescriptor {

    public final BuiltIns builtIns;

    public final FqName fqName;

    public final Map valueArguments;

    public final Lazy typeLazy;

    public LazyAnnotationDescriptor(BuiltIns builtIns, FqName fqName, Map valueArguments) {
        this.builtIns = builtIns;
        this.fqName = fqName;
        this.valueArguments = valueArguments;
        // The type function receives this descriptor, and ResultUtils.lazy is given PUBLICATION
        // mode, so the type is computed only when first requested.
        DescriptorFunction typeFunction = new DescriptorFunction(this, 2);
        this.typeLazy = ResultUtils.lazy(ThreadSafetyMode.PUBLICATION, typeFunction);
    }

    @Override
    public final Map getAllValueArguments() {
        return this.valueArguments;
    }

    @Override
    public final FqName getFqName() {
        return this.fqName;
    }

    @Override
    public final SourceElement getSource() {
        return SourceElement.NO_SOURCE;
    }

    @NotNull
    @Override
    public TypeModel getType() {
        return (TypeModel) this.typeLazy.getValue();
    }
}
