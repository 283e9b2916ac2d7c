package unnamed;

import java.util.List;

/**
 * Mutable statics shared by every caller. Counter starts at 1 and items starts empty.
 */
public abstract class GlobalSettings {
    public static List items = EmptyListHolder.INSTANCE;
    public static boolean enabled;
    public static long timestamp;
    public static int counter = 1;
}
