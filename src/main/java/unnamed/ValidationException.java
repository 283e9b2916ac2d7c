/*
 * Exception that carries a message, with or without a cause, and passes both directly to
 * BaseException.
 */
package unnamed;

public final class ValidationException extends BaseException {
    public ValidationException(String str) {
        super(str);
    }

    public ValidationException(String str, Throwable th) {
        super(str, th);
    }
}
