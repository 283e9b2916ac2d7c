/*
 * Describes a function for Kotlin reflection whose substitute step can also rename value
 * parameters. After the inherited substitution it checks each parameter type, and when one carries
 * an annotated name, it collects the names from all parameter types. If any collected name differs
 * from the current parameter name, the parameters are rebuilt under those names and the inherited
 * substitution runs again on a copy builder. When no type carries a name, or every name already
 * matches, the first substitution result is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public final class SubstitutedFunctionDescriptor extends SimpleFunctionDescriptorBase {
    /**
     * Every instance is marked operator, with parameter names flagged as not stable. The boolean
     * argument sets isSuspend and is carried into each copy.
     */
    public SubstitutedFunctionDescriptor(DeclarationDescriptor containingDeclaration, SubstitutedFunctionDescriptor original, int kind, boolean lookupLocation) {
        super(containingDeclaration, original, AnnotationsHolder.EMPTY, FunctionNames.DEFAULT_NAME, kind, SourceElement.N);
        isOperator = true;
        isSuspend = lookupLocation;
        hasStableParameterNames = false;
    }

    @Override
    public final FunctionDescriptorBase createCopy(int kind, IdentifierName name, DeclarationDescriptor newOwner, FunctionDescriptor original, SourceElement source, Annotations annotations) {
        newOwner.getClass();
        // Only a nonzero kind yields a copy, which keeps this instance's isSuspend. The passed
        // name and source are not stored in it, and the annotations are only dereferenced.
        if (kind != 0) {
            annotations.getClass();
            return new SubstitutedFunctionDescriptor(newOwner, (SubstitutedFunctionDescriptor) original, kind, isSuspend);
        }
        throw null;
    }

    @Override
    public final FunctionDescriptorBase substitute(DescriptorCopyBuilder copyConfiguration) {
        SubstitutedFunctionDescriptor substituted = (SubstitutedFunctionDescriptor) super.substitute(copyConfiguration);
        FunctionDescriptorBase original = substituted;
        // A null result from the inherited substitution is passed straight through.
        if (original == null) {
            return null;
        }
        List e = original.e();
        e.getClass();
        if (e.isEmpty()) {
            return original;
        }
        Iterator valuesIterator = e.iterator();
        while (true) {
            if (!valuesIterator.hasNext()) {
                return original;
            }
            TypeReference key = ((ValueParameterDescriptor) valuesIterator.next()).getType();
            key.getClass();
            // The scan stops at the first parameter whose type has an annotated name. From there
            // on it uses the names from all parameters, with null wherever a type has none.
            if (CommonUtils.getAnnotatedName(key) != null) {
                List e2 = original.e();
                e2.getClass();
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(e2, 10));
                for (ValueParameterDescriptor it : (Iterable<ValueParameterDescriptor>) e2) {
                    TypeReference type = it.getType();
                    type.getClass();
                    arrayList.add(CommonUtils.getAnnotatedName(type));
                }
                // Offset between the parameter count and the number of collected names; a
                // parameter's index minus this offset selects its name. With three parameters and
                // three names the offset is 0, so the parameter at index 2 takes the third name.
                int size = original.e().size() - arrayList.size();
                if (size == 0) {
                    List<ValueParameterDescriptor> valueParameters = original.e();
                    valueParameters.getClass();
                    ArrayList zippedAnnotations = ListUtils.zip(arrayList, valueParameters);
                    if (zippedAnnotations.isEmpty()) {
                        return original;
                    }
                    boolean namesDiffer = false;
                    Iterator pairsIterator = zippedAnnotations.iterator();
                    while (true) {
                        if (!pairsIterator.hasNext()) {
                            break;
                        }
                        ObjectPair pair = (ObjectPair) pairsIterator.next();
                        if (!CommonUtils.areEqual((IdentifierName) pair.first, ((ValueParameterDescriptor) pair.second).getName())) {
                            namesDiffer = true;
                            break;
                        }
                    }
                    // Renaming is skipped only when every pair of collected name and current
                    // parameter name compares equal.
                    if (!namesDiffer) {
                        return original;
                    }
                }
                List<ValueParameterDescriptor> valueParameters2 = original.e();
                valueParameters2.getClass();
                ArrayList newParameters = new ArrayList(CollectionUtils.collectionSizeOrDefault(valueParameters2, 10));
                for (ValueParameterDescriptor parameter : valueParameters2) {
                    IdentifierName name = parameter.getName();
                    name.getClass();
                    int newIndex = parameter.getIndex();
                    // A negative index after the offset, or a null collected name, keeps the
                    // parameter's current name.
                    int i = newIndex - size;
                    if (i >= 0) {
                        IdentifierName replacement = (IdentifierName) arrayList.get(i);
                        if (replacement != null) {
                            name = replacement;
                        }
                    }
                    newParameters.add(parameter.E(substituted, name, newIndex));
                }
                DescriptorCopyBuilder copyBuilder = original.newCopyBuilder(TypeSubstitutorImpl.EMPTY);
                boolean hasDerivedNames = false;
                // hasDerivedNames is set when at least one collected name is non-null.
                if (!arrayList.isEmpty()) {
                    Iterator valuesIterator2 = arrayList.iterator();
                    while (true) {
                        if (!valuesIterator2.hasNext()) {
                            break;
                        }
                        if (((IdentifierName) valuesIterator2.next()) != null) {
                            hasDerivedNames = true;
                            break;
                        }
                    }
                }
                copyBuilder.hasDerivedNames = hasDerivedNames;
                copyBuilder.valueParameters = newParameters;
                // The copy builder, made with the empty substitutor, gets the new parameters and
                // the substituted descriptor's original function before the inherited substitution
                // runs on it.
                copyBuilder.original = substituted.getOriginalFunction();
                FunctionDescriptorBase result = substituted.superSubstitute(copyBuilder);
                result.getClass();
                return result;
            }
        }
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean z() {
        return false;
    }

    // Runs the inherited substitution on this instance, bypassing the override above.
    private FunctionDescriptorBase superSubstitute(DescriptorCopyBuilder copyConfiguration) {
        return super.substitute(copyConfiguration);
    }
}
