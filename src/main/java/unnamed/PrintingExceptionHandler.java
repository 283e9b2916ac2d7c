/*
 * Uncaught-exception handler that writes only the throwable's string form to standard output.
 */
package unnamed;

public final class PrintingExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        System.out.println(th);
    }
}
