package unnamed;

/**
 * Base type that EmptyBaseSubclass extends; it holds no members of its own, so a concrete
 * subclass is needed to have an instance.
 */
public abstract class BaseComponent {}
