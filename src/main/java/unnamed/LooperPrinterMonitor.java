/*
 * Acts as the looper's message-logging printer, turning dispatch-start and dispatch-finish lines
 * into hook work. On a start line it marks the shared hook running, records a base time, prints
 * the delayed tasks and posts message 0. On a finish line it removes message 2, prints the idle
 * tasks and posts message 1. Each non-null line is then passed on to the earlier printer, if there
 * is one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Printer;

public final class LooperPrinterMonitor implements Printer {
    @Override // android.util.Printer
    public void println(String s) {
        if (s != null) {
            if (s.startsWith(">>>>> Dispatching")) {
                LooperMessageHook hook = LooperMessageHook.getInstance();
                // The filter option is added only on the first dispatch line, guarded by the
                // running flag.
                if (!hook.running) {
                    FilterOptions.addFilterOption(32L);
                    hook.running = true;
                }
                hook.baseTime = SystemClock.uptimeMillis();
                try {
                    hook.printAll(hook.delayedTasks, s);
                    Handler handler = hook.handler;
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    Context context = AppStorage.context;
                }
            } else if (s.startsWith("<<<<< Finished")) {
                LooperMessageHook hook = LooperMessageHook.getInstance();
                Handler idleHandler = hook.handler;
                SystemClock.uptimeMillis();
                try {
                    idleHandler.removeMessages(2);
                    hook.printAll(hook.idleTasks, s);
                    idleHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Context context = AppStorage.context;
                }
            }
            Printer printer = LooperMessageHook.originalPrinter;
            // Forwarding is skipped when no earlier printer is stored or when it is the logging
            // printer itself.
            if (printer == null || printer == LooperMessageHook.loggingPrinter) {
                return;
            }
            printer.println(s);
        }
    }
}
