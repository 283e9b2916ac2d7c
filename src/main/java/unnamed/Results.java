package unnamed;

import kotlin.Result;

/**
 * The name the decompiled code uses for kotlin.Result's exceptionOrNull, which Java cannot call by
 * its compiled name. A failed Result value is the library's Result.Failure box.
 */
public final class Results {
    private Results() {
    }

    // The exception held by a failed Result value, or null for a success.
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
