/*
 * Describes one Java method parameter for Kotlin reflection by holding its type, annotations,
 * optional name and vararg flag. Annotation lookups hand the stored array to shared helper
 * functions, and the name is turned into a Name only when asked for.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;

import org.jetbrains.annotations.NotNull;

public final class ReflectJavaValueParameter extends ReflectJavaElement implements JavaValueParameter
{
    public final ReflectJavaType type;
    public final Annotation[] annotations;
    public final String name;
    /**
     * Read by g and shown as a vararg prefix in toString.
     */
    public final boolean vararg;
    
    public ReflectJavaValueParameter(final ReflectJavaType type, final Annotation[] annotations, final String name, final boolean vararg) {
        super();
        this.type = type;
        this.annotations = annotations;
        this.name = name;
        this.vararg = vararg;
    }
    
    // Finds an annotation of this parameter by its name.
    @Override
    public JavaAnnotation b(final FqName fqName) {
        // Searches only this parameter's own annotation array.
        return CommonUtils.findAnnotation(this.annotations, fqName);
    }
    
    // Whether this parameter is a vararg.
    @Override
    public boolean g() {
        return this.vararg;
    }
    
    @Override
    public Collection getAnnotations() {
        return CommonUtils.wrapAnnotations(this.annotations);
    }
    
    @Override
    public Name getName() {
        // A null stored name gives a null result, not an empty Name.
        Name c = null;
        if (this.name != null) {
            c = Name.fromString(this.name);
        }
        return c;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(ReflectJavaValueParameter.class.getName());
        sb.append(": ");
        // Yields text such as "…ReflectJavaValueParameter: vararg xs: " followed by the type; a
        // null name prints as null.
        sb.append(this.vararg ? "vararg " : "");
        sb.append(this.getName());
        sb.append(": ");
        sb.append(this.getType());
        return sb.toString();
    }
    
    @NotNull
    @Override
    public ReflectJavaType getType() {
        return this.type;
    }
}
