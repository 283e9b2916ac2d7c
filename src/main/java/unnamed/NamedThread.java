/*
 * Thread whose behaviour is fixed by which constructor is used. The name-only constructor sets
 * kind 0, which runs a watchdog loop over shared timeouts. The constructor that takes a runnable
 * sets kind 1, which runs that runnable and logs any throwable it throws instead of letting it
 * escape.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.locks.Lock;

public final class NamedThread extends Thread {
    public final int kind;

    public NamedThread(Runnable runnable, String str) {
        super(runnable, str);
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Fires expired timeouts until the queue's head is the only one left
                while (true) {
                    // An interrupt while waiting is swallowed and the outer loop starts waiting
                    // again, so interrupting does not stop this thread.
                    try {
                        while (true) {
                            WatchdogTimeout.access$getCompanion$p().getClass();
                            Lock lock = WatchdogTimeout.access$getLock$cp();
                            // The lock guards the shared queue and its head. It is released in
                            // finally before timedOut is called, so the callback never runs while
                            // the lock is held.
                            lock.lock();
                            WatchdogTimeout expired;
                            awaited: {
                                try {
                                    WatchdogTimeout.access$getCompanion$p().getClass();
                                    expired = WatchdogTimeoutQueue.awaitNext();
                                    // When awaitNext returns the head itself, the head is cleared
                                    // and run returns, which ends the thread.
                                    if (expired != WatchdogTimeout.access$getHead$cp()) {
                                        break awaited;
                                    }
                                    WatchdogTimeout.access$getCompanion$p();
                                    WatchdogTimeout.access$setHead$cp(null);
                                } finally {
                                    lock.unlock();
                                }
                                return;
                            }
                            // A null result fires nothing, and the loop goes back to waiting.
                            if (expired != null) {
                                expired.timedOut();
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
            default:
                try {
                    super.run();
                } catch (Throwable e) {
                    // The throwable is logged and run returns normally, so it never reaches the
                    // thread's uncaught handler.
                    Log.e("ThreadUtils", "Request threw uncaught throwable", e);
                }
                return;
        }
    }

    public NamedThread(String str) {
        super(str);
        this.kind = 0;
    }
}
