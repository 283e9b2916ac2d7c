/*
 * Holds the qualified name of the Kotlin PlatformDependent annotation as a shared constant.
 */
package unnamed;

public abstract class PlatformDependentHolder {
    public static final QualifiedName PLATFORM_DEPENDENT_NAME = new QualifiedName("kotlin.internal.PlatformDependent");
}
