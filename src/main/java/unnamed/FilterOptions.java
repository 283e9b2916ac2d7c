package unnamed;

/** The filter options switched on so far, as a bit mask. */
public final class FilterOptions {
    public static long options;

    public static synchronized void addFilterOption(long option) {
        options |= option;
    }
}
