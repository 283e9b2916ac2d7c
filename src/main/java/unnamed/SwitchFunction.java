/*
 * Packs twenty-three numbered one-argument functions, plus a default, into one class. The
 * constructor stores a case index and one captured object. invoke switches on that index, casts
 * the argument and the captured object to the types that case expects, and returns that case's
 * result. The cases cover Kotlin reflection work such as loading built-in package fragments,
 * deserializing classes, expanding type arguments, substituting intersection types, filtering Java
 * and reflected methods, and computing default types for type parameters. Most cases call getClass
 * on the argument first, so a null argument throws NullPointerException.
 */
package unnamed;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.types.RawType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;

public final class SwitchFunction extends LambdaBase implements Function1 {
    /**
     * Selects the invoke case. The values 0 to 22 have their own cases, and any other value,
     * negatives included, runs the default case.
     */
    public final int switchIndex;
    /**
     * The single value each case closes over. Its expected type differs per case, so pairing an
     * index with the wrong object fails with ClassCastException inside invoke.
     */
    public final Object captured;

    /**
     * Fixes the case at 18 and captures only the descriptor; the options, type and context
     * arguments are not stored.
     */
    public SwitchFunction(ClassDescriptor descriptor, ErasureOptions options, SimpleClassicType type,
                          SubstitutionContext context) {
        super(1);
        this.switchIndex = 18;
        this.captured = descriptor;
    }

    /**
     * General form: n chooses the case, and object is what that case casts captured to.
     */
    public SwitchFunction(Object object, int n) {
        super(1);
        this.switchIndex = n;
        this.captured = object;
    }

    @Override
    public final Object invoke(Object object) {
        // result and value are the defaults returned when no branch assigns them: false for the
        // predicate cases and null for the lookup cases.
        int caseIndex = this.switchIndex;
        boolean result = false;
        ClassicType refinedAlternative = null;
        IntersectionTypeConstructor refinedConstructor = null;
        JavaClassifierType classifierType = null;
        Object value = null;
        Object captured = this.captured;
        switch (caseIndex) {
            case 0: {
                KotlinJvmBinaryClass binaryClass = (KotlinJvmBinaryClass) object;
                // getClass is called only so that a null argument throws NullPointerException; the
                // same idiom opens most cases below.
                binaryClass.getClass();
                kotlin.reflect.jvm.internal.impl.load.kotlin.d loader =
                        (kotlin.reflect.jvm.internal.impl.load.kotlin.d) captured;
                // The three maps start empty. memberMap and constantMap are handed to
                // binaryClass.a together with the loader, while extraMap goes straight into the
                // returned MemberIndex without being passed anywhere else here.
                HashMap memberMap = new HashMap<>();
                HashMap constantMap = new HashMap<>();
                HashMap extraMap = new HashMap<>();
                binaryClass.a(new kotlin.reflect.jvm.internal.impl.load.kotlin.c(loader, memberMap, binaryClass, constantMap));
                return new MemberIndex(memberMap, constantMap, extraMap);
            }
            case 1: {
                FqName fqName = (FqName) object;
                fqName.getClass();
                DeserializationInput input = (DeserializationInput) captured;
                InputStream stream;
                // Only names flagged BUILT_INS_FLAG get a resource stream; every other name ends
                // with a null result.
                if (!fqName.hasFlag(MetadataFlags.BUILT_INS_FLAG)) {
                    stream = null;
                } else {
                    BuiltInsSerializer.INSTANCE.getClass();
                    stream = ResourceStreams.open(BuiltInsSerializer.getBuiltInsFilePath(fqName));
                }
                DeserializedPackageFragment fragment;
                if (stream != null) {
                    // A fragment is built only when the resource at the built-ins path opened. It
                    // uses the captured input's name resolver and type table.
                    fragment = ParallelismChecker.createFragment(fqName, input.nameResolver, input.typeTable, stream);
                } else {
                    fragment = null;
                }
                if (fragment != null) {
                    DeserializationComponents components = input.components;
                    // components must be set before this runs. throwUninitialized reports the
                    // missing field, and the following throw null stops control even if that call
                    // returns.
                    if (components == null) {
                        CommonUtils.throwUninitialized("components");
                        throw null;
                    }
                    // The fragment is initialized with the components before it is returned, so
                    // callers never get an uninitialized fragment from this case.
                    fragment.initialize(components);
                    value = fragment;
                }
                return value;
            }
            case 2: {
                TypeArgumentEntry entry = (TypeArgumentEntry) object;
                entry.getClass();
                TypeAttributes attributes = entry.projection;
                TypeSettings settings = (TypeSettings) captured;
                // When raw types are allowed and the entry's type is a flexible RawType, the case
                // returns null and the arguments are not expanded.
                if (settings.allowRawTypes) {
                    KotlinTypeMarker entryType = entry.getType();
                    FlexibleClassicType flexibleType;
                    RawType rawType;
                    if (entryType != null && (flexibleType = TypeChecks.asFlexible(entryType)) != null
                            && flexibleType instanceof RawType) {
                        rawType = (RawType) flexibleType;
                    } else {
                        rawType = null;
                    }
                    if (rawType != null) {
                        return value;
                    }
                }
                // A null type, or a type whose constructor is null, also yields null.
                KotlinTypeMarker entryType = entry.getType();
                if (entryType != null) {
                    TypeSystemContext typeContext = TypeSystemContext.INSTANCE;
                    TypeConstructor constructor = typeContext.getTypeConstructor(entryType);
                    if (constructor != null) {
                        Iterable parameters = constructor.getParameters();
                        parameters.getClass();
                        KotlinTypeMarker ownerType = entry.getType();
                        ownerType.getClass();
                        // Only ClassicType owners are expanded. Any other marker builds a message
                        // naming its class and goes to SmartRefreshDefaults.fail, which leaves the
                        // result null if that call returns.
                        if (ownerType instanceof ClassicType) {
                            Iterable arguments = ((ClassicType) ownerType).getArguments();
                            Iterator parameterIterator = parameters.iterator();
                            Iterator argumentIterator = arguments.iterator();
                            // Parameters and arguments are zipped, so the shorter list sets the
                            // length. For example, 2 parameters and 3 arguments give capacity 2
                            // and two entries.
                            int capacity = Math.min(CollectionUtils.sizeOrDefault(parameters, 10),
                                    CollectionUtils.sizeOrDefault(arguments, 10));
                            ArrayList entries = new ArrayList<>(capacity);
                            while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                Object parameter = parameterIterator.next();
                                TypeArgumentMarker argument = (TypeArgumentMarker) argumentIterator.next();
                                TypeParameterMarker typeParameter = (TypeParameterMarker) parameter;
                                TypeArgumentEntry argumentEntry;
                                // A star projection carries no type, only the outer projection
                                // attributes and its parameter.
                                if (TypeChecks.isStarProjection(argument)) {
                                    argumentEntry = new TypeArgumentEntry(null, attributes, typeParameter);
                                } else {
                                    KotlinTypeMarker argumentType = typeContext.getType(argument);
                                    AttributeProvider provider = settings.getAttributeProvider();
                                    argumentType.getClass();
                                    // Other arguments get attributes from the settings' provider,
                                    // which combines the outer attributes with the argument type's
                                    // annotations.
                                    TypeAttributes argumentAttributes = provider.getAttributes(attributes,
                                            ((ClassicType) argumentType).getAnnotations());
                                    argumentEntry = new TypeArgumentEntry(argumentType, argumentAttributes, typeParameter);
                                }
                                // One entry is added per zipped pair, so the list follows
                                // parameter order.
                                entries.add(argumentEntry);
                            }
                            value = entries;
                        } else {
                            StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(ownerType).append(", ");
                            Class ownerClass = ownerType.getClass();
                            SmartRefreshDefaults.fail(ErrorMessages.appendClass(ReflectionNames.INSTANCE, ownerClass, builder));
                        }
                    }
                }
                return value;
            }
            case 3: {
                ClassicType classicType = (KotlinType) object;
                classicType.getClass();
                // Error types return false without their classifier being examined.
                if (!DetectDragGestures.isError(classicType)) {
                    Declaration owner = (Declaration) captured;
                    ClassifierDescriptor classifier = classicType.getConstructor().c();
                    // True for type parameters that belong to another declaration.
                    if (classifier instanceof TypeParameterDescriptor
                            && !CommonUtils.safeEquals(((TypeParameterDescriptor) classifier).d_4(), owner)) {
                        result = true;
                    }
                }
                return result;
            }
            case 4: {
                ModuleDescriptor module = (ModuleDescriptor) object;
                module.getClass();
                // Passes the captured BuiltIns package name to module.i().h and returns that
                // call's result.
                return module.i().h(((BuiltIns) captured).getPackageFqName());
            }
            case 5: {
                ((CallableMemberDescriptor) object).getClass();
                // The argument is only null-checked. The answer depends solely on whether the
                // captured function's signature is a key of SpecialSignatures.MAP, so it is the
                // same for every argument.
                return SpecialSignatures.MAP.containsKey(ResultUtils.getSignature((SimpleFunctionDescriptor) captured));
            }
            case 6: {
                JavaMethod method = (JavaMethod) object;
                method.getClass();
                // Accepts filtered methods, except Object members redeclared in interfaces.
                if ((Boolean) ((PredicateHolder) captured).predicate.invoke(method)) {
                    int objectMember;
                    // Only methods whose k().a is an interface are checked for Object members.
                    // Other methods that pass the predicate are accepted.
                    if (method.k().a.isInterface()) {
                        String name = method.getName().b();
                        int hashCode = name.hashCode();
                        boolean isObjectMethod;
                        // The name's hash narrows the candidates to toString, equals or hashCode,
                        // and String.equals then confirms the name. A name that merely shares one
                        // of these hashes is still treated as a non-Object method.
                        if (hashCode != -1776922004) {
                            if (hashCode == -1295482945) {
                                if (!name.equals("equals")) {
                                    isObjectMethod = false;
                                } else {
                                    // equals counts as the Object member only when its first
                                    // parameter is a classifier type resolving to a JavaClass
                                    // named java.lang.Object. With no parameters, or with another
                                    // type as in equals(String), the method is accepted.
                                    JavaValueParameter parameter = (JavaValueParameter) ListUtils.firstOrNull(method.e());
                                    JavaType parameterType;
                                    if (parameter != null) {
                                        parameterType = parameter.getType();
                                    } else {
                                        parameterType = null;
                                    }
                                    if (parameterType instanceof JavaClassifierType) {
                                        classifierType = (JavaClassifierType) parameterType;
                                        value = classifierType;
                                    }
                                    if (value == null) {
                                        isObjectMethod = false;
                                    } else {
                                        JavaClassifier classifier = classifierType.a();
                                        if (classifier instanceof JavaClass
                                                && ((JavaClass) classifier).c().b().equals("java.lang.Object")) {
                                            isObjectMethod = true;
                                        } else {
                                            isObjectMethod = false;
                                        }
                                    }
                                }
                            } else if (hashCode != 147696667 || !name.equals("hashCode")) {
                                isObjectMethod = false;
                            } else {
                                // hashCode counts as an Object member only with an empty parameter
                                // list, so hashCode(int) on an interface is still accepted.
                                isObjectMethod = ((ArrayList) method.e()).isEmpty();
                            }
                        } else if (!name.equals("toString")) {
                            isObjectMethod = false;
                        } else {
                            // toString follows the same rule: toString() on an interface is
                            // rejected, while toString(String) is kept.
                            isObjectMethod = ((ArrayList) method.e()).isEmpty();
                        }
                        if (isObjectMethod) {
                            objectMember = 1;
                        } else {
                            objectMember = 0;
                        }
                    } else {
                        objectMember = 0;
                    }
                    // Example: an interface method toString() that passes the predicate gives
                    // objectMember 1 and result false. The same method on a class gives true.
                    if (objectMember == 0) {
                        result = true;
                    }
                }
                return result;
            }
            case 7: {
                ClassRequest request = (ClassRequest) object;
                request.getClass();
                ClassLoaderContext loaderContext = (ClassLoaderContext) captured;
                // Resolves the requested class in two stages: the factories are tried first, then
                // deserialization from class data.
                ClassId classId = request.classId;
                DeserializationComponents components = loaderContext.components;
                // The first factory that returns a non-null descriptor wins, and the remaining
                // factories are not asked.
                for (ClassDescriptorFactory factory : (Iterable<ClassDescriptorFactory>) components.factories) {
                    ClassDescriptor descriptor = factory.a(classId);
                    if (descriptor != null) {
                        value = descriptor;
                        return value;
                    }
                }
                // Excluded class ids yield null once no factory has produced them.
                if (!ClassLoaderContext.EXCLUDED_CLASSES.contains(classId)) {
                    ClassData classData = request.classData;
                    // Class data carried in the request is used as is. Otherwise the finder is
                    // asked, and if it finds no data the case returns null.
                    if (classData == null) {
                        classData = components.classDataFinder.findClassData(classId);
                        if (classData == null) {
                            return value;
                        }
                    }
                    NameResolver nameResolver = classData.nameResolver;
                    ClassProto classProto = classData.classProto;
                    TypeTable typeTable = classData.typeTable;
                    SourceElement sourceElement = classData.sourceElement;
                    ClassId outerClassId = classId.getOuterClassId();
                    ClassContext outerContext;
                    // A top-level class gets a fresh context from its package fragment; a nested
                    // class reuses the context of its outer class.
                    if (outerClassId == null) {
                        PackageFragmentProviderOptimized provider = components.packageFragmentProvider;
                        FqName packageFqName = classId.getPackageFqName();
                        packageFqName.getClass();
                        Iterator iterator = PackageFragmentProviders.getPackageFragments(provider, packageFqName).iterator();
                        Object candidate;
                        DeserializedPackageFragment deserializedFragment;
                        IdentifierName shortName;
                        // Takes the first fragment that is not deserialized or that declares the class.
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                            PackageFragmentDescriptor fragment = (PackageFragmentDescriptor) candidate;
                            // A fragment that is not a DeserializedPackageFragment is accepted at
                            // once without its contents being checked. A deserialized one is
                            // accepted only if its scope's m() set holds the class's short name.
                            if (!(fragment instanceof DeserializedPackageFragment)) {
                                break;
                            }
                            deserializedFragment = (DeserializedPackageFragment) fragment;
                            shortName = classId.getShortClassName();
                            shortName.getClass();
                        } while (!((kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.d) deserializedFragment.getScope())
                                .m().contains(shortName));
                        PackageFragmentDescriptor fragment = (PackageFragmentDescriptor) candidate;
                        // If no suitable fragment exists in the package, the case returns null.
                        if (fragment == null) {
                            return value;
                        }
                        AnnotationList annotations = classProto.annotations;
                        // requireNonNull makes a class proto whose annotations are null fail here
                        // with NullPointerException.
                        ItemList items = new ItemList(Objects.requireNonNull(annotations));
                        ClassVisibility defaultVisibility = ClassVisibility.DEFAULT;
                        ProtoTypeTable protoTypeTable = classProto.typeTable;
                        protoTypeTable.getClass();
                        ClassVisibility visibility = DetectDragGestures.visibilityOf(protoTypeTable);
                        nameResolver.getClass();
                        EmptyList emptyList = EmptyList.INSTANCE;
                        // The new context starts with an empty list in its last slot and null in
                        // both slots before it.
                        outerContext = new ClassContext(components, nameResolver, fragment, items, visibility, typeTable,
                                null, null, emptyList);
                    } else {
                        // The outer class is resolved recursively through the same lookup. Its
                        // request carries null class data, so the outer class's data comes from
                        // the finder.
                        ClassDescriptor outerDescriptor = (ClassDescriptor) loaderContext.lookup.invoke(new ClassRequest(outerClassId, null));
                        DeserializedClass outerClass;
                        if (outerDescriptor instanceof DeserializedClass) {
                            outerClass = (DeserializedClass) outerDescriptor;
                        } else {
                            outerClass = null;
                        }
                        // The outer class must be a DeserializedClass whose scope holder lists the
                        // short name; otherwise null is returned.
                        if (outerClass == null) {
                            return value;
                        }
                        IdentifierName shortName = classId.getShortClassName();
                        shortName.getClass();
                        if (!outerClass.getScopeHolder().m().contains(shortName)) {
                            return value;
                        }
                        outerContext = outerClass.outerContext;
                    }
                    // The class is built from the chosen context plus this class's proto, name
                    // resolver, type table and source element.
                    value = new DeserializedClass(outerContext, classProto, nameResolver, typeTable, sourceElement);
                }
                return value;
            }
            case 8: {
                ModuleDescriptor module = (ModuleDescriptor) object;
                module.getClass();
                // Passes the captured query to module.i().p and returns that call's result.
                return module.i().p((ClassQuery) captured);
            }
            case 9: {
                LayerNode layerNode = (LayerNode) object;
                layerNode.getClass();
                // Forwards the node to the captured visitor under the label "listRecursively".
                return ((PathVisitor) captured).onPathResult(layerNode, "listRecursively");
            }
            case 10: {
                TypeSubstitutor substitutor = (TypeSubstitutor) object;
                substitutor.getClass();
                IntersectionTypeConstructor intersection = (IntersectionTypeConstructor) captured;
                Iterable types = intersection.types;
                int capacity = CollectionUtils.sizeOrDefault(types, 10);
                ArrayList substituted = new ArrayList<>(capacity);
                // result becomes true as soon as the intersection has at least one type. For an
                // empty intersection nothing is rebuilt.
                for (ClassicType type : (Iterable<ClassicType>) types) {
                    substituted.add(type.substitute(substitutor));
                    result = true;
                }
                if (result) {
                    ClassicType cachedType = intersection.cachedType;
                    if (cachedType != null) {
                        // A cached type is substituted too and carried into the new constructor.
                        // Without one, the new cachedType stays null.
                        refinedAlternative = cachedType.substitute(substitutor);
                        value = refinedAlternative;
                    }
                    substituted.isEmpty();
                    // The LinkedHashSet drops substituted types that became equal while keeping
                    // first-seen order. For example, A and B both mapping to C give the one-type
                    // set {C}.
                    LinkedHashSet typeSet = new LinkedHashSet<>(substituted);
                    typeSet.hashCode();
                    refinedConstructor = new IntersectionTypeConstructor(typeSet);
                    refinedConstructor.cachedType = refinedAlternative;
                    value = refinedConstructor;
                }
                // value is non-null whenever a new constructor was built, so the substituted
                // constructor is used then and the original intersection otherwise.
                return (value != null ? refinedConstructor : intersection).createIntersectionType();
            }
            case 11: {
                ClassicType classicType = (ClassicType) object;
                Function1 renderer = (Function1) captured;
                classicType.getClass();
                // The captured renderer turns the type into an object whose toString is returned.
                // A null from the renderer throws NullPointerException.
                return renderer.invoke(classicType).toString();
            }
            case 12: {
                JavaAnnotation annotation = (JavaAnnotation) object;
                annotation.getClass();
                IdentifierName mapper = AnnotationMapping.MAPPER;
                LazyJavaAnnotations annotations = (LazyJavaAnnotations) captured;
                // Maps the Java annotation using the captured annotations' context and their
                // declaredExternally flag.
                return AnnotationMapping.mapAnnotation(annotations.context, annotation, annotations.declaredExternally);
            }
            case 13: {
                ((TypeSubstitutor) object).getClass();
                TypeAttributeHolder holder = (TypeAttributeHolder) captured;
                // The substitutor is only null-checked. Every call builds a new
                // TypeAttributeCreator from the holder, passing whether the holder has a default
                // type.
                return new TypeAttributeCreator(holder.owner, holder, holder.parameters, holder.defaultType != null,
                        holder.isStarred);
            }
            case 14: {
                JavaTypeParameter parameter = (JavaTypeParameter) object;
                parameter.getClass();
                LazyJavaTypeParameterResolver resolver = (LazyJavaTypeParameterResolver) captured;
                Number parameterIndex = (Integer) resolver.typeParameterIndices.get(parameter);
                // Parameters missing from typeParameterIndices yield null.
                if (parameterIndex != null) {
                    int position = parameterIndex.intValue();
                    OpenIdClient resolverContext = resolver.context;
                    DeclarationDescriptorNonRoot owner = resolver.containingDeclaration;
                    resolverContext.getClass();
                    ResolverComponents resolverComponents = (ResolverComponents) resolverContext.proxy;
                    Lazy signature = (Lazy) resolverContext.signature;
                    // A child context is built from the resolver components, this resolver and the
                    // signature, then extended with the owner's annotations.
                    OpenIdClient annotatedContext = ResultUtils.withAnnotations(
                            new OpenIdClient(resolverComponents, resolver, signature), owner.getAnnotations());
                    // The stored position is shifted by the resolver's offset. For example, offset
                    // 2 and position 1 give index 3.
                    int typeIndex = resolver.typeParameterOffset + position;
                    value = new LazyJavaTypeParameter(annotatedContext, parameter, typeIndex, owner);
                }
                return value;
            }
            case 15: {
                FqName fqName = (FqName) object;
                fqName.getClass();
                ClassLookup lookup = (ClassLookup) captured;
                // Delegates to the captured lookup's finder, passing the lookup itself and its
                // scope.
                return lookup.finder.find(lookup, fqName, lookup.scope);
            }
            case 16: {
                FqName fqName = (FqName) object;
                fqName.getClass();
                Map index = (Map) ((ClassIndexer) captured).index;
                Map matches = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) index.entrySet()) {
                    FqName key = (FqName) entry.getKey();
                    // An entry matches when its key equals the name or equals fqName.parent(). For
                    // a root name the comparison uses null instead of a parent, so only an exact
                    // key matches.
                    if (!fqName.equals(key)) {
                        key.getClass();
                        if (!CommonUtils.safeEquals(fqName.isRoot() ? null : fqName.parent(), key)) {
                            continue;
                        }
                    }
                    matches.put(entry.getKey(), entry.getValue());
                }
                // If no entry matches, the case returns null.
                if (matches.isEmpty()) {
                    matches = null;
                }
                if (matches != null) {
                    // Picks the entry whose resolved name is the shortest.
                    Iterator iterator = ((Iterable) matches.entrySet()).iterator();
                    Object best;
                    if (!iterator.hasNext()) {
                        best = null;
                    } else {
                        best = iterator.next();
                        if (iterator.hasNext()) {
                            int bestLength = ParallelismChecker.resolve((FqName) ((Map.Entry) best).getKey(), fqName)
                                    .asString().length();
                            do {
                                Object candidate = iterator.next();
                                int length = ParallelismChecker.resolve((FqName) ((Map.Entry) candidate).getKey(), fqName)
                                        .asString().length();
                                // The strict comparison keeps the earlier entry when lengths are
                                // equal, so ties go to the first match in the index's iteration
                                // order.
                                if (bestLength > length) {
                                    best = candidate;
                                    bestLength = length;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    Map.Entry entry = (Map.Entry) best;
                    if (entry != null) {
                        value = entry.getValue();
                    }
                }
                return value;
            }
            case 17: {
                CompactSet set = (CompactSet) captured;
                object.getClass();
                // Adds the argument to the captured set after the null check and always returns
                // Unit.
                set.add(object);
                return UnitValue.INSTANCE;
            }
            case 18: {
                ((TypeSubstitutor) object).getClass();
                // Calls toClassId on the captured descriptor and then returns null whatever that
                // call yields; any exception it throws still propagates.
                DescriptorUtils.toClassId((ClassDescriptor) captured);
                return null;
            }
            case 19: {
                Method method = (Method) object;
                ReflectJavaClass reflectClass = (ReflectJavaClass) captured;
                // Skips synthetic methods and the generated values()/valueOf(String) of enums.
                if (!method.isSynthetic()) {
                    if (reflectClass.javaClass.isEnum()) {
                        String name = method.getName();
                        boolean isEnumMember;
                        if (CommonUtils.safeEquals(name, "values")) {
                            Class[] parameterTypes = method.getParameterTypes();
                            parameterTypes.getClass();
                            // values counts as generated only with no parameters, and valueOf only
                            // with exactly one String parameter. For example, an enum method
                            // valueOf(Class, String) is kept.
                            if (parameterTypes.length == 0) {
                                isEnumMember = true;
                            } else {
                                isEnumMember = false;
                            }
                        } else if (CommonUtils.safeEquals(name, "valueOf")) {
                            isEnumMember = Arrays.equals(method.getParameterTypes(), new Class[]{String.class});
                        } else {
                            isEnumMember = false;
                        }
                        if (!isEnumMember) {
                            result = true;
                        }
                    } else {
                        // Non-synthetic methods of non-enum classes are always kept.
                        result = true;
                    }
                }
                return result;
            }
            case 20: {
                CallableDescriptor descriptor = (CallableMemberDescriptor) object;
                descriptor.getClass();
                // Takes the entry at the captured parameter's index from the argument's e() list
                // and returns that entry's type, so the index must exist in that list.
                ClassicType parameterType = ((ValueParameterDescriptor) descriptor.e()
                        .get(((ValueParameterDescriptor) captured).getIndex())).getType();
                parameterType.getClass();
                return parameterType;
            }
            case 21: {
                ParameterContext parameterContext = (ParameterContext) object;
                ClassIndexer indexer = (ClassIndexer) captured;
                TypeParameterDescriptor typeParameter = parameterContext.typeParameter;
                SubstitutionContext context = parameterContext.context;
                Set visited = context.visited;
                // A type parameter already in the visited set gets the indexer's default type
                // instead of being expanded again. The nested contexts built below add the current
                // parameter to that set, which is what ends the recursion.
                if (visited != null && visited.contains(typeParameter.a())) {
                    value = indexer.defaultTypeFor(context);
                } else {
                    SimpleClassicType defaultType = typeParameter.l();
                    defaultType.getClass();
                    // The parameters reached from the default type are collected in a
                    // LinkedHashSet, so each is handled once, in the order it was found.
                    LinkedHashSet parameters = new LinkedHashSet<>();
                    MathUtils.collectSupertypes(defaultType, defaultType, parameters, visited);
                    int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionUtils.sizeOrDefault(parameters, 10));
                    // The map capacity never drops below 16.
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    Map projections = new LinkedHashMap<>(initialCapacity);
                    for (TypeParameterDescriptor descriptor : (LinkedHashSet<TypeParameterDescriptor>) parameters) {
                        ProjectionResult projection;
                        // Parameters already visited get a star substitution. The others get a
                        // projection computed in a child context whose visited set also holds the
                        // current type parameter.
                        if (visited != null && visited.contains(descriptor)) {
                            projection = TypeParameterUtils.starSubstitution(descriptor, context);
                        } else {
                            Set currentVisited = context.visited;
                            projection = DefaultMethodInvoker.substituteParameter(descriptor, context, indexer,
                                    indexer.projectionFor(descriptor,
                                    SubstitutionContext.create(context, 0, false,
                                            currentVisited != null
                                                    ? CollectionsUtils.plus(currentVisited, typeParameter)
                                                    : ParallelismChecker.emptySetFor(typeParameter),
                                            null, 47)));
                        }
                        // Projections are keyed by each descriptor's g() value and then wrapped in
                        // a substitutor that rewrites the upper bounds.
                        projections.put(descriptor.g(), projection);
                    }
                    TypeArgumentResolver argumentResolver = new TypeArgumentResolver(projections, 1);
                    SubstitutorWrapper wrapper = new SubstitutorWrapper(argumentResolver);
                    List upperBounds = typeParameter.getUpperBounds();
                    upperBounds.getClass();
                    UpperBoundList bounds = indexer.intersectBounds(wrapper, upperBounds, context);
                    // Exactly one computed bound becomes the result, several go to
                    // throwIllegalArgument, and none falls back to the default type.
                    if (!bounds.types.isEmpty()) {
                        if (bounds.size() == 1) {
                            value = (ClassicType) ListUtils.single(bounds);
                        } else {
                            SmartRefreshDefaults.throwIllegalArgument("Should only be one computed upper bound if no need to intersect all bounds");
                        }
                    } else {
                        value = indexer.defaultTypeFor(context);
                    }
                }
                return value;
            }
            case 22: {
                ((String) object).getClass();
                // Returns the counter's value from before the increment, so successive calls yield
                // consecutive numbers starting at its current value. The string is only
                // null-checked.
                return ((AtomicInteger) ((ClassIndexer) captured).counter).getAndIncrement();
            }
            // Every index without its own case lands here. The module is null-checked, and the
            // captured object is returned as a ClassicType whatever module is passed.
            default: {
                ((ModuleDescriptor) object).getClass();
                return (ClassicType) captured;
            }
        }
    }
}
