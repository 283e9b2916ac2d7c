/*
 * Lists four kinds of function class, each pairing an e90 value from xn1 with a class-name prefix.
 * a builds the identifier for a given arity by appending the number to the prefix, so KFunction
 * with arity 2 yields KFunction2.
 */
package unnamed;

///////////////////////////////////////////////////////////////////////////
// FunctionClassKind
///////////////////////////////////////////////////////////////////////////
public enum FunctionClassKind {
    Function(xn1.k, "Function"),
    SuspendFunction(xn1.e, "SuspendFunction"),
    /**
     * Shares xn1.h with KSuspendFunction, so only the prefix tells the two apart.
     */
    KFunction(xn1.h, "KFunction"),
    KSuspendFunction(xn1.h, "KSuspendFunction");

    public static final ChannelHolder Companion;

    public final e90 a;
    public final String classNamePrefix;

    static {
        Companion = new ChannelHolder(26);
    }

    FunctionClassKind(e90 classId, String prefix) {
        this.a = classId;
        this.classNamePrefix = prefix;
    }

    public final IdentifierName a(int arity) {
        return IdentifierName.of(this.classNamePrefix + arity);
    }
}
