/*
 * A reflection-side view of a Java package identified only by its FqName. It never reports
 * annotations: lookup by name returns null, getAnnotations returns the empty list, and A ignores
 * its argument. equals and hashCode depend only on fqName, so two instances for the same name are
 * interchangeable as map keys.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage;

public final class JavaPackageImpl extends ReflectJavaElement implements JavaPackage {
    public final FqName fqName;

    public JavaPackageImpl(FqName fqName) {
        fqName.getClass();
        this.fqName = fqName;
    }

    @Override
    public final void A(Function1 function1) {
    }

    @Override
    public final JavaAnnotation b(FqName fqName) {
        // The argument is null-checked, and then null is returned for every name.
        fqName.getClass();
        return null;
    }

    @Override
    public final FqName c() {
        return this.fqName;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Equality requires the other object to be a JavaPackageImpl with an equal fqName.
        return (other instanceof JavaPackageImpl) && CommonUtils.safeEquals(this.fqName, ((JavaPackageImpl) other).fqName);
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.fqName.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // The string is the runtime class name followed by the package name.
        String name = JavaPackageImpl.class.getName();
        return name + ": " + this.fqName;
    }
}
