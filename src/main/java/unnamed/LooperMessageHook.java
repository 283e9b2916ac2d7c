/*
 * Runs groups of Runnables at time offsets on a shared background thread, and installs a
 * monitoring printer as the main looper's message logger. scheduleTasks files tasks in a
 * SparseArray keyed by offset, which keeps keys sorted. handleMessage walks those groups in key
 * order: message 0 starts a pass, 2 runs the next group and schedules the one after, and 1 cancels
 * pending steps and runs the Integer.MAX_VALUE group.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Printer;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class LooperMessageHook implements Handler.Callback {
	public static LooperMessageHook instance;
	/**
	 * The main looper printer that was installed before ours, or null if it could not be read or
	 * was already ours.
	 */
	public static Printer originalPrinter;
	public int index;
	public boolean initialized;
	public long baseTime;
	public boolean running;
	public final Handler handler;
	public final SparseArray tasks;
	public final LinkedList delayedTasks;
	public final LinkedList idleTasks;
	public static final LooperPrinterMonitor loggingPrinter = new LooperPrinterMonitor();

	public LooperMessageHook() {
		this.index = 0;
		this.tasks = new SparseArray();
		this.delayedTasks = new LinkedList();
		this.idleTasks = new LinkedList();
		this.initialized = false;
		HandlerThread thread = SharedHandlerThread.get();
		this.handler = new Handler(thread.getLooper(), this);
		if (this.initialized) {
			return;
		}
		this.initialized = true;
		// remember the main looper's current printer before installing our own
		try {
			// Reads Looper's private mLogging field by reflection; any failure leaves the saved
			// printer null.
			Field declaredField = Class.forName("android.os.Looper").getDeclaredField("mLogging");
			declaredField.setAccessible(true);
			originalPrinter = (Printer) declaredField.get(Looper.getMainLooper());
		} catch (Exception e) {
			Context context = AppStorage.context;
			originalPrinter = null;
		}
		Printer printer = originalPrinter;
		LooperPrinterMonitor loggingPrinter2 = loggingPrinter;
		if (printer == loggingPrinter2) {
			originalPrinter = null;
		}
		Looper.getMainLooper().setMessageLogging(loggingPrinter2);
	}

	public static LooperMessageHook getInstance() {
		LooperMessageHook looperMessageHook = instance;
		if (looperMessageHook == null) {
			synchronized (LooperMessageHook.class) {
				looperMessageHook = instance;
				if (looperMessageHook == null) {
					looperMessageHook = new LooperMessageHook();
					instance = looperMessageHook;
				}
			}
		}
		return looperMessageHook;
	}

	/**
	 * Runs the list in order; an exception from one task stops the rest of that list and is
	 * swallowed.
	 */
	public static void runTasks(List tasks) {
		if (tasks == null || tasks.isEmpty()) {
			return;
		}
		try {
			Iterator it = tasks.iterator();
			while (it.hasNext()) {
				((Runnable) it.next()).run();
			}
		} catch (Exception e) {
			Context context = AppStorage.context;
		}
	}

	public final synchronized void printAll(List items, String text) {
		if (items != null && !items.isEmpty()) {
			try {
				Iterator it = items.iterator();
				while (it.hasNext()) {
					((Printer) it.next()).println(text);
				}
			} catch (Exception e) {
				Context context = AppStorage.context;
			}
		}
	}

	/**
	 * Adds runnable repeat times at offsets time, time+delta and so on; e.g. time 100, repeat 3,
	 * delta 50 files it under keys 100, 150 and 200. Offsets are cast to int, and a negative start
	 * or a repeat of 0 or less adds nothing.
	 */
	public final void scheduleTasks(long time, Runnable runnable, int repeat, long delta) {
		if (time < 0) {
			return;
		}
		for (int i = 0; i < repeat; i++) {
			int i2 = (int) time;
			List list = (List) this.tasks.get(i2);
			if (list == null) {
				SparseArray sparseArray = this.tasks;
				// Lists are created under the array's lock with a second lookup, so two threads
				// never install separate lists for one key.
				synchronized (sparseArray) {
					list = (List) this.tasks.get(i2);
					if (list == null) {
						list = new LinkedList();
						this.tasks.put(i2, list);
					}
				}
			}
			list.add(runnable);
			time += delta;
		}
	}

	@Override // android.os.Handler.Callback
	public final boolean handleMessage(Message message) {
		Handler handler = this.handler;
		int what;
		try {
			// skip while a start message (0) is still queued
			if (handler.hasMessages(0)) {
				return true;
			}
			what = message.what;
		} catch (Throwable e) {
			return true;
		}
		SparseArray tasks = this.tasks;
		try {
			if (what != 0) {
				if (what == 1) {
					handler.removeMessages(2);
					// Because keys are sorted, only the last key can be Integer.MAX_VALUE.
					if (tasks.size() != 0 && tasks.keyAt(tasks.size() - 1) == Integer.MAX_VALUE) {
						runTasks((List) tasks.get(Integer.MAX_VALUE));
					}
					return true;
				}
				if (what == 2) {
					runTasks((List) tasks.valueAt(this.index));
					this.index++;
				}
			} else {
				this.index = 0;
				if (tasks.size() != 0 && tasks.keyAt(0) == 0) {
					runTasks((List) tasks.valueAt(0));
					this.index++;
				}
			}
			// With keys 0, 100 and MAX, message 0 runs key 0 and schedules 2 at baseTime+100,
			// which runs that group; key MAX is never scheduled and runs only on message 1.
			if (this.index >= tasks.size()) {
				return true;
			}
			long time = tasks.keyAt(this.index);
			// the next group of tasks runs at its key's offset from the base time
			if (time != Integer.MAX_VALUE) {
				handler.sendEmptyMessageAtTime(2, this.baseTime + time);
			}
		} catch (Throwable e) {
			// failures while running tasks are ignored
		}
		return true;
	}
}
