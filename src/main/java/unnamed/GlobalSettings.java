/*
 * Holds mutable process-wide static values: an item list that starts empty, a flag, a timestamp
 * and a counter that starts at 1.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public abstract class GlobalSettings {
    public static List items = EmptyList.INSTANCE;
    public static boolean enabled;
    public static long timestamp;
    public static int counter = 1;
}
