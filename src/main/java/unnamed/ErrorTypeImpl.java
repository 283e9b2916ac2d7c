/*
 * An error type whose message is formatted once in the constructor from the formatter's pattern
 * and the format strings. Its constructor, scope, arguments and nullability are returned as
 * stored, and getAttributes always returns ClassEntryList.EMPTY. The refine and withAttributes
 * methods return the same instance, while withNullability builds a new one, so its message is
 * formatted afresh.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public final class ErrorTypeImpl extends SimpleTypeBase {
    public final TypeConstructor constructor;
    public final ErrorMemberScope memberScope;
    public final ErrorMessageFormat formatter;
    public final List arguments;
    public final boolean nullable;
    public final String[] formatArgs;
    public final String message;

    public ErrorTypeImpl(TypeConstructor constructor,
                         ErrorMemberScope memberScope,
                         ErrorMessageFormat formatter,
                         List arguments,
                         boolean nullable,
                         String... formatArgs) {
        super();

        this.constructor = constructor;
        this.memberScope = memberScope;
        this.formatter = formatter;
        this.arguments = arguments;
        this.nullable = nullable;
        this.formatArgs = formatArgs;

        String formatString = formatter.pattern;
        Object[] args = (Object[]) formatArgs;
        // With the pattern "%s: %s" and the arguments a and b, the message is "a: b".
        // String.format ignores surplus arguments and throws MissingFormatArgumentException when
        // there are too few.
        message = String.format(formatString, Arrays.copyOf(args, args.length));
    }

    @Override
    public final List getArguments() {
        return arguments;
    }

    @Override
    public final ClassEntryList getAttributes() {
        return ClassEntryList.EMPTY;
    }

    @Override
    public final TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public final boolean isNullable() {
        return nullable;
    }

    @Override
    public final KotlinTypeBase refineType(TypeRefinerBase someProp) {
        // getClass() throws NullPointerException on a null refiner; otherwise the argument is
        // ignored. The next two overrides follow the same rule.
        someProp.getClass();
        return this;
    }

    @Override
    public final UnwrappedTypeBase refineUnwrapped(TypeRefinerBase someProp) {
        someProp.getClass();
        return this;
    }

    @Override
    public final UnwrappedTypeBase withAttributesUnwrapped(ClassEntryList someProp) {
        // Attributes are not stored, so getAttributes still returns EMPTY after this call.
        someProp.getClass();
        return this;
    }

    @Override
    public final SimpleTypeBase withNullability(boolean newNull) {
        // The new instance gets its own copy of formatArgs, so the two never share the array.
        String[] copied = (String[]) Arrays.copyOf(formatArgs, formatArgs.length);
        return new ErrorTypeImpl(constructor, memberScope, formatter, arguments, newNull, copied);
    }

    @Override
    public final SimpleTypeBase withAttributes(ClassEntryList someProp) {
        someProp.getClass();
        return this;
    }

    @Override
    public final MemberScope getMemberScope() {
        return memberScope;
    }
}
