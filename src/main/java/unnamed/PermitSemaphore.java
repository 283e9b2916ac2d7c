/*
 * Exposes SemaphoreBase as a kotlinx Semaphore, passing its int argument straight through.
 */
package unnamed;

import kotlinx.coroutines.sync.Semaphore;

public final class PermitSemaphore extends SemaphoreBase implements Semaphore {
    public PermitSemaphore(int i) {
        super(i);
    }

}
