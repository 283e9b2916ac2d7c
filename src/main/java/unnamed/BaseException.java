package unnamed;

/**
 * Base of ValidationException: takes a message, and optionally a cause, as RuntimeException does.
 */
public abstract class BaseException extends RuntimeException {
    public BaseException(String str) {
        super(str);
    }

    public BaseException(String str, Throwable th) {
        super(str, th);
    }
}
