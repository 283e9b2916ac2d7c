package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The name the decompiled function references extend: kotlin's FunctionReferenceImpl, which holds
 * the arity, the owner, the function's name and signature, and the bound receiver if any.
 */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
