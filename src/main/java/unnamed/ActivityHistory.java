package unnamed;

import java.util.ArrayList;

/**
 * What ActivityLifecycleTracker records: the activities alive (names and creation times, in
 * parallel), the destroyed ones, the last activity seen in each lifecycle step and whether the app
 * is in the foreground.
 */
public final class ActivityHistory {
    public String currentActivity;
    public long currentStartTime;
    public final ArrayList activityNames = new ArrayList();
    public final ArrayList activityTimes = new ArrayList();
    public final ArrayList destroyedActivities = new ArrayList();
    public final ArrayList destroyedTimes = new ArrayList();
    public String startedActivity;
    public long startedTime;
    public String resumedActivity;
    public long resumedTime;
    public int resumedCount;
    public boolean inForeground;
    public String pausedActivity;
    public long pausedTime;
    public String stoppedActivity;
    public long stoppedTime;
}
