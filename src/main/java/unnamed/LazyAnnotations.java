/*
 * Annotations collection whose list comes from a lazy value the StorageManager builds from the
 * supplied function. isEmpty and iterator both read that lazy value through the annotations
 * property reference. The lookups b and r delegate to AnnotationLookup with this collection.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public class LazyAnnotations implements Annotations {
    /**
     * Holds the one KProperty for annotations. It is built once in the static initializer and
     * passed to LazyValues.getValue as the property being read.
     */
    public static final KProperty[] delegatedProperties;
    public final NotNullLazyValue<List<AnnotationDescriptor>> annotationsValue;

    static {
        ReflectionBridge reflectionBridge = ReflectionLookup.FACTORY;
        KClass kClass = reflectionBridge.kotlinClass(LazyAnnotations.class);
        // The descriptor getAnnotations()Ljava/util/List; names a no-argument getter returning
        // java.util.List, which matches the list type held by annotationsValue.
        delegatedProperties = new KProperty[]{reflectionBridge.property(new PropertyRef(kClass, "annotations", "getAnnotations()Ljava/util/List;"))};
    }

    public LazyAnnotations(StorageManager storageManager, Function0<? extends List<? extends AnnotationDescriptor>> function0) {
        Objects.requireNonNull(storageManager);
        // The function is handed to the storage manager rather than called here, so construction
        // does not build the annotation list.
        this.annotationsValue = storageManager.b(function0);
    }

    @Override
    public final AnnotationDescriptor b(QualifiedName qualifiedName) {
        return AnnotationLookup.findAnnotation(this, qualifiedName);
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
    public boolean isEmpty() {
        // Unlike the other overrides, isEmpty is not final, so a subclass may replace it.
        return ((List) LazyValues.getValue(this.annotationsValue, delegatedProperties[0])).isEmpty();
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations, java.lang.Iterable
    public final Iterator<AnnotationDescriptor> iterator() {
        return ((List) LazyValues.getValue(this.annotationsValue, delegatedProperties[0])).iterator();
    }

    @Override
    public final boolean r(QualifiedName qualifiedName) {
        return AnnotationLookup.hasAnnotation(this, qualifiedName);
    }
}
