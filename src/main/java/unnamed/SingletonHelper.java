package unnamed;

/**
 * The shared helper that SingletonHolder creates once when it initialises; it holds no state.
 */
public final class SingletonHelper {}
