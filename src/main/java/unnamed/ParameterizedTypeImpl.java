/*
 * Value implementation of java.lang.reflect.ParameterizedType. The constructor checks the owner
 * against the raw class's enclosing class, then stores canonical forms of the owner, the raw type
 * and each argument. Equality, hashing and printing are derived from those three parts. The
 * arguments are cloned on the way in and on the way out, so the caller's varargs array and the
 * returned array are separate from the stored one.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type owner, Type raw, Type... arguments) {
        Class<?> enclosingClass = null;
        int i = 0;
        // For a raw Class, an owner is required exactly when the class has an enclosing class, and
        // rawTypeOf(owner) must be that class; e.g. Map.Entry with owner Map passes, but with
        // owner null it throws. Raw types that are not a Class skip this check.
        if (raw instanceof Class) {
            enclosingClass = ((Class) raw).getEnclosingClass();
            if (owner != null) {
                if (enclosingClass == null || enclosingClass != Utils.rawTypeOf(owner)) {
                    // the helper always throws
                    ArgumentErrors.illegalArgument("unexpected owner type for ", raw, ": ", owner);
                    throw null;
                }
            } else if (enclosingClass != null) {
                ArgumentErrors.illegalArgumentNoValue("unexpected owner type for ", raw, ": null");
                throw null;
            }
        }
        this.ownerType = owner == null ? null : TypeSupport.canonicalize(owner);
        this.rawType = TypeSupport.canonicalize(raw);
        Type[] args = (Type[]) arguments.clone();
        this.typeArguments = args;
        int length = args.length;
        while (i < length) {
            // getClass() makes a null argument fail with NullPointerException before the primitive
            // check runs.
            args[i].getClass();
            TypeSupport.checkNotPrimitive(this.typeArguments[i]);
            Type[] current = this.typeArguments;
            current[i] = TypeSupport.canonicalize(current[i]);
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && Utils.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // XOR of the argument-array hash, the raw type hash and the owner hash, with 0 used when
        // there is no owner.
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Set set = TypeSupport.typeSet;
        Type type = this.ownerType;
        return (type != null ? type.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        Type[] args = this.typeArguments;
        // Capacity allows about 30 characters per type; e.g. two arguments start the buffer at 90.
        // With no arguments, only the raw type is printed, without angle brackets.
        StringBuilder sb = new StringBuilder((args.length + 1) * 30);
        sb.append(TypeSupport.typeToString(this.rawType));
        if (args.length == 0) {
            return sb.toString();
        }
        sb.append("<");
        sb.append(TypeSupport.typeToString(args[0]));
        for (int i = 1; i < args.length; i++) {
            sb.append(", ");
            sb.append(TypeSupport.typeToString(args[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
