/*
 * A field descriptor whose only state is the annotations kept by AnnotatedBase. The two-argument
 * constructor adds a null check on the annotations.
 */
package unnamed;

import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.descriptors.FieldDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public final class FieldDescriptorImpl extends AnnotatedBase implements FieldDescriptor {
    public FieldDescriptorImpl(Annotations annotations, OwnerDescriptor owner) {
        super(Objects.requireNonNull(annotations));
    }

    public FieldDescriptorImpl(Annotations annotations) {
        super(annotations);
    }
}
