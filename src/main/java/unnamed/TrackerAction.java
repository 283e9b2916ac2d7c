/*
 * A deferred action over a Room InvalidationTracker whose selector decides which of three tracker
 * operations invoke runs. Selector 0 runs c, 1 runs a, and any other value runs b; each returns
 * that operation's result. One class thus serves three different callbacks, fixed when it is
 * constructed.
 */
package unnamed;

import androidx.room.InvalidationTracker;

import kotlin.jvm.functions.Function0;

public final class TrackerAction implements Function0 {
    public final int selector;
    public final InvalidationTracker tracker;

    public TrackerAction(InvalidationTracker invalidationTracker, int i) {
        this.selector = i;
        this.tracker = invalidationTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every selector outside 0 and 1 falls through to the default branch, so unexpected values
        // run b rather than failing.
        int i = this.selector;
        InvalidationTracker invalidationTracker = this.tracker;
        switch (i) {
            case 0:
                return InvalidationTracker.c(invalidationTracker);
            case 1:
                return InvalidationTracker.a(invalidationTracker);
            default:
                return InvalidationTracker.b(invalidationTracker);
        }
    }
}
