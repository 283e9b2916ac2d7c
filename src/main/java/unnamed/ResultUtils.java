package unnamed;

import kotlin.ResultKt;

/**
 * The name the decompiled code uses for kotlin.Result's throwOnFailure (ResultKt). Each member
 * hands on to the library function.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    // Throws the exception held by a failed Result value; does nothing for a success.
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
