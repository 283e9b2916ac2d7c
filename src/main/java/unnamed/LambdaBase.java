package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * The name the decompiled lambda classes extend: kotlin's Lambda, which holds the arity and prints
 * the lambda the way Kotlin does.
 */
public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
