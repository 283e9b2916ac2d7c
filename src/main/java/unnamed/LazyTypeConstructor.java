/*
 * Supplies the type constructor for a lazily resolved class in one of two modes, chosen by kind: 0
 * for a class read from serialized metadata and 1 for a class loaded from Java. Each mode keeps
 * its class descriptor in source and a lazy value from a storage manager, which getParameters
 * evaluates on demand. computeSupertypes builds the supertype list per mode: the metadata mode
 * deserializes the declared and additional supertypes, and the Java mode transforms and enhances
 * the Java supertypes and may append a mapped type and an implemented type. Both modes hand
 * supertypes that resolve to missing-class descriptors to the error reporter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

public final class LazyTypeConstructor extends AbstractTypeConstructorBase {
    /**
     * A ProtoClassDescriptor when kind is 0 and a JavaLazyClassDescriptor otherwise; every method
     * casts it by that rule.
     */
    public final AbstractClassDescriptorBase source;
    /**
     * Lazy value returned by getParameters in both modes, built from a parameters lambda over the
     * source class.
     */
    public final NotNullLazyValue supertypesLazy;
    /**
     * Set only by the constructors to 0 or 1; any value other than 0 takes the Java branch in
     * every switch.
     */
    public final int kind;

    /**
     * Metadata mode: the lazy parameter list is created under the locked storage manager of the
     * class's own deserialization components.
     */
    public LazyTypeConstructor(final ProtoClassDescriptor klass) {
        super(klass.context.components.storageManager);
        this.kind = 0;
        this.source = klass;
        LockedStorage storageManager = klass.context.components.storageManager;
        this.supertypesLazy = new LockedLazyValue(storageManager, new ClassParametersLambda(klass, 0));
    }

    /**
     * Java mode: the lazy parameter list comes from the Java resolver components' storage manager
     * instead.
     */
    public LazyTypeConstructor(JavaLazyClassDescriptor javaClassOnlyTypeConstructor) {
        super(((JavaResolverComponents) javaClassOnlyTypeConstructor.context.components).storageManager);
        this.kind = 1;
        this.source = javaClassOnlyTypeConstructor;
        this.supertypesLazy = ((JavaResolverComponents) javaClassOnlyTypeConstructor.context.components).storageManager.createLazyValue(new JavaClassParametersLambda(javaClassOnlyTypeConstructor, 0));
    }

    @Override
    public final ClassifierDescriptor getDeclarationDescriptor() {
        switch (this.kind) {
            case 0:
                return (ProtoClassDescriptor) this.source;
            default:
                return (JavaLazyClassDescriptor) this.source;
        }
    }

    @Override
    public final boolean isDenotable() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final Collection computeSupertypes() {
        TypeModel mappedType = null;

        switch (this.kind) {
            case 0: {
                ProtoClassDescriptor classDescriptor = (ProtoClassDescriptor) this.source;
                ClassProto classProto = classDescriptor.classProto;
                ProtoDeserializationContext context = classDescriptor.context;
                ProtoTypeTable typeTable = context.typeTable;
                List supertypes = classProto.supertypes;
                // An empty inline list counts as absent, so the id list is used instead; e.g. no
                // inline supertypes and ids [3, 7] give the type table entries 3 and 7.
                if (supertypes.isEmpty()) {
                    supertypes = null;
                }
                // fall back to supertypes referenced by id in the type table
                if (supertypes == null) {
                    Iterable supertypeIds = classProto.supertypeIds;
                    ArrayList idTypes = new ArrayList(IterableSizes.sizeOrDefault(supertypeIds, 10));
                    supertypes = idTypes;
                    for (Integer id : (Iterable<Integer>) supertypeIds) {
                        idTypes.add(typeTable.typeAt(id.intValue()));
                    }
                }
                ArrayList arrayList = new ArrayList(IterableSizes.sizeOrDefault(supertypes, 10));
                Iterator it = supertypes.iterator();
                while (it.hasNext()) {
                    // Each proto type becomes a type model through the context's type
                    // deserializer, one for one and in order.
                    arrayList.add(context.typeDeserializer.toType((TypeProto) it.next()));
                }
                // Supertypes from the additional-supertypes component follow the declared ones.
                ArrayList result = IterableOps.plus(arrayList, (Iterable) context.components.additionalSupertypes.getSupertypes(classDescriptor));
                ArrayList linkedHashSet = new ArrayList();
                // Gathers, in order, every supertype whose classifier is a missing-class
                // descriptor.
                Iterator it2 = result.iterator();
                while (it2.hasNext()) {
                    TypeModel type = (TypeModel) it2.next();
                    ClassifierDescriptor c = type.getConstructor().getDeclarationDescriptor();
                    MissingClassDescriptor missingClass = c instanceof MissingClassDescriptor ? (MissingClassDescriptor) c : null;
                    if (missingClass != null) {
                        linkedHashSet.add(missingClass);
                    }
                }
                if (!linkedHashSet.isEmpty()) {
                    ErrorReporter errorReporter = context.components.errorReporter;
                    ArrayList arrayList2 = new ArrayList(IterableSizes.sizeOrDefault(linkedHashSet, 10));
                    Iterator it3 = linkedHashSet.iterator();
                    while (it3.hasNext()) {
                        AbstractClassDescriptorBase klass = (MissingClassDescriptor) it3.next();
                        ClassIdentifier classId = DescriptorHelpers.classIdOf(klass);
                        // A missing class is named by its fully qualified class id when it has
                        // one, and otherwise by a string taken from its name.
                        arrayList2.add(classId != null ? classId.asFqName().asString() : klass.getName().b());
                    }
                    // The class and the collected names go to the error reporter in a single call.
                    errorReporter.a(classDescriptor, arrayList2);
                }
                // Missing supertypes are not filtered out; they are still part of the returned
                // list.
                return IterableOps.toList(result);
            }
            default: {
                JavaLazyClassDescriptor javaClassOnlyTypeConstructor = (JavaLazyClassDescriptor) this.source;
                JavaResolverContext context = javaClassOnlyTypeConstructor.context;
                Collection javaSupertypes = javaClassOnlyTypeConstructor.javaClass.getSupertypes();
                // arrayList3 collects the supertypes to return, and arrayList4 collects the Java
                // supertypes that resolve to missing classes.
                ArrayList arrayList3 = new ArrayList(javaSupertypes.size());
                ArrayList arrayList4 = new ArrayList(0);
                LazyAnnotations annotations = javaClassOnlyTypeConstructor.annotations;
                QualifiedName annotationName = JavaAnnotationNames.IMPLEMENTS_ANNOTATION;
                AnnotationDescriptor annotation = annotations.findAnnotation(annotationName);
                QualifiedName implementedName;
                parsed: {
                    invalid: {
                        if (annotation != null) {
                            // Only the first argument value of the implements annotation is used,
                            // and only if it is a string constant.
                            Object value = IterableOps.firstOrNull((Iterable) annotation.a().values());
                            ConstantValue constant;
                            if (value instanceof StringConstantValue) {
                                constant = (StringConstantValue) value;
                            } else {
                                constant = null;
                            }
                            if (constant != null) {
                                String text = (String) constant.value;
                                if (text != null) {
                                    // validate the value as a dotted Java qualified name
                                    int state = 1;
                                    for (int index = 0; index < text.length(); index++) {
                                        char charAt = text.charAt(index);
                                        int ordinal = StateOrdinals.ordinalOf(state);
                                        // Ordinals 0 and 2 require a Java identifier start and
                                        // move to state 2. Ordinal 1 accepts a dot by moving to
                                        // state 3, and accepts any identifier part. Other ordinals
                                        // skip the character.
                                        if (ordinal != 0) {
                                            if (ordinal == 1) {
                                                if (charAt == '.') {
                                                    state = 3;
                                                    continue;
                                                }
                                                if (!Character.isJavaIdentifierPart(charAt)) {
                                                    break invalid;
                                                }
                                                continue;
                                            }
                                            if (ordinal != 2) {
                                                continue;
                                            }
                                        }
                                        if (!Character.isJavaIdentifierStart(charAt)) {
                                            break invalid;
                                        }
                                        state = 2;
                                    }
                                    // Only a final state of 3 is rejected. That state is set only
                                    // when a dot is read under ordinal 1, as for a trailing dot.
                                    if (state != 3) {
                                        implementedName = new QualifiedName(text);
                                        break parsed;
                                    }
                                }
                            }
                        }
                    }
                    implementedName = null;
                }
                // An annotation name is kept only if it is not root and lies under the built-ins
                // package; anything else is ignored as if absent.
                if (implementedName == null || implementedName.isRoot() || !implementedName.startsWith(BuiltInNames.BUILT_INS_PACKAGE)) {
                    implementedName = null;
                }
                TypeModel implementedType;
                computed: {
                    QualifiedName fqName;
                    // Without a usable annotation name, the class's own qualified name is looked
                    // up in the implemented-by table; with no entry there is no implemented type.
                    if (implementedName == null) {
                        LinkedHashMap linkedHashMap = ImplementedTypeMappings.mappings;
                        QualifiedName ownName = DescriptorHelpers.fqNameOf(javaClassOnlyTypeConstructor);
                        fqName = (QualifiedName) ImplementedTypeMappings.implementedByName.get(ownName);
                        if (fqName == null) {
                            implementedType = null;
                            break computed;
                        }
                    } else {
                        fqName = implementedName;
                    }
                    ModuleDescriptor module = ((JavaResolverComponents) context.components).module;
                    int a = DescriptorHelpers.initToken;
                    fqName.isRoot();
                    // The target is found by its short name in a member scope the module gives for
                    // the parent package; a classifier that is not a class yields no implemented
                    // type.
                    MemberScope scope = module.Q(fqName.parent()).k();
                    ShortName shortName = fqName.shortName();
                    ClassifierDescriptor classifier = ((LazyMemberScope) scope).findClassifier(shortName, LookupLocations.FROM_JAVA_LOADER);
                    ClassDescriptor klass2 = classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
                    if (klass2 != null) {
                        int size = klass2.g().getParameters().size();
                        List parameters = javaClassOnlyTypeConstructor.typeConstructor.getParameters();
                        int size2 = parameters.size();
                        ArrayList arrayList5;
                        // With equal parameter counts, each of this class's type parameters yields
                        // one argument, in declaration order.
                        if (size2 == size) {
                            arrayList5 = new ArrayList(IterableSizes.sizeOrDefault(parameters, 10));
                            Iterator parameterIterator = parameters.iterator();
                            while (parameterIterator.hasNext()) {
                                ClassifierDescriptor parameter = (TypeParameterDescriptor) parameterIterator.next();
                                arrayList5.add(new TypeArgument(1, parameter.l()));
                            }
                            implementedType = TypeFactory.createSimpleType(TypeAttributeSet.EMPTY, klass2, arrayList5);
                        } else if (size2 != 1 || size <= 1 || implementedName != null) {
                            implementedType = null;
                        } else {
                            // a single type parameter fills every parameter of the implemented class
                            TypeArgument argument = new TypeArgument(1, ((TypeParameterDescriptor) IterableOps.single(parameters)).l());
                            // The closed range 1..size produces size copies of the single
                            // argument; e.g. a target with 3 parameters gets the same argument
                            // three times.
                            IntStepRange range = new IntClosedRange(1, size, 1);
                            arrayList5 = new ArrayList(IterableSizes.sizeOrDefault(range, 10));
                            IntStepIterator it4 = range.iterator();
                            while (it4.hasNext) {
                                it4.nextInt();
                                arrayList5.add(argument);
                            }
                            implementedType = TypeFactory.createSimpleType(TypeAttributeSet.EMPTY, klass2, arrayList5);
                        }
                    } else {
                        implementedType = null;
                    }
                }
                for (JavaClassifierType javaClassifierType : (Collection<JavaClassifierType>) javaSupertypes) {
                    // Each Java supertype is transformed and then enhanced; when enhancement
                    // returns null, the transformed type is used.
                    TypeModel transformed = ((JavaTypeResolver) context.typeResolver).transformJavaType(javaClassifierType, TypeHelpers.typeAttributes(1, false, null, 7));
                    SignatureEnhancement enhancement = ((JavaResolverComponents) context.components).typeEnhancement;
                    TypeModel enhanced = enhancement.enhanceType(new EnhancementContext(null, false, context, ApplicabilityKind.TYPE_USE, true), transformed, EmptyValues.LIST, null, false);
                    TypeModel supertype = enhanced == null ? transformed : enhanced;
                    // Missing-class supertypes are only recorded for reporting here; the filter
                    // below still decides whether they are returned.
                    if (supertype.getConstructor().getDeclarationDescriptor() instanceof MissingClassDescriptor) {
                        arrayList4.add(javaClassifierType);
                    }
                    // A supertype with the implemented type's constructor is skipped, so that type
                    // is added only once below; types accepted by isAnyType are skipped too.
                    if (!TypeHelpers.areEqual(supertype.getConstructor(), implementedType != null ? implementedType.getConstructor() : null) && !TypeChecks.isAnyType(supertype)) {
                        arrayList3.add(supertype);
                    }
                }
                ClassDescriptor klass3 = javaClassOnlyTypeConstructor.mappedClass;
                // For a mapped class, one of its types is rewritten with the substitution built
                // between the mapped class and this class.
                if (klass3 != null) {
                    SubstitutionMap substitution = Utils.mappingSubstitution(klass3, javaClassOnlyTypeConstructor);
                    mappedType = new TypeSubstitutorImpl(substitution).substitute(1, klass3.l());
                }
                // The result order is: the kept Java supertypes, then the mapped type, then the
                // implemented type.
                if (mappedType != null) {
                    arrayList3.add(mappedType);
                }
                if (implementedType != null) {
                    arrayList3.add(implementedType);
                }
                if (!arrayList4.isEmpty()) {
                    ErrorReporter errorReporter2 = ((JavaResolverComponents) context.components).errorReporter;
                    ArrayList arrayList8 = new ArrayList(IterableSizes.sizeOrDefault(arrayList4, 10));
                    // Each unresolved Java supertype is turned into one entry, and the entries go
                    // to the error reporter together with the class.
                    for (JavaType javaType : (ArrayList<JavaType>) arrayList4) {
                        arrayList8.add(((JavaClassifierType) javaType).z());
                    }
                    errorReporter2.a(javaClassOnlyTypeConstructor, arrayList8);
                }
                // When nothing remains, because there were no supertypes or all were filtered, a
                // one-element list built from the module is returned instead.
                return !arrayList3.isEmpty() ? IterableOps.toList(arrayList3) : Utils.listOf(((JavaResolverComponents) context.components).module.i().e());
            }
        }
    }

    /**
     * Both modes return the same lazy value, so the parameter list depends only on the lambda
     * given in the constructor.
     */
    @Override
    public final List getParameters() {
        switch (this.kind) {
            case 0:
                return (List) this.supertypesLazy.invoke();
            default:
                return (List) this.supertypesLazy.invoke();
        }
    }

    /**
     * The metadata mode uses the NONE checker, and the Java mode uses the Java resolver
     * components' supertype loop checker.
     */
    @Override
    public final SupertypeLoopChecker getSupertypeLoopChecker() {
        switch (this.kind) {
            case 0:
                return LoopCheckers.NONE;
            default:
                return ((JavaResolverComponents) ((JavaLazyClassDescriptor) this.source).context.components).supertypeLoopChecker;
        }
    }

    @Override
    public final ClassDescriptor getClassDescriptor() {
        switch (this.kind) {
            case 0:
                return (ProtoClassDescriptor) this.source;
            default:
                return (JavaLazyClassDescriptor) this.source;
        }
    }

    /**
     * Prints the class name, read in a different way for each mode.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                String a = ((ProtoClassDescriptor) this.source).getName().a;
                return a;
            default:
                String b = ((JavaLazyClassDescriptor) this.source).getName().b();
                return b;
        }
    }
}
