/*
 * Records Android activity lifecycle callbacks into a shared ActivityHistory, storing each
 * activity's class name and the current wall-clock time in its fields. A created activity is
 * appended to a pair of parallel name and time lists. A destroyed one is removed from that pair
 * and appended to a second pair, so each pair must stay index-aligned. Resumes and pauses adjust a
 * counter that decides the inForeground flag. Start and stop only overwrite their last-seen
 * fields, and save-state does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The caller supplies this record, and every callback except save-state writes into it.
     */
    public final ActivityHistory history;

    public ActivityLifecycleTracker(ActivityHistory history) {
        this.history = history;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        String name = activity.getClass().getName();
        ActivityHistory history = this.history;
        history.currentActivity = name;
        // A single timestamp is read once and used for both currentStartTime and the list entry,
        // so the two values agree.
        long currentTimeMillis = System.currentTimeMillis();
        history.currentStartTime = currentTimeMillis;
        history.activityNames.add(name);
        history.activityTimes.add(Long.valueOf(currentTimeMillis));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        String name = activity.getClass().getName();
        ActivityHistory history = this.history;
        ArrayList arrayList = history.activityNames;
        // indexOf matches the first entry with the same class name, so with two live instances of
        // one class the earlier-created entry goes. Removing the same index from the time list
        // keeps the two lists aligned.
        int indexOf = arrayList.indexOf(name);
        if (indexOf >= 0 && indexOf < arrayList.size()) {
            arrayList.remove(indexOf);
            history.activityTimes.remove(indexOf);
        }
        history.destroyedActivities.add(name);
        history.destroyedTimes.add(Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        String name = activity.getClass().getName();
        ActivityHistory history = this.history;
        history.pausedActivity = name;
        history.pausedTime = System.currentTimeMillis();
        // For example, two resumes followed by one pause leave the count at 1 and the flag
        // unchanged; a second pause gives 0 and clears inForeground.
        int i = history.resumedCount - 1;
        history.resumedCount = i;
        if (i <= 0) {
            history.inForeground = false;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        String name = activity.getClass().getName();
        ActivityHistory history = this.history;
        history.resumedActivity = name;
        history.resumedTime = System.currentTimeMillis();
        history.inForeground = true;
        history.resumedCount++;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        String name = activity.getClass().getName();
        ActivityHistory history = this.history;
        history.startedActivity = name;
        history.startedTime = System.currentTimeMillis();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        String name = activity.getClass().getName();
        ActivityHistory history = this.history;
        history.stoppedActivity = name;
        history.stoppedTime = System.currentTimeMillis();
    }
}
