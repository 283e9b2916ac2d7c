/*
 * Reads the Annotations stored on a vr1 instance under a key that is registered once, when the
 * class loads. The static block builds delegated-property metadata for annotationsAttribute and
 * gets an integer id for the s4 class from vr1.b. getAnnotations uses that id to index
 * attributes.a and returns td.d when there is no entry or the entry holds no annotations.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public abstract class TypeAnnotations {
    public static final KProperty[] $$delegatedProperties;
    public static final q11 annotationsKey;

    static {
        df1 factory = cf1.a;
        KDeclarationContainer container = factory.c(TypeAnnotations.class, "descriptors");
        $$delegatedProperties = new KProperty[]{factory.g(new y81(container, "annotationsAttribute",
                "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lorg/jetbrains/kotlin/types/AnnotationsTypeAttribute;"))};
        k42 registry = vr1.b;
        KClass attributeClass = factory.b(s4.class);
        registry.getClass();
        // The id is obtained once from registry.B, so every lookup indexes by the same integer.
        int id = registry.B(attributeClass);
        q11 key = new q11(0);
        key.b = attributeClass;
        key.a = id;
        annotationsKey = key;
    }

    public static final Annotations getAnnotations(vr1 attributes) {
        attributes.getClass();
        // The property and the key are read here only for their null checks; the lookup itself
        // uses key.a.
        KProperty property = $$delegatedProperties[0];
        q11 key = annotationsKey;
        key.getClass();
        property.getClass();
        s4 attribute = (s4) attributes.a.get(key.a);
        if (attribute != null) {
            Annotations annotations = attribute.a;
            if (annotations != null) {
                return annotations;
            }
        }
        return td.d;
    }
}
