/*
 * Resolves the Java type parameters of one declaration to descriptors. Descriptors are created
 * lazily through a memoized function, and any parameter this owner does not resolve is deferred to
 * the resolver held in the context. The constructor records each declared parameter's position for
 * the cache's factory to use together with typeParameterOffset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNullable;

public final class LazyJavaTypeParameterResolver implements TypeParameterResolver {
    public final OpenIdClient context;
    public final DeclarationDescriptorNonRoot containingDeclaration;
    public final MemoizedFunctionToNullable typeParameterCache;
    public final LinkedHashMap typeParameterIndices;
    public final int typeParameterOffset;

    public LazyJavaTypeParameterResolver(OpenIdClient openIdClient, DeclarationDescriptorNonRoot declarationDescriptorNonRoot, JavaTypeParameterListOwner javaTypeParameterListOwner, int i) {
        this.context = openIdClient;
        this.containingDeclaration = declarationDescriptorNonRoot;
        this.typeParameterOffset = i;
        ArrayList typeParameters = javaTypeParameterListOwner.getTypeParameters();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int i2 = 0;
        // Positions follow declaration order starting at 0, and LinkedHashMap keeps that order.
        // For example, parameters T and U give T→0 and U→1. A parameter listed twice would keep
        // the later index.
        for (Object obj : typeParameters) {
            linkedHashMap.put(obj, Integer.valueOf(i2));
            i2++;
        }
        this.typeParameterIndices = linkedHashMap;
        // Results, including null for parameters this owner cannot resolve, are cached per
        // JavaTypeParameter by the context's storage manager.
        this.typeParameterCache = ((ResolverComponents) this.context.proxy).storageManager.createMemoizedFunctionWithNullableValues(new ResolverLambda(this, 14));
    }

    @Override // kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
    public final TypeParameterDescriptor r(JavaTypeParameter javaTypeParameter) {
        LazyTypeParameterDescriptor descriptor = (LazyTypeParameterDescriptor) this.typeParameterCache.invoke(javaTypeParameter);
        // A null descriptor means this owner does not resolve the parameter. Resolution then moves
        // to the resolver stored in the context's packageName field.
        if (descriptor != null) {
            return descriptor;
        }
        return ((TypeParameterResolver) this.context.packageName).r(javaTypeParameter);
    }
}
