package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * The other name the decompiled lambda classes extend: kotlin's Lambda, which is Serializable,
 * holds the arity and prints the lambda the way Kotlin does.
 */
public abstract class SerializableLambda<R> extends Lambda<R> {
    public SerializableLambda(int arity) {
        super(arity);
    }
}
