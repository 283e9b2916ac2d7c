/*
 * Packs many one-argument functions into one class: caseIndex picks the behaviour, and the
 * delegate and captured slots hold whatever that case needs, cast back inside invoke. Most cases
 * take an Integer index, fetch that element of the captured list and pass it to a delegate
 * callable. The rest do descriptor work: a fallback-aware entry lookup, an annotation
 * applicability test, and lookups that turn a name or class request into a class or enum entry
 * descriptor, returning null when nothing matches. The class's own fields are final, so each call
 * recomputes its answer from the two slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Named;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public final class MultiCaseFunction1 extends LambdaBase implements Function1 {
   /**
    * Chooses the branch in invoke; any value not listed there, from 29 up or negative, falls to
    * the default list-and-ActionDispatcher branch.
    */
   public final int caseIndex;
   /**
    * delegate and captured have no fixed type; each must match the cast its case applies, or
    * invoke fails with ClassCastException.
    */
   public final Object delegate;
   public final Object captured;

   /**
    * Builds a case 14 function with constructor as delegate and list as captured; owner and flag
    * are not stored.
    */
   public MultiCaseFunction1(SupertypesOwner owner, List list, TypeConstructor constructor, boolean flag) {
      super(1);
      this.caseIndex = 14;
      this.delegate = constructor;
      this.captured = list;
   }

   public MultiCaseFunction1(int caseIndex, Object delegate, Object captured) {
      super(1);
      this.caseIndex = caseIndex;
      this.delegate = delegate;
      this.captured = captured;
   }

   public final Object invoke(Object input) {
      ClassDescriptor descriptor = null;
      switch (this.caseIndex) {
         case 0: {
            // Looks in entries first, and a null entries or a null element there falls back to the
            // captured array. With a fallback array of length 3, index 2 returns its last element,
            // while index 3 or -1 returns ClassEntry.FALLBACK.
            int index = ((Number) input).intValue();
            ClassEntryList entries = (ClassEntryList) this.delegate;
            ClassEntry entry;
            if (entries != null) {
               entry = (ClassEntry) entries.items.get(index);
               if (entry != null) {
                  return entry;
               }
            }

            ClassEntry[] fallbackEntries = (ClassEntry[]) this.captured;
            if (index >= 0 && index <= fallbackEntries.length - 1) {
               entry = fallbackEntries[index];
            } else {
               entry = ClassEntry.FALLBACK;
            }

            return entry;
         }
         // Tests whether an annotation applies to the captured Java type. An IDE external
         // annotation counts as applicable at once, as does a LazyAnnotationDescriptor that was
         // read from Java or is met while the target kind is TYPE_PARAMETER_BOUNDS.
         case 1: {
            boolean result = true;
            TypedSource source = (TypedSource) this.delegate;
            JavaTypeStyle components = source.components;
            KotlinTypeMarker type = ((JavaTypeSource) this.captured).getType();
            AnnotationDescriptor annotation = (AnnotationDescriptor) input;
            if (!(annotation instanceof PossiblyExternalAnnotationDescriptor)
                  || !((PossiblyExternalAnnotationDescriptor) annotation).isIdeExternalAnnotation()) {
               if (annotation instanceof LazyAnnotationDescriptor) {
                  ((TypeRegistry) components.proxy).cache.getClass();
                  if (((LazyAnnotationDescriptor) annotation).fromJava
                        || source.targetKind == QualifierTarget.TYPE_PARAMETER_BOUNDS) {
                     return result;
                  }
               }

               // Past those shortcuts, an annotation applies only when the type exists, passes
               // BuiltIns.isArrayOrPrimitive, and has a Target argument naming a target mapped to
               // the TYPE kind. For example, a Target that lists only names with no TYPE mapping
               // yields false.
               if (type != null && BuiltIns.isArrayOrPrimitive((TypeNode) type)) {
                  source.settings();
                  Object targetArgument = AnnotationUtils.findArgument(annotation, AnnotationNames.TARGET);
                  boolean targetsType = false;
                  if (targetArgument != null) {
                     ArrayList targets = AnnotationUtils.toStringList(targetArgument, false);
                     if (!targets.isEmpty()) {
                        Iterator iterator = targets.iterator();
                        while (iterator.hasNext()) {
                           String target = (String) iterator.next();
                           HashMap targetNames = TargetNames.map;
                           // The scan stops at the first target name that maps to the "TYPE" kind;
                           // other target names never set the flag.
                           Object kinds = targetNames.get(target);
                           if (kinds != null) {
                              for (Object kind : (Iterable) kinds) {
                                 if (CommonUtils.safeEquals(((Enum) kind).name(), "TYPE")) {
                                    targetsType = true;
                                 }
                              }
                           }
                           if (targetsType) {
                              break;
                           }
                        }
                     }
                  }

                  if (targetsType) {
                     ((TypeRegistry) components.proxy).cache.getClass();
                  } else {
                     result = false;
                  }
               } else {
                  result = false;
               }
            }

            return result;
         }
         // Cases 2 to 8, 10 to 13, and 18 through the default share one shape: the input is an
         // index into the captured list, and that element is handed to the delegate. List.get
         // throws IndexOutOfBoundsException for an index outside the list.
         case 2: {
            int index = ((Number) input).intValue();
            return ((ResultMapper) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 3: {
            int index = ((Number) input).intValue();
            return ((ResultMapper) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 4: {
            int index = ((Number) input).intValue();
            return ((ResultMapper) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 5: {
            int index = ((Number) input).intValue();
            return ((ResultMapper) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 6: {
            int index = ((Number) input).intValue();
            return ((ResultMapper) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 7: {
            int index = ((Number) input).intValue();
            return ((TaggedInvoker) this.delegate).invoke(((List) this.captured).get(index));
         }
         // Runs the delegate only for its effect and returns a fixed key string instead of its
         // result; case 11 does the same with a different string.
         case 8: {
            int index = ((Number) input).intValue();
            ((ResultMapper) this.delegate).invoke(((List) this.captured).get(index));
            return "replace_palette_color_row";
         }
         // Creates an enum entry descriptor only when the name is present in the resolver's
         // descriptor cache, with the entry's annotations built lazily from that cache entry; an
         // absent name gives null.
         case 9: {
            IdentifierName name = (IdentifierName) input;
            DescriptorResolver resolver = (DescriptorResolver) this.delegate;
            DescriptorResult entry = (DescriptorResult) ((LinkedHashMap) resolver.descriptorCache).get(name);
            if (entry != null) {
               ResolvedClassDescriptor owner = (ResolvedClassDescriptor) this.captured;
               ResolveContext context = owner.resolveContext;
               descriptor = EnumEntryDescriptorFactory.createDescriptor(context.components.storage, owner, name,
                     (NotNullLazyValue) resolver.lazyValue,
                     new LazyAnnotations(context.components.storage, new IndexedValueFactory(3, owner, entry)),
                     SourceElement.NO_SOURCE);
            }

            return descriptor;
         }
         case 10: {
            int index = ((Number) input).intValue();
            return ((StringArgDispatcher) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 11: {
            int index = ((Number) input).intValue();
            ((SlideDirectionLambda) this.delegate).invoke(((List) this.captured).get(index));
            return "palette_color_row";
         }
         case 12: {
            int index = ((Number) input).intValue();
            return ((SlideDirectionLambda) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 13: {
            int index = ((Number) input).intValue();
            return ((SlideDirectionLambda) this.delegate).invoke(((List) this.captured).get(index));
         }
         // Calls c() on the constructor for its effect and always returns null, whatever the
         // input.
         case 14:
            ((TypeConstructor) this.delegate).c();
            return null;
         // If the captured function's name equals this name, it is returned alone as a one-element
         // list; otherwise the scope's properties and fields with that name are joined, properties
         // first.
         case 15: {
            IdentifierName name = (IdentifierName) input;
            BeanLedgerBackContent scope = (BeanLedgerBackContent) this.captured;
            Named function = (SimpleFunctionDescriptor) this.delegate;
            return CommonUtils.safeEquals(function.getName(), name)
                  ? ListFactory.single(function)
                  : CollectionOps.concat(BeanLedgerBackContent.listProperties(scope, name),
                        BeanLedgerBackContent.listFields(scope, name));
         }
         // Resolves a name inside a class scope in a fixed priority: nested class names, then
         // generated class names, then fields. A name that is both a nested class and a field
         // therefore resolves to the class, and a name that none of the three yields gives null.
         case 16: {
            IdentifierName name = (IdentifierName) input;
            JavaTypeStyle context = (JavaTypeStyle) this.captured;
            BeanLedgerBackContent scope = (BeanLedgerBackContent) this.delegate;
            Function0 namesSupplier = scope.namesSupplier;
            ClassDescriptor owner = scope.ownerDescriptor;
            if (((Set) namesSupplier.invoke()).contains(name)) {
               JavaClassFinder finder = ((TypeRegistry) context.proxy).classFinder;
               QualifiedClassId ownerId = DescriptorIds.toClassId(owner);
               QualifiedClassId nestedId = ownerId.createNestedId(name);
               JavaClass outerClass = scope.javaClass;
               // The request carries the nested id and the outer Java class. A null result leaves
               // the descriptor null, while a hit is stored in the registry's descriptor cache
               // before being returned.
               RuntimeJavaClass found = finder.d(new ClassRequest(nestedId, outerClass, 2));
               if (found != null) {
                  LazyClassDescriptor classDescriptor = new LazyClassDescriptor(context, owner, found, null);
                  ((TypeRegistry) context.proxy).descriptorCache.put(classDescriptor);
                  descriptor = classDescriptor;
               }
            } else if (((Set) scope.generatedNamesSupplier.invoke()).contains(name)) {
               // Generation fills this list. Zero classes gives null, one class is returned, and
               // two or more are passed to GenerationErrors.report instead of being returned.
               BackingArrayList generated = ListFactory.newList();
               ((TypeRegistry) context.proxy).generatedClasses.generate(context, owner, name, generated);
               List classes = ListFactory.toList(generated);
               int size = classes.size();
               if (size != 0) {
                  if (size == 1) {
                     descriptor = (ClassDescriptor) CollectionOps.firstOf(classes);
                  } else {
                     GenerationErrors.report(classes, "Multiple classes with same name are generated: ");
                  }
               }
            } else {
               JavaField field = (JavaField) ((Map) scope.fieldsSupplier.invoke()).get(name);
               if (field != null) {
                  TypeRegistry registry = (TypeRegistry) context.proxy;
                  // A field with this name becomes an enum entry descriptor whose member names
                  // come lazily from the scope, with annotations and source taken from the field.
                  LazyValue enumMemberNames = registry.storage.createLazyValue(new LazyProvider(scope, 2));
                  descriptor = EnumEntryDescriptorFactory.createDescriptor(registry.storage, scope.ownerDescriptor,
                        name, enumMemberNames, AnnotationResolution.annotationsFor(context, field),
                        registry.resolver.sourceOf(field));
               }
            }

            return descriptor;
         }
         // Resolves a class request in the module's package, first through a Kotlin class record
         // and then through the Java class finder.
         case 17: {
            ClassRequestInfo request = (ClassRequestInfo) input;
            LazyContext lazyContext = (LazyContext) this.delegate;
            ModuleInfo module = lazyContext.moduleInfo;
            QualifiedName packageName = module.fqName;
            IdentifierName className = request.name;
            QualifiedClassId classId = new QualifiedClassId(packageName, className);
            JavaClass javaClass = request.javaClass;
            JavaTypeStyle context = (JavaTypeStyle) this.captured;
            TypeRegistry registry = (TypeRegistry) context.proxy;
            LookupResult lookup;
            // A request that already carries a Java class is looked up by it; otherwise the class
            // id built from the package and the name is used.
            if (javaClass != null) {
               lookup = registry.classLookup.findByJavaClass(javaClass, LazyContext.getPackageParts(lazyContext));
            } else {
               lookup = registry.classLookup.findByClassId(classId, LazyContext.getPackageParts(lazyContext));
            }

            KotlinClassRecord record;
            if (lookup != null) {
               record = (KotlinClassRecord) lookup.record;
            } else {
               record = null;
            }

            // A record whose relative name is Outer.Inner has the parent Outer, not the root, so
            // the call returns null; one named Outer has a root parent and continues.
            QualifiedClassId recordId;
            if (record != null) {
               recordId = ReflectUtils.toClassId(record.location);
            } else {
               recordId = null;
            }

            // Only top-level, non-local classes (or classes without a Kotlin record) are resolved here.
            if (recordId == null || recordId.relativeName.parent().isRoot() && !recordId.local) {
               // The binding starts pending, meaning there is no Kotlin answer yet. It stays
               // pending when there is no record, or when a class record yields no module data or
               // no descriptor, so those cases fall through to the Java lookup.
               LazyBinding binding = PendingState.INSTANCE;
               if (record != null) {
                  if (record.header.kind == HeaderKind.CLASS) {
                     KotlinClassReader reader = ((TypeRegistry) lazyContext.context.proxy).classReader;
                     ModuleData moduleData = reader.readModuleData(record);
                     ClassDescriptor resolved;
                     if (moduleData == null) {
                        resolved = null;
                     } else {
                        ComponentTypes resolver = reader.getComponents().resolver;
                        QualifiedClassId resolvedId = ReflectUtils.toClassId(record.location);
                        resolved = (ClassDescriptor) resolver.invoker.invoke(new ModuleRequest(resolvedId, moduleData));
                     }

                     if (resolved != null) {
                        binding = new ClassDescriptorWrapper(resolved);
                     }
                  } else {
                     // A record of any other kind marks the name as having no class here, and the
                     // call returns null without trying the Java lookup.
                     binding = NoClassState.INSTANCE;
                  }
               }

               if (binding instanceof ClassDescriptorWrapper) {
                  descriptor = ((ClassDescriptorWrapper) binding).descriptor;
               } else if (!(binding instanceof NoClassState)) {
                  if (binding instanceof PendingState) {
                     if (javaClass == null) {
                        javaClass = registry.classFinder.d(new ClassRequest(classId, null, 4));
                     }

                     QualifiedName foundName;
                     if (javaClass != null) {
                        foundName = javaClass.c();
                     } else {
                        foundName = null;
                     }

                     // The found Java class is accepted only if the parent of its qualified name
                     // is exactly the module package: for package p, a class named p.A qualifies,
                     // while p.sub.A or a root name does not. Accepted classes are also stored in
                     // the descriptor cache.
                     if (foundName != null && !foundName.isRoot() && foundName.parent().equals(module.fqName)) {
                        LazyClassDescriptor classDescriptor = new LazyClassDescriptor(context, module, javaClass, null);
                        registry.descriptorCache.put(classDescriptor);
                        descriptor = classDescriptor;
                     }
                  } else {
                     // Any binding outside the three known kinds ends here.
                     BranchGuard.fail();
                  }
               }
            }

            return descriptor;
         }
         // Cases 18 to 22 pass the element to an AlphabetSource, and 23 onward, including the
         // default, pass it to an ActionDispatcher.
         case 18: {
            int index = ((Number) input).intValue();
            return ((AlphabetSource) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 19: {
            int index = ((Number) input).intValue();
            return ((AlphabetSource) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 20: {
            int index = ((Number) input).intValue();
            return ((AlphabetSource) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 21: {
            int index = ((Number) input).intValue();
            return ((AlphabetSource) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 22: {
            int index = ((Number) input).intValue();
            return ((AlphabetSource) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 23: {
            int index = ((Number) input).intValue();
            return ((ActionDispatcher) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 24: {
            int index = ((Number) input).intValue();
            return ((ActionDispatcher) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 25: {
            int index = ((Number) input).intValue();
            return ((ActionDispatcher) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 26: {
            int index = ((Number) input).intValue();
            return ((ActionDispatcher) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 27: {
            int index = ((Number) input).intValue();
            return ((ActionDispatcher) this.delegate).invoke(((List) this.captured).get(index));
         }
         case 28: {
            int index = ((Number) input).intValue();
            return ((ActionDispatcher) this.delegate).invoke(((List) this.captured).get(index));
         }
         default: {
            int index = ((Number) input).intValue();
            return ((ActionDispatcher) this.delegate).invoke(((List) this.captured).get(index));
         }
      }
   }
}
