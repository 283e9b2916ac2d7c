/*
 * getRandom casts whatever the field's get returns to Random; the field is built with 0.
 */
package unnamed;

import java.util.Random;

public final class ThreadLocalRandomProvider extends AbstractRandom {

    public final RandomThreadLocal threadLocal = new RandomThreadLocal(0);

    public ThreadLocalRandomProvider() {
    }

    @Override
    public final Random getRandom() {
        return (Random) threadLocal.get();
    }
}
