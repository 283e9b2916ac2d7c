/*
 * Base for annotation arguments that stores the argument's IdentifierName at construction and
 * returns it from the final getName, so subclasses cannot change how the name is reported.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

public abstract class AbstractJavaAnnotationArgument implements JavaAnnotationArgument {

    public final IdentifierName name;

    public AbstractJavaAnnotationArgument(IdentifierName name) {
        this.name = name;
    }

    @Override
    public final IdentifierName getName() {
        return this.name;
    }
}
