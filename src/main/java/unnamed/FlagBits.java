package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FlagBits {
  public static final AtomicReference flags = new AtomicReference(0L);

  public static void addFlags(long flag) {
    int i = 0;
    while (true) {
      if (i >= 5) {
        return;
      }
      i++;
      AtomicReference atomicReference = flags;
      Long current = (Long) atomicReference.get();
      Long updated = Long.valueOf(current.longValue() | flag);
      // Retry with the same values while no other writer has changed the reference
      do {
        if (atomicReference.compareAndSet(current, updated)) {
          return;
        }
      } while (atomicReference.get() == current);
    }
  }
}
