/*
 * Function reference to SimpleMutex.onLockProcessResult. Given the mutex, an owner and a lock
 * result, it returns the mutex unless the result is ALREADY_LOCKED_BY_OWNER, in which case it
 * raises an illegal-state error naming the owner.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class LockResultHandler extends FunctionReferenceBase implements Function3 {
    public static final LockResultHandler instance = new LockResultHandler(3, SimpleMutex.class, "onLockProcessResult", "onLockProcessResult(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public LockResultHandler(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        SimpleMutex mutex = (SimpleMutex) p0;
        mutex.getClass();
        // Any other result value yields the mutex itself.
        if (!CommonUtils.areEqual(p2, MutexSymbols.ALREADY_LOCKED_BY_OWNER)) {
            return mutex;
        }
        // The error message ends with the owner passed as p1.
        ErrorUtils.illegalState(p1, "This mutex is already locked by the specified owner: ");
        return null;
    }
}
