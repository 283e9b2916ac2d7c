/*
 * Exposes ResultProvider.provide() as a Callable and returns its value each time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

    @Override
    public Object call() {
        return ResultProvider.provide();
    }

}
