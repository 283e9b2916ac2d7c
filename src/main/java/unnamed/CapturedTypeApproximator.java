/*
 * Approximates Kotlin reflection types by replacing captured type constructors with a cached
 * NewCapturedTypeConstructor and by rebuilding nullable intersection types from approximated
 * members. approximateType is the entry point. It unwraps a TypeWrapper, sends simple types to
 * approximateCaptured, approximates flexible types one bound at a time, then reattaches any
 * enhancement type. The captured constructor's supertypeCache field is filled on first use and
 * shared by every later call for that constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public final class CapturedTypeApproximator {

    /**
     * Shared instance; approximateType reads no fields of its own, and approximateCaptured is
     * static.
     */
    public static final CapturedTypeApproximator INSTANCE = new CapturedTypeApproximator();

    // Rebuilds captured types and nullable intersection types; any other type is returned unchanged.
    public static SimpleType approximateCaptured(SimpleType kotlinType) {
        TypeConstructor typeConstructor2 = kotlinType.getConstructor();
        boolean z = typeConstructor2 instanceof CapturedTypeConstructorImpl;
        if (z) {
            CapturedTypeConstructorImpl capturedTypeConstructorImpl = (CapturedTypeConstructorImpl) typeConstructor2;
            TypeProjection typeProjection = capturedTypeConstructorImpl.projection;
            // The projection's type becomes the new type's lower-bound argument only when c()
            // returns 2; for any other value, unwrap stays null.
            TypeProjection typeProjection2 = typeProjection.c() == 2 ? typeProjection : null;
            TypeWrapper wrapper;
            UnwrappedType unwrap = (typeProjection2 == null || (wrapper = typeProjection2.getType()) == null) ? null : wrapper.unwrap();
            // Supertypes are computed and unwrapped once per captured constructor and stored in
            // its supertypeCache field, so later approximations of the same constructor reuse one
            // NewCapturedTypeConstructor.
            if (capturedTypeConstructorImpl.supertypeCache == null) {
                Iterable computeSupertypes = capturedTypeConstructorImpl.computeSupertypes();
                ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(computeSupertypes, 10));
                for (TypeWrapper supertype : (Iterable<TypeWrapper>) computeSupertypes) {
                    arrayList.add(supertype.unwrap());
                }
                capturedTypeConstructorImpl.supertypeCache = new NewCapturedTypeConstructor(typeProjection, new TypeListHolder(arrayList, 1), null, 8);
            }
            // The result keeps the input's annotations and nullability; only the constructor is
            // swapped for the cached one.
            return new CapturedTypeProjection(1, Objects.requireNonNull(capturedTypeConstructorImpl.supertypeCache), unwrap, kotlinType.getAnnotations(), kotlinType.isMarkedNullable(), 32);
        }
        // Non-nullable intersections skip this branch and are returned unchanged.
        if ((typeConstructor2 instanceof IntersectionTypeConstructor) && kotlinType.isMarkedNullable()) {
            IntersectionTypeConstructor intersectionTypeConstructor = (IntersectionTypeConstructor) typeConstructor2;
            Iterable iterable = intersectionTypeConstructor.types;
            ArrayList arrayList2 = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
            boolean z2 = false;
            for (TypeWrapper type : (Iterable<TypeWrapper>) iterable) {
                // Each member is approximated with the flag true, and the cached intersection type
                // below is approximated the same way.
                UnwrappedType snapshot = TypeParameterUtils.approximateOrNull(type, true);
                snapshot.getClass();
                arrayList2.add(snapshot);
                z2 = true;
            }
            IntersectionTypeConstructor intersectionTypeConstructor2 = null;
            if (z2) {
                TypeWrapper typeWrapper = intersectionTypeConstructor.cachedType;
                UnwrappedType unwrap2 = null;
                if (typeWrapper != null) {
                    unwrap2 = TypeParameterUtils.approximateOrNull(typeWrapper, true);
                    unwrap2.getClass();
                }
                // The LinkedHashSet keeps member order while dropping members that approximate to
                // equal types.
                intersectionTypeConstructor2 = new IntersectionTypeConstructor(new LinkedHashSet<>(arrayList2));
                intersectionTypeConstructor2.cachedType = unwrap2;
            }
            // An intersection with no members leaves z2 false, so the original constructor builds
            // the type.
            return (intersectionTypeConstructor2 != null ? intersectionTypeConstructor2 : intersectionTypeConstructor).createIntersectionType();
        }
        return kotlinType;
    }

    public final UnwrappedType approximateType(KotlinTypeMarker kotlinTypeMarker) {
        kotlinTypeMarker.getClass();
        // Only TypeWrapper inputs are accepted; any other marker ends in throwIllegalArgument.
        if (kotlinTypeMarker instanceof TypeWrapper) {
            UnwrappedType unwrap = ((TypeWrapper) kotlinTypeMarker).unwrap();
            UnwrappedType approximated;
            if (unwrap instanceof SimpleType) {
                approximated = approximateCaptured((SimpleType) unwrap);
            } else {
                // Unwrapped types that are neither simple nor DelegatingFlexibleType are rejected
                // through throwUnsupportedOperation.
                if (!(unwrap instanceof DelegatingFlexibleType)) {
                    SmartRefreshDefaults.throwUnsupportedOperation();
                    return null;
                }
                DelegatingFlexibleType delegatingFlexibleType = (DelegatingFlexibleType) unwrap;
                SimpleType kotlinType = delegatingFlexibleType.upperBound;
                SimpleType kotlinType2 = delegatingFlexibleType.lowerBound;
                SimpleType approximateCaptured = approximateCaptured(kotlinType2);
                SimpleType approximateCaptured2 = approximateCaptured(kotlinType);
                // Comparison is by identity: when neither bound changed, the original flexible
                // type is reused instead of a new one being built by createFlexible.
                approximated = approximateCaptured == kotlinType2 && approximateCaptured2 == kotlinType
                        ? unwrap
                        : PatternDownloader.createFlexible(approximateCaptured, approximateCaptured2);
            }
            IndexedLambda prepareType = new IndexedLambda(1, 4, this);
            TypeWrapper enhancement = CommonUtils.getEnhancement(unwrap);
            // An enhancement on the original type is passed through prepareType and reattached to
            // the approximated type; when there is none, null is passed.
            return CommonUtils.wrapEnhancement(approximated, enhancement != null ? (TypeWrapper) prepareType.invoke(enhancement) : null);
        }
        SmartRefreshDefaults.throwIllegalArgument("Failed requirement.");
        return null;
    }
}
