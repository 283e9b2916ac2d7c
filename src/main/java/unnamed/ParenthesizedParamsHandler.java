/*
 * Renders a value-parameter list as bare parentheses with comma separators. a writes "(" and d
 * writes ")". c appends ", " after every parameter except the last, and b writes nothing for the
 * parameter itself. Called as a, then c for indices 0 to 2 of three, then d, the output is "(, ,
 * )".
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer$ValueParametersHandler;

public final class ParenthesizedParamsHandler implements DescriptorRenderer$ValueParametersHandler {

    /**
     * Holds no state, so this one instance can be shared.
     */
    public static final ParenthesizedParamsHandler INSTANCE = new ParenthesizedParamsHandler();

    public ParenthesizedParamsHandler() {
    }

    @Override
    public final void a(@org.jetbrains.annotations.NotNull StringBuilder builder) {

        builder.getClass();
        builder.append("(");
        return;
    }

    @Override
    public final void b(@org.jetbrains.annotations.NotNull ValueParameterDescriptor parameter, @org.jetbrains.annotations.NotNull StringBuilder builder) {

        parameter.getClass();
        builder.getClass();
        return;
    }

    @Override
    public final void c(
            @org.jetbrains.annotations.NotNull ValueParameterDescriptor parameter
            , int index, int count, @org.jetbrains.annotations.NotNull StringBuilder builder) {

        builder.getClass();
        // E.g. with count 3, index 1 appends a separator and index 2 does not. With count 0, last
        // is -1, so no index matches.
        int last = count - 1;

        if (index != last) {
            builder.append(", ");
        }
    }

    @Override
    public final void d(@org.jetbrains.annotations.NotNull StringBuilder builder) {

        builder.getClass();
        builder.append(")");
        return;
    }
}
