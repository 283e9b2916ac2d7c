/*
 * Presents the annotations declared on one Java element as descriptors. Each declared annotation
 * is converted lazily through the memoized annotationCache, so repeated lookups reuse one result.
 * Lookup by name tries the owner's directly declared annotation first and falls back to
 * JavaAnnotationMapper. Iteration yields the converted declared annotations followed by entries
 * from the mapped descriptor, with nulls dropped. The cache comes from the context's storage
 * manager.
 */
package unnamed;

import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNullable;
import kotlin.sequences.Sequence;

public final class LazyJavaAnnotations implements Annotations {
    public final JavaAnnotationOwner annotationOwner;
    public final MemoizedFunctionToNullable annotationCache;
    public final OpenIdClient context;
    public final boolean declaredExternally;

    public LazyJavaAnnotations(OpenIdClient openIdClient, JavaAnnotationOwner javaAnnotationOwner, boolean z) {
        this.context = openIdClient;
        this.annotationOwner = javaAnnotationOwner;
        this.declaredExternally = z;
        // The memoized function allows null values, so an annotation that converts to null is
        // cached as null and later skipped by iteration or passed over by lookup.
        this.annotationCache = ((ResolverComponents) openIdClient.proxy).storageManager.createMemoizedFunctionWithNullableValues(new ResolverLambda(this, 12));
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
    public final AnnotationDescriptor b(FqName fqName) {
        JavaAnnotationOwner javaAnnotationOwner = this.annotationOwner;
        // A null here means no annotation with exactly this name is declared directly on the
        // owner.
        JavaAnnotation b = javaAnnotationOwner.b(fqName);
        if (b != null) {
            AnnotationDescriptor annotationDescriptor = (AnnotationDescriptor) this.annotationCache.invoke(b);
            // A declared annotation that converts to null does not end the search; control falls
            // through to the mapped lookup.
            if (annotationDescriptor != null) {
                return annotationDescriptor;
            }
        }
        // Whatever the mapper returns, including null, is the result when the direct path gave
        // nothing.
        AnnotationDescriptor a = JavaAnnotationMapper.findMappedAnnotation(fqName, javaAnnotationOwner, this.context);
        return a;
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
    public final boolean isEmpty() {
        // Looks at the declared Java annotations and at the extra mapped descriptor that
        // iterator() appends.
        return this.annotationOwner.getAnnotations().isEmpty() && !iterator().hasNext();
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
    public final Iterator iterator() {
        // Each declared annotation is converted through the same cache, so iterating twice does
        // not repeat the conversion.
        MappedSequence mapped = SequenceHelper.map(ListUtils.asSequence((Iterable) this.annotationOwner.getAnnotations()), this.annotationCache);
        // This descriptor is looked up again on every iterator() call, unlike the declared
        // annotations, which are cached.
        PossiblyExternalAnnotationDescriptor mappedDescriptor = JavaAnnotationMapper.findMappedAnnotation(AnnotationNames.mappedAnnotationName, this.annotationOwner, this.context);
        // Declared annotations come first and the sequence built from the mapped descriptor
        // follows, so iteration order is stable.
        FlatteningSequence flattened = SequenceHelper.flatten(ArrayUtils.asSequence(new Sequence[]{mapped, new ColorKeySelector(mappedDescriptor, 4)}));
        // Drop the null entries produced by the mapping
        FilteringSequence filtered = new FilteringSequence(flattened, false, new ResetLambda(6));
        return new FilteringIterator(filtered);
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
    public final boolean r(FqName fqName) {
        return CommonUtils.hasAnnotation(this, fqName);
    }
}
